// Stand-in for the app's customised EaseUI module (com.hyphenate.easeui): the module is not in the
// source and no served artifact has its API (io.hyphenate:ease-im-kit 3.9.2 is a different API), so
// this is an own small one with the members the app uses, showing and sending messages through the
// in-memory IM replacement (stubs/android/hyphenate). Views are built in code.
package com.hyphenate.easeui.widget.chatrow;

/**
 * 自定义消息行的提供者；应用不提供（返回 null），所以没有成员
 */
public interface EaseCustomChatRowProvider {
}
