/*
 * Disables a TextView for a 60-second countdown and shows the seconds left on each tick. When the
 * countdown ends, it enables the view again with a retry label.
 */
package com.ixvera.liuxuejun.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮 60 秒倒计时，倒计时期间不可点击
 */
public class TimerUtil {

    private static final long TOTAL = 60 * 1000L;
    private static final long INTERVAL = 1000L;

    private final TextView mTextView;

    public TimerUtil(TextView textView) {
        mTextView = textView;
    }

    public void timers() {
        mTextView.setEnabled(false);
        mTextView.setText(TOTAL / 1000 + "秒后重新获取");
        // Each call starts its own timer, which holds the view until it finishes.
        new CountDownTimer(TOTAL, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks arrive slightly short of whole seconds, so the value is rounded up. For
                // example, 58990 ms gives (58990+999)/1000 = 59, not 58.
                mTextView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                mTextView.setEnabled(true);
                mTextView.setText("重新获取验证码");
            }
        }.start();
    }
}
