/*
 * Shows a text-entry popup and hands the trimmed, non-empty text to the caller on confirm. Cancel,
 * or a touch outside, just closes it without a callback.
 */
package com.ixvera.liuxuejun.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.R;

/**
 * 输入内容弹框(举报原因)
 */
public class InputContentPopup extends PopupWindow {

    private Context mContext;
    private OnInputCallback mCallback;
    private EditText edtContent;

    public InputContentPopup(Context context, OnInputCallback callback) {
        super(context);
        mContext = context;
        mCallback = callback;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_input_content, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // ADJUST_RESIZE lets the window shrink so the input box stays above the soft keyboard.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        edtContent = view.findViewById(R.id.edt_input_content);
        view.findViewById(R.id.tv_input_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_input_confirm).setOnClickListener(v -> {
            // Whitespace is trimmed before the check, so input of only spaces is rejected with a
            // prompt and the popup stays open.
            String content = edtContent.getText().toString().trim();
            if (StringUtils.isEmpty(content)) {
                ToastUtils.show(mContext, "请输入内容");
                return;
            }
            // The popup is closed before the callback runs, and the callback receives the trimmed
            // text.
            dismiss();
            if (mCallback != null) {
                mCallback.setOnCallback(content);
            }
        });
    }

    public interface OnInputCallback {
        void setOnCallback(String content);
    }
}
