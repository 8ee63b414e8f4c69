/*
 * Copies a login response into the app-wide PreferenceProvider. On exit it wipes those preferences
 * and logs out of the chat SDK.
 */
package com.ixvera.liuxuejun.utils;

import com.hyphenate.chat.EMClient;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.bean.LoginInfoBean;

/**
 * 保存 / 清除登录信息
 */
public class LoginCheckUtils {

    public static void saveLoginInfo(LoginInfoBean loginInfoBean) {
        PreferenceProvider provider = LiuXueApplication.mPreferenceProvider;
        // The token is saved even when the user part is null; the profile keys then keep their
        // earlier values.
        provider.setToken(loginInfoBean.getToken());
        LoginInfoBean.UserBean user = loginInfoBean.getUser();
        if (user != null) {
            provider.setId(user.getId());
            provider.setUserId(user.getUser_id());
            // The username is written under two keys, uId and hxName, so both getters return it.
            provider.setUId(user.getUsername());
            provider.setHxName(user.getUsername());
            provider.setHxPwd(user.getHx_password());
            provider.setUserName(user.getName());
            provider.setPhoto(user.getPic());
            provider.setMobile(user.getPhone());
        }
    }

    public static void exit() {
        LiuXueApplication.mPreferenceProvider.clear();
        EMClient.getInstance().logout(true);
    }
}
