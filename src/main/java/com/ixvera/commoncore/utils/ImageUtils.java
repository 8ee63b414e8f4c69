/*
 * Loads an image through Glide into an ImageView, using the same drawable as both placeholder and
 * error image.
 */
package com.ixvera.commoncore.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImageUtils {

    /**
     * 加载网络图片或本地文件（压缩/裁剪路径），带占位图和错误图
     */
    public static void getPic(String urlOrPath, ImageView imageView, Context context, @DrawableRes int placeholder) {
        if (imageView == null || context == null) {
            return;
        }
        // Glide rejects a destroyed Activity as its context, so the load is skipped rather than
        // left to throw.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Object model = urlOrPath;
        // A leading "/" marks an absolute local path, which is wrapped in a File. Anything else,
        // null included, is handed to Glide as it is.
        if (urlOrPath != null && urlOrPath.startsWith("/")) {
            model = new File(urlOrPath);
        }
        Glide.with(context)
                .load(model)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }
}
