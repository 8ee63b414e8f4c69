// Stand-in for the Hyphenate IM SDK (com.hyphenate, io.hyphenate:hyphenate-chat): the only served
// version (3.9.2) needs Android-only native libraries and lacks EMClient.callManager(), so this is a
// small working replacement of the IM service in memory, shared by all users of the process.
package com.hyphenate.chat;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 一条消息。发送方和接收方各存一份（direct 不同，接收方那份未读）
 */
public class EMMessage {
    /**
     * Only text and image messages exist here, while the SDK's Type also has kinds such as VOICE,
     * VIDEO, LOCATION, FILE and CMD.
     */
    public enum Type {
        TXT, IMAGE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    private static final AtomicLong sSeq = new AtomicLong();

    private String mMsgId;
    private String mFrom;
    private String mTo;
    private long mMsgTime;
    private Type mType;
    private EMMessageBody mBody;
    private Direct mDirect = Direct.SEND;
    private boolean mUnread;
    private final Map<String, String> mAttributes = new HashMap<>();

    private EMMessage() {
    }

    static EMMessage create(String from, String to, Type type, EMMessageBody body) {
        EMMessage message = new EMMessage();
        message.mMsgId = System.currentTimeMillis() + "-" + sSeq.incrementAndGet();
        message.mFrom = from;
        message.mTo = to;
        message.mMsgTime = System.currentTimeMillis();
        message.mType = type;
        message.mBody = body;
        return message;
    }

    /**
     * 当前用户发给 username 的文字消息
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return create(EMClient.getInstance().getCurrentUser(), username, Type.TXT, new EMTextMessageBody(content));
    }

    /**
     * 当前用户发给 username 的图片消息
     */
    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String username) {
        // sendOriginalImage is ignored here; in the SDK it chooses between sending the full image
        // and a compressed copy.
        return create(EMClient.getInstance().getCurrentUser(), username, Type.IMAGE, new EMImageMessageBody(new File(imagePath)));
    }

    /**
     * 接收方的那一份
     */
    EMMessage copyAsReceived() {
        EMMessage message = new EMMessage();
        message.mMsgId = mMsgId;
        message.mFrom = mFrom;
        message.mTo = mTo;
        message.mMsgTime = mMsgTime;
        message.mType = mType;
        message.mBody = mBody;
        message.mDirect = Direct.RECEIVE;
        message.mUnread = true;
        message.mAttributes.putAll(mAttributes);
        return message;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getTo() {
        return mTo;
    }

    public long getMsgTime() {
        return mMsgTime;
    }

    public Type getType() {
        return mType;
    }

    public EMMessageBody getBody() {
        return mBody;
    }

    public Direct direct() {
        return mDirect;
    }

    public boolean isUnread() {
        return mUnread;
    }

    void setUnread(boolean unread) {
        mUnread = unread;
    }

    /**
     * 对方的用户名（即会话 id）
     */
    public String getUserName() {
        return mDirect == Direct.SEND ? mTo : mFrom;
    }

    public void setAttribute(String key, String value) {
        mAttributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = mAttributes.get(key);
        return value == null ? defaultValue : value;
    }
}
