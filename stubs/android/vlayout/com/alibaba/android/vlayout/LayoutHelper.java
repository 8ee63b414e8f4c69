// Stand-in for vlayout's LayoutHelper (com.alibaba.android.vlayout), which is served only built on the
// old android.support RecyclerView: the layout a DelegateAdapter.Adapter asks for. The stand-in
// VirtualLayoutManager lays every section out as one vertical list, so a helper carries no behaviour.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
}
