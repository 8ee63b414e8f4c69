/*
 * Shows a short Toast, silently skipping a null context and empty or "null" messages.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {

    /**
     * 短提示；内容为空或 "null" 时不显示
     */
    public static void show(Context context, String msg) {
        // TextUtils.isEmpty covers both null and "". The literal "null" is checked separately.
        if (context == null || TextUtils.isEmpty(msg) || "null".equals(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
