// Stand-in for the Hyphenate IM SDK (com.hyphenate, io.hyphenate:hyphenate-chat): the only served
// version (3.9.2) needs Android-only native libraries and lacks EMClient.callManager(), so this is a
// small working replacement of the IM service in memory, shared by all users of the process.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 聊天管理：进程内所有用户的会话都存在这里（用户名 -> 对方用户名 -> 会话）。
 * 发消息时双方各存一份；接收方正是当前登录用户时，在主线程通知消息监听。
 */
public class EMChatManager {
    private final EMClient mClient;
    private final Map<String, Map<String, EMConversation>> mStore = new HashMap<>();
    private final List<EMMessageListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    EMChatManager(EMClient client) {
        mClient = client;
    }

    /**
     * 以当前用户身份发送（消息的 from 在创建时已是当前用户）
     */
    public void sendMessage(EMMessage message) {
        // Unlike the real SDK, which sends through the server asynchronously and reports the
        // outcome through the message's status callback, this stub stores the message in both
        // conversations at once and invokes no status callback.
        deliver(message);
    }

    /**
     * 存入发送方和接收方的会话，接收方在线（当前用户）时通知监听
     */
    EMMessage deliver(EMMessage message) {
        String from = message.getFrom();
        String to = message.getTo();
        if (isEmpty(from) || isEmpty(to)) {
            return message;
        }
        EMMessage received = null;
        synchronized (this) {
            conversationOf(from, to).addMessage(message);
            if (!from.equals(to)) {
                received = message.copyAsReceived();
                conversationOf(to, from).addMessage(received);
            }
        }
        if (received != null && to.equals(mClient.getCurrentUser())) {
            final List<EMMessage> messages = new ArrayList<>();
            messages.add(received);
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (EMMessageListener listener : mListeners) {
                        listener.onMessageReceived(messages);
                    }
                }
            });
        }
        return message;
    }

    private EMConversation conversationOf(String owner, String peer) {
        Map<String, EMConversation> conversations = mStore.get(owner);
        if (conversations == null) {
            conversations = new HashMap<>();
            mStore.put(owner, conversations);
        }
        EMConversation conversation = conversations.get(peer);
        if (conversation == null) {
            conversation = new EMConversation(peer);
            conversations.put(peer, conversation);
        }
        return conversation;
    }

    private String owner() {
        String user = mClient.getCurrentUser();
        return user == null ? "" : user;
    }

    /**
     * 当前用户和 username 的会话，没有时返回 null
     */
    public synchronized EMConversation getConversation(String username) {
        Map<String, EMConversation> conversations = mStore.get(owner());
        return conversations == null ? null : conversations.get(username);
    }

    public synchronized EMConversation getConversation(String username, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = getConversation(username);
        if (conversation == null && createIfNotExists && !isEmpty(username)) {
            conversation = conversationOf(owner(), username);
        }
        return conversation;
    }

    /**
     * 当前用户的全部会话（对方用户名 -> 会话）
     */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> conversations = mStore.get(owner());
        return conversations == null ? new HashMap<String, EMConversation>() : new HashMap<>(conversations);
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public synchronized void markAllConversationsAsRead() {
        for (EMConversation conversation : getAllConversations().values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    /**
     * 会话都在内存里，无需加载
     */
    public void loadAllConversations() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        mListeners.remove(listener);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
