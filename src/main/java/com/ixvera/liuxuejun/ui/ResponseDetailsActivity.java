/*
 * Shows one question with its author, title, answer count, content, post time, saved state, photos
 * and answers, all read from a single POST request, and lets the user save, report, share, re-sort
 * and comment. initData wires the views, adapters and refresh gestures, and onResume starts the
 * load, so the screen is refetched every time it comes back to the front. Each click goes through
 * onViewClicked to a request helper; comment and invitation helpers reload through getDataList on
 * success. mBean holds the last loaded detail, and mCommentId, mCommentType and mUname hold the
 * reply target set by tapping an answer until a comment posts.
 */
package com.ixvera.liuxuejun.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.AppDate;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.commoncore.utils.SoftInputUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.liuxuejun.adapter.InvitesWorriesAdapter;
import com.ixvera.liuxuejun.adapter.ResponseDetailsAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.QuestionDetailBean;
import com.ixvera.liuxuejun.bean.ResponseDetailsBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.pop.InputContentPopup;
import com.ixvera.liuxuejun.pop.ReportPopupWindow;
import com.ixvera.liuxuejun.umeng.widget.ShareMorePlatformPopupWindow;
import com.ixvera.liuxuejun.widget.CustomRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 回答详情
 *
 */
public class ResponseDetailsActivity extends BaseActivity {

