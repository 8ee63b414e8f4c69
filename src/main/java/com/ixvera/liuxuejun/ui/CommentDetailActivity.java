/*
 * Shows one comment with its author, time and reply list, and lets the user post a reply or delete
 * their own comment. initData reads the comment passed in the launching Intent, fills the header
 * views and hands its replies to the adapter that initRecyclerView built beforehand. Tapping a
 * reply changes mUnname, the name sent as the reply target, and the publish button sends the text
 * through response, which puts the new reply at the top of the list when the server accepts it.
 * Deleting goes through a confirm dialog, then delete, which closes the screen with RESULT_OK when
 * it succeeds.
 */
package com.ixvera.liuxuejun.ui;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.AppDate;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.SoftInputUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.liuxuejun.adapter.ThirdCommentAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.SecondCommentBean;
import com.ixvera.liuxuejun.bean.ThirdCommentBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.utils.TimeShowUtils;
import com.ixvera.liuxuejun.widget.CustomRecyclerView;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

/**
 * 描述:  评论详情
 */
public class CommentDetailActivity extends BaseActivity {

    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.llyt_common_title_bar)
    LinearLayout llytCommonTitleBar;
    @BindView(R.id.et_user_comment)
    EditText etUserComment;
    @BindView(R.id.tv_public)
    TextView tvPublic;
    @BindView(R.id.llyt_bottom)
    LinearLayout llytBottom;
    @BindView(R.id.civ_his_head_image)
    CircleImageView civHisHeadImage;
    @BindView(R.id.tv_others_name)
    TextView tvOthersName;
    @BindView(R.id.tv_response_date)
    TextView tvResponseDate;
    @BindView(R.id.tv_response_question)
    TextView tvResponseQuestion;
    @BindView(R.id.tv_response_collect)
    TextView tvResponseCollect;
    @BindView(R.id.tv_invite_response)
    TextView tvInviteResponse;
    @BindView(R.id.rlv_second)
    CustomRecyclerView rlvSecond;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Created in initRecyclerView, so it must exist before initData calls refreshList on it.
     */
    private ThirdCommentAdapter mCommentAdapter;
    private SecondCommentBean mBean;
    /**
     * Id of the comment shown here; each reply posted from this screen uses it as "pid", whichever
     * reply was tapped.
     */
    private String mPid = "";
    /**
     * Name sent as "uname" with each reply: the comment author by default, or the author of the
     * last tapped reply ("" if that reply has no user).
     */
    private String mUnname = "";
    /**
     * Comes from the "isShowComment" Intent extra and decides whether the reply bar is visible.
     */
    private boolean isShowComment = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void initData() {
        initTitle("评论详情");
        setStatusBar();
        // Must run before refreshList below, because it creates mCommentAdapter.
        initRecyclerView();

        mBean = (SecondCommentBean) getIntent().getSerializableExtra("bean");
        isShowComment = getIntent().getBooleanExtra("isShowComment", false);
        if (isShowComment) {
            llytBottom.setVisibility(View.VISIBLE);
        } else {
            llytBottom.setVisibility(View.GONE);
        }

        if (mBean != null) {
            // The delete button shows only when the stored login id equals the comment's uid
            // turned into a string.
            if (LiuXueApplication.mPreferenceProvider.getId().equals(mBean.getUid() + "")) {
                tvDelete.setVisibility(View.VISIBLE);
            } else {
                tvDelete.setVisibility(View.GONE);
            }
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageDialog.show((AppCompatActivity) mContext, "温馨提示", "您确定删除吗?", "确定", "取消")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    // The id is read from mBean when OK is pressed, and the dialog
                                    // only appears while mBean is set.
                                    delete(mBean.getId() + "");
                                    return false;
                                }
                            });
                }
            });
            tvResponseQuestion.setText(mBean.getContent() + "");
            mPid = mBean.getId() + "";
            if (mBean.getUser() != null) {
                ImageUtils.getPic(NetUrlUtils.splicPic(mBean.getUser().getPic()), civHisHeadImage, mContext, R.mipmap.icon_default_avatar);
                tvOthersName.setText(mBean.getUser().getName() + "");
                mUnname = mBean.getUser().getName() + "";
            }

            // Fills the reply list from the comment's own data; no request is made here.
            mCommentAdapter.refreshList(mBean.getReply_list());

            // The create time is parsed twice. This first pass gives a relative time for
            // tvResponseCollect. If parsing fails, date stays null and is still passed to
            // TimeShowUtils.format.
            if (!StringUtils.isEmpty(mBean.getCreate_time())) {
                String timeRegex = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat format = new SimpleDateFormat(timeRegex);
                Date date = null;
                try {
                    date = format.parse(mBean.getCreate_time());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tvResponseCollect.setText(TimeShowUtils.format(date));
            }

            if (!StringUtils.isEmpty(mBean.getCreate_time())) {
                String timeRegex = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat format = new SimpleDateFormat(timeRegex);
                try {
                    Date date = format.parse(mBean.getCreate_time());
                    // getTime() is in milliseconds, so dividing by 1000 gives seconds as a string.
                    // For example, 86,400,000 ms becomes "86400" before AppDate.times formats it.
                    // A parse failure leaves this view unchanged.
                    tvResponseDate.setText(AppDate.times(AppDate.transformTime(date).getTime() / 1000 + ""));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initRecyclerView() {
        // The list itself never scrolls vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlvSecond.setLayoutManager(layoutManager);
        mCommentAdapter = new ThirdCommentAdapter(mContext);
        rlvSecond.setAdapter(mCommentAdapter);
        mCommentAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<ThirdCommentBean>() {
            @Override
            public void onItemClick(View view, int position, ThirdCommentBean item) {
                if (item.getUser() != null) {
                    // Tapping a reply makes its author the target of the next reply and opens the
                    // keyboard. The pid does not change.
                    mUnname = item.getUser().getName();
                } else {
                    mUnname = "";
                }
                SoftInputUtils.showKeyboard(etUserComment);
            }

            @Override
            public void onItemLongClick(View view, int position, ThirdCommentBean item) {

            }
        });
    }

    @OnClick(R.id.tv_public)
    public void onViewClicked() {
        // Guards against a screen opened without a "bean" extra, since response uses mBean in its
        // success path.
        if (mBean == null) {
            ToastUtils.show(mContext, "数据异常，请稍后再试...");
            return;
        }
        String content = etUserComment.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(mContext, "请输入评论内容");
            return;
        }
        response(content);
    }

    private void response(final String content) {
        // The loading dialog opened here is dismissed in each of the three callbacks.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_RESPONSE_QUESTION)
                .addParam("pid", mPid + "")
                .addParam("content", content + "")
                .addParam("type", "2")
                .addParam("uname", mUnname + "")
                .post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                try {
                    // Builds the new reply on the device from the stored photo and user name
                    // instead of reading it back from the server. Putting it at index 0 shows it
                    // first.
                    ThirdCommentBean bean = new ThirdCommentBean();
                    SecondCommentBean.UserBean user = new SecondCommentBean.UserBean();
                    user.setPic(LiuXueApplication.mPreferenceProvider.getPhoto());
                    user.setName(LiuXueApplication.mPreferenceProvider.getUserName());
                    bean.setUser(user);
                    bean.setContent(content);
                    bean.setUname(mUnname);
                    mBean.getReply_list().add(0, bean);
                    // Sets the create time on the parent comment, not on the new reply, to the
                    // current date-time.
                    mBean.setCreate_time(AppDate.getTodayDateTime());
                    Log.e("TAG", "******mBean=" + JSONUtils.toJsonString(mBean));
                    mCommentAdapter.refreshList(mBean.getReply_list());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                etUserComment.setText("");
                if (mBean.getUser() != null) {
                    // After a reply is posted, the target name goes back to the comment author, so
                    // a tapped reply applies only to one post.
                    mUnname = mBean.getUser().getName() + "";
                }
                ToastUtils.show(mContext, msg + "");
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg + "");
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, getResources().getString(R.string.toast_service_error) + "");
            }
        });
    }

    private void delete(String id) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.DELETE_COMMENT)
                .addParam("id", id + "")
                .post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Tells the launching activity the comment is gone, then closes this screen.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, mContext.getResources().getString(R.string.toast_service_error));
            }
        });
    }
}
