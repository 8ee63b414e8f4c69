package com.ixvera.liuxuejun.people;

import static com.ixvera.liuxuejun.TestBackend.await;
import static com.ixvera.liuxuejun.TestBackend.click;
import static com.ixvera.liuxuejun.TestBackend.post;
import static com.ixvera.liuxuejun.people.MessagesTabTest.awaitTexts;
import static com.ixvera.liuxuejun.people.MessagesTabTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.easeui.EaseConstant;
import com.ixvera.liuxuejun.BackendTestBase;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.TestBackend;
import com.ixvera.liuxuejun.bean.LoginInfoBean;
import com.ixvera.liuxuejun.ui.AddressListActivity;
import com.ixvera.liuxuejun.ui.OthersHomeMsgActivity;
import com.ixvera.liuxuejun.ui.message.ChatActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 他人主页：资料、提问 / 回答、加好友、发消息、拉黑、投诉、删除
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ProfileTest extends BackendTestBase {

    /**
     * A request in each direction makes the two friends.
     */
    private static void befriend(LoginInfoBean a, LoginInfoBean b) {
        post("user/add_friend", a.getToken(), "apply_id", b.getUser().getId(), "commit", "hi");
        post("user/add_friend", b.getToken(), "apply_id", a.getUser().getId(), "commit", "hi");
    }

    /** 从"我的好友"点头像打开好友的主页 */
    private static Activity openFriendProfile(String name) {
        Activity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        awaitTexts(list.getWindow().getDecorView(), name);
        // The first avatar in the list; each test here has a single friend.
        click(list.findViewById(R.id.civ_friend_head_image));
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(OthersHomeMsgActivity.class, intent).setup().get();
    }

    /** 右上角"更多"，选菜单项 */
    private static void chooseMore(Activity profile, String item, String... menu) {
        click(profile.findViewById(R.id.right_title));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The menu must hold exactly these items, in this order, before one is chosen by its
        // position.
        assertEquals(menu.length, dialog.getListView().getAdapter().getCount());
        for (int i = 0; i < menu.length; i++) {
            assertEquals(menu[i], dialog.getListView().getAdapter().getItem(i));
        }
        shadowOf(dialog).clickOnItem(Arrays.asList(menu).indexOf(item));
        // Runs the work the item click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void friendsProfileShowsInfoAndTabsThenMessagesOrUnfriends() {
        LoginInfoBean me = TestBackend.loggedIn(TestBackend.newPhone(), "小明");
        LoginInfoBean mei = TestBackend.newUser(TestBackend.newPhone(), "韩梅梅");
        post("user/create_user_info", mei.getToken(), "name", "韩梅梅", "school_id", "14", "region_id", "3,31,312");
        befriend(me, mei);
        post("user/send_problem", mei.getToken(), "title", "牛津租房贵吗", "t_id", "6");
        String qid = post("user/send_problem", me.getToken(), "title", "雅思怎么准备", "t_id", "2")
                .getAsJsonObject().get("id").getAsString();
        // 4 + 7×30 = 214 characters, far more than three lines at this screen width.
        String answer = "多听多练" + "，每天精听一篇".repeat(30);
        post("user/answer", mei.getToken(), "pid", qid, "content", answer);

        Activity profile = openFriendProfile("韩梅梅");
        View root = profile.getWindow().getDecorView();
        awaitTexts(root, "韩梅梅", "在读学校：牛津大学", "所在地区：英国英格兰牛津", "LV1", "发消息", "牛津租房贵吗");
        click(withText(root, "回答"));
        awaitTexts(root, "雅思怎么准备", answer);
        // 长回答先收起成三行，"查看更多"展开；列表刷新重新绑定这一行后又是收起的
        TextView content = (TextView) withText(root, answer);
        TextView more = ((View) content.getParent()).findViewById(R.id.tv_response_collect);
        assertEquals(3, content.getMaxLines());
        assertEquals("查看更多", more.getText().toString());
        click(more);
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());
        assertEquals("收起", more.getText().toString());
        // Climb to the refresh layout that holds this answer's list.
        View parent = content;
        while (!(parent instanceof SmartRefreshLayout)) {
            parent = (View) parent.getParent();
        }
        SmartRefreshLayout refresh = (SmartRefreshLayout) parent;
        // Wait for a new load and for the refresh to finish, so the row has been bound again.
        int loads = TestBackend.get().calls("user/my_participate_in_problem").size();
        refresh.autoRefresh();
        await(() -> TestBackend.get().calls("user/my_participate_in_problem").size() > loads && !refresh.isRefreshing());
        // Looked up again because the rebind may have put the answer in a different view.
        TextView again = (TextView) withText(root, answer);
        assertEquals(3, again.getMaxLines());
        assertEquals("查看更多", ((TextView) ((View) again.getParent()).findViewById(R.id.tv_response_collect)).getText().toString());

        click(profile.findViewById(R.id.tv_send_friend_invite));
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(mei.getUser().getUsername(), chat.getStringExtra(EaseConstant.EXTRA_USER_ID));
        View chatScreen = Robolectric.buildActivity(ChatActivity.class, chat).setup().get().getWindow().getDecorView();
        awaitTexts(chatScreen, "韩梅梅");

        // A friend's menu offers block, complain and delete.
        chooseMore(profile, "删除", "拉黑", "投诉", "删除");
        awaitToast("已删除好友");
        // Deleting a friend closes the profile.
        assertTrue(profile.isFinishing());
        assertEquals("[]", post("user/my_friend_list", me.getToken(), "page", "1", "limit", "10").toString());
    }

    @Test
    public void blockingAFriendEndsTheFriendship() {
        LoginInfoBean me = TestBackend.loggedIn(TestBackend.newPhone(), "小明");
        LoginInfoBean mei = TestBackend.newUser(TestBackend.newPhone(), "韩梅梅");
        befriend(me, mei);

        Activity profile = openFriendProfile("韩梅梅");
        awaitTexts(profile.getWindow().getDecorView(), "发消息");
        chooseMore(profile, "拉黑", "拉黑", "投诉", "删除");
        awaitToast("已拉黑");
        assertTrue(profile.isFinishing());
        assertEquals("[]", post("user/my_friend_list", me.getToken(), "page", "1", "limit", "10").toString());
        assertTrue(post("user/black_list", me.getToken()).toString().contains("韩梅梅"));
    }

    @Test
    public void strangersProfileSendsFriendRequestAndComplaint() {
        LoginInfoBean me = TestBackend.loggedIn(TestBackend.newPhone(), "小明");
        LoginInfoBean lei = TestBackend.newUser(TestBackend.newPhone(), "李雷");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OthersHomeMsgActivity.class)
                .putExtra("type", 1).putExtra("id", lei.getUser().getId());

        Activity profile = Robolectric.buildActivity(OthersHomeMsgActivity.class, intent).setup().get();
        View root = profile.getWindow().getDecorView();
        awaitTexts(root, "李雷", "发出好友邀请", "TA还没有提问过");
        click(profile.findViewById(R.id.tv_send_friend_invite));
        awaitToast("好友申请已发送");
        assertTrue(post("user/apply_friend_list", lei.getToken()).toString().contains("我是小明"));

        // A stranger's menu offers only complaining.
        chooseMore(profile, "投诉", "投诉");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        awaitTexts(popup.getContentView(), "广告骚扰");
        click(withText(popup.getContentView(), "广告骚扰"));
        awaitToast("投诉成功");
        assertTrue(profile.isFinishing());
        List<Map<String, String>> complaints = TestBackend.get().calls("user/complaint");
        Map<String, String> complaint = complaints.get(complaints.size() - 1);
        // The complaint targets the profile's user id.
        assertEquals(lei.getUser().getId(), complaint.get("cover_id"));
        assertEquals("3", complaint.get("cid"));
    }
}
