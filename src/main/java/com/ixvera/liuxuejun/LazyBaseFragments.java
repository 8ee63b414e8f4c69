/*
 * Base Fragment that inflates its layout, binds views with ButterKnife, and runs setup hooks in a
 * fixed order. It also calls loadData once, on the first onResume when the fragment is not hidden.
 */
package com.ixvera.liuxuejun;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class LazyBaseFragments extends Fragment {

    protected View mRootView;
    protected Activity mContext;
    private boolean isLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mContext is the hosting Activity, taken at attach time.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order is fixed: bindLayout, then view binding, then initView, then initData.
        // Subclasses can rely on views being bound in both init hooks.
        mRootView = bindLayout(inflater);
        ButterKnife.bind(this, mRootView);
        initView();
        initData();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 第一次可见时加载
        if (!isLoaded && !isHidden()) {
            isLoaded = true;
            loadData();
        }
    }

    public abstract View bindLayout(LayoutInflater inflater);

    public abstract void initView();

    public abstract void initData();

    protected void loadData() {
    }
}
