/*
 * Drives a password reset by SMS code for a phone number. Tapping the code button posts the number
 * plus a country value to request a code; tapping submit validates the form and posts the reset. A
 * successful reset closes the screen. The country value is held in mPhoneType, which starts as "1"
 * and can be changed by the picker screen result or by the bottom-menu picker. The user types the
 * code after requesting it, but nothing in the code enforces that order.
 */
package com.ixvera.liuxuejun.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.InputCheckUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.PhoneTypeBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.utils.TimerUtil;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.edt_forget_msg_code)
    EditText edtForgetMsgCode;
    @BindView(R.id.edt_forget_pwd)
    EditText edtForgetPwd;
    @BindView(R.id.edt_forget_pwd_again)
    EditText edtForgetPwdAgain;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.edt_login_mobile)
    EditText edtLoginMobile;
    @BindView(R.id.tv_get_msg_code)
    TextView tvGetMsgCode;
    @BindView(R.id.tv_number_first)
    TextView tvNumberFirst;

    /**
     * Country value sent with the SMS request. It is overwritten by onActivityResult or the
     * bottom-menu choice.
     */
    private String mPhoneType = "1";
    private int mType = 0;
    private String mPhone = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initData() {
        setStatusBar();

        centerTitle.setText("忘记密码");
        mPhone = getIntent().getStringExtra("phone");
        // A type extra of 1 only changes the title; the validation and the request stay the same.
        mType = getIntent().getIntExtra("type",0);

        if (mType == 1){
            centerTitle.setText("修改密码");
        }

        // Only the two password fields get the emoji filter; the phone and code fields accept any
        // input.
        InputCheckUtil.filterEmoji(edtForgetPwd,mContext);
        InputCheckUtil.filterEmoji(edtForgetPwdAgain,mContext);

    }

    /**
     * Trims all four fields, then runs the checks in order and returns at the first failure, so
     * each tap shows at most one toast. For example, "abc12" passes the empty check but stops at
     * the six-character check. The values sent are the trimmed ones, so "  123456 " is sent as
     * "123456".
     */
    private void changePassWord() {
        String strMobile = edtLoginMobile.getText().toString().trim();
        String strMsgCode = edtForgetMsgCode.getText().toString().trim();
        String strPwd = edtForgetPwd.getText().toString().trim();
        String strPwdAgain = edtForgetPwdAgain.getText().toString().trim();

        if (TextUtils.isEmpty(strMobile)) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!InputCheckUtil.checkPhoneNum(strMobile)) {
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(strMsgCode)) {
            ToastUtils.show(mContext, "请输入验证码");
            return;
        }

        if (StringUtils.isEmpty(strPwd)) {
            ToastUtils.show(mContext, "请输入密码");
            return;
        }
        // The minimum is counted after trimming, so surrounding spaces do not count toward the six
        // characters.
        if (strPwd.length() < 6) {
            ToastUtils.show(mContext, "密码至少六位");
            return;
        }
        if (StringUtils.isEmpty(strPwdAgain)) {
            ToastUtils.show(mContext, "请再次输入新密码");
            return;
        }
        if (strPwdAgain.length() < 6) {
            ToastUtils.show(mContext, "密码至少六位");
            return;
        }
        // Runs only after both fields have passed their own length checks, so a mismatch toast
        // always means two non-empty values of six or more characters.
        if (!strPwd.equals(strPwdAgain)) {
            ToastUtils.show(mContext, "两次密码不一致");
            return;
        }

        // The loading dialog opened here is dismissed in every one of the three callbacks below; a
        // new callback must dismiss it too.
        StyledDialogUtils.getInstance().loading(mContext);

        // The body holds phone, code and both passwords, sent as JSON; mPhoneType is not part of
        // this request.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.FORGET)
                .addParam("phone", "" + strMobile)
                .addParam("code", "" + strMsgCode)
                .addParam("password", "" + strPwd)
                .addParam("repassword", "" + strPwdAgain)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String s, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, "" + msg);
                        // The screen closes only on success; on an error or a failure the user
                        // stays with the form filled in.
                        finish();
                    }

                    @Override
                    public void onError(int code, String s) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, "" + s);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, "" + getResources().getString(R.string.toast_service_error));
                    }
                });
    }


    /**
     * One handler routes all four clickable views by id; an id not listed in the annotation never
     * reaches this switch.
     */
    @OnClick({R.id.rl_back, R.id.tv_get_msg_code, R.id.tv_commit, R.id.tv_number_first})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.tv_get_msg_code:
                sendMessage();
                break;
            case R.id.tv_commit:
                changePassWord();
                break;
            case R.id.tv_number_first:
                // The request code 101 must match the check in onActivityResult, or the picked
                // country is ignored.
                LiuXueApplication.openActivityForResult(mContext, SelectPhoneTypeActivity.class, 101);
                break;
        }
    }

    /*发送短信验证*/
    private void sendMessage() {
        // Only emptiness is checked here, unlike changePassWord, which also checks the number's
        // format.
        String strMobile = edtLoginMobile.getText().toString().trim();
        if (TextUtils.isEmpty(strMobile)) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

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
                        // The code button is handed to TimerUtil only after the server accepts the
                        // request, so a failed send leaves the button as it was.
                        new TimerUtil(tvGetMsgCode).timers();
                        toast(msg);
                    }

                    @Override
                    public void onError(int code, String s) {

                        toast(s);
                        StyledDialogUtils.getInstance().dismissLoading();

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Toast.makeText(mContext, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });


    }


    /**
     * Loads the country list, then shows the Chinese country names in a bottom menu. The chosen
     * entry sets the prefix label and mPhoneType, the same two values that onActivityResult sets.
     */
    private void getPhoneType() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_PHONE_TYPE)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String s, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();

                        // Names are added in the same order as the beans, so the menu index picks
                        // the matching bean. For example, index 2 reads phoneTypeBeans.get(2).
                        List<String> strings = new ArrayList<>();
                        List<PhoneTypeBean> phoneTypeBeans = JSONUtils.jsonString2Beans(s, PhoneTypeBean.class);
                        for (int i = 0; i < phoneTypeBeans.size(); i++) {
                            strings.add(phoneTypeBeans.get(i).getCn_country());
                        }

                        BottomMenu.show(((AppCompatActivity) mContext), strings, new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                tvNumberFirst.setText("" + phoneTypeBeans.get(index).getPrefix());
                                mPhoneType = "" + phoneTypeBeans.get(index).getId();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String s) {

                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, "" + s);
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
        // Needs the matching request code, an OK result and non-null data; a cancelled picker
        // leaves the prefix and mPhoneType unchanged.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            tvNumberFirst.setText("" + data.getStringExtra("country"));
            // A missing extra concatenates to the text "null", which would then be sent as the
            // country value.
            mPhoneType = "" + data.getStringExtra("id");
        }
    }
}
