package com.ixvera.liuxuejun.qa;

import static com.ixvera.liuxuejun.TestBackend.click;
import static com.ixvera.liuxuejun.qa.Qa.row;
import static com.ixvera.liuxuejun.qa.Qa.started;
import static com.ixvera.liuxuejun.qa.Qa.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvera.liuxuejun.BackendTestBase;
import com.ixvera.liuxuejun.MainActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.TestBackend;
import com.ixvera.liuxuejun.bean.LoginInfoBean;
import com.ixvera.liuxuejun.ui.AddNewTopicActivity;
import com.ixvera.liuxuejun.ui.PublishQuestActivity;
import com.ixvera.liuxuejun.ui.ResponseDetailsActivity;
import com.ixvera.liuxuejun.ui.SearchQuestionActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

/** 首页问题流、搜索问题、发布问题，及其规则 */
@RunWith(RobolectricTestRunner.class)
public class QuestionFeedTest extends BackendTestBase {

    /** 主界面里首页 Fragment 的根视图 */
    private static View home(MainActivity main) {
        // The home page is the fragment in container fl_main. Tests call this after setup(), when
        // that fragment already has a view.
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        return home.getView();
    }

    private static RecyclerView feed(View home) {
        return home.findViewById(R.id.rlv_mian);
    }

    /** 后端替身按同样条件给出的一页问题 */
    private static JsonArray server(LoginInfoBean me, String type, String page) {
        // Sends the same parameters as the feed request: type, page, uid and a limit of 10. With
        // type "1" the tests read recommend pages from it, and with "0" the selected ones.
        return TestBackend.post("user/problem_list", me.getToken(), "type", type, "page", page,
                "uid", Qa.id(me), "limit", "10").getAsJsonArray();
    }

    private static String title(JsonArray list, int i) {
        return list.get(i).getAsJsonObject().get("title").getAsString();
    }

    @Test
    public void browseFeedOpenAndBookmark() {
        LoginInfoBean asker = Qa.user("提问者");
        // Twelve questions are seeded here: ten plain ones, one with an answer, and the new one.
        // With 10 per page, the recommend feed therefore has a second page.
        for (int i = 0; i < 10; i++) {
            Qa.ask(asker, Qa.uniq("旧问题"), "2", "");
        }
        Qa.answer(asker, Qa.ask(asker, Qa.uniq("有回答的旧问题"), "2", ""), "", "自答");
        String title = Qa.uniq("英国硕士怎么申请？");
        String qid = Qa.ask(asker, title, "1", "");
        LoginInfoBean me = Qa.me("读者");
        // Invites me to the new question with type "0". The home badge tv_unread is then expected
        // to read "1".
        TestBackend.post("user/invitation", asker.getToken(), "invitation_id", Qa.id(me), "pid", qid, "type", "0");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = home(main);
        RecyclerView feed = feed(home);
        TestBackend.await(() -> feed.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = home.findViewById(R.id.refresh_layout);

        // 推荐：新发的在最前；邀请角标 = 邀请我的数目
        assertEquals(title, text(row(feed, 0), R.id.tv_title));
        TestBackend.await(() -> "1".equals(text(home, R.id.tv_unread)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_unread).getVisibility());

        // 上拉加载第 2 页，接在后面
        int total = 10 + server(me, "1", "2").size();
        refresh.autoLoadMore();
        TestBackend.await(() -> feed.getAdapter().getItemCount() == total);

        // 下拉刷新：别人刚发的出现在最前
        String newer = Qa.uniq("下拉后看到的新问题");
        Qa.ask(asker, newer, "3", "");
        // A refresh replaces the list rather than appending. The count returns to 10, and the
        // question just posted is on top.
        refresh.autoRefresh();
        TestBackend.await(() -> newer.equals(text(row(feed, 0), R.id.tv_title)));
        assertEquals(10, feed.getAdapter().getItemCount());

        // 精选：与后端替身精选的顺序一致
        click(home.findViewById(R.id.tv_selected));
        String best = title(server(me, "0", "1"), 0);
        // The selected tab's top title must differ from the recommend tab's top, so the wait below
        // proves the list really switched.
        assertFalse(best.equals(newer));
        TestBackend.await(() -> best.equals(text(row(feed, 0), R.id.tv_title)));

        // 回到推荐，收藏第二个（刚才那道题），再点开它
        click(home.findViewById(R.id.tv_recommend));
        TestBackend.await(() -> newer.equals(text(row(feed, 0), R.id.tv_title)));
        View card = row(feed, 1);
        assertEquals(title, text(card, R.id.tv_title));
        click(card.findViewById(R.id.llyt_collection));
        TestBackend.await(() -> "1".equals(text(row(feed, 1), R.id.tv_collection_num)));
        assertTrue(Qa.detail(me, qid).get("is_collection").getAsBoolean());

        click(row(feed, 1));
        // A card opens ResponseDetailsActivity with the question id in the extra "id", the same
        // extra the detail tests use.
        Intent open = started(main, ResponseDetailsActivity.class);
        assertEquals(qid, open.getStringExtra("id"));
    }

    @Test
    public void searchByKeywordAndTopic() {
        LoginInfoBean asker = Qa.user("提问者");
        String word = Qa.uniq("关键字");
        String visa = word + "签证要多久？";
        // Both questions share the unique keyword but use topic ids "3" and "6", so the keyword
        // alone matches two and the topic filter leaves one.
        Qa.ask(asker, visa, "3", "");
        Qa.ask(asker, word + "租房找哪里？", "6", "");
        Qa.me("搜索者");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home(main).findViewById(R.id.et_search));
        SearchQuestionActivity search = Qa.open(SearchQuestionActivity.class, started(main, SearchQuestionActivity.class));
        RecyclerView labels = search.findViewById(R.id.rlv_search_label);
        RecyclerView result = search.findViewById(R.id.rlv_mian);
        TestBackend.await(() -> labels.getAdapter().getItemCount() == 10);

        EditText input = search.findViewById(R.id.et_search);
        input.setText(word);
        // Searching is triggered by the IME search action, not by a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await(() -> result.getAdapter().getItemCount() == 2);

        // The label at index 2 is "签证". Tapping it sends the keyword and t_id "3" together and
        // narrows the results to the visa question.
        View visaLabel = row(labels, 2);
        assertEquals("签证", text(visaLabel, R.id.tv_label));
        click(visaLabel);
        TestBackend.await(() -> result.getAdapter().getItemCount() == 1);
        assertEquals(visa, text(row(result, 0), R.id.tv_title));
        Map<String, String> sent = Qa.last("user/problem_list");
        assertEquals(word, sent.get("problem"));
        assertEquals("3", sent.get("t_id"));
    }

