// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureMimeType): the served v2.7.3 lacks
// pictureToVideo(String). Choose modes (ofAll/ofImage/ofVideo/ofAudio) and the MIME-type → kind mapping
// the app switches on (1 image, 2 video, 3 audio).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    /** MIME 类型（如 "image/jpeg"）→ 1 图片、2 视频、3 音频 */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null) {
            if (pictureType.startsWith("video")) {
                return ofVideo();
            }
            if (pictureType.startsWith("audio")) {
                return ofAudio();
            }
        }
        return ofImage();
    }
}
