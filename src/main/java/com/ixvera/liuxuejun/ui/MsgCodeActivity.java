/*
 * Requests an SMS code for the phone number passed in, then either logs in with the code or passes
 * it on to registration. The "isLogin" extra chooses the mode. It sets the title and button text,
 * and it decides whether confirm calls codeLogin or opens RegisterPwdActivity. A code is requested
 * as soon as the screen opens and again on each tap of the resend button. mPhone and mPhoneType
 * are read once from the intent and used by the requests.
 */
package com.ixvera.liuxuejun.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.MainActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.LoginInfoBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.utils.LoginCheckUtils;
import com.ixvera.liuxuejun.utils.TimerUtil;

import java.io.IOException;

import okhttp3.Call;

/**
 * 短信验证码：注册（下一步设置密码）或验证码登录
 */
public class MsgCodeActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.edt_msg_code)
    EditText edtMsgCode;
    @BindView(R.id.tv_get_msg_code)
    TextView tvGetMsgCode;
    @BindView(R.id.tv_confirm_login)
    TextView tvConfirmLogin;

    private String mPhone = "";
    /**
     * Sent only as the "country" parameter of the SMS request.
     */
    private String mPhoneType = "";
    /**
     * false means registration mode, true means code login; this controls both the labels and what
     * confirm does.
     */
    private boolean mIsLogin = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_code;
    }

    @Override
    protected void initData() {
        setStatusBar();
        mPhone = getIntent().getStringExtra("phone");
        mPhoneType = getIntent().getStringExtra("phoneType");
        mIsLogin = getIntent().getBooleanExtra("isLogin", false);

        centerTitle.setText(mIsLogin ? "验证码登录" : "注册");
        tvConfirmLogin.setText(mIsLogin ? "登录" : "下一步");
        tvPhone.setText("验证码将发送至 " + mPhone);
        // The first code is sent automatically when the screen opens, so the user does not have to
        // press resend.
        sendMessage();
    }

    @OnClick({R.id.rl_back, R.id.tv_get_msg_code, R.id.tv_confirm_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.tv_get_msg_code://重新获取验证码
                sendMessage();
                break;
            case R.id.tv_confirm_login:
                String code = edtMsgCode.getText().toString().trim();
                // A code that is empty or only whitespace stops here with a toast, and no request
                // is made. No other check is done on the device.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(mContext, "请输入验证码");
                    return;
                }
                if (mIsLogin) {
                    codeLogin(code);
                } else {
                    //注册：去设置密码，RegisterPwdActivity 注册成功后关闭本页
                    Bundle bundle = new Bundle();
                    // The code is not verified on this screen. It goes with the phone to
                    // RegisterPwdActivity.
                    bundle.putString("phone", "" + mPhone);
                    bundle.putString("code", "" + code);
                    LiuXueApplication.openActivity(mContext, RegisterPwdActivity.class, bundle);
                }
                break;
        }
    }

    /*发送短信验证*/
    private void sendMessage() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SEND_MESSAGE)
                .addParam("phone", "" + mPhone)
                .addParam("country", "" + mPhoneType)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String s, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The countdown on the resend view starts only when the send succeeds. The
                        // error and failure paths only show a message.
                        new TimerUtil(tvGetMsgCode).timers();
                        toast(msg);
                    }

                    @Override
                    public void onError(int code, String s) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Shows the server's message from the second parameter.
                        toast(s);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, "" + getResources().getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 验证码登录
     */
    private void codeLogin(String code) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CODE_LOGIN).addParam("phone", "" + mPhone)
                .addParam("code", "" + code).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, "" + msg);
                LoginInfoBean loginInfoBean = JSONUtils.jsonString2Bean(data, LoginInfoBean.class);
                // The phone is stored as the saved mobile number before the response is checked,
                // so it is saved on every successful reply, even if the data does not parse.
                LiuXueApplication.mPreferenceProvider.setMobile("" + mPhone);
                if (loginInfoBean != null) {//登录成功，跳转
                    // A missing user or a null user name opens UserMsgNameActivity. That path does
                    // not save the login info or close this page.
                    if (loginInfoBean.getUser() == null || loginInfoBean.getUser().getName() == null) {
                        //未完善个人信息，跳转到完善信息页面
                        LiuXueApplication.openActivity(mContext, UserMsgNameActivity.class);
                    } else {
                        // With a complete profile, the login is saved, the login and
                        // password-entry screens and this one are closed, and MainActivity is
                        // opened.
                        LoginCheckUtils.saveLoginInfo(loginInfoBean);
                        AppManager.getInstance().finishActivity(LoginActivity.class);
                        AppManager.getInstance().finishActivity(InputPwdActivity.class);
                        LiuXueApplication.openActivity(mContext, MainActivity.class);
                        finish();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, "" + msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, "" + getResources().getString(R.string.toast_service_error));
            }
        });
    }
}
