package com.ixvera.liuxuejun.qa;

import static com.ixvera.liuxuejun.TestBackend.click;
import static com.ixvera.liuxuejun.qa.Qa.awaitText;
import static com.ixvera.liuxuejun.qa.Qa.row;
import static com.ixvera.liuxuejun.qa.Qa.started;
import static com.ixvera.liuxuejun.qa.Qa.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.ixvera.liuxuejun.BackendTestBase;
import com.ixvera.liuxuejun.EnlargePhotoActivity;
import com.ixvera.liuxuejun.MainActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.StartApp;
import com.ixvera.liuxuejun.TestBackend;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.LoginInfoBean;
import com.ixvera.liuxuejun.config.Constants;
import com.ixvera.liuxuejun.ui.InviteActivity;
import com.ixvera.liuxuejun.ui.InviteResponseActivity;
import com.ixvera.liuxuejun.ui.ResponseDetailsActivity;
import com.ixvera.liuxuejun.ui.WorriesDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** 分享与举报、邀请别人、邀请我的、看大图 */
@RunWith(RobolectricTestRunner.class)
public class ShareInviteTest extends BackendTestBase {

    /** 发一个烦恼（学习类，谁都能接），返回 id */
    private static String worry(LoginInfoBean who, String title) {
        return TestBackend.post("user/send_article", who.getToken(), "type", "1", "title", title,
                "content", title + "的内容").getAsJsonObject().get("id").getAsString();
    }

    private static void invite(LoginInfoBean from, LoginInfoBean to, String pid, String type) {
        // In these tests the type is "0" when pid is a question id and "1" when it is a worry id.
        TestBackend.post("user/invitation", from.getToken(), "invitation_id", Qa.id(to), "pid", pid, "type", type);
    }

    /** 最近弹出的 PopupWindow 里的某个按钮 */
    private static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** 右上角更多：先分享到某平台，再举报；返回分享出去的链接 */
    private static String shareThenReport(Activity screen, int platform) {
        // Share runs first: open more, choose share, then the platform, and read the link from the
        // last ShareAction's UMWeb. Report then needs the more menu opened again, because each
        // choice reads a fresh popup.
        click(screen.findViewById(R.id.right_title));
        click(popup(R.id.tv_report_share));
        click(popup(platform));
        assertEquals("分享成功", Qa.toast());
        String link = ((UMWeb) ShareAction.lastShared().getMedia()).getUrl();

        click(screen.findViewById(R.id.right_title));
        click(popup(R.id.tv_report_report));
        ((EditText) popup(R.id.edt_input_content)).setText("广告");
        click(popup(R.id.tv_input_confirm));
        // The report request completes asynchronously, so the test waits for its success toast
        // instead of reading it at once.
        TestBackend.await(() -> "举报成功".equals(Qa.toast()));
        return link;
    }

    private static String page(String url) throws IOException {
        // Reads the whole response as UTF-8 so a test can check that the shared link serves a page
        // naming the content.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }


    /** ViewPager 里第 index 页 Fragment 的视图 */
    private static View tab(FragmentActivity screen, int index) {
        // The index follows the order in which the fragment manager lists the fragments, and the
        // tests use it as the pager tab position.
        return screen.getSupportFragmentManager().getFragments().get(index).getView();
    }

    @Test
    public void shareAndReportQuestionAndWorry() throws IOException {
        LoginInfoBean asker = Qa.user("提问者");
        String title = Qa.uniq("要不要读语言班？");
        String qid = Qa.ask(asker, title, "2", "");
        String worryTitle = Qa.uniq("论文写不完");
        String aid = worry(asker, worryTitle);
        Qa.me("看热闹的我");

        ResponseDetailsActivity question = Qa.open(ResponseDetailsActivity.class, new Intent().putExtra("id", qid));
        awaitText(question, title);
        String link = shareThenReport(question, R.id.tv_share_weixin);
        // A question is shared as SHARE_QUESTION plus its id and reported with type "0" and its id
        // as pid.
        assertEquals(NetUrlUtils.SHARE_QUESTION + qid, link);
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShared().getPlatform());
        assertTrue(page(link).contains(title));
        assertEquals("0", Qa.last("user/report").get("type"));
        assertEquals(qid, Qa.last("user/report").get("pid"));
        assertEquals("广告", Qa.last("user/report").get("content"));

        WorriesDetailsActivity worry = Qa.open(WorriesDetailsActivity.class, new Intent().putExtra("id", aid));
        awaitText(worry, worryTitle);
        link = shareThenReport(worry, R.id.tv_share_qq);
        // A worry is shared as SHARE_SORROW plus its id and reported with type "1".
        assertEquals(NetUrlUtils.SHARE_SORROW + aid, link);
        assertTrue(page(link).contains(worryTitle));
        assertEquals("1", Qa.last("user/report").get("type"));
        assertEquals(aid, Qa.last("user/report").get("pid"));
        assertEquals("广告", Qa.last("user/report").get("content"));
    }

