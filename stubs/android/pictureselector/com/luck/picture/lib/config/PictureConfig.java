// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureConfig): the served v2.7.3 lacks
// members the app calls (glideOverride, LocalMedia.getPictureType, PictureMimeType.pictureToVideo).
// Only the selection-mode constants the app passes to selectionMode(int).
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** 单选 */
    public static final int SINGLE = 1;
    /** 多选 */
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
