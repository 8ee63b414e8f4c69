/*
 * Reuses MyTabListActivity with the title and two tab names given here, and supplies
 * PublicFragment as the fragment it creates.
 */
package com.ixvera.liuxuejun.ui;

import com.ixvera.liuxuejun.LazyBaseFragments;
import com.ixvera.liuxuejun.frag.PublicFragment;

/**
 * 我发布的问答 / 解忧
 */
public class MyPublicActivity extends MyTabListActivity {

    @Override
    protected void initData() {
        initTabs("我的发布", new String[]{"问答", "解忧"});
    }

    @Override
    protected LazyBaseFragments newFragment() {
        return new PublicFragment();
    }
}
