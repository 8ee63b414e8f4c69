// Stand-in for the app's customised EaseUI module (com.hyphenate.easeui): the module is not in the
// source and no served artifact has its API (io.hyphenate:ease-im-kit 3.9.2 is a different API), so
// this is an own small one with the members the app uses, showing and sending messages through the
// in-memory IM replacement (stubs/android/hyphenate). Views are built in code.
package com.hyphenate.easeui;

/**
 * 聊天界面参数的 key
 */
public class EaseConstant {
    /** 对方的环信用户名（会话 id） */
    public static final String EXTRA_USER_ID = "userId";
    /** 聊天类型，只有单聊 */
    public static final String EXTRA_CHAT_TYPE = "chatType";
    /** 可选：标题栏显示的对方昵称（没有时用资料提供者的昵称或用户名） */
    public static final String EXTRA_NICKNAME = "nickname";

    public static final int CHATTYPE_SINGLE = 1;
}
