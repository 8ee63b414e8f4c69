// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector): the served v2.7.3 lacks
// glideOverride, LocalMedia.getPictureType and PictureMimeType.pictureToVideo. Gallery and camera are
// Android's own intents (see PictureSelectionModel.forResult); obtainMultipleResult turns the returned
// Uri(s) into LocalMedia with readable local paths (content:// is copied into the app's cache dir).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static Context sAppContext;
    /** 最近一次 forResult 的选择设置：合并已选图片、限制张数 */
    private static PictureSelectionModel sPending;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        sAppContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    Activity getActivity() {
        return mActivity;
    }

    static void setPending(PictureSelectionModel model) {
        sPending = model;
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, false);
    }

    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, true);
    }

    /** 主题只影响样式，替身不保存 */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this, PictureMimeType.ofImage(), false);
    }

    public void externalPictureVideo(String path) {
        viewFile(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        viewFile(path, "audio/*");
    }

    private void viewFile(String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), type);
        mActivity.startActivity(intent);
    }

    /**
     * 选择结果：相册/相机返回的 Uri（getClipData、getData）或相机缩略图（extra "data"），
     * 多选时排在调用 selectionMedia 传入的已选图片后面，最多 maxSelectNum 张。
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        PictureSelectionModel pending = sPending;
        List<LocalMedia> picked = new ArrayList<>();
        if (data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            }
            if (uris.isEmpty() && data.getData() != null) {
                uris.add(data.getData());
            }
            for (int i = 0; i < uris.size(); i++) {
                picked.add(toLocalMedia(uris.get(i), i));
            }
            if (uris.isEmpty() && data.getExtras() != null
                    && data.getExtras().get("data") instanceof Bitmap) {
                picked.add(saveBitmap((Bitmap) data.getExtras().get("data")));
            }
        }
        List<LocalMedia> result = new ArrayList<>();
        if (pending != null && pending.getSelectionMode() == PictureConfig.SINGLE) {
            if (!picked.isEmpty()) {
                result.add(picked.get(0));
            }
            return result;
        }
        if (pending != null && pending.getSelectionMedia() != null) {
            result.addAll(pending.getSelectionMedia());
        }
        result.addAll(picked);
        int max = pending != null ? pending.getMaxSelectNum() : Integer.MAX_VALUE;
        while (result.size() > max) {
            result.remove(result.size() - 1);
        }
        return result;
    }

    private static LocalMedia toLocalMedia(Uri uri, int index) {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            String path = uri.getPath();
            return new LocalMedia(path, guessType(path));
        }
        String type = sAppContext.getContentResolver().getType(uri);
        if (type == null) {
            type = guessType(uri.getPath());
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        if (ext == null) {
            ext = type.startsWith("video") ? "mp4" : type.startsWith("audio") ? "mp3" : "jpg";
        }
        File file = newCacheFile(index, ext);
        try (InputStream in = sAppContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException("读取所选文件失败: " + uri, e);
        }
        return new LocalMedia(file.getAbsolutePath(), type);
    }

    private static LocalMedia saveBitmap(Bitmap bitmap) {
        File file = newCacheFile(0, "jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException("保存拍照图片失败", e);
        }
        return new LocalMedia(file.getAbsolutePath(), "image/jpeg");
    }

    private static File newCacheFile(int index, String ext) {
        File dir = new File(sAppContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + "_" + index + "." + ext);
    }

    private static String guessType(String path) {
        String type = null;
        if (path != null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
            if (ext != null && !ext.isEmpty()) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
            }
            if (type == null) {
                type = URLConnection.guessContentTypeFromName(path);
            }
        }
        return type != null ? type : "image/jpeg";
    }
}
