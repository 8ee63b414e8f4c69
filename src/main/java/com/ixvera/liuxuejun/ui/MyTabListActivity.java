/*
 * Base for two-tab list screens. A subclass's initData calls initTabs with a title and tab names
 * and supplies one fragment type through newFragment. initTabs keeps the tab bar and the pager in
 * step through two listeners, then builds the pages with setFragments, which can also be called
 * later to replace every page.
 */
package com.ixvera.liuxuejun.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.LazyBaseFragments;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.InviteResponseViewPagerAdapter;
import com.ixvera.liuxuejun.bean.TabEntityBean;

import java.util.ArrayList;

/**
 * 我的发布 / 参与 / 浏览 / 点赞：两个标签页，第一页的 fragment 参数 isQuestion 为 true
 */
public abstract class MyTabListActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    private String[] mTitles;
    /**
     * Replaced rather than cleared on each setFragments call, so the removal loop always sees the
     * previous set.
     */
    private ArrayList<LazyBaseFragments> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_tab_list;
    }

    protected abstract LazyBaseFragments newFragment();

    protected void initTabs(String title, String[] titles) {
        setStatusBar();
        initTitle(title);
        mTitles = titles;
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (String tabTitle : titles) {
            mTabEntities.add(new TabEntityBean(tabTitle, 0, 0));
        }
        tabLayout.setTabData(mTabEntities);
        // Tab taps move the pager and swipes move the tab bar, so each control stays in sync with
        // the other.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpContent.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
        setFragments();
    }

    /**
     * 装入新的 fragment（清空后重新加载）
     */
    protected void setFragments() {
        // Read before the old adapter is dropped, so the same tab is shown again after a reload.
        int currentTab = tabLayout.getCurrentTab();
        if (vpContent.getAdapter() != null) {
            // The pager's adapter is detached before the old fragments are removed. The removal is
            // committed synchronously and tolerates saved state, so the old pages are gone from
            // the fragment manager before the new adapter is set.
            vpContent.setAdapter(null);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (LazyBaseFragments fragment : mFragments) {
                transaction.remove(fragment);
            }
            transaction.commitNowAllowingStateLoss();
        }

        mFragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            Bundle bundle = new Bundle();
            // Only the first page gets isQuestion true: with two titles, page 0 gets true and page
            // 1 gets false.
            bundle.putBoolean("isQuestion", i == 0);
            LazyBaseFragments fragment = newFragment();
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        vpContent.setAdapter(new InviteResponseViewPagerAdapter(getSupportFragmentManager(), mFragments));
        vpContent.setCurrentItem(currentTab);
    }
}
