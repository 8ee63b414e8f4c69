/*
 * Static helpers shared by the worries tests. They create users and switch the local login, create
 * worries and orders directly through TestBackend, run the main looper, search view trees for
 * text, and follow pages that an activity starts. Lookups that depend on background work poll
 * through TestBackend.await. The navigation helpers consume Robolectric's started-activity queue,
 * so each started intent can be read only once.
 */
package com.ixvera.liuxuejun.worries;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.ixvera.liuxuejun.StartApp;
import com.ixvera.liuxuejun.TestBackend;
import com.ixvera.liuxuejun.bean.LoginInfoBean;
import com.ixvera.liuxuejun.utils.LoginCheckUtils;

import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvera.liuxuejun.MainActivity;
import com.ixvera.liuxuejun.R;

import org.robolectric.Robolectric;

import java.util.List;

/**
 * 解忧区测试的小工具：用户、以谁的身份、点击、看屏幕上的字、跟进打开的页面
 */
final class W {

    /**
     * This counter is appended to every title so titles stay distinct even when the nanoTime
     * digits repeat. It is guarded by the synchronized title method.
     */
    private static int sTitles;

    private W() {
    }

    /** 另一个注册好的用户（不改变本机登录） */
    static LoginInfoBean user(String name) {
        return TestBackend.newUser(TestBackend.newPhone(), name);
    }

    /** 本机换成 u 登录（应用的保存方式 + IM 替身） */
    static LoginInfoBean as(LoginInfoBean u) {
        // Saves the login the way the app does, then logs into IM with the user's IM password. It
        // returns u so a call can be wrapped around TestBackend.loggedIn.
        LoginCheckUtils.saveLoginInfo(u);
        EMClient.getInstance().login(hx(u), u.getUser().getHx_password(), null);
        return u;
    }

    static String hx(LoginInfoBean u) {
        // The IM id used throughout the tests is the account's username.
        return u.getUser().getUsername();
    }

    /** 不会和别的测试重复的标题 */
    static synchronized String title(String words) {
        // For example, words "x", nanoTime ending in 12345 and a first call give "x#123451". The
        // number is the long remainder followed by the counter.
        return words + "#" + System.nanoTime() % 100000 + ++sTitles;
    }

    /** u 通过后端替身发布一条烦恼，返回 id */
    static String publish(LoginInfoBean u, int type, String title) {
        // The type travels as a string. The response's id field is the new worry's id.
        return TestBackend.post("user/send_article", u.getToken(), "title", title, "content", "想请人帮忙",
                "type", "" + type).getAsJsonObject().get("id").getAsString();
    }

    /** u 接下烦恼，返回订单号 */
    static String take(LoginInfoBean u, String worryId) {
        // The pid is the worry id. The response's order_id field is returned.
        return TestBackend.post("user/receipt", u.getToken(), "type", "1", "pid", worryId)
                .getAsJsonObject().get("order_id").getAsString();
    }

    static void idle() {
        // Runs every task already due on the main looper without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 最上层的窗口（刚弹出的 PopupWindow / 对话框） */
    static View topWindow() {
        // The last registered window view is the topmost one. At least one window must exist.
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        return views.get(views.size() - 1);
    }

    /** root 下文字为 text 的那个 TextView */
    static TextView withText(View root, String text) {
        // The search is depth-first in child order and needs the whole text to be equal. It
        // returns the first match, or null when none matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 列表里显示着 text 的那一行 */
    static View row(ViewGroup list, String text) {
        // First polls until some current row shows the text, then returns that row. Rows are the
        // list's laid-out children, so only visible rows count.
        TestBackend.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    return true;
                }
            }
            return false;
        });
        for (int i = 0; ; i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
    }

    /** fl_main 里正显示的页签碎片 */
    static Fragment shownTab(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // A fragment counts as shown when it is not hidden and its view sits directly in
            // fl_main. A second match fails the test, and no match returns null.
            if (!f.isHidden() && f.getView() != null && f.getView().getParent() == main.findViewById(R.id.fl_main)) {
                assertEquals("two tabs shown", null, shown);
                shown = f;
            }
        }
        return shown;
    }

    static boolean shows(View root, String text) {
        // Matching is by substring over the texts StartApp reports as visible under root.
        for (String t : StartApp.visibleTexts(root)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    static void awaitText(Activity activity, String text) {
        TestBackend.await(() -> shows(activity, text));
    }

    /** 下一个打开页面的 intent（跳过不指定页面的，如申请权限）；没有则 null */
    static Intent nextIntent(Activity from) {
        Intent intent;
        do {
            // Skips started intents with no component, such as permission requests. Skipped
            // intents are consumed and cannot be read again.
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** 等到打开了下一个页面，返回它的 intent */
    static Intent awaitNext(Activity from) {
        Intent[] found = new Intent[1];
        // The one-element array carries the intent out of the lambda that the await polls.
        TestBackend.await(() -> (found[0] = nextIntent(from)) != null);
        return found[0];
    }

    /** 等到打开的页面（必须是 cls），按它的 intent 真正打开 */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = awaitNext(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Builds the target page from the same intent, so its extras reach it.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String next(Activity from) {
        Intent intent = nextIntent(from);
        // Does not wait. It returns the next targeted page's class name, or null when none has
        // started.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
