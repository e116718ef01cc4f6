// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): a FrameLayout around its content view with no
// gestures; autoRefresh()/autoLoadMore() stand for the pull down and the scroll to the end and call the listeners.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean noMoreData;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    // There is no content-size check here: autoLoadMore is the explicit end-of-list gesture.
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout finishRefresh(int delayed) {
        return this;
    }

    public RefreshLayout finishLoadMore(int delayed) {
        return this;
    }

    // Load more stays off until the next refresh.
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    // Test hook / pull down: calls onRefresh; returns false when no listener is set.
    public boolean autoRefresh() {
        noMoreData = false;
        if (refreshListener == null)
            return false;
        refreshListener.onRefresh(this);
        return true;
    }

    // Test hook / scroll to the end: calls onLoadMore unless load more is off or there is no more data.
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || loadMoreListener == null)
            return false;
        loadMoreListener.onLoadMore(this);
        return true;
    }
}
