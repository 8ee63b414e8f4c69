/*
 * Full-screen popup that collects a school email and a verification code. The get-code button
 * checks that the email is not empty, POSTs it as JSON to the send-email endpoint and starts a
 * countdown when that succeeds. The confirm button checks both fields and passes them to the
 * callback without making a request of its own. The popup stays open after confirm, so closing it
 * is up to the caller. Cancel only dismisses it.
 */
package com.ixvera.liuxuejun.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.utils.TimerUtil;

import java.io.IOException;

import okhttp3.Call;

/**
 * 学校邮箱认证弹框：输入邮箱 -> 获取邮箱验证码 -> 输入验证码 -> 认证(回调给调用方提交)
 */
public class AuthEmailPopup extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    /**
     * May be null, in which case confirm only validates the input.
     */
    private OnPayCommissionCallback mCallback;

    private TextView tvExplain;
    private EditText edtEmail;
    private EditText edtCode;
    private TextView tvGetCode;

    public AuthEmailPopup(Context context, OnPayCommissionCallback callback) {
        super(context);
        mContext = context;
        mCallback = callback;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_auth_email, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full height together with the resize input mode lets the keyboard shrink the content
        // instead of covering the input fields.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        tvExplain = view.findViewById(R.id.tv_auth_email_explain);
        edtEmail = view.findViewById(R.id.edt_auth_email);
        edtCode = view.findViewById(R.id.edt_auth_email_code);
        tvGetCode = view.findViewById(R.id.tv_auth_email_get_code);
        // One listener serves all three buttons; onClick tells them apart by view id.
        tvGetCode.setOnClickListener(this);
        view.findViewById(R.id.tv_auth_email_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_auth_email_confirm).setOnClickListener(this);
    }

    /**
     * 显示认证说明，并在宿主窗口中间弹出
     */
    public void showExplain() {
        // The explain text is shown even when the popup is already open. The popup is only shown
        // when the context is an Activity, because its decor view is used as the anchor.
        tvExplain.setVisibility(View.VISIBLE);
        if (!isShowing() && mContext instanceof Activity) {
            showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_auth_email_get_code:
                sendEmail();
                break;
            case R.id.tv_auth_email_cancel:
                dismiss();
                break;
            case R.id.tv_auth_email_confirm:
                // Input is trimmed first, so whitespace-only entries count as empty.
                String strEmail = edtEmail.getText().toString().trim();
                String strCode = edtCode.getText().toString().trim();
                if (StringUtils.isEmpty(strEmail)) {
                    ToastUtils.show(mContext, "请输入学校邮箱");
                    return;
                }
                if (StringUtils.isEmpty(strCode)) {
                    ToastUtils.show(mContext, "请输入验证码");
                    return;
                }
                // Neither the popup nor the fields are cleared here; the callback receives the
                // trimmed values.
                if (mCallback != null) {
                    mCallback.setOnCallback(strEmail, strCode);
                }
                break;
        }
    }

    /*发送邮箱验证码*/
    private void sendEmail() {
        // The email is only checked for being empty; its format is left to the server.
        String strEmail = edtEmail.getText().toString().trim();
        if (StringUtils.isEmpty(strEmail)) {
            ToastUtils.show(mContext, "请输入学校邮箱");
            return;
        }
        // The loading dialog is dismissed in all three callbacks.
        StyledDialogUtils.getInstance().loading(mContext);
        // Because of json(), the body is the JSON object {"email":"..."} rather than form fields.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SEND_EMAIL)
                .addParam("email", "" + strEmail)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A new TimerUtil is created on the get-code view for each successful
                        // send; how the countdown behaves is decided in TimerUtil.
                        new TimerUtil(tvGetCode).timers();
                        // The server's message is shown as it was received, both on success and on
                        // error.
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * The caller implements this to submit the email and code; it is called only after both have
     * passed the empty check.
     */
    public interface OnPayCommissionCallback {
        void setOnCallback(String email, String code);
    }
}
