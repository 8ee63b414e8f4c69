/*
 * Works out the image directory once, when the class loads, and creates it on disk so callers can
 * write files there directly.
 */
package com.ixvera.liuxuejun.config;

import java.io.File;

/**
 * 应用使用的本地目录
 */
public class SystemDir {

    /**
     * 保存/分享图片的目录。系统属性 liuxuejun.dir.image 可指定；
     * 否则放在 java.io.tmpdir（Android 上启动时被设为应用自己的缓存目录，无需存储权限）下的 liuxuejun/image
     */
    public static String DIR_IMAGE = imageDir();

    /**
     * A non-empty system property takes priority over the temp-directory fallback.
     */
    private static String imageDir() {
        String dir = System.getProperty("liuxuejun.dir.image");
        if (dir == null || dir.length() == 0) {
            dir = new File(System.getProperty("java.io.tmpdir", "/data/local/tmp"), "liuxuejun/image").getAbsolutePath();
        }
        // Also creates any missing parent folders; its result is not used, so the path is returned
        // either way.
        new File(dir).mkdirs();
        return dir;
    }
}
