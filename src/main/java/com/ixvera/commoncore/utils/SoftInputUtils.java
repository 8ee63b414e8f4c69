/*
 * Focuses an EditText and shows the keyboard in a Runnable posted to the view, instead of showing
 * it synchronously.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInputUtils {

    /**
     * 输入框获取焦点并弹出软键盘（等界面显示后再弹）
     */
    public static void showKeyboard(final EditText editText) {
        // Making the view focusable in both modes lets requestFocus succeed even if the layout
        // turned focus off.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.post(new Runnable() {
            @Override
            public void run() {
                // The context comes from the view itself, so callers need no Context argument.
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }
}