    @Test
    public void inviteRecommendedAndFriendsToQuestionAndWorry() {
        LoginInfoBean friend = Qa.user("好友");
        LoginInfoBean me = Qa.me("邀请人");
        // Friend requests are posted in both directions, and the friends tab is then expected to
        // list exactly this one friend.
        TestBackend.post("user/add_friend", me.getToken(), "apply_id", Qa.id(friend));
        TestBackend.post("user/add_friend", friend.getToken(), "apply_id", Qa.id(me));
        String title = Qa.uniq("选校求建议");
        String qid = Qa.ask(me, title, "4", "");

        ResponseDetailsActivity d = Qa.open(ResponseDetailsActivity.class, new Intent().putExtra("id", qid));
        awaitText(d, title);
        click(d.findViewById(R.id.tv_invite_response));
        InviteResponseActivity invite = Qa.open(InviteResponseActivity.class, started(d, InviteResponseActivity.class));
        assertTrue(Qa.shows(invite, "邀请回答", "推荐", "好友"));

        // 推荐的人：邀请第一位
        RecyclerView recommended = tab(invite, 0).findViewById(R.id.rlv_invite_response);
        TestBackend.await(() -> recommended.getAdapter().getItemCount() > 0);
        click(row(recommended, 0).findViewById(R.id.tv_invite));
        TestBackend.await(() -> "邀请成功".equals(Qa.toast()));
        assertEquals(qid, Qa.last("user/invitation").get("pid"));
        // Inviting from the recommended tab sends the question id with type "0".
        assertEquals("0", Qa.last("user/invitation").get("type"));

        // 好友：邀请回答问题
        ((ViewPager) invite.findViewById(R.id.vp_content)).setCurrentItem(1);
        RecyclerView friends = tab(invite, 1).findViewById(R.id.rlv_invite_response);
        TestBackend.await(() -> friends.getAdapter().getItemCount() == 1);
        assertEquals("好友", text(row(friends, 0), R.id.tv_others_nickname));
        click(row(friends, 0).findViewById(R.id.tv_invite));
        // The invitation is confirmed from the friend's side, through their question-invitation
        // list.
        TestBackend.await(() -> TestBackend.post("user/invitation_problem_list", friend.getToken()).getAsJsonArray().size() == 1);

        // 我的烦恼（等待接单）：邀请好友帮忙
        String aid = worry(me, Qa.uniq("签证材料不会填"));
        WorriesDetailsActivity worry = Qa.open(WorriesDetailsActivity.class, new Intent().putExtra("id", aid));
        // The invite button on my own worry appears only after the detail load, so the test waits
        // for it to become visible.
        TestBackend.await(() -> worry.findViewById(R.id.tv_invite_worries).getVisibility() == View.VISIBLE);
        click(worry.findViewById(R.id.tv_invite_worries));
        Intent open = started(worry, InviteResponseActivity.class);
        // The extra "question" set to 1 opens the invite screen for a worry. The invitation then
        // shows up in the friend's article-invitation list with the worry id.
        assertEquals(1, open.getIntExtra("question", 0));
        InviteResponseActivity help = Qa.open(InviteResponseActivity.class, open);
        RecyclerView helpers = tab(help, 1).findViewById(R.id.rlv_invite_response);
        TestBackend.await(() -> helpers.getAdapter().getItemCount() == 1);
        click(row(helpers, 0).findViewById(R.id.tv_invite));
        TestBackend.await(() -> "邀请成功".equals(Qa.toast()));
        JsonArray asked = TestBackend.post("user/invitation_article_list", friend.getToken()).getAsJsonArray();
        assertEquals(aid, asked.get(0).getAsJsonObject().get("aid").getAsString());

        // 不再是好友：下拉刷新后好友页是空的，显示暂无数据
        TestBackend.post("user/delete_friend", me.getToken(), "fid", Qa.id(friend));
        ((SmartRefreshLayout) tab(help, 1).findViewById(R.id.refresh_layout)).autoRefresh();
        TestBackend.await(() -> helpers.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, tab(help, 1).findViewById(R.id.clyt_no_data).getVisibility());
    }

