/*
 * Shows a full-screen form that binds a phone number to a third-party login with no linked
 * account, and talks to the server for the SMS code and the bind itself. The caller must call
 * setOpenId before the user submits, because the openid and type go into the bind request. The
 * country picked in SelectPhoneTypeActivity comes back through setPhoneType. onClick routes the
 * four buttons to country selection, sendMessage, cancel or bindingPhone. A successful bind stores
 * the login info, opens MainActivity, closes the login screens and then notifies the callback.
 */
package com.ixvera.liuxuejun.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.MainActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.LoginInfoBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.ui.InputPwdActivity;
import com.ixvera.liuxuejun.ui.LoginActivity;
import com.ixvera.liuxuejun.ui.SelectPhoneTypeActivity;
import com.ixvera.liuxuejun.utils.LoginCheckUtils;
import com.ixvera.liuxuejun.utils.TimerUtil;

import java.io.IOException;

import okhttp3.Call;

/**
 * 第三方(微信/QQ)登录未绑定账号时 - 绑定手机号弹框
 */
public class BindingPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Used for toasts, the loading dialog and activity launches. The country-picker branch casts
     * it to Activity, so it must be one.
     */
    private Context mContext;
    private OnBindingCallback mCallback;

    private TextView tvPhoneType;
    private EditText edtPhone;
    private EditText edtCode;
    private TextView tvGetCode;

    /**
     * Sent as-is as openid in the bind request, so it stays empty unless setOpenId runs first.
     */
    private String mOpenId = "";
    private String mType = "0";//0 微信 1 QQ
    /**
     * Sent as country with the SMS request only; setPhoneType replaces it together with the shown
     * prefix.
     */
    private String mPhoneType = "1";//国家id

    public BindingPopupWindow(Context context, OnBindingCallback callback) {
        super(context);
        mContext = context;
        mCallback = callback;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_binding, null);
        setContentView(view);
        // MATCH_PARENT in both directions plus a transparent background make the popup cover the
        // whole window. Being focusable lets the EditTexts take keyboard input, and ADJUST_RESIZE
        // lets the layout shrink above the keyboard.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        tvPhoneType = view.findViewById(R.id.tv_binding_phone_type);
        edtPhone = view.findViewById(R.id.edt_binding_phone);
        edtCode = view.findViewById(R.id.edt_binding_code);
        tvGetCode = view.findViewById(R.id.tv_binding_get_code);
        tvPhoneType.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        view.findViewById(R.id.tv_binding_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_binding_submit).setOnClickListener(this);
    }

    /**
     * @param openId 第三方openid
     * @param type   0 微信 1 QQ
     */
    public void setOpenId(String openId, String type) {
        mOpenId = openId;
        mType = type;
    }

    /**
     * 选择国家区号后回传
     *
     * @param countryPrefix 区号
     * @param countryId     国家id
     */
    public void setPhoneType(String countryPrefix, String countryId) {
        // Only updates the visible prefix and the stored id; nothing is re-sent, so a code already
        // requested keeps the country it was sent with.
        tvPhoneType.setText(countryPrefix);
        mPhoneType = countryId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_binding_phone_type:
                // Starts the picker for result with request code 102 from the host Activity, so
                // the chosen country arrives in that Activity's result handling rather than in
                // this popup.
                LiuXueApplication.openActivityForResult((Activity) mContext, SelectPhoneTypeActivity.class, 102);
                break;
            case R.id.tv_binding_get_code:
                sendMessage();
                break;
            case R.id.tv_binding_cancel:
                dismiss();
                if (mCallback != null) {
                    mCallback.cancel();
                }
                break;
            case R.id.tv_binding_submit:
                bindingPhone();
                break;
        }
    }

    /*发送短信验证*/
    private void sendMessage() {
        // After trimming, the only check is for emptiness; the number's format is left to the
        // server.
        String strMobile = edtPhone.getText().toString().trim();
        if (StringUtils.isEmpty(strMobile)) {
            ToastUtils.show(mContext, "请输入手机号");
            return;
        }
        // Each of the three callbacks below dismisses this loading dialog, whichever way the
        // request ends.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SEND_MESSAGE)
                .addParam("phone", "" + strMobile)
                .addParam("country", "" + mPhoneType)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String s, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The get-code button is handed to TimerUtil only after the server accepts
                        // the send; on an error or network failure it stays as it was.
                        new TimerUtil(tvGetCode).timers();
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

    /*绑定手机号*/
    private void bindingPhone() {
        // Both fields are checked for emptiness in order, so with both blank only the phone prompt
        // shows.
        String strMobile = edtPhone.getText().toString().trim();
        String strCode = edtCode.getText().toString().trim();
        if (StringUtils.isEmpty(strMobile)) {
            ToastUtils.show(mContext, "请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(strCode)) {
            ToastUtils.show(mContext, "请输入验证码");
            return;
        }
        StyledDialogUtils.getInstance().loading(mContext);
        // Unlike the SMS request, this one is sent as JSON and carries the openid and type set by
        // setOpenId, but not the country id.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LOGIN_THIRD_BINDING_PHONE)
                .addParam("phone", "" + strMobile)
                .addParam("code", "" + strCode)
                .addParam("openid", "" + mOpenId)
                .addParam("type", "" + mType)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A null bean means the data could not be turned into login info. The
                        // server message is shown and the popup stays open for another try.
                        LoginInfoBean loginInfoBean = JSONUtils.jsonString2Bean(data, LoginInfoBean.class);
                        if (loginInfoBean == null) {
                            ToastUtils.show(mContext, msg);
                            return;
                        }
                        // Runs in this order: store the login info, close the popup, open
                        // MainActivity, finish LoginActivity and InputPwdActivity, then tell the
                        // caller through submit.
                        LoginCheckUtils.saveLoginInfo(loginInfoBean);
                        dismiss();
                        LiuXueApplication.openActivity(mContext, MainActivity.class);
                        AppManager.getInstance().finishActivity(LoginActivity.class);
                        AppManager.getInstance().finishActivity(InputPwdActivity.class);
                        if (mCallback != null) {
                            mCallback.submit();
                        }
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

    public interface OnBindingCallback {
        void cancel();

        void submit();
    }
}
