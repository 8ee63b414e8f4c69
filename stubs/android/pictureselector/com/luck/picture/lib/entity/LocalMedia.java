// Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity.LocalMedia): the served v2.7.3 lacks
// getPictureType(). A picked file: its readable local path and MIME type. The stand-in neither compresses
// nor crops, so the picked file also stands for the compressed and the cropped copy.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;
    private String cutPath;
    private String pictureType;
    private boolean compressed;
    private boolean isCut;

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.compressPath = path;
        this.cutPath = path;
        this.pictureType = pictureType;
        this.compressed = true;
        this.isCut = true;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    /** MIME 类型，如 "image/jpeg" */
    public String getPictureType() {
        return pictureType;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isCut() {
        return isCut;
    }
}