    @Test
    public void invitationsToMeLeadToAnswerOrWorry() {
        LoginInfoBean asker = Qa.user("提问者");
        LoginInfoBean poster = Qa.user("求助者");
        String title = Qa.uniq("奖学金怎么申请？");
        String qid = Qa.ask(asker, title, "5", "");
        String worryTitle = Qa.uniq("想找人陪练口语");
        String aid = worry(poster, worryTitle);
        LoginInfoBean me = Qa.me("被邀请的我");
        // One invitation of each kind is addressed to me: the question with type "0" and the worry
        // with type "1".
        invite(asker, me, qid, "0");
        invite(poster, me, aid, "1");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        click(home.getView().findViewById(R.id.llyt_invite));
        InviteActivity invites = Qa.open(InviteActivity.class, started(main, InviteActivity.class));
        awaitText(invites, title);
        assertTrue(Qa.texts(invites).contains("提问者"));

        // 问题邀请 → 写回答
        RecyclerView list = invites.findViewById(R.id.rlv_invite);
        click(row(list, 0).findViewById(R.id.tv_write_response));
        Intent answer = started(invites, ResponseDetailsActivity.class);
        assertEquals(qid, answer.getStringExtra("id"));
        ResponseDetailsActivity d = Qa.open(ResponseDetailsActivity.class, answer);
        awaitText(d, title);
        ((EditText) d.findViewById(R.id.et_user_comment)).setText("受邀来答");
        click(d.findViewById(R.id.tv_public));
        TestBackend.await(() -> StartApp.visibleTexts(d.findViewById(R.id.rlv_response_details)).contains("受邀来答"));
        // Answering from an invitation also posts user/answer_invitation, with i_id taken from the
        // extra "invatationId". My question-invitation count then drops to 0.
        assertEquals(answer.getStringExtra("invatationId"), Qa.last("user/answer_invitation").get("i_id"));
        assertEquals(0, TestBackend.post("user/invitation_num", me.getToken(), "type", "0")
                .getAsJsonObject().get("invitation_num").getAsInt());

        // 烦恼邀请 → 去接单
        ViewGroup tabs = (ViewGroup) ((ViewGroup) invites.findViewById(R.id.tab_layout)).getChildAt(0);
        click(tabs.getChildAt(1));
        // The worry title is shown with five leading tab characters, so the awaited text includes
        // them.
        awaitText(invites, "\t\t\t\t\t" + worryTitle);
        View row = row(list, 0);
        assertEquals("接单", text(row, R.id.tv_receive_order));
        click(row.findViewById(R.id.tv_receive_order));
        // "接单" opens WorriesDetailsActivity with the worry id in the extra "id".
        assertEquals(aid, started(invites, WorriesDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void enlargePhotosAndCloseWithATap() {
        LoginInfoBean asker = Qa.user("提问者");
        String title = Qa.uniq("看看我的录取信");
        String photo = TestBackend.post("user/user_info", asker.getToken()).getAsJsonObject().get("pic").getAsString();
        // The asker's own avatar path is passed twice as the photo list, which gives the question
        // two images.
        String qid = Qa.ask(asker, title, "1", photo + "," + photo);
        Qa.me("我");
        ResponseDetailsActivity d = Qa.open(ResponseDetailsActivity.class, new Intent().putExtra("id", qid));
        awaitText(d, title);
        RecyclerView photos = d.findViewById(R.id.rlv_details_image);
        assertEquals(2, photos.getAdapter().getItemCount());

        click(row(photos, 1));
        Intent open = started(d, EnlargePhotoActivity.class);
        // Tapping the second image opens the viewer with index 1. It holds two pages and starts on
        // page 1.
        assertEquals(1, open.getIntExtra(Constants.EXTRA_ENLARGE_INDEX, 0));
        EnlargePhotoActivity big = Qa.open(EnlargePhotoActivity.class, open);
        ViewPager pager = big.findViewById(R.id.vp_photo);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Clicks the image in each resumed page fragment. One tap is enough to finish the viewer.
        for (Fragment page : big.getSupportFragmentManager().getFragments()) {
            if (page.isResumed()) {
                click(page.getView().findViewById(R.id.iv_image));
            }
        }
        assertTrue(big.isFinishing());
    }
}
