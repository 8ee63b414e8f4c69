/*
 * Stores login and profile strings in one private SharedPreferences file, each under a fixed key,
 * with typed getters and setters built on two helpers. A value never saved, or saved as null,
 * reads back as "", so callers should test for "" rather than null. Writes use apply, which
 * updates memory at once and writes to disk in the background.
 */
package com.ixvera.liuxuejun.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的登录信息与用户信息，未保存的值为 ""
 */
public class PreferenceProvider {

    private final SharedPreferences mPreferences;

    public PreferenceProvider(Context context) {
        // The file name and keys must stay unchanged, or saved logins and profile data will not be
        // found after an update.
        mPreferences = context.getSharedPreferences("liuxuejun", Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return mPreferences.getString(key, "");
    }

    private void put(String key, String value) {
        // A null value is stored as "", matching the default that get returns for a missing key.
        mPreferences.edit().putString(key, value == null ? "" : value).apply();
    }

    public void clear() {
        // Clears every key, including latitude and longitude, not only the login data.
        mPreferences.edit().clear().apply();
    }

    public String getToken() {
        return get("token");
    }

    public void setToken(String token) {
        put("token", token);
    }

    /**
     * 环信用户名
     */
    public String getUId() {
        return get("uId");
    }

    public void setUId(String uId) {
        put("uId", uId);
    }

    public String getId() {
        return get("id");
    }

    public void setId(String id) {
        put("id", id);
    }

    /**
     * 显示的用户ID
     */
    public String getUserId() {
        return get("userId");
    }

    public void setUserId(String userId) {
        put("userId", userId);
    }

    public String getMobile() {
        return get("mobile");
    }

    public void setMobile(String mobile) {
        put("mobile", mobile);
    }

    public String getHxName() {
        return get("hxName");
    }

    public void setHxName(String hxName) {
        put("hxName", hxName);
    }

    public String getHxPwd() {
        return get("hxPwd");
    }

    public void setHxPwd(String hxPwd) {
        put("hxPwd", hxPwd);
    }

    /**
     * 昵称：与 getUserName 同一个值（登录时和"我的"页面刷新时保存）
     */
    public String getRealName() {
        return get("userName");
    }

    public String getUserName() {
        return get("userName");
    }

    public void setUserName(String userName) {
        put("userName", userName);
    }

    public String getPhoto() {
        return get("photo");
    }

    public void setPhoto(String photo) {
        put("photo", photo);
    }

    /**
     * Coordinates are kept as strings. A missing one reads as "", so check for "" before parsing
     * it as a number.
     */
    public String getLatitude() {
        return get("latitude");
    }

    public void setLatitude(String latitude) {
        put("latitude", latitude);
    }

    public String getLongitude() {
        return get("longitude");
    }

    public void setLongitude(String longitude) {
        put("longitude", longitude);
    }
}
