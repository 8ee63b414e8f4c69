package com.ixvera.liuxuejun.ui.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;

/**
 * 语音通话（拨出 / 来电）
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

    //对方环信用户名
    protected String mUsername;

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

        tvCallNickname.setText(StringUtils.isEmpty(nickname) ? mUsername : nickname);
        if (!StringUtils.isEmpty(header)) {
            ImageUtils.getPic(NetUrlUtils.splicPic(header), civCallHeadImage, mContext, R.mipmap.icon_default_avatar);
        }

        EMClient.getInstance().callManager().addCallStateChangeListener(mCallStateListener);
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

    @OnClick({R.id.tv_answer_call, R.id.tv_refuse_call, R.id.tv_hangup_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_answer_call:
                EMClient.getInstance().callManager().answerCall();
                break;
            case R.id.tv_refuse_call:
                EMClient.getInstance().callManager().rejectCall();
                finish();
                break;
            case R.id.tv_hangup_call:
                EMClient.getInstance().callManager().endCall();
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        //返回即挂断
        EMClient.getInstance().callManager().endCall();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        EMClient.getInstance().callManager().removeCallStateChangeListener(mCallStateListener);
        super.onDestroy();
    }
}
