/*
 * Tells whether a client app is installed by asking PackageManager for its package info; a
 * NameNotFoundException means it is absent.
 */
package com.ixvera.liuxuejun.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 第三方客户端是否安装
 */
public class PlatformUtils {

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    /**
     * 是否安装了 QQ（或 TIM）
     */
    public static boolean isQQClientAvailable(Context context) {
        // QQ counts as available if either of the two package names is installed.
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.tim");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // From Android 11 on, packages that the manifest does not declare as visible also
            // throw NameNotFoundException, so they read as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
