// Stand-in for Kongzue DialogV3 InputDialog (com.kongzue.dialog.v3), not served by any registry: an
// android.app.AlertDialog with title, message, an EditText and ok/cancel buttons. The ok listener
// gets the typed text; the dialog closes unless it returns true.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class InputDialog extends BaseDialog {

    private final String title;
    private final String message;
    private final String okButton;
    private final String cancelButton;
    private EditText editText;

    private OnInputDialogButtonClickListener onOkButtonClickListener;

    private InputDialog(AppCompatActivity context, String title, String message, String okButton, String cancelButton) {
        super(context);
        this.title = title;
        this.message = message;
        this.okButton = okButton;
        this.cancelButton = cancelButton;
    }

    public static InputDialog show(AppCompatActivity context, String title, String message,
                                   String okButton, String cancelButton) {
        InputDialog inputDialog = new InputDialog(context, title, message, okButton, cancelButton);
        inputDialog.show();
        return inputDialog;
    }

    public InputDialog setOkButton(OnInputDialogButtonClickListener listener) {
        onOkButtonClickListener = listener;
        return this;
    }

    @Override
    protected AlertDialog createDialog() {
        editText = new EditText(context);
        editText.setSingleLine(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(editText);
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
        return builder.create();
    }

    @Override
    protected void onShown() {
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (ok != null) {
            ok.setOnClickListener(v -> {
                if (onOkButtonClickListener == null
                        || !onOkButtonClickListener.onClick(this, v, editText.getText().toString())) {
                    doDismiss();
                }
            });
        }
    }
}
