/*
 * Lets the user set a password as the last step of registration, using the phone and code passed
 * in the launching intent. A tap on the confirm button validates both password fields. It then
 * shows a loading dialog and posts phone, code and password as JSON to the register endpoint.
 * Every callback dismisses the dialog. On success the phone is saved as the mobile number,
 * UserMsgNameActivity opens, and both MsgCodeActivity and this screen finish.
 */
package com.ixvera.liuxuejun.ui;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;

import java.io.IOException;

import okhttp3.Call;

public class RegisterPwdActivity extends BaseActivity {

    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.edt_confirm_pwd)
    EditText edtConfirmPwd;
    @BindView(R.id.tv_confirm_login)
    TextView tvConfirmLogin;

    /**
     * Overwritten in initData; getStringExtra returns null when an extra is absent, so the empty
     * defaults apply only before initData runs.
     */
    private String mPhone = "";
    private String mCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_pwd;
    }

    @Override
    protected void initData() {
        setStatusBar();
        mPhone = getIntent().getStringExtra("phone");
        mCode = getIntent().getStringExtra("code");
    }

    @OnClick(R.id.tv_confirm_login)
    public void onViewClicked() {
        // Both inputs are trimmed, so surrounding spaces do not count toward the length minimum
        // and are not sent.
        String password = edtPwd.getText().toString().trim();
        String confirmPwd = edtConfirmPwd.getText().toString().trim();
        // Checks run in order and stop at the first failure with a single toast. For example,
        // "abc12" fails the length check (5 < 6) before the confirmation field is examined.
        if (StringUtils.isEmpty(password)) {
            ToastUtils.show(mContext, getResources().getString(R.string.text_setting_pwd));
            return;
        }
        if (password.length() < 6) {
            ToastUtils.show(mContext, getResources().getString(R.string.toast_input_pwd_length));
            return;
        }
        if (StringUtils.isEmpty(confirmPwd)) {
            ToastUtils.show(mContext, getResources().getString(R.string.text_confirm_pwd));
            return;
        }
        if (confirmPwd.length() < 6) {
            ToastUtils.show(mContext, getResources().getString(R.string.toast_input_pwd_length));
            return;
        }
        // This is an exact, case-sensitive match made after trimming.
        if (!password.equals(confirmPwd)) {
            ToastUtils.show(mContext, getResources().getString(R.string.toast_pwd_atypism));
            return;
        }
        // The dialog stays up until one of the three callbacks below dismisses it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.REGISTER)
                .addParam("phone", "" + mPhone)
                .addParam("code", "" + mCode)
                .addParam("password", "" + confirmPwd)
                .post().json().build().enqueue(mContext, new BaseCallBack<String>() {

            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg + "");
                // The phone number is stored only after the server accepts the registration.
                LiuXueApplication.mPreferenceProvider.setMobile(mPhone + "");
                LiuXueApplication.openActivity(mContext, UserMsgNameActivity.class);
                // The code-entry screen is finished along with this one, so neither stays behind
                // the next screen.
                AppManager.getInstance().finishActivity(MsgCodeActivity.class);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // A server-reported error shows the server's own message.
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg + "");
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure shows a generic service-error string instead.
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, getResources().getString(R.string.toast_service_error) + "");
            }
        });
    }
}
