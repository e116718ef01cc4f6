// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): called on a load more (scroll to the end).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
