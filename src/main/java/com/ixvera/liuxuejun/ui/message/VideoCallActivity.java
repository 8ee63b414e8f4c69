/*
 * Only makeCall is overridden. Everything else, including how mUsername is set and when makeCall
 * runs, comes from VoiceCallActivity.
 */
package com.ixvera.liuxuejun.ui.message;

import com.hyphenate.chat.EMClient;

/**
 * 视频通话（无画面）：界面和流程同语音通话，拨出用视频呼叫
 */
public class VideoCallActivity extends VoiceCallActivity {

    @Override
    protected void makeCall() {
        EMClient.getInstance().callManager().makeVideoCall(mUsername);
    }
}
