package com.ixvera.liuxuejun.people;

import static com.ixvera.liuxuejun.TestBackend.await;
import static com.ixvera.liuxuejun.TestBackend.click;
import static com.ixvera.liuxuejun.TestBackend.post;
import static com.ixvera.liuxuejun.people.MessagesTabTest.awaitTexts;
import static com.ixvera.liuxuejun.people.MessagesTabTest.clickText;
import static com.ixvera.liuxuejun.people.MessagesTabTest.openMessagesTab;
import static com.ixvera.liuxuejun.people.MessagesTabTest.texts;
import static com.ixvera.liuxuejun.people.MessagesTabTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.hyphenate.easeui.EaseConstant;
import com.ixvera.liuxuejun.BackendTestBase;
import com.ixvera.liuxuejun.MainActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.TestBackend;
import com.ixvera.liuxuejun.bean.LoginInfoBean;
import com.ixvera.liuxuejun.ui.AddNewFriendActivity;
import com.ixvera.liuxuejun.ui.AddressListActivity;
import com.ixvera.liuxuejun.ui.OthersHomeMsgActivity;
import com.ixvera.liuxuejun.ui.message.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 加好友、处理好友申请，好友列表
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest extends BackendTestBase {

    /** 从消息页的"添加"打开添加朋友 */
    private static Activity openAddFriend() {
        // Robolectric only records the start; the add-friend screen is built here from the
        // recorded intent so its extras match what the app sent.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(openMessagesTab(main).findViewById(R.id.rlyt_friend_add));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AddNewFriendActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddNewFriendActivity.class, intent).setup().get();
    }

    private static void search(Activity screen, String keyword) {
        EditText edit = screen.findViewById(R.id.edt_search_id_phone);
        edit.setText(keyword);
        // Setting the text alone does not search; the keyboard's search action is what runs the
        // lookup.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void awaitToast(String text) {
        // Only the latest toast is checked, so a later toast hides an earlier one; wait right
        // after the action that shows it.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void searchByPhoneSendsRequestAndAcceptedRequesterBecomesFriend() {
        LoginInfoBean me = TestBackend.loggedIn(TestBackend.newPhone(), "小明");
        LoginInfoBean lei = TestBackend.newUser(TestBackend.newPhone(), "李雷");
        LoginInfoBean mei = TestBackend.newUser(TestBackend.newPhone(), "韩梅梅");
        // Mei's request to me exists before the screen opens, so it must appear in the pending
        // list with its message.
        post("user/add_friend", mei.getToken(), "apply_id", me.getUser().getId(), "commit", "我是韩梅梅");

        Activity screen = openAddFriend();
        View root = screen.getWindow().getDecorView();
        awaitTexts(root, "我的ID：" + me.getUser().getUser_id(), "韩梅梅", "我是韩梅梅", "同意", "拒绝");

        search(screen, lei.getUser().getPhone());
        awaitTexts(root, "李雷", "ID：" + lei.getUser().getUser_id(), "加好友");
        click(screen.findViewById(R.id.tv_search_add));
        awaitToast("好友申请已发送");
        // The request the app sends carries my nickname in its message.
        assertTrue(post("user/apply_friend_list", lei.getToken()).toString().contains("我是小明"));

        click(withText(root, "同意"));
        awaitToast("已添加好友");
        awaitTexts(root, "已同意");
        assertTrue(post("user/my_friend_list", me.getToken(), "page", "1", "limit", "10").toString().contains("韩梅梅"));
        // Accepting Mei does not make Lei a friend; my request to him is still only pending.
        assertFalse(post("user/my_friend_list", me.getToken(), "page", "1", "limit", "10").toString().contains("李雷"));
    }

    @Test
    public void searchFindingNobodyAndRequestToAFriendAreRefused() {
        LoginInfoBean me = TestBackend.loggedIn(TestBackend.newPhone(), "小明");
        LoginInfoBean mei = TestBackend.newUser(TestBackend.newPhone(), "韩梅梅");
        post("user/add_friend", mei.getToken(), "apply_id", me.getUser().getId(), "commit", "我是韩梅梅");
        // A request in each direction makes the two friends before the screen opens.
        post("user/add_friend", me.getToken(), "apply_id", mei.getUser().getId(), "commit", "我是小明");

        Activity screen = openAddFriend();
        View root = screen.getWindow().getDecorView();
        awaitTexts(root, "暂无数据");
        search(screen, "000000");
        awaitToast("未找到该用户");
        // A search with no match shows only the toast, never an empty result row.
        assertFalse(screen.findViewById(R.id.llyt_search_result).isShown());

        // Search also matches the shown user_id, not only the phone number.
        search(screen, mei.getUser().getUser_id());
        awaitTexts(root, "韩梅梅");
        click(screen.findViewById(R.id.tv_search_add));
        awaitToast("你们已经是好友了");
    }

    @Test
    public void refusedRequesterIsNotAFriendAndHearsOfIt() {
        LoginInfoBean me = TestBackend.loggedIn(TestBackend.newPhone(), "小明");
        LoginInfoBean lei = TestBackend.newUser(TestBackend.newPhone(), "李雷");
        post("user/add_friend", lei.getToken(), "apply_id", me.getUser().getId(), "commit", "我是李雷");

        Activity screen = openAddFriend();
        View root = screen.getWindow().getDecorView();
        awaitTexts(root, "李雷", "拒绝");
        click(withText(root, "拒绝"));
        awaitToast("已拒绝");
        awaitTexts(root, "已拒绝");
        assertFalse(texts(root).contains("同意"));
        // No friends comes back as an empty JSON array.
        assertEquals("[]", post("user/my_friend_list", me.getToken(), "page", "1", "limit", "10").toString());
        assertTrue(post("user/system_news_list", lei.getToken()).toString().contains("小明 拒绝了你的好友申请"));
    }

    @Test
    public void requestToSomeoneWhoBlockedMeIsRefused() {
        LoginInfoBean me = TestBackend.loggedIn(TestBackend.newPhone(), "小明");
        LoginInfoBean lei = TestBackend.newUser(TestBackend.newPhone(), "李雷");
        // Lei blocks me first, so my request is refused and never reaches his pending list.
        post("user/black_friend", lei.getToken(), "fid", me.getUser().getId());

        Activity screen = openAddFriend();
        search(screen, lei.getUser().getPhone());
        awaitTexts(screen.getWindow().getDecorView(), "李雷");
        click(screen.findViewById(R.id.tv_search_add));
        awaitToast("对方拒绝添加好友");
        assertEquals("[]", post("user/apply_friend_list", lei.getToken()).toString());
    }

    @Test
    public void friendListOpensChatOrProfile() {
        LoginInfoBean me = TestBackend.loggedIn(TestBackend.newPhone(), "小明");
        LoginInfoBean mei = TestBackend.newUser(TestBackend.newPhone(), "韩梅梅");
        post("user/add_friend", mei.getToken(), "apply_id", me.getUser().getId(), "commit", "我是韩梅梅");
        post("user/add_friend", me.getToken(), "apply_id", mei.getUser().getId(), "commit", "我是小明");

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(openMessagesTab(main).findViewById(R.id.rlyt_friend_list));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), intent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        View root = list.getWindow().getDecorView();
        awaitTexts(root, "我的好友", "韩梅梅");

        clickText(root, "韩梅梅");
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is keyed by the IM username, while the profile below is opened by the user id.
        assertEquals(mei.getUser().getUsername(), chat.getStringExtra(EaseConstant.EXTRA_USER_ID));
        assertEquals("韩梅梅", chat.getStringExtra(EaseConstant.EXTRA_NICKNAME));
        View chatScreen = Robolectric.buildActivity(ChatActivity.class, chat).setup().get().getWindow().getDecorView();
        awaitTexts(chatScreen, "韩梅梅");

        // The first avatar in the list; there is exactly one friend here.
        click(list.findViewById(R.id.civ_friend_head_image));
        Intent profile = shadowOf(list).getNextStartedActivity();
        assertEquals(OthersHomeMsgActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(mei.getUser().getId(), profile.getStringExtra("id"));
    }
}
