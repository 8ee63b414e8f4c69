// Stand-in for Kongzue DialogV3 MessageDialog (com.kongzue.dialog.v3), not served by any registry:
// an android.app.AlertDialog with title, message and up to three buttons (ok = positive, cancel =
// negative, other = neutral). A button closes the dialog unless its listener returns true.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {

    private final String title;
    private final String message;
    private final String okButton;
    private final String cancelButton;
    private final String otherButton;

    private OnDialogButtonClickListener onOkButtonClickListener;
    private OnDialogButtonClickListener onCancelButtonClickListener;
    private OnDialogButtonClickListener onOtherButtonClickListener;

    private MessageDialog(AppCompatActivity context, String title, String message, String okButton,
                          String cancelButton, String otherButton) {
        super(context);
        this.title = title;
        this.message = message;
        this.okButton = okButton;
        this.cancelButton = cancelButton;
        this.otherButton = otherButton;
    }

    public static MessageDialog show(AppCompatActivity context, String title, String message,
                                     String okButton, String cancelButton) {
        return show(context, title, message, okButton, cancelButton, null);
    }

    public static MessageDialog show(AppCompatActivity context, String title, String message,
                                     String okButton, String cancelButton, String otherButton) {
        MessageDialog messageDialog = new MessageDialog(context, title, message, okButton, cancelButton, otherButton);
        messageDialog.show();
        return messageDialog;
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        onOkButtonClickListener = listener;
        return this;
    }

    public MessageDialog setOnOtherButtonClickListener(OnDialogButtonClickListener listener) {
        onOtherButtonClickListener = listener;
        return this;
    }

    public MessageDialog setCancelButton(OnDialogButtonClickListener listener) {
        onCancelButtonClickListener = listener;
        return this;
    }

    @Override
    protected AlertDialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!TextUtils.isEmpty(okButton)) {
            builder.setPositiveButton(okButton, null);
        }
        if (!TextUtils.isEmpty(cancelButton)) {
            builder.setNegativeButton(cancelButton, null);
        }
        if (!TextUtils.isEmpty(otherButton)) {
            builder.setNeutralButton(otherButton, null);
        }
        return builder.create();
    }

    @Override
    protected void onShown() {
        bindButton(DialogInterface.BUTTON_POSITIVE);
        bindButton(DialogInterface.BUTTON_NEGATIVE);
        bindButton(DialogInterface.BUTTON_NEUTRAL);
    }

    private void bindButton(final int which) {
        Button button = dialog.getButton(which);
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            OnDialogButtonClickListener listener = which == DialogInterface.BUTTON_POSITIVE ? onOkButtonClickListener
                    : which == DialogInterface.BUTTON_NEGATIVE ? onCancelButtonClickListener
                    : onOtherButtonClickListener;
            if (listener == null || !listener.onClick(this, v)) {
                doDismiss();
            }
        });
    }
}
