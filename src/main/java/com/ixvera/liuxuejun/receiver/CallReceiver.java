/*
 * Opens a call screen when an incoming-call broadcast arrives, choosing video or voice from the
 * type extra and passing the caller's name on.
 */
package com.ixvera.liuxuejun.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvera.liuxuejun.ui.message.VideoCallActivity;
import com.ixvera.liuxuejun.ui.message.VoiceCallActivity;

/**
 * 环信来电广播：打开语音或视频通话界面
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 对方用户名
        String from = intent.getStringExtra("from");
        // 通话类型 voice / video
        String type = intent.getStringExtra("type");
        // Any type other than video, including a missing extra, opens the voice screen.
        Class<?> callActivity = "video".equals(type) ? VideoCallActivity.class : VoiceCallActivity.class;
        // FLAG_ACTIVITY_NEW_TASK is required because a receiver's Context is not an Activity.
        context.startActivity(new Intent(context, callActivity)
                .putExtra("username", from)
                .putExtra("isComingCall", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
