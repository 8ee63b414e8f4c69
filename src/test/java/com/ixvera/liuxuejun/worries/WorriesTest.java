/*
 * Covers the worries tab and its detail, search and publish pages against the test backend. The
 * cases are listing and searching by title, publishing with images, reward and audience rules
 * including a retry after a server error, the required title, and taking voice and text worries
 * from the list and the detail page. Further cases are the refusal for one's own or an already
 * taken worry, and how the detail page's state and chat extras differ for poster and taker.
 * Worries and orders are created through W and read back from sBackend.store(), matched by unique
 * titles or worry ids because the store is shared between tests.
 */
package com.ixvera.liuxuejun.worries;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseConstant;
import com.ixvera.liuxuejun.BackendTestBase;
import com.ixvera.liuxuejun.MainActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.TestBackend;
import com.ixvera.liuxuejun.bean.LoginInfoBean;
import com.ixvera.liuxuejun.frag.WorriesFragment;
import com.ixvera.liuxuejun.server.Backend;
import com.ixvera.liuxuejun.server.Store;
import com.ixvera.liuxuejun.ui.AddWorriesOrderActivity;
import com.ixvera.liuxuejun.ui.EvaluateActivity;
import com.ixvera.liuxuejun.ui.SerachActivity;
import com.ixvera.liuxuejun.ui.WorriesDetailsActivity;
import com.ixvera.liuxuejun.ui.message.ChatActivity;
import com.ixvera.liuxuejun.ui.message.VoiceCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;

/** 浏览和搜索烦恼、发布烦恼、接单、在详情页跟进 */
@RunWith(RobolectricTestRunner.class)
public class WorriesTest extends BackendTestBase {

