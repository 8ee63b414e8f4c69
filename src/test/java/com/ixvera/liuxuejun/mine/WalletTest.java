/*
 * Covers the wallet, bills and recharge against TestBackend. The first test pays with a chosen
 * option, checks that the order stays unpaid and the balance unchanged, then marks the order paid
 * on the backend and resumes the wallet to see the new balance and bill. The second test creates
 * one more paid bill than the first page holds. It fails one load-more inside whileDown and checks
 * that the next load-more brings the missing bill.
 */
package com.ixvera.liuxuejun.mine;

import static com.ixvera.liuxuejun.TestBackend.click;
import static com.ixvera.liuxuejun.mine.MineUi.awaitText;
import static com.ixvera.liuxuejun.mine.MineUi.awaitToast;
import static com.ixvera.liuxuejun.mine.MineUi.layOut;
import static com.ixvera.liuxuejun.mine.MineUi.nextClass;
import static com.ixvera.liuxuejun.mine.MineUi.open;
import static com.ixvera.liuxuejun.mine.MineUi.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.liuxuejun.BackendTestBase;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.TestBackend;
import com.ixvera.liuxuejun.bean.LoginInfoBean;
import com.ixvera.liuxuejun.ui.AddMoneyActivity;
import com.ixvera.liuxuejun.ui.MyWalletActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/**
 * 钱包、账单、充值
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends BackendTestBase {

    private static String balance(LoginInfoBean me) {
        // The balance comes back as a string, for example "0.00" before any payment.
        return TestBackend.post("user/user_money", me.getToken()).getAsJsonObject().get("money").getAsString();
    }

    @Test
    public void rechargeStaysUnpaidUntilMarkedPaidThenBalanceAndBillGrow() {
        LoginInfoBean me = TestBackend.loggedIn(TestBackend.newPhone(), "钱包");
        // The controller is kept so the same wallet can be paused and resumed later; open()
        // returns only the activity.
        ActivityController<MyWalletActivity> controller = Robolectric.buildActivity(MyWalletActivity.class).setup();
        MyWalletActivity wallet = controller.get();
        awaitText(wallet, "0星星");
        // A new user has no bills, so the no-data view shows.
        TestBackend.await(() -> wallet.findViewById(R.id.clyt_no_data).getVisibility() == View.VISIBLE);
        click(wallet, R.id.tv_recharge);
        assertEquals(AddMoneyActivity.class.getName(), nextClass(wallet));

        AddMoneyActivity recharge = open(AddMoneyActivity.class);
        awaitText(recharge, "300星星");
        GridView options = layOut((GridView) recharge.findViewById(R.id.gv_recharge));
        assertTrue(texts(options).containsAll(List.of("¥6", "60星星", "¥30", "¥68", "¥128")));
        click(options.getChildAt(1).findViewById(R.id.llyt_root)); // ¥30 = 300星星
        click(recharge, R.id.tv_pay);
        // Paying without completing payment leaves the order unpaid, and the screen shows this
        // toast.
        awaitToast("未支付");

        List<Map<String, String>> orders = TestBackend.get().calls("pay/generate_order");
        // The ¥30 option creates an order of "30.00".
        assertEquals("30.00", orders.get(orders.size() - 1).get("money"));
        List<Map<String, String>> pays = TestBackend.get().calls("pay/ali_pay");
        // The order id from the last payment call is what markPaid needs.
        String orderNo = pays.get(pays.size() - 1).get("order_id");
        assertEquals("0.00", balance(me));
        // The recharge screen stays open after an unpaid attempt.
        assertEquals(false, recharge.isFinishing());

        TestBackend.get().markPaid(orderNo);
        // Pause then resume is what prompts the wallet to load again after the backend marks the
        // order paid.
        controller.pause().resume();
        awaitText(wallet, "300星星");
        awaitText(wallet, "+300.00");
        assertTrue(texts(wallet).contains("充值300星星"));
    }

    @Test
    public void billsOfAFailedLoadMoreShowOnTheNextOne() {
        LoginInfoBean me = TestBackend.loggedIn(TestBackend.newPhone(), "账单多");
        // 11 paid orders: one more than the first page of 10 bills.
        for (int i = 0; i < 11; i++) {
            TestBackend.get().markPaid(TestBackend.post("pay/generate_order", me.getToken(), "id", "1")
                    .getAsJsonObject().get("order_id").getAsString());
        }
        MyWalletActivity wallet = open(MyWalletActivity.class);
        RecyclerView bills = wallet.findViewById(R.id.rlv_check);
        TestBackend.await(() -> bills.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = wallet.findViewById(R.id.refresh_layout);
        // calls("") counts requests to the bill endpoint, which the comment below gives as the
        // bare /api/ path.
        int loads = TestBackend.get().calls("").size();
        TestBackend.whileDown("", () -> { // 账单接口就是 /api/
            refresh.autoLoadMore();
            // Waits for the request to be made and for loading to end, so the failed load finishes
            // before the outage does.
            TestBackend.await(() -> TestBackend.get().calls("").size() > loads && !refresh.isLoading());
        });
        refresh.autoLoadMore();
        // The next load-more must bring the 11th bill that the failed one missed.
        TestBackend.await(() -> bills.getAdapter().getItemCount() == 11);
    }
}
