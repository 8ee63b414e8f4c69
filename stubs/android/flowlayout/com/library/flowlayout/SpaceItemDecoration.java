// Stand-in for LayoutManager-FlowLayout's SpaceItemDecoration (com.library.flowlayout), not served by
// any registry (JitPack only): puts the given space (px) around each item, half on every side, so
// neighbouring items are one space apart.
package com.library.flowlayout;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = space / 2;
        outRect.set(half, half, space - half, space - half);
    }
}
