// Stand-in for the app's customised EaseUI module (com.hyphenate.easeui): the module is not in the
// source and no served artifact has its API (io.hyphenate:ease-im-kit 3.9.2 is a different API), so
// this is an own small one with the members the app uses, showing and sending messages through the
// in-memory IM replacement (stubs/android/hyphenate). Views are built in code.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.io.File;

/**
 * 图片消息的气泡；点击时交给应用设置的看大图监听
 */
public class EaseChatRowImage extends FrameLayout {
    private static ShowBigImageListener sShowBigImageListener;
    private final String mLocalUrl;

    public EaseChatRowImage(Context context, EMMessage message) {
        super(context);
        mLocalUrl = ((EMImageMessageBody) message.getBody()).getLocalUrl();
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = EaseUserUtils.dp(context, 120);
        addView(imageView, new LayoutParams(size, size));
        Glide.with(context.getApplicationContext()).load(new File(mLocalUrl)).into(imageView);
    }

    public static void setShowBigImageListener(ShowBigImageListener listener) {
        sShowBigImageListener = listener;
    }

    /**
     * 气泡点击：看大图
     */
    public void onBubbleClick() {
        if (sShowBigImageListener != null) {
            sShowBigImageListener.showBigImage(new String[]{mLocalUrl}, mLocalUrl);
        }
    }

    /**
     * 看大图监听
     */
    public interface ShowBigImageListener {
        void showBigImage(String[] path, String uri);
    }
}
