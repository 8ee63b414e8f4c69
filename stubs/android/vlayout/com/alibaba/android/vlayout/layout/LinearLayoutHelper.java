// Stand-in for vlayout's LinearLayoutHelper (com.alibaba.android.vlayout.layout), which is served only
// built on the old android.support RecyclerView: a section laid out as a vertical list, which is what
// the stand-in VirtualLayoutManager does for every section.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper {
}
