/*
 * Lets the user buy stars by loading the recharge options into a grid and, on pay, running a chain
 * of three server calls. getRechargeList fills GoldPayItemAdapter. onViewClicked takes the
 * selected option and calls generateOrder with its money; that response supplies the order_id for
 * aliPay, whose response is handed to PayService.pay. Each step shows the loading dialog and
 * dismisses it before the next request starts. The activity finishes only when PayService reports
 * the payment as made.
 */
package com.ixvera.liuxuejun.ui;

import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.billing.PayService;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.GoldPayItemAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.GoldInfoBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值星星
 */
public class AddMoneyActivity extends BaseActivity {

    @BindView(R.id.gv_recharge)
    GridView gvRecharge;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    /**
     * Holds the recharge options and the user's selection; onViewClicked reads the selection back
     * from it.
     */
    private GoldPayItemAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_money;
    }

    @Override
    protected void initData() {
        setStatusBar();
        initTitle("充值");

        mAdapter = new GoldPayItemAdapter(mContext);
        gvRecharge.setAdapter(mAdapter);

        // Loaded once on start; nothing here reloads the options later.
        getRechargeList();
    }

    /**
     * 充值金额列表
     */
    private void getRechargeList() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.PAY_RECHARGE_LIST)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        List<GoldInfoBean> list = JSONUtils.jsonString2Beans(data, GoldInfoBean.class);
                        // Whatever the parser returns goes straight to the adapter, replacing its
                        // list.
                        mAdapter.refreshList(list);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A network failure shows the generic service error, while onError shows
                        // the server's own message.
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));
                    }
                });
    }

    @OnClick(R.id.tv_pay)
    public void onViewClicked() {
        // A null rule means nothing is selected yet, so no order is created.
        GoldInfoBean rule = mAdapter.getSelectRule();
        if (rule == null) {
            ToastUtils.show(mContext, "请选择充值金额");
            return;
        }
        // The order request carries only this amount string from the chosen option.
        generateOrder(rule.getMoney());
    }

    /**
     * 生成订单
     */
    private void generateOrder(String money) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.PAY_GENERATE_ORDER)
                .addParam("money", money + "")
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        try {
                            // order_id must be present in the returned JSON. If data is not JSON
                            // or lacks the key, the JSONException branch shows the service error
                            // and aliPay is never called.
                            JSONObject jsonObject = new JSONObject(data);
                            aliPay(jsonObject.getString("order_id"));
                        } catch (JSONException e) {
                            ToastUtils.show(mContext, getString(R.string.toast_service_error));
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
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 支付宝支付：取支付参数，交给支付
     */
    private void aliPay(String orderId) {
        // A new loading dialog starts right after generateOrder's was dismissed, so the spinner
        // reappears for this second request.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.PAY_ALI_PAY)
                .addParam("order_id", orderId + "")
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The loading dialog is dismissed before PayService takes over, and data
                        // is handed to it unparsed.
                        StyledDialogUtils.getInstance().dismissLoading();
                        PayService.pay(mContext, data, new PayService.Callback() {
                            @Override
                            public void onResult(boolean paid, String result) {
                                // Only a successful payment finishes the activity. Otherwise the
                                // result text is shown and the user stays on the page to try
                                // again.
                                if (paid) {
                                    ToastUtils.show(mContext, "充值成功");
                                    finish();
                                } else {
                                    ToastUtils.show(mContext, result);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));
                    }
                });
    }
}
