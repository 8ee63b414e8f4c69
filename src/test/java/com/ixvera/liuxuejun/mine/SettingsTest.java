/*
 * Tests the settings screen and the screens it opens: blacklist removal, dialing customer service,
 * the entry screens, password change through an SMS code, logout, feedback, expertise fields and
 * followed topics. Each test logs in a fresh user in login and seeds state with backend POSTs
 * before opening a screen. Results are checked on the screen and through backend reads or recorded
 * calls. Topic selection is read from label colour by selected.
 */
package com.ixvera.liuxuejun.mine;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.ixvera.liuxuejun.TestBackend.await;
import static com.ixvera.liuxuejun.TestBackend.click;
import static com.ixvera.liuxuejun.TestBackend.post;
import static com.ixvera.liuxuejun.mine.MineUi.awaitText;
import static com.ixvera.liuxuejun.mine.MineUi.awaitToast;
import static com.ixvera.liuxuejun.mine.MineUi.inRow;
import static com.ixvera.liuxuejun.mine.MineUi.layOut;
import static com.ixvera.liuxuejun.mine.MineUi.next;
import static com.ixvera.liuxuejun.mine.MineUi.nextClass;
import static com.ixvera.liuxuejun.mine.MineUi.open;
import static com.ixvera.liuxuejun.mine.MineUi.pressButton;
import static com.ixvera.liuxuejun.mine.MineUi.row;
import static com.ixvera.liuxuejun.mine.MineUi.texts;
import static com.ixvera.liuxuejun.mine.MineUi.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.liuxuejun.BackendTestBase;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.TestBackend;
import com.ixvera.liuxuejun.bean.LoginInfoBean;
import com.ixvera.liuxuejun.ui.ForgetPwdActivity;
import com.ixvera.liuxuejun.ui.FreeGetActivity;
import com.ixvera.liuxuejun.ui.HelpAndFeedBackActivity;
import com.ixvera.liuxuejun.ui.ImproveFieldActivity;
import com.ixvera.liuxuejun.ui.LoginActivity;
import com.ixvera.liuxuejun.ui.MySettingActivity;
import com.ixvera.liuxuejun.ui.QuestionLabelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 设置，意见反馈，擅长领域和关注的话题
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends BackendTestBase {

    /**
     * Set again before every test; its token signs the seeding requests.
     */
    private LoginInfoBean me;

    @Before
    public void login() {
        me = TestBackend.loggedIn(TestBackend.newPhone(), "设置者");
    }

    private static String type(EditText edit, String text) {
        // Returns what the field holds after setText, so any length limit shows: 450 characters
        // come back as 400.
        edit.setText(text);
        return edit.getText().toString();
    }

    @Test
    public void blacklistCustomerServiceVersionPasswordAndEntries() {
        LoginInfoBean blocked = TestBackend.newUser(TestBackend.newPhone(), "被拉黑的人");
        // The block is made on the backend before settings opens, so the list must load it.
        post("user/black_friend", me.getToken(), "fid", blocked.getUser().getId());

        MySettingActivity settings = open(MySettingActivity.class);
        // Waits until the customer service number and the version have loaded.
        awaitText(settings, "400-820-6688");
        awaitText(settings, "1.0.0");
        // Blacklist rows exist only after layout, so layOut runs inside the polled condition each
        // time.
        await(() -> texts(layOut(settings.findViewById(R.id.rlv_black_list))).contains("被拉黑的人"));
        click(inRow(settings.findViewById(R.id.rlv_black_list), 0, R.id.btnDelete));
        awaitToast("已移出黑名单");
        assertFalse(texts(settings).contains("被拉黑的人"));
        // Backend check that the entry was removed, not only hidden.
        assertEquals(0, post("user/black_list", me.getToken()).getAsJsonArray().size());

        click(settings, R.id.llyt_customer_phone);
        Intent dial = next(settings);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the same number as a tel: URI.
        assertEquals("tel:400-820-6688", dial.getDataString());
        // Parallel arrays: clicking entries[i] must start screens[i].
        int[] entries = {R.id.tv_free_get, R.id.tv_help_feedback, R.id.tv_improve_field, R.id.tv_question_label};
        Class<?>[] screens = {FreeGetActivity.class, HelpAndFeedBackActivity.class, ImproveFieldActivity.class,
                QuestionLabelActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(settings, entries[i]);
            // nextClass consumes the started intent, so each pass sees only its own click's
            // intent.
            assertEquals(screens[i].getName(), nextClass(settings));
        }
        assertTrue(texts(open(FreeGetActivity.class)).contains("免费获取星星"));

        click(settings, R.id.tv_change_pwd);
        // Opening with the intent that settings started keeps its extras. The title check below
        // runs on that screen.
        ForgetPwdActivity change = open(ForgetPwdActivity.class, next(settings));
        assertTrue(texts(change).contains("修改密码"));
        String phone = me.getUser().getPhone();
        type(change.findViewById(R.id.edt_login_mobile), phone);
        click(change, R.id.tv_get_msg_code);
        // The SMS code becomes readable from the backend once requested, so it is polled.
        await(() -> TestBackend.get().smsCode(phone) != null);
        type(change.findViewById(R.id.edt_forget_msg_code), TestBackend.get().smsCode(phone));
        type(change.findViewById(R.id.edt_forget_pwd), "654321");
        type(change.findViewById(R.id.edt_forget_pwd_again), "654321");
        click(change, R.id.tv_commit);
        // The screen finishing is the sign that the change went through; logging in with the new
        // password is the final step.
        await(change::isFinishing);
        post("user/login", null, "phone", phone, "password", "654321");
    }

    @Test
    public void logoutClearsLoginAndReturnsToLogin() {
        MySettingActivity settings = open(MySettingActivity.class);
        click(settings, R.id.tv_logout);
        pressButton(BUTTON_POSITIVE);
        // Checked with no await right after the press, so logout must take effect during the
        // click.
        assertEquals("", LiuXueApplication.mPreferenceProvider.getToken());
        assertEquals("", LiuXueApplication.mPreferenceProvider.getHxName());
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextClass(settings));
    }

    @Test
    public void feedbackOfChosenTypeWithCounterAndEmptyTextRefused() {
        HelpAndFeedBackActivity feedback = open(HelpAndFeedBackActivity.class);
        EditText content = feedback.findViewById(R.id.edt_feedback_content);
        // Default hint before any feedback type is chosen.
        await(() -> "请描述你希望增加或改进的功能".equals(content.getHint().toString()));
        RecyclerView types = feedback.findViewById(R.id.rlv_list);
        // The types list is laid out so the "使用问题" row exists to be clicked.
        click(withText(layOut(types), "使用问题"));
        assertEquals("请描述你遇到的问题和操作步骤", content.getHint().toString());

        int sentBefore = TestBackend.get().calls("user/feedback").size();
        click(feedback, R.id.tv_commit_feedback_content);
        awaitToast("请输入反馈内容");
        // An empty submission is refused with a toast, and no feedback request is recorded.
        assertEquals(sentBefore, TestBackend.get().calls("user/feedback").size());

        assertEquals(400, type(content, "很".repeat(450)).length());
        assertEquals("400/400", ((TextView) feedback.findViewById(R.id.tv_text_count)).getText().toString());
        type(content, "打开钱包闪退");
        // "打开钱包闪退" has 6 characters, so the counter reads "6/400".
        assertEquals("6/400", ((TextView) feedback.findViewById(R.id.tv_text_count)).getText().toString());
        click(feedback, R.id.tv_commit_feedback_content);
        awaitToast("反馈成功");
        assertTrue(feedback.isFinishing());
        List<Map<String, String>> sent = TestBackend.get().calls("user/feedback");
        assertEquals(sentBefore + 1, sent.size());
        // The last recorded call carries the chosen type's fid and the typed content.
        assertEquals("2", sent.get(sent.size() - 1).get("fid"));
        assertEquals("打开钱包闪退", sent.get(sent.size() - 1).get("content"));
    }

    @Test
    public void expertiseFieldsPrecheckedAndSaved() {
        // The field is set on the backend first, so the screen must show it prechecked.
        post("user/good_at_field", me.getToken(), "field", "2");
        ImproveFieldActivity field = open(ImproveFieldActivity.class);
        CheckBox live = field.findViewById(R.id.cb_live);
        await(live::isChecked);
        assertFalse(((CheckBox) field.findViewById(R.id.cb_study)).isChecked());
        click(field, R.id.cb_tree);
        click(field, R.id.tv_confirm_improve);
        awaitToast("设置成功");
        // Stored "2,3": the preset field plus the one added by the click.
        assertEquals("2,3", post("user/field", me.getToken()).getAsJsonObject().get("field").getAsString());
    }

    /** 选中的话题（选中时白字） */
    private static List<String> selected(RecyclerView topics) {
        // Goes over adapter positions, so names come in list order, not click order; a label drawn
        // in white counts as selected.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < topics.getAdapter().getItemCount(); i++) {
            TextView label = row(topics, i).findViewById(R.id.tv_label);
            if (label.getCurrentTextColor() == Color.WHITE) {
                names.add(label.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void followAtMostFourTopics() {
        post("user/set_up_tag", me.getToken(), "tag", "2,10");
        QuestionLabelActivity label = open(QuestionLabelActivity.class);
        RecyclerView topics = label.findViewById(R.id.rlv_new_topic);
        // Waits for all 10 topics and for the preset selection to show.
        await(() -> topics.getAdapter().getItemCount() == 10 && selected(topics).contains("旅行"));
        // The two preset ids select these two labels, listed in adapter order.
        assertEquals(List.of("语言考试", "旅行"), selected(topics));

        // selected() in the await has just laid out the list; later clicks lay it out again after
        // the adapter changes.
        click(withText(topics, "签证"));
        click(withText(layOut(topics), "奖学金"));
        click(withText(layOut(topics), "住宿租房")); // 第五个
        awaitToast("标签最多四个");
        // The refused fifth pick leaves four selections, still in list order.
        assertEquals(List.of("语言考试", "签证", "奖学金", "旅行"), selected(layOut(topics)));
        click(label, R.id.tv_confirm_improve);
        awaitToast("设置成功");
        // Saved as four ids in ascending order.
        assertEquals("2,3,5,10", post("user/tag", me.getToken()).getAsJsonObject().get("tag").getAsString());
    }
}
