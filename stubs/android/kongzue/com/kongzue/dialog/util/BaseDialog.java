// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), not served by any registry: base of the
// stand-in dialogs, each shown as an android.app.AlertDialog on the given activity.
package com.kongzue.dialog.util;

import android.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseDialog {

    protected AppCompatActivity context;
    protected AlertDialog dialog;

    protected BaseDialog(AppCompatActivity context) {
        this.context = context;
    }

    /** 创建对话框 (尚未显示) */
    protected abstract AlertDialog createDialog();

    /** 显示之后 (按钮已创建) 调用 */
    protected void onShown() {
    }

    /** 显示对话框; 已显示时不重复显示 */
    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        if (!dialog.isShowing()) {
            dialog.show();
            onShown();
        }
    }

    public void doDismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
