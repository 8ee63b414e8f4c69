/*
 * Drives the sign-in screen. A typed phone number is checked with the server, and the reply
 * decides whether MsgCodeActivity or InputPwdActivity opens next; either screen receives the
 * number and the area-code id held in mPhoneType. The WeChat and QQ icons instead run a
 * social-platform authorisation through UMShareAPI and post the returned uid to that platform's
 * login endpoint. A parsed reply stores the login info and opens MainActivity, while error code 0
 * shows the binding popup for that openid. onActivityResult brings back both the area-code picker
 * results and the social SDK's results.
 */
package com.ixvera.liuxuejun.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.MainActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.LoginInfoBean;
import com.ixvera.liuxuejun.bean.PhoneTypeBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.pop.BindingPopupWindow;
import com.ixvera.liuxuejun.utils.LoginCheckUtils;
import com.ixvera.liuxuejun.utils.PlatformUtils;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class LoginActivity extends BaseActivity {

    /**
     * Log tag shared by every LogUtils.e call in this class.
     */
    private static final String TAG = "LoginActivity";


    @BindView(R.id.tv_number_first)
    TextView tvNumberFirst;
    @BindView(R.id.edt_login_mobile)
    EditText edtLoginMobile;
    @BindView(R.id.tv_confirm_login)
    TextView tvConfirmLogin;
    @BindView(R.id.iv_wechat_login)
    ImageView ivWechatLogin;
    @BindView(R.id.iv_qq_login)
    ImageView ivQqLogin;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_login_question)
    TextView tvLoginQuestion;
    @BindView(R.id.tv_msg_code_login)
    TextView tvMsgCodeLogin;
    @BindView(R.id.tv_password)
    TextView tvPassword;

    /**
     * Built once in initData and shared by both social-login error paths; the request code 102
     * result in onActivityResult also writes its phone type.
     */
    private BindingPopupWindow mBindingPopupWindow;

    /**
     * Area-code id passed on as the phoneType extra. It starts as "1" until the request code 101
     * result or the bottom menu in getPhoneType replaces it with a chosen id.
     */
    private String mPhoneType = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

        setStatusBar();

        // The config must be applied to UMShareAPI before loginByThirdPlatform calls
        // getPlatformInfo. Its flag asks for authorisation when user info is fetched.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

        // Only the instance is kept here; the error callbacks of checkWXThirdLogin and
        // checkQQThirdLogin show it over the icon that was tapped.
        mBindingPopupWindow = new BindingPopupWindow(mContext, new BindingPopupWindow.OnBindingCallback() {
            @Override
            public void cancel() {

            }

            @Override
            public void submit() {

            }
        });

        chectNotice();
    }

    /**
     * Reads the app-wide notification switch through NotificationManagerCompat. When notifications
     * are on, nothing is shown; otherwise a dialog offers to open the notification settings that
     * fit the running API level.
     */
    private void chectNotice() {
        boolean isOpened = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!isOpened) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("请在“通知”中打开通知权限")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    })
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                            Intent intent = new Intent();
                            // The branches run from the newest API level down, and each device
                            // takes the first one that matches. API 20 fails both the ==KITKAT
                            // test and the two newer checks, so it falls through to the last
                            // branch together with API 15 to 18.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                //android 8.0 及以上，打开应用通知设置页
                                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                //android 5.0 至 7.1
                                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                intent.putExtra("app_package", getPackageName());
                                intent.putExtra("app_uid", getApplicationInfo().uid);
                            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                                //android 4.4，打开应用详情页
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                //其余 android 4.0.3 及以上版本，打开应用详情页
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                            }
                            startActivity(intent);
                        }
                    })
                    .create();
            // AlertDialog buttons exist only after show(), so the colours are set afterwards;
            // getButton called before show() returns null.
            dialog.show();
            dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        }
    }

    /**
     * Butter Knife routes clicks from the five listed view ids here; any other bound view is not
     * handled by this method.
     */
    @OnClick({R.id.tv_number_first, R.id.tv_confirm_login, R.id.iv_wechat_login, R.id.iv_qq_login, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_number_first:
                // Request code 101 is matched in onActivityResult, which reads the country and id
                // extras from the picker's result.
                LiuXueApplication.openActivityForResult(mContext, SelectPhoneTypeActivity.class, 101);
                break;
            case R.id.tv_confirm_login:
                checkRegistered();
                break;
            case R.id.iv_wechat_login:
                // The installation check runs before the loading dialog is opened, so a missing
                // client only produces a toast and no spinner is left on screen.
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
            case R.id.tv_protocol:
                Intent intent = new Intent(mContext, NormalWebViewActivity.class);
                intent.putExtra("url", NetUrlUtils.SYSTEM_REGISTER_AGREEMENT);
                intent.putExtra("title", "注册协议");
                startActivity(intent);
                break;
        }
    }

    /**
     * 友盟授权方法
     */
    private void loginByThirdPlatform(SHARE_MEDIA share_media) {
        // The loading dialog opened here is closed in onComplete, onError and onCancel, but not in
        // onStart.
        StyledDialogUtils.getInstance().loading(mContext);
        UMAuthListener authListener = new UMAuthListener() {
            /**
             * 授权开始的回调
             */
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            /**
             * 授权成功的回调
             */
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Both branches pass the map's uid entry as the openid. For any platform other
                // than QQ or WeChat, the dialog closes and nothing further happens.
                if (share_media == SHARE_MEDIA.QQ) { //QQ登录
                    checkQQThirdLogin(map.get("uid"));
                } else if (share_media == SHARE_MEDIA.WEIXIN) { //微信登录
                    checkWXThirdLogin(map.get("uid"));
                }

            }

            /**
             * 授权失败的回调
             */
            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                LogUtils.e(TAG, throwable.getLocalizedMessage());
                toast("授权失败");
                StyledDialogUtils.getInstance().dismissLoading();
            }

            /**
             * 授权取消的回调
             */
            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                toast("授权已取消");
                StyledDialogUtils.getInstance().dismissLoading();
            }
        };
        // Results from the platform app arrive through this activity's onActivityResult, which
        // forwards every result to UMShareAPI.
        UMShareAPI.get(mContext).getPlatformInfo(mContext, share_media, authListener);
    }

    /**
     * 微信登录
     */
    private void checkWXThirdLogin(String openId) {
        // The openid goes as JSON field wxopenid to the WeChat login endpoint. No loading dialog
        // covers this request.
        BaseOkHttpClient.newBuilder()
                .addParam("wxopenid", openId)
                .url(NetUrlUtils.USER_WX_LOGIN)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data,String message) {
                        // A reply whose data does not parse into a LoginInfoBean is treated as an
                        // unknown user and only shows a toast.
                        LoginInfoBean loginInfoBean = JSONUtils.jsonString2Bean(data, LoginInfoBean.class);
                        if (loginInfoBean != null) {
                            LoginCheckUtils.saveLoginInfo(loginInfoBean);

                            // The login info is saved first. AppManager is then asked to finish
                            // this screen and any InputPwdActivity before MainActivity opens, and
                            // finish() also closes this instance directly.
                            AppManager.getInstance().finishActivity(LoginActivity.class);
                            AppManager.getInstance().finishActivity(InputPwdActivity.class);
                            LiuXueApplication.openActivity(mContext, MainActivity.class);
                            finish();
                        } else {
                            toast("用户不存在！");
                        }
                    }

                    @Override
                    public void onError(int code,String message) {
                        LogUtils.e(TAG, message);
                        // Only error code 0 opens the binding popup, centred over the WeChat icon
                        // and given the openid with type "0"; every other code is only logged.
                        if (code == 0) {
                            if (mBindingPopupWindow != null) {
                                mBindingPopupWindow.showAtLocation(ivWechatLogin, Gravity.CENTER, 0, 0);
                                mBindingPopupWindow.setOpenId(openId, "0");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A transport failure is logged but shows no toast.
                        LogUtils.e(TAG, e.getMessage());
                    }
                });
    }

    /**
     * qq登录
     */
    private void checkQQThirdLogin(String openId) {
        // Follows the same path as checkWXThirdLogin. Here the openid goes in field qqopenid to
        // the QQ endpoint, and the binding popup is anchored on the QQ icon with type "1".
        BaseOkHttpClient.newBuilder()
                .addParam("qqopenid", openId)
                .url(NetUrlUtils.USER_QQ_LOGIN)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data,String message) {
                        LoginInfoBean loginInfoBean = JSONUtils.jsonString2Bean(data, LoginInfoBean.class);
                        if (loginInfoBean != null) {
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
                    public void onError(int code,String message) {
                        LogUtils.e(TAG, message);
                        if (code == 0) {
                            if (mBindingPopupWindow != null) {
                                mBindingPopupWindow.showAtLocation(ivQqLogin, Gravity.CENTER, 0, 0);
                                mBindingPopupWindow.setOpenId(openId, "1");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // As in the WeChat path, a network failure is only logged.
                        LogUtils.e(TAG, e.getMessage());
                    }
                });
    }

    /**
     * 检查用户是否已经注册
     */
    private void checkRegistered() {
        // Surrounding spaces are trimmed, so an entry of only spaces counts as empty and stops
        // here with a toast before any request is sent.
        String phone = edtLoginMobile.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, "" + getResources().getString(R.string.toast_input_phone));
            return;
        }
        StyledDialogUtils.getInstance().loading(mContext);
        // A GET with the phone as a query parameter. Only which callback fires matters, because
        // onSuccess never reads data.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.IS_REGISTER)
                .addParam("phone", "" + phone)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data,String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // On success, MsgCodeActivity opens with the phone and phoneType extras.
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", "" + phone);
                        bundle.putString("phoneType", "" + mPhoneType);
                        LiuXueApplication.openActivity(mContext, MsgCodeActivity.class, bundle);
                    }

                    @Override
                    public void onError(int code,String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Error code -1 opens InputPwdActivity with the same two extras. Any other
                        // code shows the server's message, and the user stays on this screen.
                        if (code == -1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("phone", "" + phone);
                            bundle.putString("phoneType", "" + mPhoneType);
                            LiuXueApplication.openActivity(mContext, InputPwdActivity.class, bundle);
                        } else {
                            ToastUtils.show(mContext, "" + message);
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Network failures close the dialog and show the generic service-error
                        // string.
                        ToastUtils.show(mContext, "" + getResources().getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 获取手机号区号类型并弹出选择菜单
     */
    private void getPhoneType() {
        // Fetches the area-code list and shows each entry's getCn_country value in a bottom menu.
        // A pick copies that entry's prefix into tvNumberFirst and its id into mPhoneType.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_PHONE_TYPE)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data,String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        List<String> list = new ArrayList<>();
                        List<PhoneTypeBean> phoneTypeBeans = JSONUtils.jsonString2Beans(data, PhoneTypeBean.class);
                        // Labels are added in list order, so a menu index equals the position in
                        // phoneTypeBeans; the click handler relies on this to look up the chosen
                        // bean.
                        for (int i = 0; i < phoneTypeBeans.size(); i++) {
                            list.add(phoneTypeBeans.get(i).getCn_country());
                        }
                        BottomMenu.show((AppCompatActivity) mContext, list, new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                // For example, picking the third label (index 2) reads prefix and
                                // id from phoneTypeBeans.get(2).
                                tvNumberFirst.setText("" + phoneTypeBeans.get(index).getPrefix());
                                mPhoneType = "" + phoneTypeBeans.get(index).getId();
                            }
                        });
                    }

                    @Override
                    public void onError(int code,String message) {
                        // The dialog is closed on both failure paths; an error code shows the
                        // server message, and a network failure shows the service-error string.
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, "" + message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, "" + getResources().getString(R.string.toast_service_error));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI before the request codes are checked, so the
        // social SDK receives its authorisation results whatever the code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request code 101 comes from the tvNumberFirst picker; its country extra is shown and its
        // id extra becomes mPhoneType. Because of the "" + concatenation, a missing extra shows as
        // the text "null" instead of throwing.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            tvNumberFirst.setText(""+data.getStringExtra("country"));
            mPhoneType = ""+data.getStringExtra("id");
        }
        // Request code 102 carries the same two extras, but they go to the binding popup and leave
        // this screen's area code unchanged.
        if (requestCode == 102 && resultCode == RESULT_OK && data != null) {
            mBindingPopupWindow.setPhoneType(""+data.getStringExtra("country"),""+data.getStringExtra("id"));
        }
    }
}
