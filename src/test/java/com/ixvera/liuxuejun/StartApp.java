/*
 * Opens the app the way a launcher would and reads its screen as text. launch makes sure the test
 * backend is running and asks the package manager for the launch intent. It then builds and fully
 * sets up that activity in Robolectric, and idles the main looper so work posted during startup
 * has taken effect. visibleTexts walks the view tree depth-first in child order and collects the
 * text and hints a user would read. start prints both results, and AppStartTest reuses the same
 * two helpers for its assertions.
 */
package com.ixvera.liuxuejun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动：后端替身 + 从清单的启动页打开应用，打印屏幕上的文字。
 * 不属于测试：mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** 按清单里的 MAIN/LAUNCHER 打开应用 */
    public static Activity launch() throws ClassNotFoundException {
        // Called first, so the host property already points at the backend when app startup code
        // runs.
        TestBackend.get();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, post-create, resume and visible, so the returned activity
        // has its layout attached.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** 可见的文字，按界面顺序 */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE ends the walk for its whole subtree, so text inside a GONE or
        // INVISIBLE parent is left out.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text wins over hint. An empty field whose hint is "phone" is recorded as "[phone]",
            // so hints can be told apart from entered text.
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are appended in index order, so a parent's own text comes before its
            // children's and the list follows layout order.
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(visibleTexts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("后端替身: " + TestBackend.get().url());
        System.out.println("启动页: " + activity.getClass().getName());
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
