/*
 * Reuses MyTabListActivity with the title and two tab names given here, and supplies
 * PartnerFragment as the fragment it creates.
 */
package com.ixvera.liuxuejun.ui;

import com.ixvera.liuxuejun.LazyBaseFragments;
import com.ixvera.liuxuejun.frag.PartnerFragment;

/**
 * 我参与的问答 / 解忧
 */
public class MyPartnerActivity extends MyTabListActivity {

    @Override
    protected void initData() {
        initTabs("我的参与", new String[]{"问答", "解忧"});
    }

    @Override
    protected LazyBaseFragments newFragment() {
        return new PartnerFragment();
    }
}
