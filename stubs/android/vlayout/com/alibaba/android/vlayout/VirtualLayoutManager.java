// Stand-in for vlayout's VirtualLayoutManager (com.alibaba.android.vlayout), which is served only built
// on the old android.support RecyclerView: an androidx vertical LinearLayoutManager showing the items
// of a DelegateAdapter's sections one after another.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class VirtualLayoutManager extends LinearLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