    /**
     * Builds MainActivity and selects the worries tab.
     */
    private static MainActivity worriesTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.click(main, R.id.rb_main_worries);
        return main;
    }

    private static ViewGroup list(MainActivity main) {
        // The list is rlv_mian inside the currently shown tab fragment, looked up again on each
        // call.
        return W.shownTab(main).getView().findViewById(R.id.rlv_mian);
    }

    private static Store.Worry stored(String title) {
        // Finds the stored worry with this exact title, or null when none exists.
        return sBackend.store().worries.stream().filter(w -> w.title.equals(title)).findFirst().orElse(null);
    }

    private static Store.Order orderOf(String worryId) {
        // The stored worryId is compared through its string form. get() throws if no order exists
        // for the worry.
        return sBackend.store().orders.stream().filter(o -> String.valueOf(o.worryId).equals(worryId)).findFirst().get();
    }

    /**
     * Returns the controller so tests can pause and resume the page to make it reload.
     */
    private static ActivityController<WorriesDetailsActivity> details(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorriesDetailsActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(WorriesDetailsActivity.class, intent).setup();
    }

    @Test
    public void worriesTabListsWorriesAndSearchFindsThemByTitle() {
        LoginInfoBean poster = W.user("小红");
        String study = W.title("论文选题求助");
        String life = W.title("租房合同看不懂");
        // Both worries are published by another user before the local login, so both can be taken
        // from the list.
        String lifeId = W.publish(poster, 3, life);
        W.publish(poster, 1, study);
        TestBackend.loggedIn(TestBackend.newPhone(), "小明");

        MainActivity main = worriesTab();
        // W.row waits until each title is listed. Clicking a row must open details with that
        // worry's id as the extra.
        W.row(list(main), study);
        TestBackend.click(W.row(list(main), life));
        Intent detail = W.awaitNext(main);
        assertEquals(WorriesDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(lifeId, detail.getStringExtra("id"));

        // The search field in the tab opens SerachActivity. There a prefix of six characters plus
        // Enter must find the life worry and not the study one.
        TestBackend.click(W.shownTab(main).getView().findViewById(R.id.et_search));
        SerachActivity search = W.follow(main, SerachActivity.class);
        EditText words = search.findViewById(R.id.et_search);
        words.setText(life.substring(0, 6));
        words.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        W.awaitText(search, life);
        assertFalse(W.shows(search, study));
    }

    @Test
    public void publishWorryWithImageRewardAndAudienceThenSeeItInTheWorriesTab() throws Exception {
        LoginInfoBean me = TestBackend.loggedIn(TestBackend.newPhone(), "小明");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.click(main, R.id.rb_add);
        // A fresh user has 3 free uses.
        W.awaitText(main, "今日剩余：3次");
        TestBackend.click(main, R.id.tv_more_tree_hole);
        // The publish page is built from the started-for-result intent, so the type extra set by
        // the panel reaches it.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        AddWorriesOrderActivity publish = Robolectric.buildActivity(AddWorriesOrderActivity.class, request.intent).setup().get();
        // The publish page opens with a dialog, and editing waits until it has closed.
        TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());

        String title = W.title("最近压力很大");
        ((TextView) publish.findViewById(R.id.edt_publish_worries_title)).setText(title);
        ((TextView) publish.findViewById(R.id.edt_publish_worries_content)).setText("想找个人聊聊");
        ((TextView) publish.findViewById(R.id.edt_publish_worries_price)).setText("3");
        TestBackend.click(publish, R.id.iv_open_photo_list);
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A small file is written to the cache and returned as the picked content.
        File first = new File(publish.getCacheDir(), "first.png");
        Files.write(first.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(first)));
        // 图片已上传，发布时服务器出错；再添一张图重发，两张都重新上传
        int tries = sBackend.calls("user/send_article").size();
        TestBackend.whileDown("user/send_article", () -> {
            TestBackend.click(publish, R.id.right_title);
            TestBackend.await(() -> sBackend.calls("user/send_article").size() > tries && "服务器异常".equals(ShadowToast.getTextOfLatestToast()));
        });
        TestBackend.click(publish, R.id.iv_open_photo_list);
        pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        // The second image's bytes are written exactly as decoded, so the file served back can be
        // compared byte for byte.
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNgAAAAAgABSK+kcQAAAABJRU5ErkJggg==");
        File file = new File(publish.getCacheDir(), "photo.png");
        Files.write(file.toPath(), png);
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // The audience popup is the topmost window. Idling after the first spinner lets the second
        // spinner's choices fill before it is set.
        TestBackend.click(publish, R.id.iv_open_setting);
        View audience = W.topWindow();
        ((RadioButton) audience.findViewById(R.id.rb_add_worries_sex_girl)).setChecked(true);
        ((Spinner) audience.findViewById(R.id.sp_add_worries_area_first)).setSelection(1);
        W.idle();
        ((Spinner) audience.findViewById(R.id.sp_add_worries_area_second)).setSelection(1);
        W.idle();
        TestBackend.click(audience.findViewById(R.id.tv_add_worries_sure));
        // The second submit must upload both images and finish the page.
        TestBackend.click(publish, R.id.right_title);
        TestBackend.await(publish::isFinishing);

        Store.Worry worry = stored(title);
        // Type "2" comes from the tree-hole option and "3" is stored as "3.00". The region is the
        // first and second spinner choices joined by a comma.
        assertEquals("2", worry.type);
        assertEquals("想找个人聊聊", worry.content);
        assertEquals("3.00", worry.moneyReward);
        assertEquals("1", worry.ruleSex);
        assertEquals("1,11", worry.ruleRegionId);
        // Two comma-separated photo paths are expected. The second is fetched and must equal the
        // uploaded bytes.
        assertEquals(2, worry.photo.split(",").length);
        assertArrayEquals(png, fetch(worry.photo.split(",")[1]));
        // The one successful publish leaves 2 of the 3 free uses.
        assertEquals(2, TestBackend.post("user/get_number", me.getToken()).getAsJsonObject().get("number").getAsInt());

        // The publish page's result is handed to MainActivity by hand, since each page was built
        // on its own. MainActivity must then close the panel, show the worries tab and list the
        // new title.
        shadowOf(main).receiveResult(request.intent, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        W.idle();
        assertEquals(View.GONE, main.findViewById(R.id.rlyt_publish_worries).getVisibility());
        assertEquals(WorriesFragment.class, W.shownTab(main).getClass());
        W.row(list(main), title);
    }

    private static byte[] fetch(String path) throws Exception {
        // Reads a stored photo path from the backend's base URL.
        try (InputStream in = new URL(sBackend.url() + path).openStream()) {
            return in.readAllBytes();
        }
    }

    /** 标题必填；内容可以空（代码只查标题） */
    @Test
    public void publishNeedsATitleButNotContent() {
        // The page is built directly with type 3, without going through the "+" panel.
        TestBackend.loggedIn(TestBackend.newPhone(), "小明");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddWorriesOrderActivity.class).putExtra("publish_worries_type", 3);
        AddWorriesOrderActivity publish = Robolectric.buildActivity(AddWorriesOrderActivity.class, intent).setup().get();
        int sent = sBackend.calls("user/send_article").size();

        ((TextView) publish.findViewById(R.id.edt_publish_worries_content)).setText("只有内容");
        // A missing title must be refused with a toast, keep the page open and send no request.
        TestBackend.click(publish, R.id.right_title);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        assertEquals(sent, sBackend.calls("user/send_article").size());

        String title = W.title("生活小事");
        ((TextView) publish.findViewById(R.id.edt_publish_worries_title)).setText(title);
        ((TextView) publish.findViewById(R.id.edt_publish_worries_content)).setText("");
        // With an empty content the publish goes through and stores null content.
        TestBackend.click(publish, R.id.right_title);
        TestBackend.await(publish::isFinishing);
        assertEquals("3", stored(title).type);
        assertNull(stored(title).content);
    }

    @Test
    public void takeAVoiceWorryFromTheListAndATextWorryFromItsDetailPage() {
        LoginInfoBean poster = W.user("小红");
        String voice = W.title("想找人聊聊");
        // Type 2 is taken from the list and type 1 from its detail page.
        String voiceId = W.publish(poster, 2, voice);
        String textId = W.publish(poster, 1, W.title("选课求助"));
        LoginInfoBean me = TestBackend.loggedIn(TestBackend.newPhone(), "小明");

        MainActivity main = worriesTab();
        TextView take = W.row(list(main), voice).findViewById(R.id.tv_receive_order);
        assertEquals("立即接单", take.getText().toString());
        // Taking from the list must open VoiceCallActivity for the new order, with the local user
        // as taker and the poster as call peer. The row then reads taken.
        TestBackend.click(take);
        VoiceCallActivity call = W.follow(main, VoiceCallActivity.class);
        Store.Order order = orderOf(voiceId);
        assertEquals(order.orderId, call.getIntent().getStringExtra("orderId"));
        assertEquals(Integer.parseInt(me.getUser().getId()), order.jid);
        assertEquals(W.hx(poster), EMClient.getInstance().callManager().getCallPeer());
        assertEquals("已接单", ((TextView) W.row(list(main), voice).findViewById(R.id.tv_receive_order)).getText().toString());

        WorriesDetailsActivity detail = details(textId).get();
        W.awaitText(detail, "立即接单");
        // Taking from the detail page opens ChatActivity with the poster's IM id and the order id,
        // and the page switches to running.
        TestBackend.click(detail, R.id.tv_receive_order);
        Intent chat = W.awaitNext(detail);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(W.hx(poster), chat.getStringExtra(EaseConstant.EXTRA_USER_ID));
        assertEquals(orderOf(textId).orderId, chat.getStringExtra("orderId"));
        W.awaitText(detail, "正在进行");
    }

    /** 自己的烦恼不给接单；别人抢先接走后再点"立即接单"只提示，不开聊天 */
    @Test
    public void ownWorryIsNotOfferedAndATakenOneCannotBeTakenAgain() {
        LoginInfoBean poster = W.user("小红");
        String theirs = W.title("求带饭");
        String theirsId = W.publish(poster, 3, theirs);
        LoginInfoBean me = TestBackend.loggedIn(TestBackend.newPhone(), "小明");
        String mine = W.title("我自己的烦恼");
        // The user's own worry hides the take button in the list, and the detail page disables it
        // while waiting.
        String mineId = W.publish(me, 1, mine);

        MainActivity main = worriesTab();
        assertEquals(View.GONE, W.row(list(main), mine).findViewById(R.id.tv_receive_order).getVisibility());
        WorriesDetailsActivity detail = details(mineId).get();
        W.awaitText(detail, "等待接单");
        assertFalse(detail.findViewById(R.id.tv_receive_order).isEnabled());

        // Another user takes the worry first, so the app must only toast, open no page and leave a
        // single order.
        W.take(W.user("小刚"), theirsId);
        TestBackend.click(W.row(list(main), theirs).findViewById(R.id.tv_receive_order));
        TestBackend.await(() -> "该烦恼已被接单".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(W.next(main));
        assertEquals(1, sBackend.store().orders.stream().filter(o -> String.valueOf(o.worryId).equals(theirsId)).count());
    }

    @Test
    public void detailPageFollowsTheWorryAsPosterAndAsTaker() {
        LoginInfoBean helper = W.user("小刚");
        LoginInfoBean poster = W.as(TestBackend.loggedIn(TestBackend.newPhone(), "小红"));
        String id = W.publish(poster, 1, W.title("求推荐教材"));

        // As poster, the waiting page shows the invite button. After the helper takes the worry,
        // pause and resume reload it to running.
        ActivityController<WorriesDetailsActivity> asPoster = details(id);
        W.awaitText(asPoster.get(), "等待接单");
        assertEquals(View.VISIBLE, asPoster.get().findViewById(R.id.tv_invite_worries).getVisibility());
        String orderId = W.take(helper, id);
        asPoster.pause().resume();
        W.awaitText(asPoster.get(), "正在进行");
        assertTrue(asPoster.get().findViewById(R.id.tv_receive_order).isEnabled());
        TestBackend.click(asPoster.get(), R.id.tv_receive_order);
        Intent chat = W.awaitNext(asPoster.get());
        assertEquals(W.hx(helper), chat.getStringExtra(EaseConstant.EXTRA_USER_ID));
        assertEquals(orderId, chat.getStringExtra("orderId"));
        assertEquals(helper.getUser().getId(), chat.getStringExtra("uid"));
        // The poster's chat gets the helper's IM id, the order id, the helper's uid and isEndOrder
        // true. The taker's chat below reads isEndOrder with default true, so only an explicit
        // false passes.
        assertTrue(chat.getBooleanExtra("isEndOrder", false));

        W.as(helper);
        ActivityController<WorriesDetailsActivity> asTaker = details(id);
        W.awaitText(asTaker.get(), "正在进行");
        TestBackend.click(asTaker.get(), R.id.tv_receive_order);
        chat = W.awaitNext(asTaker.get());
        assertEquals(W.hx(poster), chat.getStringExtra(EaseConstant.EXTRA_USER_ID));
        assertEquals(orderId, chat.getStringExtra("orderId"));
        assertFalse(chat.getBooleanExtra("isEndOrder", true));

        // The poster ends the order on the backend, and a reload shows the ended state to the
        // taker.
        TestBackend.post("user/statement", poster.getToken(), "order_id", orderId);
        asTaker.pause().resume();
        W.awaitText(asTaker.get(), "已结束");
    }

    @Test
    public void posterEndsAVoiceOrderFromTheCallAndGoesToRate() {
        LoginInfoBean helper = W.user("小刚");
        LoginInfoBean poster = W.as(TestBackend.loggedIn(TestBackend.newPhone(), "小红"));
        String id = W.publish(poster, 2, W.title("想找人聊聊"));
        String orderId = W.take(helper, id);

        WorriesDetailsActivity detail = details(id).get();
        W.awaitText(detail, "正在进行");
        // On a running voice order the poster's button opens the call to the helper.
        TestBackend.click(detail, R.id.tv_receive_order);
        VoiceCallActivity call = W.follow(detail, VoiceCallActivity.class);
        assertEquals(W.hx(helper), EMClient.getInstance().callManager().getCallPeer());
        // Ending the order from the call must open rating for this order, set status "2" and
        // finish the call.
        TestBackend.click(call, R.id.tv_end_order);

        Intent rate = W.awaitNext(call);
        assertEquals(EvaluateActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals(orderId, rate.getStringExtra("orderId"));
        assertEquals("2", orderOf(id).status);
        assertTrue(call.isFinishing());
    }
}
