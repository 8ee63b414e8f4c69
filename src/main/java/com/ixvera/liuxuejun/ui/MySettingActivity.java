/*
 * Settings screen. initData sets up the blacklist list and fires three independent requests, for
 * the blacklist, the customer phone number and the app version; each response fills its own view
 * when it arrives. Only the blacklist request shows the loading dialog. The phone number is kept
 * in mPhone so a tap on its row can open the dialer, and the click handler sends the other rows to
 * their screens or, for logout, to a confirmation dialog.
 */
package com.ixvera.liuxuejun.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.PrivacySettingAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.PrivacySettingBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.utils.LoginCheckUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置
 */
public class MySettingActivity extends BaseActivity {

    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rlv_black_list)
    RecyclerView rlvBlackList;

    /**
     * Created in initData before getBlackList is called, so the callback always has an adapter to
     * refresh.
     */
    private PrivacySettingAdapter mAdapter;
    /**
     * Starts empty and changes only when the phone response carries a non-null phone; while it is
     * empty, tapping the phone row does nothing.
     */
    private String mPhone = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_setting;
    }

    @Override
    protected void initData() {
        setStatusBar();
        initTitle("设置");

        mAdapter = new PrivacySettingAdapter(mContext);
        rlvBlackList.setAdapter(mAdapter);
        rlvBlackList.setLayoutManager(new LinearLayoutManager(mContext));

        // The three requests are enqueued back to back without waiting on one another, so their
        // callbacks can arrive in any order; each one touches only its own view.
        getBlackList();
        getCustomerPhone();
        getVersion();
    }

    /**
     * 黑名单
     */
    private void getBlackList() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.BLACK_LIST)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        List<PrivacySettingBean> list = JSONUtils.jsonString2Beans(data, PrivacySettingBean.class);
                        mAdapter.refreshList(list);
                    }

                    // Server errors close the dialog silently and leave the adapter as it was;
                    // only network failures show a toast.
                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 客服电话
     */
    private void getCustomerPhone() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CUSTOMER_NUMBER)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // Checking both has and isNull skips a missing key as well as an
                            // explicit JSON null, so a response with phone set to null leaves
                            // mPhone empty and the view unchanged.
                            if (jsonObject.has("phone") && !jsonObject.isNull("phone")) {
                                mPhone = jsonObject.getString("phone");
                                tvCustomerPhone.setText(mPhone);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors and failures are ignored, so the phone row keeps its default text and
                    // mPhone stays empty.
                    @Override
                    public void onError(int code, String msg) {
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                });
    }

    /**
     * 版本
     */
    private void getVersion() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_GET_VERSION)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // Same guard as the phone request: a missing or null version leaves
                            // the view's layout text in place.
                            if (jsonObject.has("version") && !jsonObject.isNull("version")) {
                                tvVersion.setText(jsonObject.getString("version"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                });
    }

    /**
     * One handler serves seven rows, and the switch on the view id picks the action for each.
     */
    @OnClick({R.id.tv_change_pwd, R.id.tv_improve_field, R.id.tv_question_label, R.id.tv_free_get,
            R.id.tv_help_feedback, R.id.llyt_customer_phone, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_pwd:
                // Unlike the other rows, this screen is opened with an explicit intent that
                // carries the int extra type.
                Intent intent = new Intent(mContext, ForgetPwdActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tv_improve_field:
                LiuXueApplication.openActivity(mContext, ImproveFieldActivity.class);
                break;
            case R.id.tv_question_label:
                LiuXueApplication.openActivity(mContext, QuestionLabelActivity.class);
                break;
            case R.id.tv_free_get:
                LiuXueApplication.openActivity(mContext, FreeGetActivity.class);
                break;
            case R.id.tv_help_feedback:
                LiuXueApplication.openActivity(mContext, HelpAndFeedBackActivity.class);
                break;
            case R.id.llyt_customer_phone:
                if (!StringUtils.isEmpty(mPhone)) {
                    // ACTION_DIAL opens the dialer with the tel: URI filled in, and the user still
                    // has to place the call, so no call permission is needed.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhone)));
                }
                break;
            case R.id.tv_logout:
                // Logout waits for the OK button, since only that button gets a listener here.
                MessageDialog.show(this, "温馨提示", "您确定退出登录吗?", "确定", "取消")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                // The login state is cleared first and then AppManager's
                                // finishAllActivity runs. LoginActivity is opened only after that,
                                // so the new login screen is not among those finished.
                                LoginCheckUtils.exit();
                                AppManager.getInstance().finishAllActivity();
                                LiuXueApplication.openActivity(mContext, LoginActivity.class);
                                return false;
                            }
                        });
                break;
        }
    }
}
