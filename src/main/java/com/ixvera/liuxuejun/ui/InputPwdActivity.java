/*
 * Handles the password step of a phone login and offers other ways to sign in. initData reads the
 * phone and its type from the launching intent, sets up the Umeng share SDK and builds a binding
 * popup; clicks then lead to password login, SMS-code login, password reset, the registration
 * agreement, or WeChat/QQ authorization. Password login posts phone and password and, depending on
 * whether the returned user has a name, opens profile completion or saves the session and opens
 * the main screen. Third-party login first gets the platform uid through Umeng, then posts it as
 * an openid; server error code 0 opens the binding popup with that openid.
 */
package com.ixvera.liuxuejun.ui;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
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
import com.ixvera.liuxuejun.pop.BindingPopupWindow;
import com.ixvera.liuxuejun.utils.LoginCheckUtils;
import com.ixvera.liuxuejun.utils.PlatformUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

/**
 * 登陆页面
 */

public class InputPwdActivity extends BaseActivity {

    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.edt_login_pwd)
    EditText edtLoginPwd;
    @BindView(R.id.tv_login_question)
    TextView tvLoginQuestion;
    @BindView(R.id.tv_msg_code_login)
    TextView tvMsgCodeLogin;
    @BindView(R.id.tv_confirm_login)
    TextView tvConfirmLogin;
    @BindView(R.id.iv_wechat_login)
    ImageView ivWechatLogin;
    @BindView(R.id.iv_qq_login)
    ImageView ivQqLogin;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    /**
     * Phone number from the launching intent; it is sent with the password login and passed on to
     * the SMS-code and forgot-password screens.
     */
    private String mPhone = "";
    /**
     * Phone type from the launching intent; it is only passed on to the SMS-code screen.
     */
    private String mPhoneType = "";
    /**
     * Built once in initData and shown only when a WeChat or QQ openid has no matching user; its
     * submit and cancel callbacks do nothing here.
     */
    private BindingPopupWindow mBindingPopupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_pwd;
    }

    @Override
    protected void initData() {
        setStatusBar();
        mPhone = getIntent().getStringExtra("phone");
        mPhoneType = getIntent().getStringExtra("phoneType");
        // Asks Umeng to run authorization whenever user info is fetched; it must be set before any
        // loginByThirdPlatform call uses getPlatformInfo.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

        mBindingPopupWindow = new BindingPopupWindow(mContext, new BindingPopupWindow.OnBindingCallback() {
            @Override
            public void submit() {

            }

            @Override
            public void cancel() {

            }
        });

        // Caps typed input at 12 characters; together with the 6-character minimum in login, a
        // password is accepted only at 6 to 12 characters.
        edtLoginPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
    }

    @OnClick({R.id.iv_wechat_login, R.id.iv_qq_login, R.id.tv_msg_code_login, R.id.tv_confirm_login, R.id.tv_login_question, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wechat_login:
                // Returns before the loading dialog is shown, so a missing client only shows a
                // toast and never leaves a spinner open.
                if (!PlatformUtils.isWeixinAvilible(mContext)) {
                    toast("您的手机上没有安装微信!");
                    return;
                }
                loginByThirdPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_qq_login:
                if (!PlatformUtils.isQQClientAvailable(mContext)) {
                    toast("您的手机上没有安装QQ!");
                    return;
                }
                loginByThirdPlatform(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_msg_code_login://短信登录
                Intent codeLoginIntent = new Intent(mContext, MsgCodeActivity.class);
                codeLoginIntent.putExtra("phone", "" + mPhone);
                codeLoginIntent.putExtra("phoneType", "" + mPhoneType);
                // Passes isLogin as true, so the SMS-code screen is opened for login.
                codeLoginIntent.putExtra("isLogin", true);
                startActivity(codeLoginIntent);
                break;
            case R.id.tv_confirm_login://登录
                login();
                break;
            case R.id.tv_login_question://忘记密码
                Intent intent = new Intent(mContext, ForgetPwdActivity.class);
                // Opens the reset screen with type 0 and prefills it with the current phone.
                intent.putExtra("type", 0);
                intent.putExtra("phone", "" + mPhone);
                startActivity(intent);
                break;
            case R.id.tv_protocol://协议
                Intent protocolIntent = new Intent(mContext, NormalWebViewActivity.class);
                protocolIntent.putExtra("url", NetUrlUtils.SYSTEM_REGISTER_AGREEMENT);
                protocolIntent.putExtra("title", "注册协议");
                startActivity(protocolIntent);
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        // The length check runs on the trimmed text: "  abc12  " trims to 5 characters and is
        // rejected even though 9 were typed.
        String password = edtLoginPwd.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(mContext, "" + getResources().getString(R.string.toast_input_pwd));
            return;
        }
        if (password.length() < 6) {
            ToastUtils.show(mContext, "" + getResources().getString(R.string.toast_input_pwd_length));
            return;
        }
        // The loading dialog opened here is dismissed in each of the three callbacks below.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.LOGIN).addParam("phone", "" + mPhone)
                .addParam("password", "" + password).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, "" + msg);
                LoginInfoBean loginInfoBean = JSONUtils.jsonString2Bean(data, LoginInfoBean.class);
                // The phone is stored as soon as the request succeeds, before the response is
                // checked, so it is kept even when the profile is incomplete.
                LiuXueApplication.mPreferenceProvider.setMobile("" + mPhone);
                if (loginInfoBean != null) {//登录成功，跳转
                    // A missing user or a null name sends the user to profile completion without
                    // saving login info or closing this screen, so Back returns here.
                    if (loginInfoBean.getUser() == null || loginInfoBean.getUser().getName() == null) {
                        //未完善个人信息，跳转到完善信息页面
                        LiuXueApplication.openActivity(mContext, UserMsgNameActivity.class);
                    } else {
                        LoginCheckUtils.saveLoginInfo(loginInfoBean);
                        // Closes the earlier login screen through AppManager before opening the
                        // main screen, so it does not remain on the back stack.
                        AppManager.getInstance().finishActivity(LoginActivity.class);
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
                // Network or IO failures show a generic service error instead of a server message.
                ToastUtils.show(mContext, "" + getResources().getString(R.string.toast_service_error));
            }
        });
    }

    /*------------------------------------------------三方登录--------------------------------------------------------------------*/
    private void loginByThirdPlatform(SHARE_MEDIA share_media) {
        // Loading is shown before authorization starts; onComplete, onError and onCancel each
        // dismiss it, while onStart leaves it open.
        StyledDialogUtils.getInstance().loading(mContext);
        UMAuthListener authListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                StyledDialogUtils.getInstance().dismissLoading();
                // only the field names are logged, the values hold access tokens
                LogUtils.e("TAG", "data=" + JSONUtils.toJsonString(data == null ? null : data.keySet()));
                if (share_media == SHARE_MEDIA.QQ) {
                    // The platform's uid is posted as the openid; the branch depends on which
                    // platform finished authorization.
                    checkQQThirdLogin(data.get("uid"));
                } else if (share_media == SHARE_MEDIA.WEIXIN) {
                    checkWXThirdLogin(data.get("uid"));
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable t) {
                LogUtils.e("TAG", t.getLocalizedMessage());
                toast("授权失败");

                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                toast("授权已取消");
                StyledDialogUtils.getInstance().dismissLoading();
            }
        };
        // Starts Umeng authorization and user info retrieval; results come back through
        // onActivityResult below.
        UMShareAPI.get(mContext).getPlatformInfo(mContext, share_media, authListener);
    }

    /**
     * 微信三方登录
     */
    private void checkWXThirdLogin(final String openid) {
        // Sends the openid as a JSON body under the key wxopenid; unlike password login, no
        // loading dialog is shown for this request.
        BaseOkHttpClient.newBuilder().addParam("wxopenid", openid).url(NetUrlUtils.USER_WX_LOGIN).json().post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                LoginInfoBean loginInfoBean = JSONUtils.jsonString2Bean(data, LoginInfoBean.class);
                if (loginInfoBean != null) {//登录成功，跳转
                    // A parsed session is saved right away with no profile check, unlike password
                    // login.
                    LoginCheckUtils.saveLoginInfo(loginInfoBean);
                    AppManager.getInstance().finishActivity(LoginActivity.class);
                    // This screen is closed through AppManager and also by finish() below.
                    AppManager.getInstance().finishActivity(InputPwdActivity.class);
                    LiuXueApplication.openActivity(mContext, MainActivity.class);
                    finish();
                } else {
                    toast("用户不存在！");
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.e("TAG", msg);
                // Only code 0, treated as no such user, opens the binding popup; any other error
                // code is only logged.
                if (code == 0 && mBindingPopupWindow != null) {//用户不存在
                    mBindingPopupWindow.showAtLocation(ivWechatLogin, Gravity.CENTER, 0, 0);
                    // Platform marker "0" tells the popup the openid is from WeChat; the QQ path
                    // passes "1".
                    mBindingPopupWindow.setOpenId(openid, "0");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("TAG", e.getMessage());
                ToastUtils.show(mContext, "" + getResources().getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * QQ三方登录
     */
    private void checkQQThirdLogin(final String qqopenid) {
        // Same flow as checkWXThirdLogin, but the openid is sent under the key qqopenid to the QQ
        // endpoint.
        BaseOkHttpClient.newBuilder().addParam("qqopenid", qqopenid).url(NetUrlUtils.USER_QQ_LOGIN).json().post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                LoginInfoBean loginInfoBean = JSONUtils.jsonString2Bean(data, LoginInfoBean.class);
                if (loginInfoBean != null) {//登录成功，跳转
                    LoginCheckUtils.saveLoginInfo(loginInfoBean);
                    AppManager.getInstance().finishActivity(LoginActivity.class);
                    AppManager.getInstance().finishActivity(InputPwdActivity.class);
                    LiuXueApplication.openActivity(mContext, MainActivity.class);
                    finish();
                } else {
                    toast("用户不存在！");
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.e("TAG", msg);
                if (code == 0 && mBindingPopupWindow != null) {//用户不存在
                    // The popup is anchored to the QQ icon; with Gravity.CENTER and zero offsets
                    // it appears at the window center.
                    mBindingPopupWindow.showAtLocation(ivQqLogin, Gravity.CENTER, 0, 0);
                    // Marker "1" identifies a QQ openid to the popup.
                    mBindingPopupWindow.setOpenId(qqopenid, "1");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("TAG", e.getMessage());
                ToastUtils.show(mContext, "" + getResources().getString(R.string.toast_service_error));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng must get the activity result from the WeChat or QQ client before the authListener
        // in loginByThirdPlatform is called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A successful result for request 102 carries country and id extras, which become the
        // popup's phone type; a missing extra is passed on as the string "null".
        if (requestCode == 102 && resultCode == RESULT_OK && data != null) {
            mBindingPopupWindow.setPhoneType("" + data.getStringExtra("country"), "" + data.getStringExtra("id"));
        }
    }
}
