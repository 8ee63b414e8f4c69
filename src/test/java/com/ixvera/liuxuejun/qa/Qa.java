package com.ixvera.liuxuejun.qa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvera.liuxuejun.StartApp;
import com.ixvera.liuxuejun.TestBackend;
import com.ixvera.liuxuejun.bean.LoginInfoBean;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** 问答测试共用：造数据（经后端替身的接口）、点击、读屏幕 */
final class Qa {

    /**
     * Shared by every test in the process and only grows.
     */
    private static int sSeq;

    private Qa() {
    }

    /** 本进程内不重复的文字，避免和别的测试发的内容混淆 */
    static String uniq(String prefix) {
        // E.g. at a time ending in 12345 ms, the third call gives "<prefix>12345x3"; the counter
        // keeps values apart within the process, the time part across runs.
        return prefix + System.currentTimeMillis() % 100000 + "x" + ++sSeq;
    }

    static LoginInfoBean user(String name) {
        return TestBackend.newUser(TestBackend.newPhone(), name);
    }

    static LoginInfoBean me(String name) {
        return TestBackend.loggedIn(TestBackend.newPhone(), name);
    }

    static String id(LoginInfoBean user) {
        return user.getUser().getId();
    }

    /** 别的用户发一个问题，返回问题 id */
    static String ask(LoginInfoBean who, String title, String topicIds, String photo) {
        // The content is derived from the title, so a test can look for either on screen.
        return TestBackend.post("user/send_problem", who.getToken(), "t_id", topicIds, "title", title,
                "content", title + "的内容", "photo", photo, "money_reward", "0")
                .getAsJsonObject().get("id").getAsString();
    }

    /** 回答问题（type ""）或回复回答 / 评论（type "2"），返回 id */
    static String answer(LoginInfoBean who, String pid, String type, String content) {
        return TestBackend.post("user/answer", who.getToken(), "pid", pid, "type", type, "content", content)
                .getAsJsonObject().get("id").getAsString();
    }

    /** 以某用户身份读问题详情 */
    static JsonObject detail(LoginInfoBean viewer, String pid) {
        return TestBackend.post("user/first_problem", viewer.getToken(), "pid", pid).getAsJsonObject();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** 上一个页面刚打开的页面，检查是哪一个 */
    static Intent started(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static List<String> texts(Activity activity) {
        return StartApp.visibleTexts(activity.getWindow().getDecorView());
    }

    /** 屏幕上同时看得到这些文字 */
    static boolean shows(Activity activity, String... texts) {
        return texts(activity).containsAll(Arrays.asList(texts));
    }

    /** 后端替身最近一次收到的该接口请求的参数 */
    static Map<String, String> last(String path) {
        List<Map<String, String>> calls = TestBackend.get().calls(path);
        // Throws IndexOutOfBoundsException when the endpoint has not been called.
        return calls.get(calls.size() - 1);
    }

    static void awaitText(Activity activity, String text) {
        TestBackend.await(() -> texts(activity).contains(text));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 列表第 position 行（不在屏幕上时先滚过去） */
    static View row(RecyclerView list, int position) {
        // Only rows that are laid out have a holder; scroll, then idle so layout runs before
        // looking again.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
