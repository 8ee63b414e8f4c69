// Stand-in for the Hyphenate IM SDK (com.hyphenate, io.hyphenate:hyphenate-chat): the only served
// version (3.9.2) needs Android-only native libraries and lacks EMClient.callManager(), so this is a
// small working replacement of the IM service in memory, shared by all users of the process.
package com.hyphenate.push;

/**
 * 推送帮助类：只保存监听（没有推送服务，不会回调）
 */
public class EMPushHelper {
    private static final EMPushHelper sInstance = new EMPushHelper();
    private PushListener mPushListener;

    public static EMPushHelper getInstance() {
        return sInstance;
    }

    public void setPushListener(PushListener pushListener) {
        mPushListener = pushListener;
    }
}
