/*
 * Drives MainActivity under Robolectric against the backend from BackendTestBase and the
 * in-process EMClient. It covers tab switching, the unread badge, uploading the push registration
 * id, the location failure path, logout when IM reports a login on another device, and the "+"
 * publish panel, where free daily uses or the star balance decide what opens. Each test logs in
 * through TestBackend before building MainActivity. Effects are then read back from the screen,
 * the saved preferences, IM state and the calls recorded by the backend.
 */
package com.ixvera.liuxuejun.worries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.ixvera.liuxuejun.BackendTestBase;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.MainActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.TestBackend;
import com.ixvera.liuxuejun.bean.LoginInfoBean;
import com.ixvera.liuxuejun.frag.FriendFragment;
import com.ixvera.liuxuejun.frag.HomeFragment;
import com.ixvera.liuxuejun.frag.MineFragment;
import com.ixvera.liuxuejun.frag.WorriesFragment;
import com.ixvera.liuxuejun.server.Backend;
import com.ixvera.liuxuejun.ui.AddMoneyActivity;
import com.ixvera.liuxuejun.ui.AddWorriesOrderActivity;
import com.ixvera.liuxuejun.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/** 主界面、"+" 发布入口 */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest extends BackendTestBase {

    /**
     * Compares tabs by fragment class. W.shownTab also fails the test if two tab fragments are
     * visible at once.
     */
    private static Class<?> shownTab(MainActivity main) {
        return W.shownTab(main).getClass();
    }

    @Test
    public void mainScreenSwitchesTabsLogsIntoImCountsUnreadAndSendsPushId() throws Exception {
        LoginInfoBean friend = W.user("小红");
        String phone = TestBackend.newPhone();
        LoginInfoBean me = TestBackend.loggedIn(phone, "小明");
        // Both messages reach the user's IM inbox before MainActivity exists, so the badge must
        // count them during startup.
        EMClient.deliverFrom(W.hx(friend), W.hx(me), "在吗");
        EMClient.deliverFrom(W.hx(friend), W.hx(me), "有空聊聊");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Setup alone must log the saved user into IM under the username-based id.
        assertEquals(W.hx(me), EMClient.getInstance().getCurrentUser());
        // 首页碎片里也有 tv_unread：取底栏里的那个
        TextView badge = ((View) main.findViewById(R.id.main_radiogroup).getParent()).findViewById(R.id.tv_unread);
        // The badge shows 2, one for each delivered message.
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        // Home is the default tab. Each radio button must then leave exactly one matching fragment
        // attached to fl_main.
        assertEquals(HomeFragment.class, shownTab(main));
        TestBackend.click(main, R.id.rb_main_worries);
        assertEquals(WorriesFragment.class, shownTab(main));
        TestBackend.click(main, R.id.rb_main_tea);
        assertEquals(FriendFragment.class, shownTab(main));
        TestBackend.click(main, R.id.rb_main_mine);
        assertEquals(MineFragment.class, shownTab(main));
        TestBackend.click(main, R.id.rb_main_home);
        assertEquals(HomeFragment.class, shownTab(main));

        // The app must upload whatever id the push library reports. The upload is asynchronous, so
        // the store is polled until this user's pushRid matches.
        String rid = JPushInterface.getRegistrationID(main);
        TestBackend.await(() -> rid.equals(sBackend.store().userByPhone(phone).pushRid));
        // Recorded calls are filtered by this test's phone, so calls made for other users on the
        // shared backend do not match.
        Map<String, String> call = sBackend.calls("user/add_push_rid").stream()
                .filter(c -> phone.equals(c.get("phone"))).findFirst().get();
        assertEquals(rid, call.get("rid"));

        // 真正的高德定位包在 Robolectric 里拿不到定位（没有定位权限，错误码 12），只记日志、不存坐标
        // （它的线程要几秒真实时间，还要时钟往前走）
        for (int i = 0; i < 300 && ShadowLog.getLogsForTag("AmapError").isEmpty(); i++) {
            // The loop runs up to 300 rounds of 50 ms real sleep plus one simulated second on the
            // main looper. That is about 15 s of real time at most, and it stops as soon as an
            // AmapError log appears.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // If no log appeared within the loop, get(0) throws instead of asserting.
        assertTrue(ShadowLog.getLogsForTag("AmapError").get(0).msg.contains("ErrCode:12"));
        // Empty latitude and longitude show that nothing was saved when location failed.
        assertEquals("", LiuXueApplication.mPreferenceProvider.getLatitude());
        assertEquals("", LiuXueApplication.mPreferenceProvider.getLongitude());
    }

    @Test
    public void loggedInElsewhereLogsOutToLogin() {
        TestBackend.loggedIn(TestBackend.newPhone(), "小明");
        Robolectric.buildActivity(MainActivity.class).setup().destroy(); // 关掉的主界面不再听连接状态
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The toast count is taken after setup, so only a toast caused by the disconnect raises it
        // by one.
        int toasts = ShadowToast.shownToastCount();

        // Reports a disconnect with the another-device error. idle() runs the callbacks the
        // listener posts to the main looper.
        EMClient.getInstance().reportDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
        W.idle();

        // One disconnect must produce one toast, open LoginActivity, finish MainActivity, clear
        // the saved token and leave IM logged out.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("账号在其他设备登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), W.next(main));
        assertTrue(main.isFinishing());
        assertEquals("", LiuXueApplication.mPreferenceProvider.getToken());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void plusWithFreeUsesOpensPublishForTheCategory() {
        TestBackend.loggedIn(TestBackend.newPhone(), "小明");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The panel's remaining-uses text loads asynchronously, so it is awaited before a category
        // is picked. A fresh user starts with 3 uses.
        TestBackend.click(main, R.id.rb_add);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlyt_publish_worries).getVisibility());
        W.awaitText(main, "今日剩余：3次");
        TestBackend.click(main, R.id.tv_more_life);

        // The life option must start AddWorriesOrderActivity for a result with request code 1000
        // and type extra 3.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AddWorriesOrderActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(3, opened.intent.getIntExtra("publish_worries_type", 0));
        assertEquals(1000, opened.requestCode);
        // Cancelling hides the publish panel and shows the main layout again.
        TestBackend.click(main, R.id.rlyt_more_cancel);
        assertEquals(View.GONE, main.findViewById(R.id.rlyt_publish_worries).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llyt_main).getVisibility());
    }

    /** 今天免费次数用完：星星不足时弹框（去充值 / 解忧问题 / 取消），有 5 颗以上星星就能继续发布并扣 5 颗 */
    @Test
    public void plusWithoutFreeUsesLetsTheStarsDecide() {
        // Three publishes through the backend use up today's free count before MainActivity
        // starts, so the panel reads 0 left.
        LoginInfoBean me = TestBackend.loggedIn(TestBackend.newPhone(), "小明");
        for (int i = 0; i < 3; i++) {
            W.publish(me, 1, W.title("免费的"));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The positive button opens AddMoneyActivity and closes the panel.
        assertEquals(AddMoneyActivity.class.getName(), chooseWhenTooFewStars(main, DialogInterface.BUTTON_POSITIVE));
        assertEquals(View.GONE, main.findViewById(R.id.rlyt_publish_worries).getVisibility());
        // The negative button opens no page but switches to the worries tab and checks its radio
        // button.
        assertNull(chooseWhenTooFewStars(main, DialogInterface.BUTTON_NEGATIVE));
        assertEquals(WorriesFragment.class, shownTab(main));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_worries)).isChecked());
        TestBackend.click(main, R.id.rb_main_home);
        // The neutral button only closes, so the home tab selected just before stays shown.
        assertNull(chooseWhenTooFewStars(main, DialogInterface.BUTTON_NEUTRAL));
        assertEquals(HomeFragment.class, shownTab(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.llyt_main).getVisibility());

        // A top-up order for item id 1 is generated and marked paid on the backend, which gives
        // enough stars to publish. The final 55.00 is that credit minus the 5-star charge.
        String order = TestBackend.post("pay/generate_order", me.getToken(), "id", "1")
                .getAsJsonObject().get("order_id").getAsString();
        sBackend.markPaid(order);
        TestBackend.click(main, R.id.rb_add);
        W.awaitText(main, "今日剩余：0次");
        TestBackend.click(main, R.id.tv_more_study);
        // W.follow actually builds the publish page from the started intent, so its submit button
        // can be pressed.
        AddWorriesOrderActivity publish = W.follow(main, AddWorriesOrderActivity.class);
        ((TextView) publish.findViewById(R.id.edt_publish_worries_title)).setText("第四条烦恼");
        TestBackend.click(publish, R.id.right_title);
        TestBackend.await(publish::isFinishing);
        assertEquals("55.00", TestBackend.post("user/user_money", me.getToken())
                .getAsJsonObject().get("money").getAsString());
    }

    /** 打开 "+"，选"学习"，等星星不足的对话框，按 which；返回随后打开的页面（没有则 null） */
    private static String chooseWhenTooFewStars(MainActivity main, int which) {
        // Each round reopens the panel, because every earlier choice closed it.
        TestBackend.click(main, R.id.rb_add);
        W.awaitText(main, "今日剩余：0次");
        TestBackend.click(main, R.id.tv_more_study);
        // The wait requires a dialog that is showing with this exact message. A dismissed dialog
        // from an earlier round stays the latest one and must not satisfy the wait.
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "您的星星数不够，请选择获取星星方式".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Every button must dismiss the dialog.
        TestBackend.click(dialog.getButton(which));
        assertFalse(dialog.isShowing());
        // W.next returns the class of the next started page, or null when the choice opened none.
        return W.next(main);
    }
}
