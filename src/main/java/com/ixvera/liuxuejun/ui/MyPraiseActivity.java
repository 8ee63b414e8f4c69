/*
 * Praise screen with two tabs, each a PraiseFragment built by the shared tab-list base; the
 * intent's questType extra picks the opening tab and defaults to the first one.
 */
package com.ixvera.liuxuejun.ui;

import com.ixvera.liuxuejun.LazyBaseFragments;
import com.ixvera.liuxuejun.frag.PraiseFragment;

/**
 * 我的点赞：我赞过的 / 赞我的
 */
public class MyPraiseActivity extends MyTabListActivity {

    @Override
    protected void initData() {
        initTabs("我的点赞", new String[]{"我赞过的", "赞我的"});
        vpContent.setCurrentItem(getIntent().getIntExtra("questType", 0));
    }

    @Override
    protected LazyBaseFragments newFragment() {
        return new PraiseFragment();
    }
}
