// Stand-in for the Hyphenate IM SDK (com.hyphenate, io.hyphenate:hyphenate-chat): the only served
// version (3.9.2) needs Android-only native libraries and lacks EMClient.callManager(), so this is a
// small working replacement of the IM service in memory, shared by all users of the process.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个用户和对方的会话；会话 id 是对方的用户名
 */
public class EMConversation {
    /**
     * Only Chat here; the Hyphenate SDK also has GroupChat and ChatRoom.
     */
    public enum EMConversationType {
        Chat
    }

    private final String mId;
    private final List<EMMessage> mMessages = new ArrayList<>();

    EMConversation(String id) {
        mId = id;
    }

    public String conversationId() {
        return mId;
    }

    synchronized void addMessage(EMMessage message) {
        mMessages.add(message);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(mMessages);
    }

    public synchronized int getAllMsgCount() {
        return mMessages.size();
    }

    public synchronized EMMessage getLastMessage() {
        return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : mMessages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : mMessages) {
            message.setUnread(false);
        }
    }
}
