// Stand-in for the payment SDKs (Alipay / WeChat Pay) that the recharge screen (ui.AddMoneyActivity)
// hands its order to. They are outside payment services that no run or test may reach, so this
// stand-in never pays: every call answers "未支付" (not paid, as when the user cancels) on the main
// thread. An order only becomes paid when a test marks it so on the backend replacement.
package com.ixvera.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PayService {

    /** 支付结果 */
    public interface Callback {
        void onResult(boolean paid, String msg);
    }

    /**
     * 发起支付，orderInfo 为服务端给出的支付参数；总是回答未支付
     */
    public static void pay(Activity activity, String orderInfo, Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(false, "未支付"));
    }
}
