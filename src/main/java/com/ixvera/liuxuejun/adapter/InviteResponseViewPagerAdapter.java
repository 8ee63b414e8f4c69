/*
 * Feeds a ViewPager from a fixed list of lazy fragments: it returns the fragment at each position
 * and uses the list size as the page count.
 */
package com.ixvera.liuxuejun.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvera.liuxuejun.LazyBaseFragments;

import java.util.ArrayList;

/**
 * 标签页的 ViewPager 适配器：按顺序返回传入的 Fragment
 */
public class InviteResponseViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<LazyBaseFragments> mFragments;

    public InviteResponseViewPagerAdapter(FragmentManager fm, ArrayList<LazyBaseFragments> fragments) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages below the resumed state, so
        // only the visible tab reaches onResume.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
