/*
 * Keeps a single app-wide loading ProgressDialog together with the Context that owns it. loading
 * replaces any dialog that belongs to a different owner or is no longer visible. dismissLoading
 * always clears the shared state first, and only then tries to dismiss, so a failed dismiss never
 * leaves a stale reference.
 */
package com.ixvera.commoncore.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局共用的加载对话框
 */
public class StyledDialogUtils {

    private static StyledDialogUtils sInstance;

    /**
     * This is the dialog currently tracked, or null. It is set only after show succeeds.
     */
    private ProgressDialog mLoadingDialog;
    /**
     * This is the context the tracked dialog was shown in, compared by identity in loading.
     */
    private Context mOwner;

    private StyledDialogUtils() {
    }

    public static synchronized StyledDialogUtils getInstance() {
        if (sInstance == null) {
            sInstance = new StyledDialogUtils();
        }
        return sInstance;
    }

    /**
     * 显示加载框（同一时间只有一个）
     */
    public void loading(Context context) {
        if (context == null || isGone(context)) {
            return;
        }
        if (mLoadingDialog != null) {
            // A repeat call from the same visible owner is a no-op. A different owner, or a dialog
            // that has already been hidden, leads to replacement.
            if (mOwner == context && mLoadingDialog.isShowing()) {
                return;
            }
            dismissLoading();
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        try {
            dialog.show();
            // Assigning the fields only after show succeeds means a failed show leaves nothing
            // tracked.
            mLoadingDialog = dialog;
            mOwner = context;
        } catch (Exception e) {
            // 窗口不可用时不显示
        }
    }

    /**
     * 关闭加载框；没有显示、或所属页面正在关闭时也可以调用
     */
    public void dismissLoading() {
        // The fields are cleared before the early returns, so the state resets even when nothing
        // can be dismissed.
        ProgressDialog dialog = mLoadingDialog;
        Context owner = mOwner;
        mLoadingDialog = null;
        mOwner = null;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        // A destroyed owner's window is already gone, so dismiss is skipped.
        if (owner instanceof Activity && ((Activity) owner).isDestroyed()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
            // 所属窗口已经不在了
        }
    }

    private static boolean isGone(Context context) {
        return context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }
}
