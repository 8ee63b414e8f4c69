// Stand-in for the Hyphenate IM SDK (com.hyphenate, io.hyphenate:hyphenate-chat): the only served
// version (3.9.2) needs Android-only native libraries and lacks EMClient.callManager(), so this is a
// small working replacement of the IM service in memory, shared by all users of the process.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * IM 客户端：进程内只有一个当前用户。用户名非空（且不是 "null"）即可登录，用户隐式注册，不校验密码。
 * 回调都在调用线程上同步执行。
 */
public class EMClient {
    private static EMClient sInstance;

    private final EMChatManager mChatManager = new EMChatManager(this);
    private final EMGroupManager mGroupManager = new EMGroupManager();
    private final EMCallManager mCallManager = new EMCallManager(this);
    private final List<EMConnectionListener> mConnectionListeners = new CopyOnWriteArrayList<>();
    private volatile String mCurrentUser;
    private volatile boolean mConnected;

    public static synchronized EMClient getInstance() {
        if (sInstance == null) {
            sInstance = new EMClient();
        }
        return sInstance;
    }

    /**
     * Context and options are ignored here, while the Hyphenate SDK initializes itself from them
     * before any login.
     */
    public void init(Context context, EMOptions options) {
    }

    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.trim().length() == 0 || "null".equals(username)) {
            if (callback != null) {
                callback.onError(EMError.INVALID_USER_NAME, "用户名不能为空");
            }
            return;
        }
        mCurrentUser = username;
        mConnected = true;
        if (callback != null) {
            callback.onSuccess();
        }
        for (EMConnectionListener listener : mConnectionListeners) {
            listener.onConnected();
        }
    }

    /**
     * unbindToken is ignored here; in the Hyphenate SDK the flag decides whether the device's push
     * token is unbound on logout.
     */
    public int logout(boolean unbindToken) {
        mCurrentUser = null;
        mConnected = false;
        return EMError.EM_NO_ERROR;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return mCurrentUser != null;
    }

    public boolean isConnected() {
        return mCurrentUser != null && mConnected;
    }

    public String getCurrentUser() {
        return mCurrentUser;
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }

    public EMGroupManager groupManager() {
        return mGroupManager;
    }

    public EMCallManager callManager() {
        return mCallManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !mConnectionListeners.contains(listener)) {
            mConnectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        mConnectionListeners.remove(listener);
    }

    // ---- 测试钩子 ----

    /**
     * 测试钩子：清空整个内存 IM 服务（当前用户、所有会话、监听、通话状态）
     */
    public static synchronized void reset() {
        sInstance = null;
    }

    /**
     * 测试钩子：以 from 的身份给 to 发一条文字消息；to 是当前用户时，在主线程通知消息监听
     */
    public static EMMessage deliverFrom(String from, String to, String text) {
        return getInstance().chatManager().deliver(EMMessage.create(from, to, EMMessage.Type.TXT, new EMTextMessageBody(text)));
    }

    /**
     * 测试钩子：向连接监听报告断开（在调用线程上），如 EMError.USER_LOGIN_ANOTHER_DEVICE；
     * 被挤下线或帐号被移除时当前用户随之登出
     */
    public void reportDisconnected(int error) {
        mConnected = false;
        if (error == EMError.USER_LOGIN_ANOTHER_DEVICE || error == EMError.USER_REMOVED) {
            mCurrentUser = null;
        }
        for (EMConnectionListener listener : mConnectionListeners) {
            listener.onDisconnected(error);
        }
    }
}
