// Stand-in for the Hyphenate IM SDK (com.hyphenate, io.hyphenate:hyphenate-chat): the only served
// version (3.9.2) needs Android-only native libraries and lacks EMClient.callManager(), so this is a
// small working replacement of the IM service in memory, shared by all users of the process.
package com.hyphenate.chat;

import java.io.File;

/**
 * 图片消息体：图片留在本机文件里（内存服务不上传）
 */
public class EMImageMessageBody extends EMMessageBody {
    private final String mLocalUrl;

    public EMImageMessageBody(File imageFile) {
        mLocalUrl = imageFile.getAbsolutePath();
    }

    public String getLocalUrl() {
        return mLocalUrl;
    }

    public String getFileName() {
        return new File(mLocalUrl).getName();
    }

    @Override
    public String toString() {
        return "[图片]";
    }
}
