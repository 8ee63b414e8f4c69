/*
 * Shows a voice call through the Hyphenate EMClient call manager, either placing it or answering
 * an incoming one, and lets the order's owner end the order from the call screen. initData reads
 * peer and order details from intent extras, registers a state listener and, for outgoing calls,
 * dials at once. The listener swaps the answer panel for the hang-up button on acceptance and
 * closes the screen on disconnect. onDestroy removes the listener.
 */
package com.ixvera.liuxuejun.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.ui.EvaluateActivity;

import java.io.IOException;

import okhttp3.Call;

/**
 * 语音通话（拨出 / 来电）；发布者可在通话页结单
 */
public class VoiceCallActivity extends BaseActivity {
    @BindView(R.id.civ_call_head_image)
    CircleImageView civCallHeadImage;
    @BindView(R.id.tv_call_nickname)
    TextView tvCallNickname;
    @BindView(R.id.tv_call_state)
    TextView tvCallState;
    @BindView(R.id.llyt_coming_call)
    LinearLayout llytComingCall;
    @BindView(R.id.tv_hangup_call)
    TextView tvHangupCall;
    @BindView(R.id.tv_end_order)
    TextView tvEndOrder;

    //对方环信用户名
    protected String mUsername;

    /**
     * Only ACCEPTED and DISCONNECTED change the screen; every other state is ignored, so the
     * initial status text stays until one of them arrives.
     */
    private EMCallStateChangeListener mCallStateListener = new EMCallStateChangeListener() {
        @Override
        public void onCallStateChanged(CallState callState, CallError error) {
            switch (callState) {
                case ACCEPTED:
                    tvCallState.setText("通话中");
                    llytComingCall.setVisibility(View.GONE);
                    tvHangupCall.setVisibility(View.VISIBLE);
                    break;
                case DISCONNECTED:
                    tvCallState.setText("通话结束");
                    // A disconnect from either side closes the screen, and onDestroy then
                    // unregisters this listener.
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_call;
    }

    @Override
    protected void initData() {
        mUsername = getIntent().getStringExtra("username");
        boolean isComingCall = getIntent().getBooleanExtra("isComingCall", false);
        String nickname = getIntent().getStringExtra("nickname");
        String header = getIntent().getStringExtra("header");
        String orderId = getIntent().getStringExtra("orderId");
        // The end-order button appears only when isMine is true and an orderId came with the
        // intent; a missing isMine counts as false.
        if (getIntent().getBooleanExtra("isMine", false) && !StringUtils.isEmpty(orderId)) {
            tvEndOrder.setVisibility(View.VISIBLE);
        }

        // Falls back to the raw username when no nickname was passed.
        tvCallNickname.setText(StringUtils.isEmpty(nickname) ? mUsername : nickname);
        if (!StringUtils.isEmpty(header)) {
            ImageUtils.getPic(NetUrlUtils.splicPic(header), civCallHeadImage, mContext, R.mipmap.icon_default_avatar);
        }

        // Registered before makeCall, so state changes of the outgoing call are not missed.
        EMClient.getInstance().callManager().addCallStateChangeListener(mCallStateListener);
        // Incoming calls show the answer/refuse panel and wait; outgoing calls show only hang-up
        // and dial immediately.
        if (isComingCall) {
            tvCallState.setText("来电");
            llytComingCall.setVisibility(View.VISIBLE);
            tvHangupCall.setVisibility(View.GONE);
        } else {
            tvCallState.setText("呼叫中…");
            llytComingCall.setVisibility(View.GONE);
            tvHangupCall.setVisibility(View.VISIBLE);
            makeCall();
        }
    }

    /**
     * 拨出
     */
    protected void makeCall() {
        EMClient.getInstance().callManager().makeVoiceCall(mUsername);
    }

    @OnClick({R.id.tv_answer_call, R.id.tv_refuse_call, R.id.tv_hangup_call, R.id.tv_end_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_answer_call:
                // Answering does not change the UI itself; the ACCEPTED callback does.
                EMClient.getInstance().callManager().answerCall();
                break;
            case R.id.tv_refuse_call:
                // Refuse and hang-up finish right away instead of waiting for DISCONNECTED.
                EMClient.getInstance().callManager().rejectCall();
                finish();
                break;
            case R.id.tv_hangup_call:
                EMClient.getInstance().callManager().endCall();
                finish();
                break;
            case R.id.tv_end_order:
                endOrder();
                break;
        }
    }

    /**
     * 结单，进入评价页面（同聊天页的结单）
     */
    private void endOrder() {
        // orderId is read from the intent again, the same extra that initData checked.
        String orderId = getIntent().getStringExtra("orderId");
        // The loading dialog opened here is dismissed in each of the three callbacks, whichever
        // one fires.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MESSAGE_END_ORDER)
                .addParam("order_id", "" + orderId)
                .post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);
                // On success the call is ended before leaving for the evaluation page, which gets
                // uid, orderId, header and nickname from this screen's extras.
                EMClient.getInstance().callManager().endCall();
                Bundle bundle = new Bundle();
                bundle.putString("uid", "" + getIntent().getStringExtra("uid"));
                bundle.putString("orderId", "" + orderId);
                bundle.putString("header", "" + getIntent().getStringExtra("header"));
                bundle.putString("nickname", "" + getIntent().getStringExtra("nickname"));
                LiuXueApplication.openActivity(mContext, EvaluateActivity.class, bundle);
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
                ToastUtils.show(mContext, getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Back ends the call first, so leaving by back does not keep the call up.
     */
    @Override
    public void onBackPressed() {
        //返回即挂断
        EMClient.getInstance().callManager().endCall();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super, so the finished activity stops receiving call state callbacks.
        EMClient.getInstance().callManager().removeCallStateChangeListener(mCallStateListener);
        super.onDestroy();
    }
}
