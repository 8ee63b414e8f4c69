/*
 * Maps a level, given as an int or as text, to a large badge, a small icon or a label. Text is
 * parsed first, and every path clamps the level, so the array index is always 0 to 5.
 */
package com.ixvera.liuxuejun.utils;

import com.ixvera.liuxuejun.R;

/**
 * 荣誉等级 → 徽章图片 / 文字。等级 1~6，超出范围按最近的一级显示，无法识别按 1 级
 */
public class VipLevelUtils {

    private static final int MIN_LEVEL = 1;
    private static final int MAX_LEVEL = 6;

    /**
     * Both arrays must keep six entries, in order from level MIN_LEVEL to MAX_LEVEL, because the
     * index is the level minus MIN_LEVEL.
     */
    private static final int[] LOGO_RES = {
            R.mipmap.ic_level_logo_1, R.mipmap.ic_level_logo_2, R.mipmap.ic_level_logo_3,
            R.mipmap.ic_level_logo_4, R.mipmap.ic_level_logo_5, R.mipmap.ic_level_logo_6
    };

    private static final int[] LEVEL_RES = {
            R.mipmap.ic_level_1, R.mipmap.ic_level_2, R.mipmap.ic_level_3,
            R.mipmap.ic_level_4, R.mipmap.ic_level_5, R.mipmap.ic_level_6
    };

    /**
     * 个人资料处的大徽章
     */
    public static int getLevelLogoResId(String level) {
        return getLevelLogoResId(parse(level));
    }

    public static int getLevelLogoResId(int level) {
        // Level 9 clamps to 6 and gives index 5; level 0 or below clamps to 1 and gives index 0.
        return LOGO_RES[clamp(level) - MIN_LEVEL];
    }

    /**
     * 等级列表里的小图标
     */
    public static int getLevelResId(String level) {
        return getLevelResId(parse(level));
    }

    public static int getLevelResId(int level) {
        return LEVEL_RES[clamp(level) - MIN_LEVEL];
    }

    /**
     * 等级文字，如 "LV3"
     */
    public static String getLevelStringText(String level) {
        return getLevelStringText(parse(level));
    }

    public static String getLevelStringText(int level) {
        // The label shows the clamped value, so level 0 reads "LV1" and level 8 reads "LV6".
        return "LV" + clamp(level);
    }

    private static int parse(String level) {
        try {
            // Spaces around the number are allowed. A null input throws inside the try and is
            // caught, as is "3.5", so both give level 1.
            return Integer.parseInt(level.trim());
        } catch (Exception e) {
            return MIN_LEVEL;
        }
    }

    private static int clamp(int level) {
        return Math.max(MIN_LEVEL, Math.min(MAX_LEVEL, level));
    }
}
