// Stand-in for the Hyphenate IM SDK (com.hyphenate, io.hyphenate:hyphenate-chat): the only served
// version (3.9.2) needs Android-only native libraries and lacks EMClient.callManager(), so this is a
// small working replacement of the IM service in memory, shared by all users of the process.
// Calls are a plain stand-in: no media, only the call state.
package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 音视频通话（无媒体）：呼叫、接听、挂断只改变通话状态并在主线程通知监听。
 * 来电通过广播 getIncomingCallBroadcastAction()，extra "from"（对方用户名）和 "type"（"voice"/"video"）。
 */
public class EMCallManager {
    private static final String ACTION_INCOMING_CALL = "com.hyphenate.action.INCOMING_CALL";

    private final EMClient mClient;
    private final List<EMCallStateChangeListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private EMCallStateChangeListener.CallState mState = EMCallStateChangeListener.CallState.IDLE;
    private String mPeer;
    private String mType;
    private boolean mIncoming;

    EMCallManager(EMClient client) {
        mClient = client;
    }

    public String getIncomingCallBroadcastAction() {
        return ACTION_INCOMING_CALL;
    }

    public void makeVoiceCall(String username) {
        call(username, "voice");
    }

    public void makeVideoCall(String username) {
        call(username, "video");
    }

    private void call(String username, String type) {
        mPeer = username;
        mType = type;
        mIncoming = false;
        // Unlike the real SDK, which throws EMServiceNotReadyException when it cannot place a
        // call, this stub reports DISCONNECTED with ERROR_UNAVAILABLE. It then goes straight from
        // CONNECTING to CONNECTED with no far side involved.
        if (!mClient.isConnected() || username == null || username.length() == 0) {
            change(EMCallStateChangeListener.CallState.DISCONNECTED, EMCallStateChangeListener.CallError.ERROR_UNAVAILABLE);
            return;
        }
        change(EMCallStateChangeListener.CallState.CONNECTING, EMCallStateChangeListener.CallError.ERROR_NONE);
        change(EMCallStateChangeListener.CallState.CONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    /**
     * 接听来电
     */
    public void answerCall() {
        // Unlike the real SDK, whose answer, reject and end calls throw EMNoActiveCallException
        // when there is no call to act on, this stub silently does nothing.
        if (mIncoming && mState == EMCallStateChangeListener.CallState.CONNECTED) {
            change(EMCallStateChangeListener.CallState.ACCEPTED, EMCallStateChangeListener.CallError.ERROR_NONE);
        }
    }

    /**
     * 拒接来电
     */
    public void rejectCall() {
        if (mIncoming && mState == EMCallStateChangeListener.CallState.CONNECTED) {
            change(EMCallStateChangeListener.CallState.DISCONNECTED, EMCallStateChangeListener.CallError.REJECTED);
        }
    }

    /**
     * 挂断
     */
    public void endCall() {
        if (isActive()) {
            change(EMCallStateChangeListener.CallState.DISCONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
        }
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        mListeners.remove(listener);
    }

    private boolean isActive() {
        return mState == EMCallStateChangeListener.CallState.CONNECTING
                || mState == EMCallStateChangeListener.CallState.CONNECTED
                || mState == EMCallStateChangeListener.CallState.ACCEPTED;
    }

    private void change(final EMCallStateChangeListener.CallState state, final EMCallStateChangeListener.CallError error) {
        mState = state;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EMCallStateChangeListener listener : mListeners) {
                    listener.onCallStateChanged(state, error);
                }
            }
        });
    }

    // ---- 测试钩子 ----

    /**
     * 测试钩子：from 打来电话（type 为 "voice" 或 "video"），状态变为 CONNECTED 并发出来电广播
     */
    public void simulateIncomingCall(Context context, String from, String type) {
        mPeer = from;
        mType = type;
        mIncoming = true;
        change(EMCallStateChangeListener.CallState.CONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
        Intent intent = new Intent(ACTION_INCOMING_CALL);
        intent.putExtra("from", from);
        intent.putExtra("type", type);
        context.sendBroadcast(intent);
    }

    /**
     * 测试钩子：对方接听了当前用户拨出的电话
     */
    public void simulateRemoteAnswer() {
        if (!mIncoming && mState == EMCallStateChangeListener.CallState.CONNECTED) {
            change(EMCallStateChangeListener.CallState.ACCEPTED, EMCallStateChangeListener.CallError.ERROR_NONE);
        }
    }

    /**
     * 测试钩子：对方挂断（未接通时算拒接）
     */
    public void simulateRemoteHangup() {
        if (isActive()) {
            change(EMCallStateChangeListener.CallState.DISCONNECTED,
                    mState == EMCallStateChangeListener.CallState.ACCEPTED
                            ? EMCallStateChangeListener.CallError.ERROR_NONE
                            : EMCallStateChangeListener.CallError.REJECTED);
        }
    }

    /**
     * 测试钩子：当前通话状态
     */
    public EMCallStateChangeListener.CallState getCallState() {
        return mState;
    }

    /**
     * 测试钩子：当前（或上一次）通话的对方用户名
     */
    public String getCallPeer() {
        return mPeer;
    }

    /**
     * 测试钩子：当前（或上一次）通话的类型 "voice" / "video"
     */
    public String getCallType() {
        return mType;
    }
}
