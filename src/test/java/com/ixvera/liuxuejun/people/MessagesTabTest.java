package com.ixvera.liuxuejun.people;

import static com.ixvera.liuxuejun.TestBackend.await;
import static com.ixvera.liuxuejun.TestBackend.click;
import static com.ixvera.liuxuejun.TestBackend.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseConstant;
import com.ixvera.liuxuejun.BackendTestBase;
import com.ixvera.liuxuejun.MainActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.StartApp;
import com.ixvera.liuxuejun.TestBackend;
import com.ixvera.liuxuejun.bean.LoginInfoBean;
import com.ixvera.liuxuejun.frag.FriendFragment;
import com.ixvera.liuxuejun.ui.DynamicMessageActivity;
import com.ixvera.liuxuejun.ui.SystemMsgActivity;
import com.ixvera.liuxuejun.ui.message.ChatActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 消息页、系统通知和动态提醒
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest extends BackendTestBase {

    static List<String> texts(View view) {
        return StartApp.visibleTexts(view);
    }

    /** 等到 root 里显示出这些文字 */
    static void awaitTexts(View root, String... wanted) {
        // Rethrow with the texts actually on screen so a timeout shows what was there instead.
        try {
            await(() -> texts(root).containsAll(Arrays.asList(wanted)));
        } catch (AssertionError e) {
            throw new AssertionError("wanted " + Arrays.toString(wanted) + " in " + texts(root));
        }
    }

    /** 点击显示 text 的那一行（向上找到能点的视图） */
    static void clickText(View root, String text) {
        View view = withText(root, text);
        // Row click listeners sit on a container, not on the label, so climb to the nearest
        // clickable ancestor.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // The match is a case-insensitive substring match, so exact text and visibility are
        // checked below; the first exact, shown match wins.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && text.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text + " in " + texts(root));
    }

    /** 登录后的主页，切到"消息"页，返回消息页的根视图（先丢掉主页启动时的权限请求） */
    static View openMessagesTab(Activity main) {
        // Empty body on purpose: each call consumes one started activity until none are left.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        click(main.findViewById(R.id.rb_main_tea));
        // The messages tab is whichever FriendFragment the activity holds after the click.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FriendFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no messages tab");
    }

    @Test
    public void messagesTabShowsConversationsRecommendedRequestsAndActivity() {
        LoginInfoBean me = TestBackend.loggedIn(TestBackend.newPhone(), "小明");
        LoginInfoBean hua = TestBackend.newUser(TestBackend.newPhone(), "阿花");
        post("user/add_friend", hua.getToken(), "apply_id", me.getUser().getId(), "commit", "我是阿花");
        String qid = post("user/send_problem", me.getToken(), "title", "哪所学校好", "t_id", "1")
                .getAsJsonObject().get("id").getAsString();
        post("user/answer", hua.getToken(), "pid", qid, "content", "牛津");
        // Incoming IM message delivered before the tab opens, so the conversation already exists.
        EMClient.deliverFrom(hua.getUser().getUsername(), me.getUser().getUsername(), "你好呀");

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openMessagesTab(main);

        awaitTexts(tab, "阿花", "你好呀");
        // This message arrives after the tab is open; the list must update without reopening.
        LoginInfoBean li = TestBackend.newUser(TestBackend.newPhone(), "老李");
        EMClient.deliverFrom(li.getUser().getUsername(), me.getUser().getUsername(), "在吗");
        awaitTexts(tab.findViewById(R.id.ease_conversation_list), "老李", "在吗", "阿花", "你好呀");
        TextView requests = tab.findViewById(R.id.tv_unread);
        await(() -> requests.getVisibility() == View.VISIBLE);
        // One pending friend request, from Ahua.
        assertEquals("1", requests.getText().toString());
        TextView activity = tab.findViewById(R.id.tv_dynamic_content);
        await(() -> activity.getText().toString().equals("阿花 回答了你的问题「哪所学校好」"));
        RecyclerView more = tab.findViewById(R.id.rlv_friend_more);
        await(() -> more.getAdapter().getItemCount() > 0);
        // At most five recommendations, and never myself.
        assertTrue(more.getAdapter().getItemCount() <= 5);
        assertFalse(texts(more).contains("ID:" + me.getUser().getUser_id()));
        // 卡片上的 ID 是对方的 user_id：在添加朋友里按它能搜到这个人
        View card = more.getChildAt(0);
        // Drops the three-character "ID:" prefix, e.g. "ID:12345" becomes "12345".
        String shownId = ((TextView) card.findViewById(R.id.tv_others_id)).getText().toString().substring(3);
        assertEquals(((TextView) card.findViewById(R.id.tv_others_nick_name)).getText().toString(),
                post("user/search_friend", me.getToken(), "keyword", shownId).getAsJsonObject().get("name").getAsString());

        // Counted before the click so exactly one new load can be awaited and then picked out by
        // index.
        int loads = TestBackend.get().calls("user/invitation_list").size();
        click(tab.findViewById(R.id.tv_change_friend));
        await(() -> TestBackend.get().calls("user/invitation_list").size() == loads + 1);
        // The first request after "change" asks for page 1.
        assertEquals("1", TestBackend.get().calls("user/invitation_list").get(loads).get("page"));

        clickText(tab.findViewById(R.id.ease_conversation_list), "阿花");
        // The chat starts only after an async step; peek waits without consuming the intent.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(hua.getUser().getUsername(), chat.getStringExtra(EaseConstant.EXTRA_USER_ID));
        // A plain conversation opens chat with the friend check; an order conversation does not.
        assertTrue(chat.getBooleanExtra("isCheckFriend", false));
        Activity chatScreen = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        awaitTexts(chatScreen.getWindow().getDecorView(), "阿花", "你好呀");
    }

    @Test
    public void conversationWithMyOpenOrderOpensOrderChatThatCanEnd() {
        LoginInfoBean me = TestBackend.loggedIn(TestBackend.newPhone(), "小明");
        LoginInfoBean helper = TestBackend.newUser(TestBackend.newPhone(), "老王");
        String worry = post("user/send_article", me.getToken(), "type", "1", "title", "租房求助")
                .getAsJsonObject().get("id").getAsString();
        // The helper takes my request, which opens an order between us.
        String orderId = post("user/receipt", helper.getToken(), "pid", worry)
                .getAsJsonObject().get("order_id").getAsString();
        EMClient.deliverFrom(helper.getUser().getUsername(), me.getUser().getUsername(), "我来帮你");

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openMessagesTab(main);
        awaitTexts(tab, "老王");
        clickText(tab.findViewById(R.id.ease_conversation_list), "老王");

        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(helper.getUser().getUsername(), chat.getStringExtra(EaseConstant.EXTRA_USER_ID));
        assertEquals(orderId, chat.getStringExtra("orderId"));
        assertEquals(helper.getUser().getId(), chat.getStringExtra("uid"));
        assertTrue(chat.getBooleanExtra("isEndOrder", false));
        assertFalse(chat.getBooleanExtra("isCheckFriend", true));
    }

    @Test
    public void systemNoticesAndActivityRemindersOpenFromMessagesTab() {
        LoginInfoBean me = TestBackend.loggedIn(TestBackend.newPhone(), "小明");
        LoginInfoBean hua = TestBackend.newUser(TestBackend.newPhone(), "阿花");
        post("user/add_friend", me.getToken(), "apply_id", hua.getUser().getId(), "commit", "我是小明");
        String apply = post("user/apply_friend_list", hua.getToken()).getAsJsonArray().get(0)
                .getAsJsonObject().get("id").getAsString();
        // Ahua refusing my request produces the system notice checked below.
        post("user/refuse_friend", hua.getToken(), "id", apply);
        String qid = post("user/send_problem", me.getToken(), "title", "签证要多久", "t_id", "3")
                .getAsJsonObject().get("id").getAsString();
        post("user/collection", hua.getToken(), "pid", qid);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openMessagesTab(main);
        click(tab.findViewById(R.id.llyt_system_msg));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SystemMsgActivity.class.getName(), intent.getComponent().getClassName());
        Activity notices = Robolectric.buildActivity(SystemMsgActivity.class, intent).setup().get();
        awaitTexts(notices.getWindow().getDecorView(), "系统通知", "好友申请未通过", "阿花 拒绝了你的好友申请");
        // The latest dialog is the loading dialog, which must be closed once the notices are
        // shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // 加载框已关

        click(tab.findViewById(R.id.llyt_dynamic));
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicMessageActivity.class.getName(), intent.getComponent().getClassName());
        Activity reminders = Robolectric.buildActivity(DynamicMessageActivity.class, intent).setup().get();
        awaitTexts(reminders.getWindow().getDecorView(), "动态提醒", "阿花 收藏了你的问题「签证要多久」");
    }

    @Test
    public void rebuiltMessagesTabKeepsOneConversationListThatStopsListeningWhenClosed() throws Exception {
        LoginInfoBean me = TestBackend.loggedIn(TestBackend.newPhone(), "小明");
        LoginInfoBean hua = TestBackend.newUser(TestBackend.newPhone(), "阿花");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        openMessagesTab(controller.get());
        FragmentManager manager = controller.get().getSupportFragmentManager();
        Fragment friends = manager.getFragments().stream().filter(f -> f instanceof FriendFragment).findFirst().get();
        // 消息页的视图重建（如从返回栈回来）：会话列表仍只有一个，挂在消息页下
        manager.beginTransaction().detach(friends).commitNow();
        manager.beginTransaction().attach(friends).commitNow();
        assertEquals(1, friends.getChildFragmentManager().getFragments().size());
        assertEquals(1, ((ViewGroup) friends.getView().findViewById(R.id.fl_message)).getChildCount());

        EMClient.deliverFrom(hua.getUser().getUsername(), me.getUser().getUsername(), "你好呀");
        awaitTexts(friends.getView().findViewById(R.id.ease_conversation_list), "阿花", "你好呀");
        // After destroy the list must stop listening: a new message must not trigger another user
        // lookup.
        controller.pause().stop().destroy();
        int lookups = TestBackend.get().calls("user/im_user_info").size();
        EMClient.deliverFrom(hua.getUser().getUsername(), me.getUser().getUsername(), "还在吗");
        // Sleep lets background delivery run, then idling runs anything it posted to the main
        // thread.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(lookups, TestBackend.get().calls("user/im_user_info").size());
    }

    @Test
    public void systemNoticesShowAgainAfterAFailedLoadAndEmptyWhenDeleted() {
        LoginInfoBean me = TestBackend.loggedIn(TestBackend.newPhone(), "小明");
        LoginInfoBean hua = TestBackend.newUser(TestBackend.newPhone(), "阿花");
        post("user/add_friend", me.getToken(), "apply_id", hua.getUser().getId(), "commit", "我是小明");
        post("user/refuse_friend", hua.getToken(), "id", post("user/apply_friend_list", hua.getToken())
                .getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString());

        // The endpoint fails only inside this block, so the first load shows the empty state.
        Activity notices = TestBackend.whileDown("user/system_news_list", () -> {
            Activity failed = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
            await(() -> failed.findViewById(R.id.clyt_no_data).getVisibility() == View.VISIBLE);
            return failed;
        });
        SmartRefreshLayout refresh = notices.findViewById(R.id.refresh_layout);
        // With the backend back, a manual refresh must replace the empty state with the notice.
        refresh.autoRefresh();
        awaitTexts(notices.getWindow().getDecorView(), "阿花 拒绝了你的好友申请");

        post("user/news_del", me.getToken(), "id", post("user/system_news_list", me.getToken())
                .getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString());
        refresh.autoRefresh();
        RecyclerView list = notices.findViewById(R.id.rlv_system_msg);
        // Once the only notice is deleted, a refresh empties the list and the empty state shows
        // again.
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, notices.findViewById(R.id.clyt_no_data).getVisibility());
    }
}
