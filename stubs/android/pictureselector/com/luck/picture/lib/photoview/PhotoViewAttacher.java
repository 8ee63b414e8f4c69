// Stand-in for PictureSelector 2.x's PhotoView (com.luck.picture.lib.photoview.PhotoViewAttacher): the
// library as a whole is replaced (see PictureSelector). Shows the ImageView's image fitted to the view and
// reports taps (a click, at the last touch point) to OnViewTapListener; no pinch zoom.
package com.luck.picture.lib.photoview;

import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoViewAttacher {

    private final ImageView mImageView;
    private OnViewTapListener mViewTapListener;
    private float mLastX;
    private float mLastY;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImageView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mLastX = event.getX();
                mLastY = event.getY();
            }
            return false;
        });
        mImageView.setOnClickListener(v -> {
            if (mViewTapListener != null) {
                mViewTapListener.onViewTap(v, mLastX, mLastY);
            }
        });
    }

    /** 图片换了之后调用：重新按视图大小适配显示 */
    public void update() {
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImageView.invalidate();
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }
}
