/*
 * Shows a rating screen for one order and sends one of three requests from it. initData reads a
 * user id, order id, avatar path and repeat flag from the launching intent, loads the avatar and,
 * for a repeat rating, limits the bar to three stars. onViewClicked then routes each tap to back
 * navigation, a complaint popup, a friend invitation or the rating submission. Each request shows
 * the shared loading dialog first and dismisses it in every callback, toasting the server text or
 * a generic service error; only a successful rating returns RESULT_OK and closes the screen.
 */
package com.ixvera.liuxuejun.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.pop.ComplaintPopup;

import java.io.IOException;

import okhttp3.Call;

public class EvaluateActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_back_arrow)
    ImageView ivBackArrow;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.llyt_common_title_bar)
    LinearLayout llytCommonTitleBar;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.tv_apply_friend)
    TextView tvApplyFriend;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;

    /**
     * initData overwrites these defaults, and getStringExtra yields null for a missing extra, so
     * string concatenation in the requests would send a missing id as the text "null".
     */
    private String mUid = "";
    private String mOrderId = "";
    private String mHeader = "";
    /**
     * Only the exact value "1" switches the rating bar to three stars; null, "0" or anything else
     * keeps the layout's star count.
     */
    private String mAgain = "0";
    private ComplaintPopup mComplaintPopup;

    @Override
    protected void initData() {
        setStatusBar();

        mUid = getIntent().getStringExtra("uid");
        mOrderId = getIntent().getStringExtra("orderId");
        mHeader = getIntent().getStringExtra("header");
        mAgain = getIntent().getStringExtra("isAgain");
        ImageUtils.getPic(NetUrlUtils.splicPic(mHeader),ivHeader,mContext,R.mipmap.icon_default_avatar);

        centerTitle.setText("评价");
        rightTitle.setText("投诉");
        // Calling equals on the literal means a null extra cannot throw here. For a repeat rating
        // both max and star count become 3, so getRating can report at most 3.0.
        if ("1".equals(mAgain)){
            ratingbar.setMax(3);
            ratingbar.setNumStars(3);

        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    /**
     * All four views share this handler through the binding class, and the switch picks the action
     * by view id.
     */
    @OnClick({R.id.rl_back, R.id.right_title,R.id.tv_apply_friend,R.id.tv_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.right_title:
                // A new popup is built on every tap; its callback hands back the chosen mode,
                // which is sent unchanged as the complaint's cid.
                mComplaintPopup = new ComplaintPopup(mContext, new ComplaintPopup.OnComplaintCallback() {
                    @Override
                    public void setOnCallback(String mode) {
                        complaintFriend(mode);
                    }
                });
                // Anchored to the title text but placed at the bottom of the window with no
                // offset.
                mComplaintPopup.showAtLocation(rightTitle, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_apply_friend:
                sendInvitation();
                break;
            case R.id.tv_evaluate:
                evaluate();
                break;
        }
    }

    /**
     * Sends a friend request to the user in mUid with a message made of a fixed prefix and the
     * real name held in stored preferences; the screen stays open whatever the outcome.
     */
    private void sendInvitation(){
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.INVITATION_FRIEND)
                .addParam("apply_id",""+mUid)
                .addParam("commit","我是" + LiuXueApplication.mPreferenceProvider.getRealName())
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String s, String msg) {
                        // Dismissing in this and both other callbacks keeps the loading dialog
                        // from staying up however the request ends.
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onError(int code, String s) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, s);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // onFailure covers transport errors where no server message exists, so a
                        // fixed string resource is shown instead.
                        ToastUtils.show(mContext, getResources().getString(R.string.toast_service_error));
                    }
                });

    }

    /**
     * Submits the current star value for mOrderId. getRating returns a float, so concatenation
     * sends text such as "4.0" for four stars or "2.5" for a half step.
     */
    private void evaluate() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MESSAGE_EVALUATE)
                .addParam("order_id", "" + mOrderId)
                .addParam("good", "" + ratingbar.getRating())
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String s, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                        // RESULT_OK is set before finish so the launching screen learns the rating
                        // was accepted; the error and failure paths keep the screen open for
                        // another try.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(int code, String s) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, s);

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, getResources().getString(R.string.toast_service_error));
                    }
                });
    }

    /*投诉*/
    private void complaintFriend(String mode) {
        StyledDialogUtils.getInstance().loading(mContext);
        // Files a complaint against the user in mUid; like the invitation, the screen stays open
        // after any outcome.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MESSAGE_COMPLAINT)
                .addParam("cover_id", "" + mUid)
                .addParam("cid", "" + mode)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String s, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onError(int code, String s) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, s);

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, getResources().getString(R.string.toast_service_error));
                    }
                });

    }
}
