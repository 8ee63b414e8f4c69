/*
 * Shared key strings for the enlarged-photo viewer; the code that stores these values and the code
 * that reads them must use the same constant, so editing a value affects both sides together.
 */
package com.ixvera.liuxuejun.config;

public class Constants {

    /**
     * 查看大图：当前位置（int）
     */
    public static final String EXTRA_ENLARGE_INDEX = "extra_enlarge_index";

    /**
     * 查看大图：图片路径列表（ArrayList<String>）
     */
    public static final String EXTRA_ENLARGE_PHOTO = "extra_enlarge_photo";
}
