/*
 * Covers the "mine" list screens against TestBackend. Each test seeds data with backend POSTs, as
 * the logged-in user or as a second user, then opens a screen and waits for the seeded titles in a
 * ViewPager tab or list. It then clicks rows and checks both the screen and a backend list query.
 * Deletions go through deleteFirst, which confirms the dialog and waits for a new recorded
 * user/del_data call and the success toast.
 */
package com.ixvera.liuxuejun.mine;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.ixvera.liuxuejun.TestBackend.await;
import static com.ixvera.liuxuejun.TestBackend.click;
import static com.ixvera.liuxuejun.TestBackend.post;
import static com.ixvera.liuxuejun.mine.MineUi.awaitToast;
import static com.ixvera.liuxuejun.mine.MineUi.inRow;
import static com.ixvera.liuxuejun.mine.MineUi.next;
import static com.ixvera.liuxuejun.mine.MineUi.open;
import static com.ixvera.liuxuejun.mine.MineUi.pressButton;
import static com.ixvera.liuxuejun.mine.MineUi.row;
import static com.ixvera.liuxuejun.mine.MineUi.shows;
import static com.ixvera.liuxuejun.mine.MineUi.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixvera.liuxuejun.BackendTestBase;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.TestBackend;
import com.ixvera.liuxuejun.bean.LoginInfoBean;
import com.ixvera.liuxuejun.ui.MyBrowseActivity;
import com.ixvera.liuxuejun.ui.MyCollectActivity;
import com.ixvera.liuxuejun.ui.MyPartnerActivity;
import com.ixvera.liuxuejun.ui.MyPraiseActivity;
import com.ixvera.liuxuejun.ui.MyPublicActivity;
import com.ixvera.liuxuejun.ui.ResponseDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 我的发布 / 参与 / 浏览 / 点赞，我的收藏
 */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest extends BackendTestBase {

    /**
     * Logged-in user created again by seed before every test; its token signs every request made
     * as this user.
     */
    private LoginInfoBean me;
    /**
     * Only the second user's token is kept; that user authors the content the logged-in user
     * answers, likes, browses or bookmarks.
     */
    private String other;

    @Before
    public void seed() {
        me = TestBackend.loggedIn(TestBackend.newPhone(), "我自己");
        other = TestBackend.newUser(TestBackend.newPhone(), "别人").getToken();
    }

    private String id(String path, String token, String... kv) {
        // Expects a JSON object with an id field. The id is then used in follow-up requests or
        // compared with intent extras.
        return post(path, token, kv).getAsJsonObject().get("id").getAsString();
    }

    private int size(String path, String... kv) {
        // Always posts with the logged-in user's token and expects a JSON array, so 0 means the
        // backend list is empty.
        return post(path, me.getToken(), kv).getAsJsonArray().size();
    }

    /** 点第 0 行的删除并确认，等到后端删完 */
    private void deleteFirst(Activity screen, int tab) {
        // Count taken before the click, so the await below waits for this deletion's request and
        // not an earlier one.
        int deletes = TestBackend.get().calls("user/del_data").size();
        click(inRow(tab(screen, tab), 0, R.id.btnDelete));
        // The delete button opens a confirmation dialog; the positive button goes on with the
        // deletion.
        pressButton(BUTTON_POSITIVE);
        await(() -> TestBackend.get().calls("user/del_data").size() > deletes);
        // Waiting for the toast as well lets the caller's screen assertions run after the response
        // has been handled.
        awaitToast("删除成功");
    }

    @Test
    public void myPostsAndParticipationsListAndDelete() {
        // Seeds two items by the user, one for each published tab. It also seeds two items by the
        // second user that the user takes part in: an answer to the question and a receipt on the
        // article.
        id("user/send_problem", me.getToken(), "title", "我的问题", "t_id", "1");
        id("user/send_article", me.getToken(), "title", "我的烦恼", "type", "1");
        String question = id("user/send_problem", other, "title", "别人的问题", "t_id", "2");
        post("user/answer", me.getToken(), "pid", question, "content", "我的回答");
        String worry = id("user/send_article", other, "title", "别人的烦恼", "type", "3");
        post("user/receipt", me.getToken(), "pid", worry);

        MyPublicActivity published = open(MyPublicActivity.class);
        await(() -> shows(tab(published, 0), "我的问题") && shows(tab(published, 1), "我的烦恼"));
        deleteFirst(published, 0);
        assertFalse(shows(tab(published, 0), "我的问题"));
        // Backend check that the record itself was removed, not only the row.
        assertEquals(0, size("user/my_send_problem"));

        MyPartnerActivity partner = open(MyPartnerActivity.class);
        await(() -> shows(tab(partner, 0), "别人的问题") && shows(tab(partner, 1), "别人的烦恼"));
        // Only tab 1 is deleted from, so the article participation drops to 0 while the answered
        // question still counts 1.
        deleteFirst(partner, 1);
        assertFalse(shows(tab(partner, 1), "别人的烦恼"));
        assertEquals(0, size("user/my_participate_in_article"));
        assertEquals(1, size("user/my_participate_in_problem"));
    }

    @Test
    public void browsingHistoryAndLikesGivenAndReceived() {
        String question = id("user/send_problem", other, "title", "看过的问题", "t_id", "3");
        String worry = id("user/send_article", other, "title", "看过的烦恼", "type", "1");
        // Browsing records for both items; the question id is sent as pid and the article id as
        // aid.
        post("user/first_problem", me.getToken(), "pid", question);
        post("user/first_article", me.getToken(), "aid", worry);
        String theirAnswer = id("user/answer", other, "pid", question, "content", "别人的好回答");
        String myAnswer = id("user/answer", me.getToken(), "pid", question, "content", "我的回答");
        // Likes go both ways: the user likes the second user's answer, and the second user likes
        // the user's answer.
        post("user/fabulous_answer", me.getToken(), "aid", theirAnswer);
        post("user/fabulous_answer", other, "aid", myAnswer);

        MyBrowseActivity browse = open(MyBrowseActivity.class);
        await(() -> shows(tab(browse, 0), "看过的问题") && shows(tab(browse, 1), "看过的烦恼"));
        // Clicking the row container must start ResponseDetailsActivity with the question id in
        // the "id" extra.
        click(inRow(tab(browse, 0), 0, R.id.llyt_item));
        Intent opened = next(browse);
        assertEquals(ResponseDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(question, opened.getStringExtra("id"));
        deleteFirst(browse, 0);
        assertFalse(shows(tab(browse, 0), "看过的问题"));
        assertEquals(0, size("user/browse_log", "type", "0"));

        MyPraiseActivity praise = open(MyPraiseActivity.class, new Intent().putExtra("questType", 0));
        await(() -> shows(tab(praise, 0), "别人的好回答") && shows(tab(praise, 1), "我的回答"));
        // Tab 1 also shows "别人", the name seed gave the second user.
        assertTrue(shows(tab(praise, 1), "别人"));
    }

    @Test
    public void likesShowAgainWhenARefreshSucceedsAfterAFailedLoad() {
        String question = id("user/send_problem", other, "title", "问过的问题", "t_id", "3");
        post("user/fabulous_answer", me.getToken(), "aid", id("user/answer", other, "pid", question, "content", "赞过的回答"));
        // The screen is opened inside whileDown for the likes-list path. The block waits for the
        // no-data view and returns the activity for use after the outage.
        MyPraiseActivity praise = TestBackend.whileDown("user/my_fabulous_list", () -> {
            MyPraiseActivity failed = open(MyPraiseActivity.class, new Intent().putExtra("questType", 0));
            await(() -> tab(failed, 0).findViewById(R.id.clyt_no_data).getVisibility() == View.VISIBLE);
            return failed;
        });
        ((SmartRefreshLayout) tab(praise, 0).findViewById(R.id.refresh_layout)).autoRefresh();
        // The pull-to-refresh started just above runs after the block, so the liked answer must
        // appear now.
        await(() -> shows(tab(praise, 0), "赞过的回答"));
    }

    @Test
    public void bookmarksOpenAndRemove() {
        String first = id("user/send_problem", other, "title", "收藏一", "t_id", "1");
        String second = id("user/send_problem", other, "title", "收藏二", "t_id", "4");
        post("user/collection", me.getToken(), "pid", first);
        post("user/collection", me.getToken(), "pid", second);

        MyCollectActivity collect = open(MyCollectActivity.class);
        await(() -> shows(collect.findViewById(R.id.rlv_collect), "收藏一"));
        // The id extra shows that row 0 holds the second bookmark, so the newest bookmark is
        // listed first.
        click(row(collect.findViewById(R.id.rlv_collect), 0));
        Intent opened = next(collect);
        assertEquals(ResponseDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(second, opened.getStringExtra("id"));

        // The collection control in row 0 removes "收藏二"; "收藏一" stays, and the backend keeps one
        // bookmark.
        click(inRow(collect.findViewById(R.id.rlv_collect), 0, R.id.llyt_collection));
        await(() -> !shows(collect.findViewById(R.id.rlv_collect), "收藏二"));
        assertTrue(shows(collect.findViewById(R.id.rlv_collect), "收藏一"));
        assertEquals(1, size("user/collection_log"));
    }
}
