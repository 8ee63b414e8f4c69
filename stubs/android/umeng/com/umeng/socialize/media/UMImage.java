// Stand-in for Umeng share/sign-in (com.umeng.socialize), not served by any registry:
// an image to share, keeping its source (a file or a drawable resource id).
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage extends BaseMediaObject {

    private File mFile;
    private int mResId;

    public UMImage(Context context, File file) {
        mFile = file;
    }

    public UMImage(Context context, int resId) {
        mResId = resId;
    }

    /** 来源文件，资源图片时为 null */
    public File getFile() {
        return mFile;
    }

    /** 来源资源 id，文件图片时为 0 */
    public int getResId() {
        return mResId;
    }
}
