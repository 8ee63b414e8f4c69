/*
 * Shows a list of photos full screen, paging through them in a ViewPager with one fragment per
 * photo. The photo list and the starting index come from the launching Intent.
 */
package com.ixvera.liuxuejun;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvera.liuxuejun.adapter.InviteResponseViewPagerAdapter;
import com.ixvera.liuxuejun.config.Constants;
import com.ixvera.liuxuejun.frag.EnlargePhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:  查看大图，点击图片关闭
 */
public class EnlargePhotoActivity extends BaseActivity {

    @BindView(R.id.vp_photo)
    ViewPager vpPhoto;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enlarge_photo;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        //EnlargePhotoFragment 用 getStringArrayList 读取，需传 ArrayList
        ArrayList<String> photos = new ArrayList<>((List<String>) getIntent().getSerializableExtra(Constants.EXTRA_ENLARGE_PHOTO));
        ArrayList<LazyBaseFragments> fragments = new ArrayList<>();
        for (String path : photos) {
            // Each fragment gets its own path together with the whole list.
            fragments.add(EnlargePhotoFragment.getInstance(path, photos));
        }
        vpPhoto.setAdapter(new InviteResponseViewPagerAdapter(getSupportFragmentManager(), fragments));
        // An out-of-range index is clamped by ViewPager. A missing index opens the first photo.
        vpPhoto.setCurrentItem(getIntent().getIntExtra(Constants.EXTRA_ENLARGE_INDEX, 0));
    }
}
