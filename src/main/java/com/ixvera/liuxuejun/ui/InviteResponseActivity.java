/*
 * Hosts two InviteResponseFragment pages, recommended and friends, in a ViewPager kept in step
 * with a tab bar. The "id" and "question" extras from the intent are passed unchanged to both
 * fragments. The fragments differ only by their "type" argument, which equals their tab index. Tab
 * selection moves the pager and page swipes move the tab, so either control drives the other.
 */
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
import com.ixvera.liuxuejun.frag.InviteResponseFragment;

import java.util.ArrayList;

/**
 * 描述:  邀请回答（推荐 / 好友）
 */
public class InviteResponseActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_response;
    }

    @Override
    protected void initData() {
        setStatusBar();
        initTitle("邀请回答");
        // getStringExtra returns null when the intent has no "id", and that value is still put
        // into each fragment's bundle.
        String id = getIntent().getStringExtra("id");
        //0 问题 1 烦恼
        int question = getIntent().getIntExtra("question", 0);

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        ArrayList<LazyBaseFragments> fragments = new ArrayList<>();
        String[] titles = {"推荐", "好友"};
        // The loop index serves as both the tab position and the fragment's "type". For example,
        // "推荐" gets type 0 and "好友" gets type 1, so the titles array fixes what each page shows.
        for (int i = 0; i < titles.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            bundle.putString("id", id);
            bundle.putInt("question", question);
            InviteResponseFragment fragment = new InviteResponseFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
            tabEntities.add(new TabEntityBean(titles[i], 0, 0));
        }

        vpContent.setAdapter(new InviteResponseViewPagerAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting tab 1 shows page 1. The page listener below then sets tab 1 again,
                // which it already is.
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
