/*
 * Keeps a process-wide stack of live Activity instances so that callers can finish them by class
 * or all at once. Activities register and unregister themselves through addActivity and
 * removeActivity, and the finish methods take them off the stack before calling finish().
 */
package com.ixvera.commoncore.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 应用内 Activity 栈
 */
public class AppManager {

    private static AppManager sInstance;

    /**
     * Insertion order is kept. A given instance appears at most once because addActivity rejects
     * duplicates.
     */
    private final Stack<Activity> mActivityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (sInstance == null) {
            sInstance = new AppManager();
        }
        return sInstance;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !mActivityStack.contains(activity)) {
            mActivityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            mActivityStack.remove(activity);
        }
    }

    /**
     * 结束指定类名的 Activity（所有实例）
     */
    public void finishActivity(Class<?> cls) {
        // Matches are collected first and removed afterwards, so the stack is never changed while
        // it is being iterated.
        List<Activity> targets = new ArrayList<>();
        for (Activity activity : mActivityStack) {
            // The comparison uses exact class equality, so subclasses of cls are not matched.
            if (activity.getClass().equals(cls)) {
                targets.add(activity);
            }
        }
        for (Activity activity : targets) {
            mActivityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束所有 Activity
     */
    public void finishAllActivity() {
        // Finishing works from a snapshot after the stack has been cleared, so any later
        // removeActivity call finds nothing left to remove.
        List<Activity> all = new ArrayList<>(mActivityStack);
        mActivityStack.clear();
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
