/*
 * Holds the Application instance and a shared PreferenceProvider in statics, both set in onCreate.
 * It also offers static helpers that build and start Intents.
 */
package com.ixvera.liuxuejun;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvera.liuxuejun.utils.PreferenceProvider;

public class LiuXueApplication extends Application {

    /**
     * Assigned in onCreate. getWidth depends on it, so it must not be called before the
     * application has been created.
     */
    private static LiuXueApplication sInstance;

    /**
     * A static field, so it is null until onCreate has run.
     */
    public static PreferenceProvider mPreferenceProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mPreferenceProvider = new PreferenceProvider(this);
    }

    public static void openActivity(Context context, Class<?> cls) {
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an Activity from a non-Activity context,
        // so callers pass an Activity here.
        context.startActivity(new Intent(context, cls));
    }

    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // A null bundle simply starts the Activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void openActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void openActivityId(Activity activity, Class<?> cls, String id) {
        Intent intent = new Intent(activity, cls);
        // The target reads the value under the string key "id".
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getWidth() {
        // The width follows the current orientation, so it changes on rotation.
        return sInstance.getResources().getDisplayMetrics().widthPixels;
    }
}
