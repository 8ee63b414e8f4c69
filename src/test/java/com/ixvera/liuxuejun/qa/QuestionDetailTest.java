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
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvera.liuxuejun.BackendTestBase;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.StartApp;
import com.ixvera.liuxuejun.TestBackend;
import com.ixvera.liuxuejun.bean.LoginInfoBean;
import com.ixvera.liuxuejun.ui.CommentDetailActivity;
import com.ixvera.liuxuejun.ui.ResponseDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Map;

/** 问题详情、回答与回复、评论详情，及其规则 */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailTest extends BackendTestBase {

    /** 与首页卡片点开时一样：extra "id" */
    private static ResponseDetailsActivity details(String qid, String waitFor) {
        // Waiting for a known text, such as the title or a reply line, makes sure the asynchronous
        // detail load has rendered before callers read rows.
        ResponseDetailsActivity d = Qa.open(ResponseDetailsActivity.class, new Intent().putExtra("id", qid));
        awaitText(d, waitFor);
        return d;
    }

    private static RecyclerView answers(Activity d) {
        return d.findViewById(R.id.rlv_response_details);
    }

    /**
     * The message check makes the test fail when some other dialog is the latest one, instead of
     * pressing its positive button by mistake.
     */
    private static void confirmDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定删除吗?", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Both ResponseDetailsActivity and CommentDetailActivity are passed here, so both screens use
     * the same input and send-button ids.
     */
    private static void write(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_user_comment)).setText(text);
        click(screen.findViewById(R.id.tv_public));
    }

    /**
     * The answers are read from the detail as seen by the given viewer, so the result does not
     * depend on what the screen shows.
     */
    private static JsonArray answerList(LoginInfoBean viewer, String qid) {
        return Qa.detail(viewer, qid).getAsJsonArray("answer");
    }

    @Test
    public void readBookmarkLikeSortAndDeleteMyAnswer() {
        LoginInfoBean asker = Qa.user("提问者");
        LoginInfoBean other = Qa.user("答主");
        String title = Qa.uniq("雅思几分够用？");
        // The third argument of Qa.ask is a topic id and the fourth takes comma-joined photo
        // paths; both are empty or fixed here.
        String qid = Qa.ask(asker, title, "2", "");
        String first = Qa.answer(other, qid, "", "先考到七分");
        // Aiming Qa.answer at an answer id with "2" makes a reply under that answer. It renders as
        // "提问者：谢谢你的回答" and is not counted in "2回答", which counts only the two top-level answers.
        Qa.answer(asker, first, "2", "谢谢你的回答");
        LoginInfoBean me = Qa.me("我");
        Qa.answer(me, qid, "", "我的回答");

        ResponseDetailsActivity d = details(qid, title);
        assertTrue(Qa.shows(d,
                "提问者", title + "的内容", "2回答", "先考到七分", "提问者：谢谢你的回答", "我的回答"));

        click(d.findViewById(R.id.tv_response_collect));
        // The bookmark request runs asynchronously, so the test polls the stored is_collection
        // flag for me rather than asserting once.
        TestBackend.await(() -> Qa.detail(me, qid).get("is_collection").getAsBoolean());

        // 点赞别人的回答
        View liked = row(answers(d), 0);
        assertEquals("先考到七分", text(liked, R.id.tv_response_question));
        click(liked.findViewById(R.id.tv_invite_response));
        TestBackend.await(() -> "1".equals(text(row(answers(d), 0), R.id.tv_invite_response)));
        // The like counter on the row reads "1", and the stored zan of that answer agrees.
        assertEquals("1", answerList(other, qid).get(0).getAsJsonObject().get("zan").getAsString());

        // 按时间排序：新的回答在前
        click(d.findViewById(R.id.tv_default_sort));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The sort button shows a PopupMenu, and the test calls its item listener directly with
        // the time-sort item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_time_sort));
        TestBackend.await(() -> "我的回答".equals(text(row(answers(d), 0), R.id.tv_response_question)));
        assertEquals("按时间排序", text(d.getWindow().getDecorView(), R.id.tv_default_sort));
        // The re-sort is checked by the new top row, the button label and the sort value "1" sent
        // with user/first_problem.
        assertEquals("1", Qa.last("user/first_problem").get("sort"));

        // 删除自己的回答（别人的回答没有删除按钮）
        assertEquals(View.GONE, row(answers(d), 1).findViewById(R.id.tv_delete).getVisibility());
        View mine = row(answers(d), 0);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_delete).getVisibility());
        click(mine.findViewById(R.id.tv_delete));
        confirmDialog();
        // Two answers drop to one after the confirmed delete. The nested reply under the remaining
        // answer is not counted, so one stored answer remains.
        TestBackend.await(() -> answers(d).getAdapter().getItemCount() == 1);
        assertEquals(1, answerList(other, qid).size());
    }

    @Test
    public void answerAndReplyToAnAnswer() {
        LoginInfoBean asker = Qa.user("提问者");
        LoginInfoBean other = Qa.user("答主");
        String qid = Qa.ask(asker, Qa.uniq("德国读研要学德语吗？"), "1", "");
        Qa.answer(other, qid, "", "英语授课也可以");
        LoginInfoBean me = Qa.me("回答的我");
        ResponseDetailsActivity d = details(qid, "英语授课也可以");

        // With no row tapped, sending posts a new top-level answer and shows the toast "回答成功".
        click(d.findViewById(R.id.tv_response_write));
        write(d, "建议学到B1");
        TestBackend.await(() -> StartApp.visibleTexts(answers(d)).contains("建议学到B1"));
        assertEquals("回答成功", Qa.toast());

        // 点一条回答，再发：回复那条回答
        click(row(answers(d), 0));
        write(d, "同意楼上");
        awaitText(d, "回答的我：同意楼上");
        assertEquals("回复成功", Qa.toast());
        Map<String, String> sent = Qa.last("user/answer");
        assertEquals("2", sent.get("type"));
        assertEquals("答主", sent.get("uname"));

        // Stored order: the other user's answer is at index 0 and holds the reply, and my new
        // answer is at index 1 with my uid.
        JsonArray stored = answerList(me, qid);
        assertEquals(2, stored.size());
        JsonObject theirs = stored.get(0).getAsJsonObject();
        assertEquals("同意楼上", theirs.getAsJsonArray("reply_list").get(0).getAsJsonObject().get("content").getAsString());
        assertEquals("建议学到B1", stored.get(1).getAsJsonObject().get("content").getAsString());
        assertEquals(Qa.id(me), stored.get(1).getAsJsonObject().get("uid").getAsString());
    }

    @Test
    public void replyThreadReplyAndDeleteMyComment() {
        LoginInfoBean asker = Qa.user("提问者");
        LoginInfoBean other = Qa.user("答主");
        String qid = Qa.ask(asker, Qa.uniq("宿舍怎么申请？"), "6", "");
        String answer = Qa.answer(other, qid, "", "官网抢");
        LoginInfoBean me = Qa.me("评论的我");
        // Builds three levels. The other user's answer gets my reply, and the asker then replies
        // to my reply.
        String comment = Qa.answer(me, answer, "2", "几点开抢");
        Qa.answer(asker, comment, "2", "早上九点");

        ResponseDetailsActivity d = details(qid, "评论的我：几点开抢");
        RecyclerView second = row(answers(d), 0).findViewById(R.id.rlv_second);
        // Tapping my reply in the answer's nested list starts CommentDetailActivity with
        // isShowComment true. The test then builds that screen from the started intent.
        click(row(second, 0));
        Intent open = started(d, CommentDetailActivity.class);
        assertTrue(open.getBooleanExtra("isShowComment", false));
        CommentDetailActivity thread = Qa.open(CommentDetailActivity.class, open);
        // A nested reply is labelled "who回复：to whom", so the asker's reply to me shows
        // "提问者回复：评论的我".
        assertTrue(Qa.shows(thread, "评论详情", "几点开抢", "提问者回复：评论的我", "早上九点"));

        // 点一条回复再发：回复给那个人；别人的回复没有删除
        RecyclerView replies = thread.findViewById(R.id.rlv_second);
        assertEquals(View.GONE, row(replies, 0).findViewById(R.id.tv_delete).getVisibility());
        // Tapping the asker's reply aims the next send at the asker. The list grows from 1 to 2
        // with the new reply at row 0, and the stored nested reply_list also has it first, with
        // the asker's name in uname.
        click(row(replies, 0));
        write(thread, "谢谢");
        TestBackend.await(() -> replies.getAdapter().getItemCount() == 2);
        assertEquals("回复成功", Qa.toast());
        assertEquals("评论的我回复：提问者", text(row(replies, 0), R.id.tv_others_name));
        JsonObject stored = answerList(me, qid).get(0).getAsJsonObject().getAsJsonArray("reply_list").get(0).getAsJsonObject();
        JsonObject reply = stored.getAsJsonArray("reply_list").get(0).getAsJsonObject();
        assertEquals("谢谢", reply.get("content").getAsString());
        assertEquals("提问者", reply.get("uname").getAsString());

        // This delete button belongs to the thread's own comment. After confirming, the screen
        // finishes with RESULT_OK, and the answer's reply_list goes from one entry to none.
        click(thread.findViewById(R.id.tv_delete));
        confirmDialog();
        TestBackend.await(thread::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(thread).getResultCode());
        assertEquals(0, answerList(me, qid).get(0).getAsJsonObject().getAsJsonArray("reply_list").size());
    }

    @Test
    public void emptyAnswerOrReplyIsNotSent() {
        LoginInfoBean asker = Qa.user("提问者");
        String qid = Qa.ask(asker, Qa.uniq("没人回答的问题"), "1", "");
        String answer = Qa.answer(asker, qid, "", "自问自答");
        Qa.answer(Qa.me("我"), answer, "2", "追问一句");
        int before = TestBackend.get().calls("user/answer").size();
        ResponseDetailsActivity d = details(qid, "我：追问一句");
        // Text made only of spaces is treated as empty and gets the answer prompt toast.
        write(d, "   ");
        assertEquals("请输入回答内容", Qa.toast());

        click(row((RecyclerView) row(answers(d), 0).findViewById(R.id.rlv_second), 0));
        CommentDetailActivity thread = Qa.open(CommentDetailActivity.class, started(d, CommentDetailActivity.class));
        // An empty reply on the thread screen gets a different toast from the answer screen,
        // "请输入评论内容".
        write(thread, "");
        assertEquals("请输入评论内容", Qa.toast());
        assertEquals(before, TestBackend.get().calls("user/answer").size());
    }
}
