// Stand-in for Umeng share/sign-in (com.umeng.socialize), not served by any registry:
// nothing leaves the device. share() keeps what was shared (ShareAction.lastShared(), for tests) and
// reports onStart then onResult on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private static ShareAction sLastShared;

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private BaseMediaObject mMedia;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    /** 测试用：最近一次 share() 的分享（平台和内容），没有则为 null */
    public static synchronized ShareAction lastShared() {
        return sLastShared;
    }

    /** 测试用：清除最近一次分享的记录 */
    public static synchronized void clearLastShared() {
        sLastShared = null;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        mMedia = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    public BaseMediaObject getMedia() {
        return mMedia;
    }

    public void share() {
        synchronized (ShareAction.class) {
            sLastShared = this;
        }
        final UMShareListener listener = mListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.onStart(mPlatform);
                listener.onResult(mPlatform);
            });
        }
    }
}
