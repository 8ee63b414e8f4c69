/*
 * Shows one post's details, fetched with the "id" extra, and lets the viewer act on it by sharing,
 * reporting, chatting, inviting answerers, or taking or continuing its order. initData binds
 * static views and the image list, and onResume calls getDataList on every resume, so the screen
 * refreshes after returning from chat, call or invite screens. getDataList stores the parsed bean
 * in mWorriesDetailsBean and turns its status, type and owner fields into the tvReceiveOrder
 * label. onViewClicked reads that bean and the label text to decide where each tap goes, so both
 * depend on a successful load.
 */
package com.ixvera.liuxuejun.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.AppDate;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.InvitesWorriesAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.WorriesDetailsBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.pop.InputContentPopup;
import com.ixvera.liuxuejun.pop.ReportPopupWindow;
import com.ixvera.liuxuejun.ui.message.ChatActivity;
import com.ixvera.liuxuejun.ui.message.VoiceCallActivity;
import com.ixvera.liuxuejun.umeng.widget.ShareMorePlatformPopupWindow;
import com.ixvera.liuxuejun.utils.EaseMobHelper;
import com.ixvera.liuxuejun.widget.CustomRecyclerView;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click handlers assume ButterKnife has bound the annotated views before initData runs, which
 * BaseActivity is expected to do after inflating getLayoutId.
 */
