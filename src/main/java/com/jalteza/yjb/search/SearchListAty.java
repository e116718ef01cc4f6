/*
 * Reads the menu id, the key and the source label from the intent, loads page 1 when the view is
 * built, then pages through results with pull-to-refresh and load-more. The page field is shared
 * by getHttp and both listeners: load-more raises it before asking, refresh resets it to 1, and
 * each reply is judged against the page it asked for. Results go into the list the adapter wraps.
 * initView uses recyclerView set in initData, so initData must run first.
 */
package com.jalteza.yjb.search;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerAdapter;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerHolder;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.yjb.R;
import com.jalteza.yjb.bean.SearchListBean;
import com.jalteza.yjb.callback.SuccessErrorBack;
import com.jalteza.yjb.shops.ShopsDetailsAty;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.ImageLoaderUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods of a menu or of a search key, page by page. "首页" lists by a home menu id
 * (homeMenuToGoods), anything else by a category id and/or key (menuToGoods).
 */
public class SearchListAty extends BaseAty {

    private SmartRefreshLayout SRL;
    private RecyclerView recyclerView;
    /**
     * 1-based; the page the next request asks for.
     */
    private int page = 1;
    private String menuId, key, from;
    private BaseRecyclerAdapter<SearchListBean.ResultBean.DataBean> adapter;
    private List<SearchListBean.ResultBean.DataBean> list = new ArrayList<>();

    /**
     * menuId, key and from may each be empty; from is only compared against "首页".
     */
    public static void actionAty(Context context, String menuId, String key, String from) {
        Intent intent = new Intent(context, SearchListAty.class);
        intent.putExtra("menuId", menuId);
        intent.putExtra("key", key);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_list_aty;
    }

    @Override
    protected void initData() {
        menuId = getIntent().getStringExtra("menuId");
        key = getIntent().getStringExtra("key");
        from = getIntent().getStringExtra("from");
        SRL = findViewById(R.id.SRL);
        recyclerView = findViewById(R.id.recyclerView);
        // A blank key shows the generic title "商品列表"; otherwise the key itself is the title.
        setText(findViewById(R.id.title), DataUtil.isNull(key) ? "商品列表" : key);
        setPageLayout(SRL);
    }

    private void getHttp() {
        // The page asked for; a reply that a reload has overtaken is dropped.
        int asked = page;
        SuccessErrorBack<SearchListBean> back = new SuccessErrorBack<SearchListBean>() {
            @Override
            public void success(SearchListBean bean) {
                // Example: load-more asks for page 3, then a refresh resets page to 1 before the
                // reply; asked 3 > page 1, so the late page-3 reply is dropped instead of mixing
                // into fresh results.
                if (asked > page) return;
                // Only a reply while page is 1 clears, so a refresh replaces the rows and
                // load-more appends to them.
                if (page == 1) list.clear();
                // Zero pages means no results: the empty state shows and the cleared list is
                // redrawn; since 0 is below any page, the next check also ends load-more.
                if (bean.result.pages == 0) {
                    showType(Empty);
                    adapter.notifyDataSetChanged();
                }
                // A page past the last ends load-more without adding rows; e.g. with 3 pages, page
                // 4 ends here while page 3 is appended.
                if (bean.result.pages < page) SRL.finishLoadMoreWithNoMoreData();
                else {
                    showType(Hide);
                    list.addAll(bean.result.data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error() {
                // A failed page is asked for again by the next load-more.
                if (asked == page && page > 1) page--;
                showType(Error);
            }
        };
        // The constant is on the left, so a null from selects menuToGoods instead of throwing.
        if ("首页".equals(from))
            HttpUtils.with(context).homeMenuToGoods(menuId, 1, key, page, back);
        else
            HttpUtils.with(context).menuToGoods(menuId, 1, key, page, back);
    }

    @Override
    protected void initView() {
        adapter = new BaseRecyclerAdapter<SearchListBean.ResultBean.DataBean>(context, list, R.layout.item_shop_info) {
            @Override
            public void convert(BaseRecyclerHolder holder, SearchListBean.ResultBean.DataBean item, int position) {
                ImageLoaderUtils.Image(context, item.goodsheadimg, holder.getView(R.id.img));
                holder.setText(R.id.info, item.goodsname)
                        .setText(R.id.nowPrice, getString(R.string.price, item.goodsnowprice))
                        .setText(R.id.oidPrice, getString(R.string.price, item.goodsrawprice));
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);
        getHttp();
    }

    @Override
    protected void setListener() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        adapter.setOnItemClickListener((parent, view, position) -> ShopsDetailsAty.actionAty(context, list.get(position).id));
        // Load-more stays off until the content fills the screen.
        SRL.setEnableLoadMoreWhenContentNotFull(false);
        SRL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getHttp();
                // Both spinners stop after a fixed 1000 ms, whenever the reply arrives.
                SRL.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getHttp();
                SRL.finishRefresh(1000);
            }
        });
    }
}
