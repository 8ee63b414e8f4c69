/*
 * Shared helpers for the "mine" Robolectric tests. They start activities, read visible text,
 * search the view tree and lay out lists so their rows exist. They also drive the latest dialog,
 * popup, started intent or image-pick request. Lookups build on each other: row finds the first
 * RecyclerView under a root, lays it out and asks its layout manager for a position, and inRow
 * searches inside that row. Helpers that click dialog items or return an activity result idle the
 * main looper, so posted handlers have run before the caller asserts.
 */
package com.ixvera.liuxuejun.mine;

import static com.ixvera.liuxuejun.TestBackend.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.StartApp;
import com.ixvera.liuxuejun.TestBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.Predicate;

/**
 * "我的"测试共用：打开页面、点击、读屏幕上的文字
 */
final class MineUi {

    private MineUi() {
    }

    /**
     * Starts from an empty Intent, so the activity receives no extras.
     */
    static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent());
    }

    /**
     * setClass changes the caller's intent in place, so an intent taken from next() can be passed
     * in to open its target with the same extras. setup() drives the activity through creation to
     * a resumed, visible state.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static List<String> texts(Activity activity) {
        // Reads from the window's decor view, so it covers the whole screen rather than one
        // fragment.
        return StartApp.visibleTexts(activity.getWindow().getDecorView());
    }

    static List<String> texts(View view) {
        return StartApp.visibleTexts(view);
    }

    /** 有一段文字包含 part */
    static boolean shows(View view, String part) {
        // Substring match, unlike awaitText: shows(view, "别人") is true for a text such as "别人的问题".
        for (String text : texts(view)) {
            if (text.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** 分页页面（ViewPager 里的 fragment）第 i 页的根视图 */
    static View tab(Activity activity, int i) {
        ViewPager pager = activity.findViewById(R.id.vp_content);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** 列表第 position 行里的控件 */
    static View inRow(View root, int position, int id) {
        return row(root, position).findViewById(id);
    }

    /** 列表第 position 行 */
    static View row(View root, int position) {
        // find tests the root itself first, so passing a RecyclerView directly returns that list.
        // Laying out first is what gives findViewByPosition a row to return.
        RecyclerView list = layOut(find(root, RecyclerView.class));
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** 排一次版（列表在数据到达后才有行） */
    static <V extends View> V layOut(V view) {
        // Exact 480 by 2000 pixel bounds. Only rows that fit in that height are laid out and can
        // be found by position.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
        return view;
    }

    /** 等到屏幕上出现这段文字 */
    static void awaitText(Activity activity, String text) {
        // Requires one visible text to equal the whole string, not just contain it.
        TestBackend.await(() -> texts(activity).contains(text));
    }

    static void awaitToast(String text) {
        // Only the most recent toast is compared, so a matching toast followed by another one no
        // longer satisfies the wait.
        TestBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 下一个被打开的页面（没有时为 null） */
    static Intent next(Activity activity) {
        // Robolectric removes the intent from its started queue when returning it, so a second
        // call yields the following intent or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** 最近弹出的对话框（AlertDialog 形式的 BottomMenu / InputDialog / MessageDialog / 选择器） */
    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** 选中最近弹出的菜单里的一项 */
    static void chooseItem(int index) {
        // Idling the main looper lets work posted by the item's click handler run before the
        // caller continues.
        shadowOf(dialog()).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 最近弹出的弹窗（PopupWindow）的内容 */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** 点最近弹出的对话框的按钮（DialogInterface.BUTTON_POSITIVE 等） */
    static void pressButton(int which) {
        // which is one of the DialogInterface.BUTTON_* constants, looked up on the latest
        // AlertDialog.
        click(dialog().getButton(which));
    }

    /** 第一个符合条件的控件（深度优先） */
    static View find(View root, Predicate<View> match) {
        // Pre-order depth-first search: a parent is tested before its children, and children left
        // to right. Returns null when nothing matches.
        if (match.test(root)) {
            return root;
        }
        // The instanceof check in the loop condition stops leaf views from being cast to
        // ViewGroup.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static <V extends View> V find(View root, Class<V> type) {
        // Class.cast passes null through, so a missing view gives null rather than an exception.
        return type.cast(find(root, type::isInstance));
    }

    static View withText(View root, String text) {
        // Whole-text equality on TextViews, unlike the substring test in shows.
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** 在图片选择器（系统选图）的请求上回一张本地的纯色 PNG */
    static void pickImage(Activity activity, int color) throws Exception {
        // Takes the screen's pending startActivityForResult so the reply can be matched to that
        // request's intent.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // nanoTime in the name keeps two picks in one test from writing the same file.
        File file = new File(activity.getCacheDir(), "pick_" + System.nanoTime() + ".png");
        // A 40 by 30 bitmap filled with one colour, so every pixel, including the centre that
        // awaitImage samples, has that colour.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Idling after the RESULT_OK reply lets the activity's result handling run before the
        // caller continues.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 等到图片控件显示出这种颜色的图 */
    static void awaitImage(ImageView view, int color) {
        // Polls until the view holds a BitmapDrawable whose centre pixel equals color. Reading
        // real pixels needs the native graphics mode that MyProfileTest sets.
        TestBackend.await(() -> view.getDrawable() instanceof BitmapDrawable
                && center(((BitmapDrawable) view.getDrawable()).getBitmap()) == color);
    }

    private static int center(Bitmap bitmap) {
        // Integer halves: a 40 by 30 bitmap is sampled at (20, 15).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static String nextClass(Activity activity) {
        Intent intent = next(activity);
        // Null when nothing was started. Like next, it consumes the intent it reads.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
