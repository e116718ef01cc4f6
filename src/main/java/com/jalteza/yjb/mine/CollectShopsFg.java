/*
 * Sets up a two-column grid inside a refresh layout, built like the goods view of
 * CollectShoppingFg but with no data source. The fragment never adds to list, and convert binds
 * nothing. Refresh and load-more only close their indicators after 1000 ms. Tapping a row opens
 * the shop details screen.
 */
package com.jalteza.yjb.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jalteza.mifeng.zsutils.base.BaseFg;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerAdapter;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerHolder;
import com.jalteza.mifeng.zsutils.utlis.DividerGridItem;
import com.jalteza.yjb.R;
import com.jalteza.yjb.shops.ShopDetailsAty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CollectShopsFg extends BaseFg {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.SRL)
    SmartRefreshLayout SRL;
    private BaseRecyclerAdapter<String> adapter;
    /**
     * The adapter is given this same list, so items added to it in place would show after the
     * adapter is notified.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.collect_shops_fg;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        adapter = new BaseRecyclerAdapter<String>(context, list, R.layout.item_shop_info) {

            @Override
            public void convert(BaseRecyclerHolder holder, String item, int position) {

            }
        };
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        // Uses the same grid divider and two-column layout manager as the goods view in
        // CollectShoppingFg.
        recyclerView.addItemDecoration(new DividerGridItem(context, 4, R.color.F5, 2));
        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((parent,view,position)->{
            ShopDetailsAty.actionAty(context,"");
        });
    }

    @Override
    protected void setListener() {
        // Load-more is off while the content does not fill the screen, so with an empty list it
        // never triggers.
        SRL.setEnableLoadMoreWhenContentNotFull(false);
        SRL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No request is made here; the indicator simply closes after 1000 ms.
                SRL.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                SRL.finishRefresh(1000);
            }
        });
    }
}
