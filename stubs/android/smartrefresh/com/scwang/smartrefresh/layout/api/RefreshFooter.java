// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by any registry:
// the pull-up footer of the stand-in SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** 显示/取消"没有更多数据了" */
    void setNoMoreData(boolean noMoreData);
}
