// Stand-in for the Hyphenate IM SDK (com.hyphenate, io.hyphenate:hyphenate-chat): the only served
// version (3.9.2) needs Android-only native libraries and lacks EMClient.callManager(), so this is a
// small working replacement of the IM service in memory, shared by all users of the process.
package com.hyphenate.chat;

/**
 * 群组管理：应用没有群聊，只保留登录后调用的加载
 */
public class EMGroupManager {
    public void loadAllGroups() {
    }
}
