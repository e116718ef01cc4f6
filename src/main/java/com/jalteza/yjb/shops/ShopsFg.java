/*
 * Shows a paged, filterable list of shops for the user's city. The category menu is fetched first,
 * and its reply puts a selected catch-all entry at the front of the list and starts the first
 * load. Category taps, sort headers and the search button all go through loading(), which resets
 * to page 1 and calls getSeller. getSeller sends the current coordinates, sort code, category id,
 * search text and page, and its reply either replaces or appends to the list behind the shop
 * adapter. Pull-to-refresh resets the page and load-more advances it.
 */
package com.jalteza.yjb.shops;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.jalteza.mifeng.zsutils.base.BaseFg;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerAdapter;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerHolder;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.yjb.APP;
import com.jalteza.yjb.R;
import com.jalteza.yjb.bean.SellerBean;
import com.jalteza.yjb.bean.SellerMenuBean;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.ImageLoaderUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class ShopsFg extends BaseFg {
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.title_rc)
    RecyclerView titleRc;
    @BindView(R.id.synthesis)
    TextView synthesis;
    @BindView(R.id.saleTv)
    TextView saleTv;
    @BindView(R.id.saleIv)
    ImageView saleIv;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.priceIv)
    ImageView priceIv;
    @BindView(R.id.numTv)
    TextView numTv;
    @BindView(R.id.numIv)
    ImageView numIv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.SRL)
    SmartRefreshLayout SRL;
    @BindView(R.id.layoutLL)
    LinearLayout layoutLL;
    @BindView(R.id.searchEt)
    EditText searchEt;
    /**
     * Position 0 always holds the catch-all entry built in setMenu, which has no server id, and
     * the click listener maps it to an empty menuId.
     */
    private List<SellerMenuBean.ResultBean> titleList = new ArrayList<>();
    private BaseRecyclerAdapter<SellerMenuBean.ResultBean> titleAdp;
    private BaseRecyclerAdapter<SellerBean.ResultBean.DataBean> adapter;
    private List<SellerBean.ResultBean.DataBean> list = new ArrayList<>();
    LocatedCity locatedCity;
    /**
     * These stay 0 until setAddress finds a city or a picked city is geocoded, and getSeller sends
     * whatever they hold at that moment.
     */
    double lat, lng;
    private HttpUtils utils;
    /**
     * An empty string means no category filter, matching the catch-all entry at position 0.
     */
    private String menuId = "";
    /**
     * The page count starts at 1. A reply for page 1 clears the list, and any later page appends
     * to it.
     */
    private int page = 1;
    /**
     * The sort code sent to the server is set only by setImg: 1 for synthesis, 2 for sale, 3 for
     * price and 4 for num.
     */
    private int orderBy = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.shops_fg;
    }

    @Override
    protected void initData() {
        ImmersionBar.setTitleBar(getActivity(), layoutLL);
        utils = HttpUtils.with(context);
        setPageLayout(SRL);

        // The reply to this request ends in loading(), so the shop list is first fetched after the
        // categories arrive.
        setMenu();
        setAddress();
    }

    @Override
    protected void initView() {
        setImg(0);
    }

    @Override
    protected void setAdapter() {
        // The selected category is drawn in E5 and the others in text99, so isSelect alone drives
        // the highlight.
        titleAdp = new BaseRecyclerAdapter<SellerMenuBean.ResultBean>(context, titleList, R.layout.item_shops_title) {
            @Override
            public void convert(BaseRecyclerHolder holder, SellerMenuBean.ResultBean bean, int position) {
                holder.setText(R.id.name, bean.name)
                        .setTextColor(R.id.name, bean.isSelect ? R.color.E5 : R.color.text99);
            }
        };

        // At this point titleRc has no layout manager yet, so this first call sets up a horizontal
        // row and attaches titleAdp.
        setShopClass();

        adapter = new BaseRecyclerAdapter<SellerBean.ResultBean.DataBean>(context, list, R.layout.item_shops) {
            @Override
            public void convert(BaseRecyclerHolder holder, SellerBean.ResultBean.DataBean bean, int position) {
                ImageLoaderUtils.Image(context, bean.shopheadimg, holder.getView(R.id.img));
                holder.setText(R.id.title, bean.shopname)
                        .setText(R.id.address_tv, bean.shopaddress)
                        .setText(R.id.distance, DataUtil.doubleToString(bean.distance / 1000.0) + "KM")
                        .setText(R.id.shopscore, getString(R.string.shopscore, bean.shopscore, bean.shopfavornum));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each shop row gets a 10dp gap below it, converted to pixels for the current
                // screen density.
                outRect.bottom = DataUtil.dp2px(context, 10);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        titleAdp.setOnItemClickListener((parent, view, position) -> {
            // Tapping the category that is already selected does nothing, so no second request is
            // sent for the same filter.
            if (titleList.get(position).isSelect) {
                return;
            }
            for (SellerMenuBean.ResultBean bean : titleList) {
                bean.isSelect = false;
            }
            titleList.get(position).isSelect = true;
            // For example, tapping position 2 sends that entry's id as a string, while tapping
            // position 0 clears the filter.
            menuId = position == 0 ? "" : String.valueOf(titleList.get(position).id);
            loading();
            titleAdp.notifyDataSetChanged();
        });

        adapter.setOnItemClickListener((parent, view, position) ->
                ShopDetailsAty.actionAty(context, list.get(position).id));

        // With this set, load-more never fires while the list is shorter than the screen.
        SRL.setEnableLoadMoreWhenContentNotFull(false);
        SRL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request goes out, so getSeller sends and
                // remembers the new page number.
                page++;
                getSeller(menuId);
                // The spinner is closed after a fixed 1000 ms delay, whether or not the reply has
                // arrived.
                SRL.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the reply replace the list instead of appending to it.
                page = 1;
                getSeller(menuId);
                SRL.finishRefresh(1000);
            }
        });
    }

    /**
     * 加载
     */
    private void loading() {
        // Every change of filter, sort or search text goes through this method, so the next reply
        // replaces the list.
        page = 1;
        // The new list may have more pages than the last one had.
        SRL.setNoMoreData(false);
        showType(Loading);
        getSeller(menuId);
    }

    @OnClick({R.id.address, R.id.saleLL, R.id.priceLL, R.id.numLL, R.id.shops_class, R.id.search, R.id.synthesis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shops_class:
                // Each tap switches the category strip between the horizontal row and the grid.
                setShopClass();
                break;
            case R.id.search://搜索
                // The search text is read from searchEt inside getSeller, so whatever is typed
                // when the button is tapped is sent.
                loading();
                break;
            case R.id.synthesis://综合
                setImg(0);
                break;
            case R.id.saleLL://销量
                setImg(1);
                break;
            case R.id.priceLL://起送价
                setImg(2);
                break;
            case R.id.numLL://评分
                setImg(3);
                break;
            case R.id.address://地址
                setCity();
                break;
        }
    }

    /**
     * 店铺分类
     */
    private void setShopClass() {
        // The strip is a horizontal row when it has no layout manager or is showing the grid, and
        // otherwise it becomes a three-column grid.
        if (titleRc.getLayoutManager() == null || titleRc.getLayoutManager() instanceof GridLayoutManager) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            titleRc.setLayoutManager(manager);
        } else {
            titleRc.setLayoutManager(new GridLayoutManager(context, 3));
        }
        // The adapter is attached again after each layout-manager swap.
        titleRc.setAdapter(titleAdp);
    }

    /**
     * 店铺分类
     */
    private void setMenu() {
        utils.selectSellerMenu(bean -> {
            // The list is cleared first so that a repeated menu fetch does not duplicate entries.
            titleList.clear();
            SellerMenuBean.ResultBean resultBean = new SellerMenuBean.ResultBean();
            resultBean.name = "全部";
            // The catch-all entry starts out selected, matching the empty initial menuId.
            resultBean.isSelect = true;
            titleList.add(resultBean);
            titleList.addAll(bean.result);
            titleAdp.notifyDataSetChanged();
            loading();
        });
    }


    /***
     * 列表
     */
    private void getSeller(String menuId) {
        // Coordinates, sort, search text and page are read when the request is sent. Longitude is
        // passed before latitude. A reply that a reload or a new filter has overtaken is dropped.
        int asked = page;
        utils.selectSeller(lng, lat, orderBy, menuId, searchEt.getText().toString(), page, bean -> {
            if (asked > page) return;
            // Page 1 wipes the old results only when its reply arrives, so the previous list stays
            // visible while the request is pending.
            if (page == 1) {
                list.clear();
            }
            // When pages is 0, the empty state is shown, and since 0 is less than any page the
            // next check also marks no more data and returns.
            if (bean.result.pages == 0) {
                showType(Empty);
                adapter.notifyDataSetChanged();
            }
            // For example, with pages 3 and page 4, nothing is appended and load-more stops until
            // loading() clears the no-more-data flag.
            if (bean.result.pages < page) {
                SRL.finishLoadMoreWithNoMoreData();
                return;
            }
            // Results exist, so any loading or empty overlay is hidden before the data is
            // appended.
            showType(Hide);
            list.addAll(bean.result.data);
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * All labels are reset to black and all arrows to nor before the chosen header is highlighted.
     * Every call ends in loading(), so tapping the current sort header still reloads from page 1.
     */
    private void setImg(int type) {
        synthesis.setTextColor(color(R.color.black));
        saleTv.setTextColor(color(R.color.black));
        priceTv.setTextColor(color(R.color.black));
        numTv.setTextColor(color(R.color.black));

        // Synthesis has no arrow, so only three images are reset here.
        setImg(saleIv, R.drawable.nor);
        setImg(priceIv, R.drawable.nor);
        setImg(numIv, R.drawable.nor);

        switch (type) {
            case 0://综合
                synthesis.setTextColor(color(R.color.FA3));
                orderBy = 1;
                break;
            case 1://销量
                saleTv.setSelected(!saleTv.isSelected());
                setImg(saleIv, R.drawable.up);
                saleTv.setTextColor(color(R.color.FA3));
                orderBy = 2;
                break;
            case 2://起送
                priceTv.setSelected(!priceTv.isSelected());
                setImg(priceIv, R.drawable.up);
                priceTv.setTextColor(color(R.color.FA3));
                orderBy = 3;
                break;
            case 3://评分
                numTv.setSelected(!numTv.isSelected());
                setImg(numIv, R.drawable.up);
                numTv.setTextColor(color(R.color.FA3));
                orderBy = 4;
                break;
        }
        loading();
    }

    private void setAddress() {
        // Nothing changes when the location has no city, so the address text, locatedCity and both
        // coordinates keep their earlier values.
        if (APP.myLocation.getCity() != null) {
            setText(address, APP.myLocation.getCity());
            locatedCity = new LocatedCity(APP.myLocation.getCity(), APP.myLocation.getProvince(), APP.myLocation.getCityCode());
            lat = APP.myLocation.getLat();
            lng = APP.myLocation.getLng();
        }
    }

    private void setCity() {
        // locatedCity is still null here if setAddress found no city.
        CityPicker.from(getActivity()).setLocatedCity(locatedCity).setOnPickListener(new OnPickListener() {
            @Override
            public void onPick(int position, City data) {
                address.setText(data.getName());
                // The coordinates are updated only when this geocoding callback runs, and the list
                // is not reloaded here, so the next load sends the new values.
                APP.myLocation.getLatlon(data.getName(), address -> {
                    lat = address.getLatLonPoint().getLatitude();
                    lng = address.getLatLonPoint().getLongitude();
                });
            }

            @Override
            public void onCancel() {
                Toast.makeText(context, "取消选择", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLocate() {
                // The located city is reported when a city is known, and an empty LocatedCity is
                // reported otherwise.
                if (APP.myLocation.getCity() != null) {
                    CityPicker.from(getActivity()).locateComplete(locatedCity, 132);
                } else {
                    CityPicker.from(getActivity()).locateComplete(new LocatedCity("", "", ""), 321);
                }
            }
        }).show();

    }
}