    @Test
    public void publishWithTopicsRewardAndImage() throws IOException {
        Qa.me("提问的我");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = home(main);
        click(home.findViewById(R.id.iv_write_sign));
        // The intent that started the publish screen is kept, so that a result for it can be
        // handed back to MainActivity at the end.
        Intent write = started(main, PublishQuestActivity.class);
        PublishQuestActivity publish = Qa.open(PublishQuestActivity.class, write);
        String title = Qa.uniq("研究生能转专业吗");
        ((EditText) publish.findViewById(R.id.edt_title)).setText(title);
        ((EditText) publish.findViewById(R.id.et_question)).setText("本科学商科");
        ((EditText) publish.findViewById(R.id.edt_money)).setText("3");

        // 话题：选三个
        click(publish.findViewById(R.id.tv_label));
        Intent pickTopics = started(publish, AddNewTopicActivity.class);
        AddNewTopicActivity topics = Qa.open(AddNewTopicActivity.class, pickTopics);
        RecyclerView grid = topics.findViewById(R.id.rlv_new_topic);
        TestBackend.await(() -> grid.getAdapter().getItemCount() == 10);
        // Picking the first three topics gives ids "1,2,3" in the final request.
        for (int i = 0; i < 3; i++) {
            click(row(grid, i));
        }
        click(topics.findViewById(R.id.tv_topic_confirm));
        assertTrue(topics.isFinishing());
        // The topic screen's result is handed back to the publish screen by hand with
        // receiveResult. The main looper is then idled so the chosen topic names render.
        shadowOf(publish).receiveResult(pickTopics, Activity.RESULT_OK, shadowOf(topics).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(Qa.shows(publish, "留学申请", "语言考试", "签证"));

        // 图片：从相册选两张，删掉第一张
        click(publish.findViewById(R.id.iv_add_photo));
        Intent pick = shadowOf(publish).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        File other = new File(RuntimeEnvironment.getApplication().getCacheDir(), "other.png");
        try (FileOutputStream out = new FileOutputStream(png); FileOutputStream out2 = new FileOutputStream(other)) {
            // The two files are 7 and 4 bytes long, so later downloads can tell which picture was
            // uploaded by length alone.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
            out2.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        Intent two = new Intent();
        // A multi-pick result is built with ClipData, holding other.png first and then pick.png.
        two.setClipData(ClipData.newRawUri("", Uri.fromFile(other)));
        two.getClipData().addItem(new ClipData.Item(Uri.fromFile(png)));
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, two);
        RecyclerView photos = publish.findViewById(R.id.rv_photo);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Two pictures give three cells. Deleting the first, other.png, leaves two cells, and the
        // second of these shows no delete button.
        assertEquals(3, photos.getChildCount());
        click(row(photos, 0).findViewById(R.id.tv_del));
        assertEquals(2, photos.getChildCount());
        assertEquals(View.INVISIBLE, row(photos, 1).findViewById(R.id.tv_del).getVisibility());

        // 图片上传了，但提交问题时服务器出错
        int tries = TestBackend.get().calls("user/send_problem").size();
        TestBackend.whileDown("user/send_problem", () -> {
            click(publish.findViewById(R.id.tv_publish_ok));
            TestBackend.await(() -> TestBackend.get().calls("user/send_problem").size() > tries && "服务器异常".equals(Qa.toast()));
        });
        // 只上传留在格子里的那张，可从主机根路径取回
        assertEquals(7, new URL(TestBackend.get().url() + Qa.last("user/send_problem").get("photo")).openStream().readAllBytes().length);

        // 再添一张图后重发：两张都重新上传
        click(publish.findViewById(R.id.iv_add_photo));
        // A single pick comes back through setData instead of ClipData and adds other.png again.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(other)));
        click(publish.findViewById(R.id.tv_publish_ok));
        TestBackend.await(publish::isFinishing);
        assertEquals("发布成功", Qa.toast());
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        Map<String, String> sent = Qa.last("user/send_problem");
        // The request title is the typed title with "？" appended, and the reward is the "3" typed
        // earlier.
        assertEquals(title + "？", sent.get("title"));
        assertEquals("1,2,3", sent.get("t_id"));
        assertEquals("3", sent.get("money_reward"));
        String[] uploaded = sent.get("photo").split(",");
        assertEquals(2, uploaded.length);
        // Two paths are sent on the retry, and the second downloads as 4 bytes, so the re-added
        // other.png was uploaded along with pick.png.
        assertEquals(4, new URL(TestBackend.get().url() + uploaded[1]).openStream().readAllBytes().length);

        // 回到首页：列表重新加载，新问题在最前
        shadowOf(main).receiveResult(write, Activity.RESULT_OK, null);
        TestBackend.await(() -> (title + "？").equals(text(row(feed(home), 0), R.id.tv_title)));
    }

    @Test
    public void publishNeedsTitleOfFourAndOneToThreeTopics() {
        Qa.me("提问的我");
        PublishQuestActivity publish = Qa.open(PublishQuestActivity.class, new Intent());
        EditText title = publish.findViewById(R.id.edt_title);
        View ok = publish.findViewById(R.id.tv_publish_ok);
        // Checks run in order: an empty title, then a three-character title, then a missing topic.
        // Each gets its own toast, and the screen stays open.
        click(ok);
        assertEquals("请输入标题", Qa.toast());
        title.setText("签证？");
        click(ok);
        assertEquals("标题至少四个字", Qa.toast());
        String text = Qa.uniq("没有选话题的问题");
        title.setText(text);
        click(ok);
        assertEquals("请选择标签", Qa.toast());
        assertFalse(publish.isFinishing());

        click(publish.findViewById(R.id.tv_label));
        AddNewTopicActivity topics = Qa.open(AddNewTopicActivity.class, started(publish, AddNewTopicActivity.class));
        RecyclerView grid = topics.findViewById(R.id.rlv_new_topic);
        TestBackend.await(() -> grid.getAdapter().getItemCount() == 10);
        // Confirming with no topic selected only toasts, and the topic screen stays open.
        click(topics.findViewById(R.id.tv_topic_confirm));
        assertEquals("请选择标签", Qa.toast());
        assertFalse(topics.isFinishing());
        // The fourth tap is refused with "标签最多三个", so the confirmed result list still holds three
        // topics.
        for (int i = 0; i < 4; i++) {
            click(row(grid, i));
        }
        assertEquals("标签最多三个", Qa.toast());
        click(topics.findViewById(R.id.tv_topic_confirm));
        assertEquals(3, ((List<?>) shadowOf(topics).getResultIntent().getSerializableExtra("bean")).size());
        for (Map<String, String> call : TestBackend.get().calls("user/send_problem")) {
            assertFalse(call.get("title").startsWith(text));
        }
    }

    @Test
    public void feedBookmarkTwiceRestoresAndPagingEnds() {
        LoginInfoBean asker = Qa.user("提问者");
        String title = Qa.uniq("收藏两次的问题");
        String qid = Qa.ask(asker, title, "4", "");
        LoginInfoBean me = Qa.me("读者");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = feed(home(main));
        TestBackend.await(() -> feed.getAdapter().getItemCount() > 0);
        assertEquals(title, text(row(feed, 0), R.id.tv_title));
        // Bookmarking toggles. The first tap takes the count to "1", the second back to "0", and
        // the stored flag and count return to false and 0.
        click(row(feed, 0).findViewById(R.id.llyt_collection));
        TestBackend.await(() -> "1".equals(text(row(feed, 0), R.id.tv_collection_num)));
        click(row(feed, 0).findViewById(R.id.llyt_collection));
        TestBackend.await(() -> "0".equals(text(row(feed, 0), R.id.tv_collection_num)));
        JsonObject q = Qa.detail(me, qid);
        assertFalse(q.get("is_collection").getAsBoolean());
        assertEquals(0, q.get("collection_num").getAsInt());

        // 一直上拉，直到没有更多：列表就是后端替身里的全部问题
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        // The loop keeps calling autoLoadMore while it reports that a load started, waiting each
        // time for loading to end.
        while (refresh.autoLoadMore()) {
            TestBackend.await(() -> !refresh.isLoading());
        }
        // The list is fetched with type "1" and no page or limit parameters, and the fully paged
        // feed is expected to match its size.
        int all = TestBackend.post("user/problem_list", me.getToken(), "type", "1").getAsJsonArray().size();
        assertEquals(all, feed.getAdapter().getItemCount());
        assertTrue(Qa.texts(main).contains("没有更多数据了"));
    }
}
