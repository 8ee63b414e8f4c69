// Stand-in for the app's customised EaseUI module (com.hyphenate.easeui): the module is not in the
// source and no served artifact has its API (io.hyphenate:ease-im-kit 3.9.2 is a different API), so
// this is an own small one with the members the app uses, showing and sending messages through the
// in-memory IM replacement (stubs/android/hyphenate). Views are built in code.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * 用户资料和头像、尺寸的小工具
 */
public class EaseUserUtils {
    /**
     * 资料提供者给出的用户，没有提供者时为 null
     */
    public static EaseUser getUserInfo(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        return provider == null ? null : provider.getUser(username);
    }

    /**
     * 加载头像地址，空地址只留灰底
     */
    public static void setAvatar(ImageView imageView, String avatar) {
        imageView.setBackgroundColor(Color.LTGRAY);
        if (avatar != null && avatar.length() > 0) {
            Glide.with(imageView.getContext().getApplicationContext()).load(avatar).into(imageView);
        }
    }

    public static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
