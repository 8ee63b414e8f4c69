/*
 * Writes a Bitmap to a file path as PNG, creating missing parent directories first. It returns
 * false on null arguments or on any I/O failure.
 */
package com.ixvera.commoncore.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {

    /**
     * 把图片存成 PNG，目录不存在时创建；成功返回 true
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath) {
        if (bitmap == null || filePath == null) {
            return false;
        }
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // The result of mkdirs is not checked. If the directory still does not exist, the
            // FileOutputStream constructor throws and the method returns false.
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value of 100. ok reflects only
            // whether compress succeeded.
            boolean ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return ok;
        } catch (Exception e) {
            LogUtils.e("BitmapUtils", "saveBitmap failed: " + e);
            return false;
        } finally {
            // The stream is closed on every path, including failures, and errors from close are
            // swallowed.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
