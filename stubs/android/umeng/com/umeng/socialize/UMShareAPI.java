// Stand-in for Umeng share/sign-in (com.umeng.socialize), not served by any registry:
// there is no WeChat/QQ sign-in here. getPlatformInfo answers onError unless a test's own call
// setTestAccount(platform, data) gave the account it returns; answers come on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /** 获取用户资料的授权动作 */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;
    private static final Map<SHARE_MEDIA, Map<String, String>> sTestAccounts = new EnumMap<>(SHARE_MEDIA.class);

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * 测试用：设置该平台授权后返回的资料（至少含 "uid"）；data 为 null 时去掉，之后授权回答失败。
     */
    public static synchronized void setTestAccount(SHARE_MEDIA platform, Map<String, String> data) {
        if (data == null) {
            sTestAccounts.remove(platform);
        } else {
            sTestAccounts.put(platform, new HashMap<>(data));
        }
    }

    private static synchronized Map<String, String> testAccount(SHARE_MEDIA platform) {
        Map<String, String> data = sTestAccounts.get(platform);
        return data == null ? null : new HashMap<>(data);
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        final Map<String, String> data = testAccount(platform);
        mMainHandler.post(() -> {
            listener.onStart(platform);
            if (data != null) {
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            } else {
                listener.onError(platform, ACTION_GET_PROFILE,
                        new IllegalStateException("第三方登录服务不可用: " + platform));
            }
        });
    }

    /** 替身不打开别的应用，没有要接收的结果 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
