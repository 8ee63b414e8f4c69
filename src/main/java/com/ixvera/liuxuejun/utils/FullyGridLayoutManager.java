/*
 * Adds no behaviour to GridLayoutManager. The one constructor passes its arguments straight
 * through, so measuring every row depends on the enclosing view giving an unbounded height.
 */
package com.ixvera.liuxuejun.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 放在滚动布局里的网格：GridLayoutManager 自动测量，在不限高度时（如 CustomRecyclerView）量出所有行
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