public class WorriesDetailsActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.civ_details_head_image)
    CircleImageView civDetailsHeadImage;
    @BindView(R.id.tv_details_name)
    TextView tvDetailsName;
    @BindView(R.id.tv_details_date)
    TextView tvDetailsDate;
    @BindView(R.id.tv_details_title)
    TextView tvDetailsTitle;
    @BindView(R.id.tv_details_content)
    TextView tvDetailsContent;
    @BindView(R.id.rlv_details_image)
    CustomRecyclerView rlvDetailsImage;
    @BindView(R.id.tv_connection)
    TextView tvConnection;
    @BindView(R.id.llyt_evaluate)
    LinearLayout llytEvaluate;
    @BindView(R.id.iv_evaluate_header)
    CircleImageView ivEvaluateHeader;
    @BindView(R.id.tv_evaluate_name)
    TextView tvEvaluateName;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.tv_evaluate_time)
    TextView tvEvaluateTime;
    @BindView(R.id.clyt_no_data)
    ConstraintLayout clytNoData;
    @BindView(R.id.tv_invite_worries)
    TextView tvInviteWorries;
    @BindView(R.id.tv_receive_order)
    TextView tvReceiveOrder;
    /**
     * Holds the post's image URLs and is refilled each time getDataList succeeds.
     */
    private InvitesWorriesAdapter mAdapter;
    /**
     * Post id from the launching Intent; used as the "aid" fetch parameter, the share URL suffix,
     * the report "pid" and the invite "id" extra.
     */
    private String mId;
    /**
     * Recreated on every tap of the right title.
     */
    private ReportPopupWindow mReportPopupWindow;
    private InputContentPopup mContentPopup;
    /**
     * Null until the first successful fetch; every click branch that reads it either checks for
     * null first or is reachable only once the button has a label set by the fetch.
     */
    private WorriesDetailsBean mWorriesDetailsBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worries_details;
    }

    @Override
    protected void initData() {
        setStatusBar();
        centerTitle.setText(getResources().getString(R.string.text_worries_details));
        // setCompoundDrawables draws a drawable at its current bounds, so the bounds must be set
        // to the minimum size first or the icon would not appear.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_report_more);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightTitle.setCompoundDrawables(drawable, null, null, null);
        rightTitle.setText("更多");
        // If the extra is missing, mId is null and is sent as-is to every request that uses it.
        mId = getIntent().getStringExtra("id");

        mAdapter = new InvitesWorriesAdapter(mContext);
        rlvDetailsImage.setAdapter(mAdapter);
        // Vertical scrolling is turned off so the image list lays out all its rows without
        // scrolling on its own.
        rlvDetailsImage.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in initData reloads the post whenever the screen comes back
        // into view, which picks up status changes made elsewhere.
        getDataList();
    }

    private void getDataList() {
        // Posts the id as "aid"; success fills the views, and an error or network failure only
        // shows a toast, leaving the previous contents and mWorriesDetailsBean as they were.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FIRST_WORRIES).addParam("aid", mId).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                //解析获取数据
                mWorriesDetailsBean = new Gson().fromJson(data, WorriesDetailsBean.class);
                // Any exception inside the try, such as a null user, stops filling the views at
                // that point and is only printed, so later fields keep their earlier values.
                if (mWorriesDetailsBean != null) {
                    try {
                        tvDetailsTitle.setText(mWorriesDetailsBean.getTitle());
                        tvDetailsName.setText(mWorriesDetailsBean.getUser().getName());
                        tvDetailsContent.setText(mWorriesDetailsBean.getContent());
                        if (mWorriesDetailsBean.getCreated_at() != null && !"".equals(mWorriesDetailsBean.getCreated_at())) {
                            // The server time must match this pattern exactly; on a ParseException
                            // the date view is left unchanged.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                Date d = sdf.parse(mWorriesDetailsBean.getCreated_at());
                                // getTime gives milliseconds, so dividing by 1000 passes whole
                                // seconds, as a string, to AppDate.times.
                                tvDetailsDate.setText(AppDate.times((AppDate.transformTime(d)).getTime() / 1000 + ""));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // The username is appended to "" so a non-string value compares as text
                        // with the stored user id; a match means the current user wrote the post.
                        if (LiuXueApplication.mPreferenceProvider.getUId().equals(mWorriesDetailsBean.getUser().getUsername() + "")) {
                            tvReceiveOrder.setVisibility(View.VISIBLE);
                        }
                        // The second owner check shows the button when the current user is the one
                        // attached to the post's order.
                        if (mWorriesDetailsBean.getOrder() != null && mWorriesDetailsBean.getOrder().getUserX() != null && LiuXueApplication.mPreferenceProvider.getUId().equals(mWorriesDetailsBean.getOrder().getUserX().getUsername())) {
                            tvReceiveOrder.setVisibility(View.VISIBLE);
                        }
                        // Status "0" shows "立即接单" to everyone, but the author instead gets a
                        // disabled "等待接单" plus the invite button.
                        if ("0".equals(mWorriesDetailsBean.getStatus())) {
                            tvReceiveOrder.setText("立即接单");
                            tvReceiveOrder.setVisibility(View.VISIBLE);

                            if (LiuXueApplication.mPreferenceProvider.getUId().equals(mWorriesDetailsBean.getUser().getUsername() + "")) {
                                tvReceiveOrder.setVisibility(View.VISIBLE);
                                tvReceiveOrder.setText("等待接单");
                                tvReceiveOrder.setEnabled(false);
                                tvInviteWorries.setVisibility(View.VISIBLE);
                            }
                        } else if ("1".equals(mWorriesDetailsBean.getStatus())) {
                            tvReceiveOrder.setText("正在进行");
                            tvReceiveOrder.setEnabled(true);
                        } else if ("2".equals(mWorriesDetailsBean.getStatus())) {
                            tvReceiveOrder.setText("已结束");
                            tvReceiveOrder.setVisibility(View.VISIBLE);
                            if (LiuXueApplication.mPreferenceProvider.getUId().equals(mWorriesDetailsBean.getUser().getUsername() + "")) {
                                if (!"2".equals(mWorriesDetailsBean.getType())) {
                                    llytEvaluate.setVisibility(View.GONE);
                                }
                            }
                            if (mWorriesDetailsBean.getOrder() != null && mWorriesDetailsBean.getOrder().getUserX() != null && LiuXueApplication.mPreferenceProvider.getUId().equals(mWorriesDetailsBean.getOrder().getUserX().getUsername())) {
                                if (!"2".equals(mWorriesDetailsBean.getType())) {
                                    llytEvaluate.setVisibility(View.GONE);
                                }
                            }
                        }
                        // The avatar path is expanded by NetUrlUtils.splicPic, and the default
                        // avatar resource is passed as the placeholder.
                        ImageUtils.getPic(NetUrlUtils.splicPic(mWorriesDetailsBean.getUser().getPic()), civDetailsHeadImage, mContext, R.mipmap.icon_default_avatar);
                        String photo = mWorriesDetailsBean.getPhoto();
                        if (photo != null) {
                            List<String> mStringList = new ArrayList<>();
                            // The regex "[,]" matches a single comma, so "a.jpg,b.jpg" gives two
                            // entries; when photo is null the adapter keeps its previous list.
                            String[] split = photo.split("[,]");
                            for (int i = 0; i < split.length; i++) {
                                mStringList.add(split[i]);
                            }
                            mAdapter.refreshList(mStringList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                toast(getString(R.string.toast_service_error));
            }
        });
    }


    /**
     * Each tap is routed by the id of the view that was clicked.
     */
    @OnClick({R.id.rl_back, R.id.right_title, R.id.civ_details_head_image, R.id.tv_connection, R.id.tv_invite_worries, R.id.tv_receive_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.right_title:
                // The report window offers share and report; each opens a second popup anchored at
                // the bottom of the window.
                mReportPopupWindow = new ReportPopupWindow(mContext, new ReportPopupWindow.OnReportCallback() {
                    @Override
                    public void onShare() {
                        ShareMorePlatformPopupWindow shareMorePlatformPopupWindow = new ShareMorePlatformPopupWindow(mContext);
                        shareMorePlatformPopupWindow.setListener(new ShareMorePlatformPopupWindow.OnButtonClickListener() {
                            @Override
                            public void OnClickWeiXin() {
                                // Each platform button shares the same post link and differs only
                                // in the target platform.
                                shareToPlatform(SHARE_MEDIA.WEIXIN, mId);
                            }

                            @Override
                            public void OnClickPengYouQuan() {
                                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, mId);
                            }

                            @Override
                            public void OnClickQQ() {
                                shareToPlatform(SHARE_MEDIA.QQ, mId);
                            }

                            @Override
                            public void OnClickKongJian() {
                                shareToPlatform(SHARE_MEDIA.QZONE, mId);
                            }
                        });
                        shareMorePlatformPopupWindow.showAtLocation(rightTitle, Gravity.BOTTOM, 0, 0);
                    }

                    @Override
                    public void onReport() {
                        // The typed text is passed to report only when the input popup invokes its
                        // callback.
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
            case R.id.civ_details_head_image:
                // Tapping the avatar before data has loaded does nothing.
                if (mWorriesDetailsBean == null) {
                    return;
                }
                Intent intent = new Intent(mContext, OthersHomeMsgActivity.class);
                // Opens the author's profile using the post's uid, not the username used for chat.
                intent.putExtra("id", mWorriesDetailsBean.getUid() + "");
                startActivity(intent);
                break;
            case R.id.tv_connection:
                //立即联系
                if (mWorriesDetailsBean == null) {
                    ToastUtils.show(mContext, "数据异常，请稍后再试...");
                    getDataList();
                    return;
                }
                if (mWorriesDetailsBean.getOrder() == null || mWorriesDetailsBean.getOrder().getUserX() == null) {
                    ToastUtils.show(mContext, "数据异常，请稍后再试...");
                    getDataList();
                    return;
                }
                // The author chats with the user on the order, and anyone else chats with the
                // author.
                if (LiuXueApplication.mPreferenceProvider.getUId().equals(mWorriesDetailsBean.getUser().getUsername())) {
                    EaseMobHelper.callChatIM(mContext, ChatActivity.class, mWorriesDetailsBean.getOrder().getUserX().getName() + "", mWorriesDetailsBean.getOrder().getUserX().getUsername() + "", true);
                } else {
                    EaseMobHelper.callChatIM(mContext, ChatActivity.class, mWorriesDetailsBean.getUser().getName() + "", mWorriesDetailsBean.getUser().getUsername() + "", true);
                }

                break;
            case R.id.tv_receive_order:
                if (mWorriesDetailsBean == null) {
                    ToastUtils.show(mContext, "数据异常，请稍后再试...");
                    getDataList();
                    return;
                }
                // The action is chosen by the current label text, so these strings must stay
                // identical to the ones set in getDataList.
                if ("立即接单".equals(tvReceiveOrder.getText().toString().trim())) {
                    // Sends the post id as pid and the author's uid as fid.
                    receiverOrder(mWorriesDetailsBean.getId() + "", mWorriesDetailsBean.getUid() + "");
                } else if ("正在进行".equals(tvReceiveOrder.getText().toString().trim())) {
                    //判断是否是视频，视频的话还有不一样的跳转
                    if (LiuXueApplication.mPreferenceProvider.getUId().equals(mWorriesDetailsBean.getUser().getUsername())) {
                        if ("2".equals(mWorriesDetailsBean.getType())) {
                            // A call is started only while the EMClient connection is up;
                            // otherwise a not-connected toast is shown and nothing opens.
                            if (!EMClient.getInstance().isConnected()) {
                                Toast.makeText(mContext, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
                            } else {
                                // For the author the call targets the order's user, with isMine
                                // true.
                                startActivity(new Intent(mContext, VoiceCallActivity.class)
                                        .putExtra("orderId", mWorriesDetailsBean.getOrder().getOrder_id() + "")
                                        .putExtra("uid", mWorriesDetailsBean.getOrder().getJid() + "")
                                        .putExtra("isMine", true)
                                        .putExtra("username", mWorriesDetailsBean.getOrder().getUserX().getUsername() + "")
                                        .putExtra("isComingCall", false));
                            }
                        } else {
                            // The author's chat opens through callChatIMEndOrder with the order
                            // id, jid and a trailing "0".
                            EaseMobHelper.callChatIMEndOrder(mContext, ChatActivity.class, mWorriesDetailsBean.getOrder().getUserX().getName() + "", mWorriesDetailsBean.getOrder().getUserX().getUsername() + "", mWorriesDetailsBean.getOrder().getOrder_id(), mWorriesDetailsBean.getOrder().getJid() + "", "0");
                        }
                    } else {//非发帖人
                        if ("2".equals(mWorriesDetailsBean.getType())) {//视频
                            if (!EMClient.getInstance().isConnected()) {
                                Toast.makeText(mContext, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
                            } else {
                                // For the other party the call targets the author, and the order
                                // user's picture is passed as "header".
                                startActivity(new Intent(mContext, VoiceCallActivity.class)
                                        .putExtra("orderId", mWorriesDetailsBean.getOrder().getOrder_id() + "")
                                        .putExtra("uid", mWorriesDetailsBean.getOrder().getJid() + "")
                                        .putExtra("header", mWorriesDetailsBean.getOrder().getUserX().getPic() + "")
                                        .putExtra("isMine", false)
                                        .putExtra("username", mWorriesDetailsBean.getUser().getUsername() + "")
                                        .putExtra("isComingCall", false));
                            }
                        } else {//私信
                            // The non-author's chat opens through callChatIMOrderId with the order
                            // id and jid.
                            EaseMobHelper.callChatIMOrderId(mContext, ChatActivity.class, mWorriesDetailsBean.getUser().getName() + "", mWorriesDetailsBean.getUser().getUsername() + "", mWorriesDetailsBean.getOrder().getOrder_id(), mWorriesDetailsBean.getOrder().getJid() + "");
                        }
                    }
                }
                break;
            case R.id.tv_invite_worries:
                //邀请回答
                Intent inviteIntent = new Intent(mContext, InviteResponseActivity.class);
                inviteIntent.putExtra("id", mId + "");
                inviteIntent.putExtra("question", 1);
                startActivity(inviteIntent);
                break;
        }
    }


    //接单
    private void receiverOrder(String pid, String fid) {
        // A loading dialog covers the request, and every callback dismisses it before showing its
        // toast.
        StyledDialogUtils.getInstance().loading(mContext);
        // Sends type "1" with the author uid as fid and the post id as pid, encoded as JSON.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MESSAGE_RECEIVER_ORDER)
                .addParam("type", "1")
                .addParam("fid", "" + fid)
                .addParam("pid", "" + pid)
                .post().json()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg + "");
                // Stays empty when the response has no order_id, a null order_id, or invalid JSON;
                // in those cases no chat opens.
                String order_id = "";
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("order_id") && !jsonObject.isNull("order_id")) {
                        order_id = jsonObject.getString("order_id");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Refreshes the post so the label moves past "立即接单"; the fetch runs
                // asynchronously, so the chat below still uses the bean loaded before it.
                getDataList();
                if (!"".equals(order_id)) {
                    // The chat opens with the author, using the new order id and the author's uid.
                    EaseMobHelper.callChatIMOrderId(mContext, ChatActivity.class, mWorriesDetailsBean.getUser().getName() + "", mWorriesDetailsBean.getUser().getUsername() + "", order_id, mWorriesDetailsBean.getUid() + "");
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
                ToastUtils.show(mContext, mContext.getResources().getString(R.string.toast_service_error) + "");
            }
        });
    }

    //举报
    private void report(String content) {
        // Reports the post as type "1" with its id as pid and the user's text as content, shown
        // under the same loading dialog.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.REPORT_MESSAGE)
                .addParam("type", "1")
                .addParam("pid", mId + "")
                .addParam("content", content)
                .post().json()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The success toast is fixed text and ignores the server message.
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

    private void shareToPlatform(SHARE_MEDIA platform, String sharedId) {
        // The shared link is SHARE_SORROW with the post id appended; the title, thumbnail and
        // description are the same for every platform.
        UMWeb web = new UMWeb(NetUrlUtils.SHARE_SORROW + sharedId);
        web.setTitle("留学君");//标题
        web.setThumb(new UMImage(mContext, R.mipmap.logo));  //缩略图
        web.setDescription("解忧详情");//描述

        // Only the result, error and cancel callbacks show a toast; onStart does nothing.
        new ShareAction(mContext)
                .setPlatform(platform)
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
                })
                .share();
    }

}
