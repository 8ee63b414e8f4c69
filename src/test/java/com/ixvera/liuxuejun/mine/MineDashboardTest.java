/*
 * Opens MainActivity's mine tab for a logged-in user who has one paid order. It checks the name,
 * the ID line and the star count, then clicks each entry in turn and checks which screen it
 * starts. The entry ids and the expected screens are two parallel arrays read with the same index.
 */
package com.ixvera.liuxuejun.mine;

import static com.ixvera.liuxuejun.TestBackend.click;
import static com.ixvera.liuxuejun.mine.MineUi.awaitText;
import static com.ixvera.liuxuejun.mine.MineUi.next;
import static com.ixvera.liuxuejun.mine.MineUi.open;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixvera.liuxuejun.BackendTestBase;
import com.ixvera.liuxuejun.MainActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.TestBackend;
import com.ixvera.liuxuejun.bean.LoginInfoBean;
import com.ixvera.liuxuejun.ui.CommendGiveFriendActivity;
import com.ixvera.liuxuejun.ui.MyBrowseActivity;
import com.ixvera.liuxuejun.ui.MyCollectActivity;
import com.ixvera.liuxuejun.ui.MyHonorActivity;
import com.ixvera.liuxuejun.ui.MyPartnerActivity;
import com.ixvera.liuxuejun.ui.MyPraiseActivity;
import com.ixvera.liuxuejun.ui.MyPublicActivity;
import com.ixvera.liuxuejun.ui.MySettingActivity;
import com.ixvera.liuxuejun.ui.MyWalletActivity;
import com.ixvera.liuxuejun.ui.UserHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * "我的"页
 */
@RunWith(RobolectricTestRunner.class)
public class MineDashboardTest extends BackendTestBase {

    @Test
    public void mineTabShowsProfileIdAndStarsAndOpensEachEntry() {
        LoginInfoBean me = TestBackend.loggedIn(TestBackend.newPhone(), "小明");
        // A 6.00 order is generated and marked paid through the backend before the tab opens, and
        // it must show as the 60 stars checked below.
        String order = TestBackend.post("pay/generate_order", me.getToken(), "money", "6.00")
                .getAsJsonObject().get("order_id").getAsString();
        TestBackend.get().markPaid(order);

        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_main_mine);

        awaitText(main, "小明");
        // The ID line shows user_id after a full-width colon, not the id used for friend requests.
        awaitText(main, "ID：" + me.getUser().getUser_id());
        awaitText(main, "60星星");

        // entries[i] must open screens[i]. Each array holds ten items, so adding or reordering an
        // entry means changing both arrays at the same index.
        int[] entries = {R.id.llyt_user_msg, R.id.llyt_mine_like, R.id.llyt_mine_collect, R.id.llyt_mine_browse,
                R.id.llyt_mine_wallet, R.id.llyt_mine_honor, R.id.llyt_mine_commend_friend, R.id.llyt_mine_setting,
                R.id.llyt_mine_partner, R.id.llyt_mine_public};
        Class<?>[] screens = {UserHomeActivity.class, MyPraiseActivity.class, MyCollectActivity.class,
                MyBrowseActivity.class, MyWalletActivity.class, MyHonorActivity.class, CommendGiveFriendActivity.class,
                MySettingActivity.class, MyPartnerActivity.class, MyPublicActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            Intent opened = next(main);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Only the praise screen is checked for an extra: questType must be 0, and the default
            // of -1 would show it was missing.
            if (screens[i] == MyPraiseActivity.class) {
                assertEquals(0, opened.getIntExtra("questType", -1));
            }
        }
    }
}
