// Stand-in for the Hyphenate IM SDK (com.hyphenate, io.hyphenate:hyphenate-chat): the only served
// version (3.9.2) needs Android-only native libraries and lacks EMClient.callManager(), so this is a
// small working replacement of the IM service in memory, shared by all users of the process.
package com.hyphenate;

/**
 * 错误码
 */
public class EMError {
    public static final int EM_NO_ERROR = 0;
    /** 用户名为空 */
    public static final int INVALID_USER_NAME = 101;
    /** 帐号在其他设备登录 */
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    /** 帐号被移除 */
    public static final int USER_REMOVED = 207;
}
