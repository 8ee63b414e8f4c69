// Stand-in for the Hyphenate IM SDK (com.hyphenate, io.hyphenate:hyphenate-chat): the only served
// version (3.9.2) needs Android-only native libraries and lacks EMClient.callManager(), so this is a
// small working replacement of the IM service in memory, shared by all users of the process.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 消息监听，在主线程回调
 */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    default void onCmdMessageReceived(List<EMMessage> messages) {
    }

    default void onMessageRead(List<EMMessage> messages) {
    }

    default void onMessageDelivered(List<EMMessage> messages) {
    }

    default void onMessageRecalled(List<EMMessage> messages) {
    }

    default void onMessageChanged(EMMessage message, Object change) {
    }
}
