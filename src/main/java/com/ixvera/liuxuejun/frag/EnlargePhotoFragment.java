/*
 * Shows one photo full size with pinch zoom and closes its host activity on a tap. getInstance
 * puts the photo path and the photo list into the arguments. initView reads them back, loads the
 * path through Glide into the image view and attaches a PhotoViewAttacher that handles zoom and
 * taps.
 */
package com.ixvera.liuxuejun.frag;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ixvera.liuxuejun.LazyBaseFragments;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.config.Constants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.photoview.OnViewTapListener;
import com.luck.picture.lib.photoview.PhotoViewAttacher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EnlargePhotoFragment extends LazyBaseFragments {

    public static final String PATH = "path";
    @BindView(R.id.iv_image)
    ImageView ivImage;
    private List<String> mPhotos = new ArrayList<>();

    /**
     * The arguments are the only input; the list is cast to Serializable, so the caller must pass
     * a List implementation that is serializable.
     */
    public static EnlargePhotoFragment getInstance(String path, List<String> images) {
        EnlargePhotoFragment fragment = new EnlargePhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PATH, path);
        bundle.putSerializable(Constants.EXTRA_ENLARGE_PHOTO, (Serializable) images);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_enlager_photo, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // Reads the arguments set by getInstance; a fragment created any other way has no
        // arguments, and getArguments then returns null.
        mPhotos = getArguments().getStringArrayList(Constants.EXTRA_ENLARGE_PHOTO);
        String path = getArguments().getString(PATH);
        PhotoViewAttacher mAttacher = new PhotoViewAttacher(ivImage);
        Glide.with(getActivity())
                .asBitmap()
                .load(NetUrlUtils.splicPic(path))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new SimpleTarget<Bitmap>(480, 800) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ivImage.setImageBitmap(resource);
                        // The bitmap arrives after the attacher was created on an empty view, so
                        // update recomputes the zoom for the new image.
                        mAttacher.update();
                    }
                });
        mAttacher.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // Both branches finish the host activity, so any tap closes the viewer.
                if (getActivity() instanceof PicturePreviewActivity) {
                    getActivity().finish();
                } else {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void loadData() {

    }


}