    /**
     * Each view field below is injected by ButterKnife from the view with the matching id; a
     * missing id in the layout breaks binding.
     */
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * Tapping the avatar opens the author's profile, but only once mBean and its user are loaded.
     */
    @BindView(R.id.civ_his_head_image)
    CircleImageView civHisHeadImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_response_count)
    TextView tvResponseCount;
    @BindView(R.id.tv_invite_response)
    TextView tvInviteResponse;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_details_content)
    TextView tvDetailsContent;
    /**
     * Photo strip of the question, fed by the comma-separated photo field of the response.
     */
    @BindView(R.id.rlv_details_image)
    CustomRecyclerView rlvDetailsImage;
    @BindView(R.id.tv_response_collect)
    TextView tvResponseCollect;
    @BindView(R.id.tv_response_write)
    TextView tvResponseWrite;
    @BindView(R.id.tv_default_sort)
    TextView tvDefaultSort;
    /**
     * Its refresh and load-more gestures both end in getDataList, which closes them again right
     * away.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv_response_details)
    CustomRecyclerView rlvResponseDetails;
    /**
     * One input is shared by comments on the question and replies to an answer; which one is
     * posted depends on mCommentId when the publish button is tapped.
     */
    @BindView(R.id.et_user_comment)
    EditText etUserComment;

    /**
     * Recreated on every tap of the "更多" title button and shown as a dropdown under it.
     */
    private ReportPopupWindow mReportPopupWindow;
    /**
     * Collects the report text and passes it to report().
     */
    private InputContentPopup mContentPopup;
    private InvitesWorriesAdapter mAdapter;
    private ResponseDetailsAdapter mResponseDetailsAdapter;
    /**
     * Set back to 1 on pull-down and incremented on load-more.
     */
    private int mPage = 1;
    /**
     * mId is the question id from the "id" extra and is sent as pid; a non-empty mInvatationId
     * from the "invatationId" extra means the screen was opened for an invitation; mSort is "0"
     * for default order and "1" otherwise; the last three stay empty until an answer is tapped,
     * and an empty mCommentId means a comment goes to the question itself.
     */
    private String mId = "", mInvatationId = "", mSort = "0", mCommentId = "", mCommentType = "", mUname = "";
    /**
     * Null until the first successful load; the collect button and avatar click check it before
     * use.
     */
    private QuestionDetailBean mBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_response_details;
    }

    /**
     * Only sets up views and listeners; no request is made here, the first load comes from
     * onResume.
     */
    @Override
    protected void initData() {
        mId = getIntent().getStringExtra("id");
        // getStringExtra gives null when the extra is absent, which the publish branch treats the
        // same as an empty id.
        mInvatationId = getIntent().getStringExtra("invatationId");
        setStatusBar();
        centerTitle.setText("问答详情");
        //设置右边的
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_report_more);
        // setCompoundDrawables draws a drawable only within its bounds, so without setBounds the
        // icon would have zero size and not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightTitle.setCompoundDrawables(null, null, drawable, null);
        rightTitle.setText("更多");
        viewLine.setVisibility(View.VISIBLE);

        //反馈图片
        mAdapter = new InvitesWorriesAdapter(mContext);
        rlvDetailsImage.setAdapter(mAdapter);
        // Turning off vertical scrolling stops this list from scrolling on its own inside the
        // page.
        rlvDetailsImage.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        //问题回答列表
        mResponseDetailsAdapter = new ResponseDetailsAdapter(mContext);
        // Gives the answer adapter the question id as well.
        mResponseDetailsAdapter.setmPid(mId);
        rlvResponseDetails.setAdapter(mResponseDetailsAdapter);
        rlvResponseDetails.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Tapping an answer puts the input in reply mode: type "2", the answer id as target and
        // the answerer's name. For an answer with id 57 by a user named "A", mCommentId becomes
        // "57" and mUname "A"; with no user the name is empty, while a null name becomes the text
        // "null" through the concatenation.
        mResponseDetailsAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<ResponseDetailsBean>() {
            @Override
            public void onItemClick(View view, int position, ResponseDetailsBean item) {
                mCommentType = "2";
                SoftInputUtils.showKeyboard(etUserComment);
                mCommentId = item.getId() + "";
                if (null != item.getUser()) {
                    mUname = item.getUser().getName() + "";
                } else {
                    mUname = "";
                }
            }

            @Override
            public void onItemLongClick(View view, int position, ResponseDetailsBean item) {

            }
        });
        // A tap on the pos-th reply of an answer opens its detail screen with that reply object,
        // its id and whether it is the viewer's own reply as isShowComment.
        mResponseDetailsAdapter.setmOnSecondOnClick(new ResponseDetailsAdapter.OnSecondOnClick() {
            @Override
            public void setOnCallback(int position, int pos, ResponseDetailsBean answer, boolean isOwn) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", answer.getReply_list().get(pos));
                bundle.putBoolean("isShowComment", isOwn);
                bundle.putString("id", "" + answer.getReply_list().get(pos).getId());
                LiuXueApplication.openActivity(mContext, CommentDetailActivity.class, bundle);
            }
        });
        initRefreshLayout();

    }

    /**
     * Reloading on every resume also picks up changes made on screens opened from here, such as
     * reply details or invitations.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDataList();
    }

    /**
     * 获取详情列表
     */
    private void getDataList() {
        // Both pull gestures are closed before the request is sent, and the footer is put into its
        // no-more-data state.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMoreWithNoMoreData();
        // The loading dialog opened here is dismissed by each of the three callbacks.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_QUESTION_DETAIL)
                .addParam("pid", mId + "")
                .addParam("sort", mSort + "")
                .post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The parsed bean replaces the previous one, so later collect taps act on the
                // newest saved state.
                mBean = JSONUtils.jsonString2Bean(result, QuestionDetailBean.class);
                // Without a user the avatar and name keep whatever they showed before.
                if (mBean.getUser() != null) {
                    ImageUtils.getPic(NetUrlUtils.splicPic(mBean.getUser().getPic()), civHisHeadImage, mContext, R.mipmap.icon_default_avatar);
                    tvName.setText("" + mBean.getUser().getName());
                }
                tvTitle.setText("" + mBean.getTitle());
                tvResponseCount.setText("" + mBean.getAnswer_num() + "回答");
                tvDetailsContent.setText("" + mBean.getContent());
                // created_at must match "yyyy-MM-dd HH:mm:ss"; the parsed date goes through
                // AppDate.transformTime, its milliseconds are divided by 1000 into seconds and
                // AppDate.times formats that count. A value that fails to parse leaves the time
                // text unchanged.
                if (null != mBean.getCreated_at() && !"".equals(mBean.getCreated_at())) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date mReleaseTimeDate = null;
                    try {
                        mReleaseTimeDate = sdf.parse(mBean.getCreated_at());
                        tvTime.setText(AppDate.times("" + AppDate.transformTime(mReleaseTimeDate).getTime() / 1000));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // The saved icon follows the server flag; collection() later flips the same flag
                // locally.
                if (mBean.isIs_collection()) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_collect_checked);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvResponseCollect.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_collect_default);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvResponseCollect.setCompoundDrawables(drawable, null, null, null);
                }
                // The answer list is replaced only when the response holds at least one answer.
                if (null != mBean && null != mBean.getAnswer() && mBean.getAnswer().size() > 0) {
                    mResponseDetailsAdapter.refreshList(mBean.getAnswer());
                }
                // The photo field is split on single commas, so "a.jpg,b.jpg" gives two entries;
                // String.split drops trailing empty pieces, so "a.jpg," gives one. A null field
                // leaves the strip as it was.
                String photo = mBean.getPhoto();
                if (photo != null) {
                    List<String> list = new ArrayList<>();
                    String[] strings = photo.split("[,]");
                    for (int i = 0; i < strings.length; i++) {
                        list.add(strings[i]);
                    }
                    mAdapter.refreshList(list);
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    private void initRefreshLayout() {
        // Header and footer colours are set before the header and footer views are attached.
        refreshLayout.setPrimaryColorsId(R.color.text_white, R.color.transparent);//设置主题颜色
        ClassicsHeader mClassicsHeader = new ClassicsHeader(mContext);
        refreshLayout.setRefreshHeader(mClassicsHeader);
        ClassicsFooter mClassicsFooter = new ClassicsFooter(mContext);
        refreshLayout.setRefreshFooter(mClassicsFooter);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-down sets the page back to 1 and reloads.
                mPage = 1;
                getDataList();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more advances the page and reloads.
                mPage++;
                getDataList();
            }
        });
    }

    /**
     * 问题收藏
     */
    private void collection() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_COLLECTION_QUESTION)
                .addParam("pid", mId + "")
                .post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The toggle reads the flag at the time the response arrives, so two quick taps
                // that both succeed end in the starting state.
                if (mBean.isIs_collection()) {
                    mBean.setIs_collection(false);
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_collect_default);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvResponseCollect.setCompoundDrawables(drawable, null, null, null);
                } else {
                    mBean.setIs_collection(true);
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_collect_checked);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvResponseCollect.setCompoundDrawables(drawable, null, null, null);
                }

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

    @OnClick({R.id.rl_back, R.id.civ_his_head_image, R.id.tv_invite_response, R.id.tv_default_sort, R.id.right_title, R.id.tv_response_collect, R.id.tv_response_write, R.id.tv_public})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            //查看他人主页
            case R.id.civ_his_head_image:
                if (null != mBean && null != mBean.getUser()) {
                    Intent intent = new Intent(mContext, OthersHomeMsgActivity.class);
                    intent.putExtra("id", mBean.getUser().getId() + "");
                    startActivity(intent);
                }
                break;
            //邀请回答
            case R.id.tv_invite_response:
                bundle.putString("id", mId + "");
                // Passes the question id with a "question" value of 0 to the invite screen.
                bundle.putInt("question", 0);
                LiuXueApplication.openActivity(mContext, InviteResponseActivity.class, bundle);
                break;
            case R.id.tv_default_sort:
                getMenu(view);
                break;
            case R.id.right_title:
                // The popup offers share and report; each callback opens a second popup anchored
                // at the bottom of the screen.
                mReportPopupWindow = new ReportPopupWindow(mContext, new ReportPopupWindow.OnReportCallback() {
                    @Override
                    public void onShare() {
                        ShareMorePlatformPopupWindow popupWindow = new ShareMorePlatformPopupWindow(mContext);
                        // The four share buttons map to WeChat, WeChat Moments, QQ and QZone in
                        // that order.
                        popupWindow.setListener(new ShareMorePlatformPopupWindow.OnButtonClickListener() {
                            @Override
                            public void OnClickWeiXin() {
                                shareToPlatform(SHARE_MEDIA.WEIXIN);
                            }

                            @Override
                            public void OnClickPengYouQuan() {
                                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                            }

                            @Override
                            public void OnClickQQ() {
                                shareToPlatform(SHARE_MEDIA.QQ);
                            }

                            @Override
                            public void OnClickKongJian() {
                                shareToPlatform(SHARE_MEDIA.QZONE);
                            }
                        });
                        popupWindow.showAtLocation(rightTitle, Gravity.BOTTOM, 0, 0);
                    }

                    @Override
                    public void onReport() {
                        mContentPopup = new InputContentPopup(mContext, new InputContentPopup.OnInputCallback() {
                            @Override
                            public void setOnCallback(String content) {
                                report(content);
                            }
                        });
                        mContentPopup.showAtLocation(rightTitle, Gravity.BOTTOM, 0, 0);
                    }
                });
                mReportPopupWindow.showAsDropDown(rightTitle);
                break;
            //收藏
            case R.id.tv_response_collect:
                // Before the detail is loaded the tap does not save; it starts a reload and asks
                // the user to wait.
                if (null == mBean) {
                    getDataList();
                    ToastUtils.show(mContext, "数据异常，请稍后...");
                    return;
                }
                collection();
                break;
            case R.id.tv_response_write:
                // Only opens the keyboard; the comment target set by an earlier answer tap is
                // kept.
                ScreenUtils.openKeybord(etUserComment, mContext);
                break;
            case R.id.tv_public:
                // Routing: with an invitation and no tapped answer the text goes to
                // invatationResponse; with a tapped answer it always goes to response with the
                // answer id; otherwise response gets the question id. Input that is empty after
                // trimming is refused first.
                String comment = etUserComment.getText().toString().trim();
                if (StringUtils.isEmpty(comment)) {
                    ToastUtils.show(mContext, "请输入回答内容");
                    return;
                }
                //邀请评论
                if (null != mInvatationId && !"".equals(mInvatationId)) {
                    if (StringUtils.isEmpty(mCommentId)) {
                        invatationResponse(comment);
                    } else {
                        response(comment, mCommentId);
                    }
                } else {
                    //普通的评论
                    if (StringUtils.isEmpty(mCommentId)) {
                        response(comment, mId);
                    } else {
                        response(comment, mCommentId);
                    }
                }
                break;
        }
    }

    /**
     * Files a report on the question with type "0", its id as pid and the user's text.
     */
    private void report(String content) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.REPORT_MESSAGE)
                .addParam("type", "0")
                .addParam("pid", mId + "")
                .addParam("content", content)
                .post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, "举报成功");
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg + "");
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, mContext.getResources().getString(R.string.toast_service_error) + "");
            }
        });
    }

    /**
     * 获取排序弹框
     */
    private void getMenu(View view) {
        PopupMenu popMenu = new PopupMenu(mContext, view);
        MenuInflater inflater = popMenu.getMenuInflater();
        inflater.inflate(R.menu.order_menu, popMenu.getMenu());
        popMenu.show();
        // The listener is attached after show(), which still works because item clicks arrive
        // later.
        popMenu.setOnMenuItemClickListener(item -> {
            tvDefaultSort.setText(item.getTitle());
            if ("默认排序".equals(item.getTitle())) {
                mSort = "0";
            } else {
                mSort = "1";
            }
            getDataList();
            // 返回true代表消费掉事件，不再让其他代码作处理
            // 返回false则反之。
            return true;
        });
        // Empty dismiss listener; closing the menu without a pick changes nothing.
        popMenu.setOnDismissListener(menu -> {
        });
    }

    /**
     * 评论问题
     *
     * @param content
     */
    private void response(String content, String id) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_RESPONSE_QUESTION)
                .addParam("pid", id + "")
                .addParam("content", content + "")
                .addParam("type", "" + mCommentType)
                .addParam("uname", "" + mUname)
                .post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                etUserComment.setText("");
                mCommentId = "";
                mCommentType = "";
                mUname = "";
                ToastUtils.show(mContext, msg + "");
                getDataList();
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

    /**
     * 评论邀请
     */
    private void invatationResponse(String content) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.INVITATION_RESPONSE_QUESTION)
                .addParam("i_id", mInvatationId + "")
                .addParam("pid", mId + "")
                .addParam("content", content + "")
                .post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg + "");
                getDataList();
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

    //分享到平台
    private void shareToPlatform(SHARE_MEDIA shareMedia) {
        UMWeb web = new UMWeb(NetUrlUtils.SHARE_QUESTION + mId);
        web.setTitle("留学君");//标题
        web.setThumb(new UMImage(mContext, R.mipmap.logo));  //缩略图
        web.setDescription("问题详情");//描述
        new ShareAction(mContext).setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                }).share();
    }

}
