/*
 * Displays one image over the whole window, loaded from the given URL through ImageUtils.getPic
 * with ic_default_pic passed along, and closes on a tap.
 */
package com.ixvera.liuxuejun.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.liuxuejun.R;

/**
 * 全屏查看图片(头像大图)，点击关闭
 */
public class PhotoPopupWindow extends PopupWindow {

    public PhotoPopupWindow(Context context, String imageUrl) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_photo, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        ImageView ivPhoto = view.findViewById(R.id.iv_photo);
        ImageUtils.getPic(imageUrl, ivPhoto, context, R.mipmap.ic_default_pic);
        ivPhoto.setOnClickListener(v -> dismiss());
        // The root listener covers taps outside the image, so tapping anywhere closes the popup.
        view.setOnClickListener(v -> dismiss());
    }
}
