/*
 * Runs a worry order end to end on the poster's device. The flows are chat from the worry details
 * page, ending the order from the chat menu, ordering again after it ended, complaints, voice and
 * video calls through the IM call manager, and rating the helper. The @Before method publishes a
 * study worry as the locally logged-in poster and has the helper take it through the backend.
 * Every test therefore starts with one open order, and checks its effects through
 * sBackend.store().
 */
package com.ixvera.liuxuejun.worries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.ixvera.liuxuejun.BackendTestBase;
import com.ixvera.liuxuejun.MainActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.TestBackend;
import com.ixvera.liuxuejun.bean.LoginInfoBean;
import com.ixvera.liuxuejun.server.Backend;
import com.ixvera.liuxuejun.server.Store;
import com.ixvera.liuxuejun.ui.EvaluateActivity;
import com.ixvera.liuxuejun.ui.WorriesDetailsActivity;
import com.ixvera.liuxuejun.ui.message.ChatActivity;
import com.ixvera.liuxuejun.ui.message.VideoCallActivity;
import com.ixvera.liuxuejun.ui.message.VoiceCallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 订单聊天、语音 / 视频通话、评价接单人 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends BackendTestBase {

    /**
     * All four fields are set fresh by takenWorry before each test. The ids are the string forms
     * the backend returns.
     */
    private LoginInfoBean helper;
    private LoginInfoBean poster;
    private String worryId;
    private String orderId;

    /** 小红发了一条学习类烦恼，小刚接了单；本机登录的是小红 */
    @Before
    public void takenWorry() {
        // The helper is registered on the backend but not logged in locally. W.as then makes the
        // poster the app and IM login.
        helper = W.user("小刚");
        poster = W.as(TestBackend.loggedIn(TestBackend.newPhone(), "小红"));
        worryId = W.publish(poster, 1, W.title("求推荐教材"));
        // Taking the worry creates the order whose id the tests check.
        orderId = W.take(helper, worryId);
    }

    private Store.Order order(String id) {
        // Reads the backend's current record for an order id, so status and rating changes made
        // through the app are visible.
        return sBackend.store().order(id);
    }

    /** 从烦恼详情页点按钮进入聊天 */
    private static ChatActivity chatFromDetails(String worryId, int button, String state) {
        // Opens the details page directly by worry id. It waits for the state text because the
        // page loads asynchronously. The button that leads to chat depends on state:
        // tv_receive_order while the order runs, tv_connection after it ended.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorriesDetailsActivity.class).putExtra("id", worryId);
        WorriesDetailsActivity details = Robolectric.buildActivity(WorriesDetailsActivity.class, intent).setup().get();
        W.awaitText(details, state);
        TestBackend.click(details, button);
        return W.follow(details, ChatActivity.class);
    }

    /** 聊天标题栏右上角菜单里选第 index 项 */
    private static void menu(ChatActivity chat, int index) {
        // As the tests use it, index 0 ends a running order or rates an ended one, and index 1
        // starts a complaint.
        TestBackend.click(chat, R.id.ease_title_right);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(index);
        // idle() runs the work posted by the menu click before the caller checks its effects.
        W.idle();
    }

    /** 投诉弹框里选一个原因 */
    private static void complain(String reason) {
        // The complaint reasons show in the topmost window. The wait polls until the wanted reason
        // appears there before clicking it.
        View popup = W.topWindow();
        TestBackend.await(() -> W.withText(popup, reason) != null);
        TestBackend.click(W.withText(popup, reason));
    }

    private Store.Report lastComplaint() {
        // The newest complaint is the last entry of the shared reports list. This throws if no
        // complaint exists.
        return sBackend.store().reports.get(sBackend.store().reports.size() - 1);
    }

    @Test
    public void chatAboutTheOrderThenEndItAndGoRate() {
        ChatActivity chat = chatFromDetails(worryId, R.id.tv_receive_order, "正在进行");
        ((TextView) chat.findViewById(R.id.ease_chat_input)).setText("你好，想请教一下");
        TestBackend.click(chat, R.id.ease_chat_send);
        // The helper's reply arrives through the IM client addressed to the poster, and idle()
        // lets the chat show it.
        EMClient.deliverFrom(W.hx(helper), W.hx(poster), "没问题，你说");
        W.idle();
        assertTrue(W.shows(chat, "你好，想请教一下"));
        assertTrue(W.shows(chat, "没问题，你说"));
        // Logging IM in as the helper and reading the conversation with the poster shows that the
        // poster's message reached the helper's side. Index 0 is the first message, the one the
        // poster sent.
        EMClient.getInstance().login(W.hx(helper), "", null);
        EMMessage seen = EMClient.getInstance().chatManager().getConversation(W.hx(poster)).getAllMessages().get(0);
        assertEquals("你好，想请教一下", ((EMTextMessageBody) seen.getBody()).getMessage());

        // Ending from the menu must toast success, set the stored status to "2", close the chat
        // and open rating with the helper's uid and this order id.
        menu(chat, 0);
        TestBackend.await(chat::isFinishing);
        assertEquals("结单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", order(orderId).status);
        EvaluateActivity rate = W.follow(chat, EvaluateActivity.class);
        assertEquals(helper.getUser().getId(), rate.getIntent().getStringExtra("uid"));
        assertEquals(orderId, rate.getIntent().getStringExtra("orderId"));
    }

    /** 订单结束后从详情页"立即联系"：不是好友只能再次下单；之后菜单里能投诉、评价（最多 3 星） */
    @Test
    public void afterTheOrderEndedChatOffersOrderAgainComplaintAndRating() {
        // The poster ends the order on the backend first, so the details page shows the ended
        // state and the contact button.
        TestBackend.post("user/statement", poster.getToken(), "order_id", orderId);
        ChatActivity chat = chatFromDetails(worryId, R.id.tv_connection, "已结束");
        // The order-again button appears asynchronously. The input row, the grandparent of the
        // input field, stays hidden until a new order exists.
        View orderAgain = chat.findViewById(R.id.tv_add_order);
        TestBackend.await(() -> orderAgain.getVisibility() == View.VISIBLE);
        View input = (View) chat.findViewById(R.id.ease_chat_input).getParent().getParent();
        assertEquals(View.GONE, input.getVisibility());

        // Ordering again appends a new order marked isAgain "1" whose fid is the poster's id, and
        // it reveals the input row.
        TestBackend.click(orderAgain);
        TestBackend.await(() -> orderAgain.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, input.getVisibility());
        Store.Order again = sBackend.store().orders.get(sBackend.store().orders.size() - 1);
        assertEquals("1", again.isAgain);
        assertEquals(Integer.parseInt(poster.getUser().getId()), again.fid);

        // The complaint must target the helper and store the chosen reason as its content.
        menu(chat, 1);
        complain("辱骂攻击");
        TestBackend.await(() -> "投诉成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Integer.parseInt(helper.getUser().getId()), lastComplaint().targetId);
        assertEquals("辱骂攻击", lastComplaint().content);

        // After the order has ended, index 0 opens rating for the new order, limited to 3 stars.
        menu(chat, 0);
        EvaluateActivity rate = W.follow(chat, EvaluateActivity.class);
        assertEquals(again.orderId, rate.getIntent().getStringExtra("orderId"));
        assertEquals(3, ((RatingBar) rate.findViewById(R.id.ratingbar)).getNumStars());
    }

    @Test
    public void endingAnOrderTwiceIsRefused() {
        ChatActivity chat = chatFromDetails(worryId, R.id.tv_receive_order, "正在进行");
        // The helper ends the order on the backend after the chat opened, so the chat still offers
        // ending it.
        TestBackend.post("user/statement", helper.getToken(), "order_id", orderId);

        // The app's own attempt must be refused with a toast, keep the chat open and start no
        // page.
        menu(chat, 0);
        TestBackend.await(() -> "订单已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(chat.isFinishing());
        assertNull(W.next(chat));
    }

    @Test
    public void voiceCallFromTheChatAndIncomingCallsThroughTheReceiver() throws Exception {
        ChatActivity chat = chatFromDetails(worryId, R.id.tv_receive_order, "正在进行");
        // The chat looks up the helper's nickname by IM id. The await sees that request arrive at
        // the backend before the reply is given time to return.
        TestBackend.await(() -> sBackend.calls("user/im_user_info").stream().anyMatch(c -> W.hx(helper).equals(c.get("im_id"))));
        Thread.sleep(300); // 等昵称的回答回到主线程（语音通话带上对方昵称）
        W.idle();
        // The extension menu lists labelled items. The parent of the voice label is the clickable
        // item.
        TestBackend.click(chat, R.id.ease_chat_extend_toggle);
        TestBackend.click((View) W.withText(chat.getWindow().getDecorView(), "语音聊天").getParent());
        VoiceCallActivity call = W.follow(chat, VoiceCallActivity.class);
        // The outgoing call screen shows the helper's nickname, a calling state, and the helper's
        // IM id as the call peer.
        assertTrue(W.shows(call, "小刚"));
        assertTrue(W.shows(call, "呼叫中…"));
        assertEquals(W.hx(helper), EMClient.getInstance().callManager().getCallPeer());
        // A simulated answer switches the screen to in-call. Hanging up finishes it and leaves the
        // call DISCONNECTED.
        EMClient.getInstance().callManager().simulateRemoteAnswer();
        W.idle();
        assertTrue(W.shows(call, "通话中"));
        TestBackend.click(call, R.id.tv_hangup_call);
        assertTrue(call.isFinishing());
        assertEquals(CallState.DISCONNECTED, EMClient.getInstance().callManager().getCallState());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An incoming call needs a live activity as context, so MainActivity is built first. The
        // voice type opens VoiceCallActivity showing the caller's IM id rather than a nickname.
        EMClient.getInstance().callManager().simulateIncomingCall(main, W.hx(helper), "voice");
        W.idle();
        VoiceCallActivity incoming = W.follow(main, VoiceCallActivity.class);
        assertTrue(W.shows(incoming, "来电"));
        assertTrue(W.shows(incoming, W.hx(helper)));
        // Answering switches to in-call, and a remote hangup finishes the screen.
        TestBackend.click(incoming, R.id.tv_answer_call);
        assertTrue(W.shows(incoming, "通话中"));
        EMClient.getInstance().callManager().simulateRemoteHangup();
        W.idle();
        assertTrue(incoming.isFinishing());

        // The video type opens VideoCallActivity. Refusing finishes it and disconnects the call.
        EMClient.getInstance().callManager().simulateIncomingCall(main, W.hx(helper), "video");
        W.idle();
        VideoCallActivity video = W.follow(main, VideoCallActivity.class);
        TestBackend.click(video, R.id.tv_refuse_call);
        assertTrue(video.isFinishing());
        assertEquals(CallState.DISCONNECTED, EMClient.getInstance().callManager().getCallState());
    }

    @Test
    public void rateTheHelperAskForFriendshipAndComplain() {
        // The order is ended first. The rating page is then opened directly with the extras the
        // chat would pass.
        TestBackend.post("user/statement", poster.getToken(), "order_id", orderId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class)
                .putExtra("uid", helper.getUser().getId()).putExtra("orderId", orderId).putExtra("header", "/uploads/default_pic.png");
        EvaluateActivity rate = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();

        // The friend request must reach the backend addressed to the helper with the poster's
        // self-introduction as its message.
        TestBackend.click(rate, R.id.tv_apply_friend);
        TestBackend.await(() -> sBackend.store().applies.stream().anyMatch(a -> a.toUid == Integer.parseInt(helper.getUser().getId())
                && "我是小红".equals(a.commit)));
        // The title button opens the complaint reasons, and the complaint must target the helper.
        TestBackend.click(rate, R.id.right_title);
        complain("欺诈骗钱");
        TestBackend.await(() -> "投诉成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Integer.parseInt(helper.getUser().getId()), lastComplaint().targetId);

        ((RatingBar) rate.findViewById(R.id.ratingbar)).setRating(4);
        // Submitting 4 stars finishes with RESULT_OK and stores 4.0 as the order's rating.
        TestBackend.click(rate, R.id.tv_evaluate);
        TestBackend.await(rate::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(rate).getResultCode());
        assertEquals(Float.valueOf(4), order(orderId).good);
    }
}
