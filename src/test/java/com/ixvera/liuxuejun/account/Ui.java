/*
 * Static helpers for the account tests: they build activities with Robolectric, fill in and read
 * views, and wait on what the app does next. open, and follow through it, end by calling loaded,
 * so a returned screen has idled the main looper and the latest progress dialog is closed. next,
 * toast and popup read what Robolectric's shadows recorded, waiting through TestBackend.await
 * where the result may arrive later.
 */
package com.ixvera.liuxuejun.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.liuxuejun.TestBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 账号相关测试共用的操作：打开页面、点击、输入、等待跳转和提示
 */
final class Ui {

    private Ui() {
    }

    /** 打开页面，extras 为成对的 key、value（String） */
    static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Extras come as key and value pairs, so the loop steps by two. An odd count makes
        // extras[i + 1] run past the end of the array and throw.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return open(cls, intent);
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        loaded();
        return activity;
    }

    /** 打开上一页刚启动的页面，并检查它是哪一页 */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // The new page is built from the very intent that from started, so the extras the app put
        // in it reach the new activity.
        return open(cls, next(from, cls));
    }

    /** 等待 from 启动下一页，检查是 cls */
    static Intent next(Activity from, Class<?> cls) {
        // A one-element array lets the lambda keep the intent it polled, since a lambda cannot
        // assign a local variable. getNextStartedActivity takes the intent off Robolectric's
        // queue, so each started page is returned only once.
        Intent[] next = new Intent[1];
        TestBackend.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 最近弹出的 PopupWindow（没有则 null） */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** 同样长度、末位不同的错误验证码 */
    static String wrong(String code) {
        // The code must end with a digit. For example, 4821 gives 4822, and 4829 wraps to 4820
        // through % 10.
        int last = code.charAt(code.length() - 1) - '0';
        return code.substring(0, code.length() - 1) + (last + 1) % 10;
    }

    /** 后端替身里这个 token 属于哪个用户（id） */
    static String userIdOf(String token) {
        return TestBackend.post("user/user_info", token).getAsJsonObject().get("id").getAsString();
    }

    /** 等到出现这条提示 */
    static void toast(String text) {
        TestBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 等到加载框关闭（请求已回来并处理完） */
    static void loaded() {
        // The main looper is idled first so queued work runs, then the latest dialog is taken
        // once. The wait passes at once if that dialog is null or is not a ProgressDialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestBackend.await(() -> !(dialog instanceof ProgressDialog) || !dialog.isShowing());
    }
}
