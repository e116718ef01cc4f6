/*
 * Lists the user's collected items of one kind, chosen by the type argument. Type 1 shows goods in
 * a two-column grid, and type 2 shows shops in a spaced single column with their distance.
 * initData reads the type and fetches page 1. Pull-to-refresh resets page to 1 and load-more
 * increases it; both call getHttp, whose callback replaces or extends list and refreshes the
 * adapter. page is shared by the listeners and the callback, and each reply checks it against the
 * page that reply asked for.
 */
package com.jalteza.yjb.mine;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jalteza.mifeng.zsutils.base.BaseFg;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerAdapter;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerHolder;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.mifeng.zsutils.utlis.DividerGridItem;
import com.jalteza.yjb.APP;
import com.jalteza.yjb.R;
import com.jalteza.yjb.bean.CollectionBean;
import com.jalteza.yjb.callback.SuccessErrorBack;
import com.jalteza.yjb.shops.ShopDetailsAty;
import com.jalteza.yjb.shops.ShopsDetailsAty;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.ImageLoaderUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CollectShoppingFg extends BaseFg {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.SRL)
    SmartRefreshLayout SRL;
    private BaseRecyclerAdapter<CollectionBean.ResultBean.DataBean> adapter;
    /**
     * The adapter is given this same list object in initView, so the list is cleared and filled in
     * place and never replaced.
     */
    private List<CollectionBean.ResultBean.DataBean> list = new ArrayList<>();
    /**
     * Type 1 means goods and type 2 means shops. Any other value matches neither case below, so
     * rows would bind no data and taps would do nothing.
     */
    private int type;

    public static CollectShoppingFg with(int type) {
        CollectShoppingFg fg = new CollectShoppingFg();
        // Kept in the arguments, so a fragment restored after recreation has it too.
        Bundle args = new Bundle();
        args.putInt("type", type);
        fg.setArguments(args);
        return fg;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.collect_shopping_fg;
    }
    private HttpUtils utils;

    /**
     * The next page to show, counting from 1. The reply callback compares it with the page each
     * request asked for.
     */
    private int page = 1;

    @Override
    protected void initData() {
        // Requires the fragment to be created through with; otherwise there are no arguments to
        // read the type from.
        type = getArguments().getInt("type");
        utils = HttpUtils.with(context);
        // This is only the first fetch. Later fetches come from refresh, load-more or the error
        // view's retry.
        getHttp();
    }

    private void getHttp() {
        // The page asked for; a reply that a reload has overtaken is dropped.
        int asked = page;
        // The current location is sent with every request, so APP.myLocation must be set before
        // this fragment loads.
        utils.selectCollection(type, page,
                APP.myLocation.getLng(), APP.myLocation.getLat(),
                new SuccessErrorBack<CollectionBean>() {
                    @Override
                    public void success(CollectionBean bean) {
                        // Example: load-more has asked for page 3, then a refresh sets page back
                        // to 1. The page 3 reply has asked 3 > page 1, so it is dropped and cannot
                        // append to the fresh list.
                        if (asked > page) return;
                        // A page 1 reply replaces the list; replies for later pages append to it.
                        if (page == 1) {
                            list.clear();
                        }
                        // When there are no results at all, the empty view shows over the now
                        // cleared list. Because page is at least 1, the next check also passes and
                        // returns before anything is added.
                        if (bean.result.pages == 0) {
                            showType(Empty);
                            adapter.notifyDataSetChanged();
                        }
                        // Example: with pages equal to 4, a request for page 5 adds nothing and
                        // tells the layout there is no more to load. A request for page 4 still
                        // appends its data.
                        if (bean.result.pages < page) {
                            SRL.finishLoadMoreWithNoMoreData();
                            return;
                        } else {
                            showType(Hide);
                        }
                        list.addAll(bean.result.data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error() {
                        // A failed page is asked for again by the next load-more. The error view's
                        // retry goes through setOnRetry, which restarts at page 1.
                        if (asked == page && page > 1) page--;
                        showType(Error);
                    }
                });
    }

    @Override
    protected void setOnRetry() {
        // Going back to page 1 makes the reply clear the list before it fills it.
        page = 1;
        getHttp();
    }

    @Override
    protected void initView() {
        adapter = new BaseRecyclerAdapter<CollectionBean.ResultBean.DataBean>
                (context, list, R.layout.item_shop_info, R.layout.item_shops) {

            @Override
            public int checkLayout(CollectionBean.ResultBean.DataBean item,
                                   int position) {
                // The layout is chosen by the fragment's type, not by the item, so every row in
                // one fragment uses the same layout.
                return type == 1 ? 0 : 1;
            }

            @Override
            public void convert(BaseRecyclerHolder holder,
                                final CollectionBean.ResultBean.DataBean bean,
                                int position) {
                if (bean == null) {
                    return;
                }
                switch (type) {
                    case 1:
                        // Goods rows show the head image, the name, the current price formatted
                        // through the price string resource, and the raw price as it is.
                        ImageLoaderUtils.Image(context, bean.goodsheadimg, holder.getView(R.id.img));
                        holder.setText(R.id.info, bean.goodsname)
                                .setText(R.id.nowPrice, getString(R.string.price, bean.goodsnowprice))
                                .setText(R.id.oidPrice, bean.goodsrawprice);
                        break;
                    case 2:
                        if (bean == null) {
                            return;
                        }
                        ImageLoaderUtils.Image(context,bean.shopheadimg,
                                holder.getView(R.id.img));

                        holder.setText(R.id.title, bean.shopname)
                                .setText(R.id.address_tv, bean.shopaddress)//打分
                                .setText(R.id.shopscore, getString(R.string.shopscore, bean.shopscore, bean
                                        .shopfavornum))
                                .setText(R.id.distance, DataUtil.doubleToString(bean.distance / 1000.0) + "KM");
                        break;
                }
            }
        };
        // Goods use a two-column grid with a grid divider. Shops use a single column on an F5
        // background with a gap above each row.
        if (type == 1) {
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            recyclerView.addItemDecoration(new DividerGridItem(context, 4, R.color.F5, 2));
            recyclerView.setLayoutManager(manager);
        } else {
            recyclerView.setBackgroundColor(color(R.color.F5));
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect,
                                           @NonNull View view,
                                           @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Only the top offset is set, so shop rows are spaced 5 dp apart, converted to
                    // pixels for the screen density.
                    outRect.top = DataUtil.dp2px(context, 5);
                }
            });

        }
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void setListener() {
        // Load-more stays off while the rows do not fill the screen, so a short first page never
        // asks for page 2.
        SRL.setEnableLoadMoreWhenContentNotFull(false);
        SRL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is increased before the request is sent; if the request fails, error steps
                // it back.
                page++;
                getHttp();
                // The load-more indicator closes after 1000 ms whether or not the reply has come.
                // The reply closes it early only when there is no more data.
                SRL.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the reply replace the list, and any reply still
                // pending for a higher page is then dropped.
                page = 1;
                getHttp();
                SRL.finishRefresh(1000);
            }
        });
        adapter.setOnItemClickListener((parent, view, position) -> {
            // position indexes the same list that the adapter displays.
            if (list.get(position) == null) {
                return;
            }
            switch (type) {
                case 1:
                    // Goods open the goods details screen by goodsid, and shops open the shop
                    // screen by id.
                    ShopsDetailsAty.actionAty(context,list.get(position).goodsid);
                    break;
                case 2:
                    if(null != list.get(position)){
                        ShopDetailsAty.actionAty(context,list.get(position).id);
                    }
                    break;
            }
        });
    }
}
