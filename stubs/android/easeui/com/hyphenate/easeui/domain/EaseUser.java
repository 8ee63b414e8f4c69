// Stand-in for the app's customised EaseUI module (com.hyphenate.easeui): the module is not in the
// source and no served artifact has its API (io.hyphenate:ease-im-kit 3.9.2 is a different API), so
// this is an own small one with the members the app uses, showing and sending messages through the
// in-memory IM replacement (stubs/android/hyphenate). Views are built in code.
package com.hyphenate.easeui.domain;

/**
 * 用户资料（昵称、头像地址）
 */
public class EaseUser {
    private final String username;
    private String nickname;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
