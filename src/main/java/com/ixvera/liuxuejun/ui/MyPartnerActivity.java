package com.ixvera.liuxuejun.ui;

import android.os.Bundle;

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
import com.ixvera.liuxuejun.frag.PartnerFragment;

import java.util.ArrayList;

/**
 * 我参与的问答 / 解忧
 */
public class MyPartnerActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_tab_list;
    }

    @Override
    protected void initData() {
        setStatusBar();
        initTitle("我的参与");
        initTabs();
    }

    private void initTabs() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        ArrayList<LazyBaseFragments> mFragments = new ArrayList<>();
        String[] mTitles = {"问答", "解忧"};

        for (int i = 0; i < mTitles.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isQuestion", i == 0);
            PartnerFragment partnerFragment = new PartnerFragment();
            partnerFragment.setArguments(bundle);
            mFragments.add(partnerFragment);
            mTabEntities.add(new TabEntityBean(mTitles[i], 0, 0));
        }

        vpContent.setAdapter(new InviteResponseViewPagerAdapter(getSupportFragmentManager(), mFragments));
        tabLayout.setTabData(mTabEntities);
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
    }
}
