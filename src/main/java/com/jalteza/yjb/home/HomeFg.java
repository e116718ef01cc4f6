/*
 * Builds the home screen from several independently fetched sections. setAdapter binds adapters to
 * banners and lists that are backed by this fragment's own list fields. homeLoading(type) fetches
 * one section through HttpUtils, parses the JSON with Gson and refills the matching list before
 * notifying its adapter. The Runnable in thread issues the section requests in sequence; it runs
 * on first show and again on pull-to-refresh, while load-more requests only section 7 with the
 * next page. The callbacks dereference the adapters, so setAdapter must have run before responses
 * arrive.
 */
package com.jalteza.yjb.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.transformer.TransitionEffect;
import cn.jpush.im.android.api.JMessageClient;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jalteza.mifeng.zsutils.base.BaseFg;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerAdapter;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerHolder;
import com.jalteza.mifeng.zsutils.utlis.AnimationType;
import com.jalteza.mifeng.zsutils.utlis.AnimationUtil;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.mifeng.zsutils.utlis.DividerGridItem;
import com.jalteza.mifeng.zsutils.utlis.MyScrollview;
import com.jalteza.yjb.R;
import com.jalteza.yjb.adapter.PageAdp;
import com.jalteza.yjb.bean.HomeBannerBean;
import com.jalteza.yjb.bean.HotBean;
import com.jalteza.yjb.bean.MeunBean;
import com.jalteza.yjb.bean.RecommendBean;
import com.jalteza.yjb.bean.SaleBean;
import com.jalteza.yjb.bean.ShopBean;
import com.jalteza.yjb.bean.SiftBean;
import com.jalteza.yjb.msg.MsgAty;
import com.jalteza.yjb.search.SearchAty;
import com.jalteza.yjb.search.SearchListAty;
import com.jalteza.yjb.shops.ShopDetailsAty;
import com.jalteza.yjb.shops.ShopsDetailsAty;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.ImageLoaderUtils;
import com.jalteza.yjb.utils.SpUtils;
import com.jalteza.yjb.utils.ToastUtil;
import com.jalteza.yjb.view.PageGridView;
import com.luck.picture.lib.permissions.RxPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 主页frg
 */

public class HomeFg extends BaseFg {


    @BindView(R.id.titleBanner)
    BGABanner titleBanner;
    @BindView(R.id.grid_rc)
    RecyclerView gridRc;
    @BindView(R.id.hot_rc)
    RecyclerView hot_rc;
    @BindView(R.id.layoutLL)
    LinearLayout layoutLL;
    @BindView(R.id.sale_rc)
    RecyclerView saleRc;
    @BindView(R.id.sift_rc)
    RecyclerView siftRc;
    @BindView(R.id.recommend_rc)
    PageGridView recommendRc;
    @BindView(R.id.SRL)
    SmartRefreshLayout SRL;
    @BindView(R.id.recommendBanner)
    BGABanner recommendBanner;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.top)
    ImageView top;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.scrollView)
    MyScrollview scrollView;


    @Override
    protected int setLayoutId() {
        return R.layout.home_fg;
    }


    @Override
    protected void initData() {
        ImmersionBar.setTitleBar(getActivity(), layoutLL);
        // Every homeLoading call goes through utils, so no section can be requested before this
        // assignment.
        utils = HttpUtils.with(context);
    }

    @Override
    protected void initView() {
        // Calling run() directly executes the Runnable on the calling thread; no new thread is
        // started, and the requests are issued from here in order.
        thread.run();
    }

    /**
     * Page number for the sale list (section 7) only; refresh resets it to 1 and load-more
     * increments it.
     */
    private int page = 1;
    private List<MeunBean.ResultBean> meunBeanList = new ArrayList<>();
    private BaseRecyclerAdapter<MeunBean.ResultBean> meunAdapter;
    private BaseRecyclerAdapter<ShopBean.ResultBean> hotAdapter;
    private List<ShopBean.ResultBean> hotList = new ArrayList<>();
    private List<SiftBean.ResultBean> siftList = new ArrayList<>();
    private BaseRecyclerAdapter<SiftBean.ResultBean> siftAdp;
    private HttpUtils utils;
    private PageAdp adapter;
    private List<RecommendBean.ResultBean> recommendList = new ArrayList<>();
    private List<SaleBean.ResultBean.DataBean> saleList = new ArrayList<>();
    private BaseRecyclerAdapter<SaleBean.ResultBean.DataBean> saleAdapter;
    /**
     * Hot titles shown in the ViewFlipper; each entry is also the bean HeadingAty receives when
     * its row is tapped.
     */
    private List<HotBean.ResultBean> titles = new ArrayList<>();//标题列表，
    private Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
            // The unread badge is updated first, then sections 1 to 7 are requested.
            setCount();
            homeLoading(1);
            homeLoading(2);
            homeLoading(3);
            homeLoading(4);
            // adapter is assigned only in setRecommendRc, so section 5 is fetched once; later
            // refreshes skip it and keep the first result.
            if (adapter == null) {
                homeLoading(5);
            }
            homeLoading(6);
            homeLoading(7);
        }
    });

    /**
     * Each adapter created here wraps the same list instance that the homeLoading callbacks clear
     * and refill, so those list fields must not be reassigned.
     */
    @Override
    protected void setAdapter() {
        setBanner();
        setGridRc();
        setShopAdp();
        setSiftRc();
        setSaleRc();
    }

    /**
     * 设置未读信息
     */
    private void setCount() {
        // Worked values: 150 unread shows 99, 7 shows 7, and 0 hides the badge.
        if (JMessageClient.getAllUnReadMsgCount() > 0) {
            num.setVisibility(View.VISIBLE);//显示
            //大于99显示99
            setText(num, JMessageClient.getAllUnReadMsgCount() <= 99 ? JMessageClient.getAllUnReadMsgCount() : 99);
        } else {
            num.setVisibility(View.GONE);//隐藏
        }
    }

    @Override
    protected void setListener() {
        // The visibility checks stop the slide-in animation from restarting on every scroll event
        // above 1000, and skip redundant hides below it.
        scrollView.setScrolListener(y -> {
            if (y > 1000) {
                if (top.getVisibility() == View.VISIBLE) return;
                new AnimationUtil().setTargetView(top)
                        .setDuration(1000)
                        .setAnimationType(AnimationType.SLIDE_FROM_BOTTOM)
                        .start();
                top.setVisibility(View.VISIBLE);
            } else {
                if (top.getVisibility() == View.GONE) return;
                top.setVisibility(View.GONE);
            }
        });
        // Load-more stays disabled while the content does not fill the screen.
        SRL.setEnableLoadMoreWhenContentNotFull(false);
        SRL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request, so section 7 asks for the next page.
                // finishLoadMore(1000) ends the footer after a fixed delay, not when the response
                // arrives.
                page++;
                homeLoading(7);
                SRL.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page before initView makes section 7 start from page 1, so its
                // callback clears saleList before appending.
                page = 1;
                initView();
                SRL.finishRefresh(1000);
            }
        });
    }

    /**
     * type selects the section: 1 both banners, 2 menu grid, 3 hot titles, 4 hot_rc goods, 5
     * recommendation grid, 6 curated shops, 7 paged sale goods. The lambda receives the raw JSON
     * response. Every case except 7 replaces its list wholesale; case 7 appends.
     */
    private void homeLoading(int type) {
        utils.homeLoading(type, page, json -> {
            switch (type) {
                case 1://轮播图
                    HomeBannerBean bannerBean = new Gson().fromJson(json, HomeBannerBean.class);
                    List<String> text = new ArrayList<>();
                    for (HomeBannerBean.ResultBean bean : bannerBean.result) {
                        text.add(bean.bannertitle);
                    }
                    // The banner update is skipped when the field is null. Autoplay is enabled
                    // only with more than one item, so a single banner stays still.
                    if (titleBanner != null) {
                        titleBanner.setAutoPlayAble(bannerBean.result.size() > 1);
                        titleBanner.setData(bannerBean.result, text);
                    }
                    List<String> centerTexts = new ArrayList<>();
                    // The center banners under attach feed recommendBanner the same way, with
                    // their titles collected in the same order.
                    for (HomeBannerBean.AttachBean.CenterBannerBean bannerBeao : bannerBean.attach.centerBanner) {
                        centerTexts.add(bannerBeao.bannertitle);
                    }
                    if (recommendBanner != null) {
                        recommendBanner.setAutoPlayAble(bannerBean.attach.centerBanner.size() > 1);
                        recommendBanner.setData(bannerBean.attach.centerBanner, centerTexts);
                    }
                    break;
                case 2://菜单
                    MeunBean bean = new Gson().fromJson(json, MeunBean.class);
                    // Clearing and refilling the existing list keeps the adapter bound to the data
                    // it was created with.
                    meunBeanList.clear();
                    meunBeanList.addAll(bean.result);
                    meunAdapter.notifyDataSetChanged();
                    break;
                case 3://泉州热点
                    HotBean hotBean = new Gson().fromJson(json, HotBean.class);
                    titles.clear();
                    titles.addAll(hotBean.result);
                    // setViews rebuilds the flipper pages from the refreshed titles.
                    setViews();
                    break;
                case 4:
                    ShopBean shopBean = new Gson().fromJson(json, ShopBean.class);
                    hotList.clear();
                    hotList.addAll(shopBean.result);
                    hotAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    RecommendBean recommendBean = new Gson().fromJson(json, RecommendBean.class);
                    recommendList.clear();
                    recommendList.addAll(recommendBean.result);
                    setRecommendRc();
                    break;
                case 6:
                    SiftBean siftBean = new Gson().fromJson(json, SiftBean.class);
                    siftList.clear();
                    siftList.addAll(siftBean.result);
                    siftAdp.notifyDataSetChanged();
                    break;
                case 7:
                    SaleBean saleBean = new Gson().fromJson(json, SaleBean.class);
                    // Only page 1 clears the list; later pages append to what is already shown.
                    if (page == 1) {
                        saleList.clear();
                    }
                    // pages == 0 means no sale data at all, so the adapter is refreshed to show
                    // the now-empty list.
                    if (saleBean.result.pages == 0) {
                        saleAdapter.notifyDataSetChanged();
                        return;
                    }
                    // A request past the last page appends nothing; for example, with pages 3 and
                    // page 4 the footer switches to no-more-data. page stays at 4 until a refresh
                    // resets it.
                    if (saleBean.result.pages < page) {
                        SRL.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    saleList.addAll(saleBean.result.data);
                    saleAdapter.notifyDataSetChanged();
                    break;
            }
        });
    }

    /**
     * 滚动栏的设置
     */
    private void setViews() {
        // With no titles, the flipper keeps whatever pages it already had.
        if (titles.size() > 0) {
            viewFlipper.removeAllViews();
            // Each flipper page shows two titles, i*2 and i*2+1; an odd last title gets a page of its own.
            int count = (titles.size() + 1) / 2;
            for (int i = 0; i < count; i++) {
                int index = i * 2;
                //循环加载自定义的布局
                View view = View.inflate(context, R.layout.marquee_view, null);
                TextView tv = view.findViewById(R.id.essence);
                TextView title_hot_one = view.findViewById(R.id.hot);
                TextView tv_title1 = view.findViewById(R.id.tv_title1);
                TextView tv_title2 = view.findViewById(R.id.tv_title2);
                LinearLayout llSecond = view.findViewById(R.id.ll_second);
                // INVISIBLE rather than GONE keeps the label's space, so the body text stays
                // aligned when a label is missing.
                if (DataUtil.notNull(titles.get(index).label)) {
                    setText(tv, titles.get(index).label);
                } else {
                    tv.setVisibility(View.INVISIBLE);
                }
                setText(tv_title1, titles.get(index).body);
                int nextIndex = index + 1;
                // The second row is filled only when a partner title exists (not for an odd last title).
                if (nextIndex < titles.size()) {
                    if (DataUtil.notNull(titles.get(nextIndex).label)) {
                        setText(title_hot_one, titles.get(nextIndex).label);
                    } else {
                        title_hot_one.setVisibility(View.INVISIBLE);
                    }
                    setText(tv_title2, titles.get(nextIndex).body);
                } else {
                    llSecond.setVisibility(View.GONE);
                }
                // index and nextIndex are captured per page, so each row opens its own title in
                // HeadingAty.
                tv_title1.setOnClickListener(v -> HeadingAty.actionAty(context, titles.get(index)));
                tv_title2.setOnClickListener(v -> HeadingAty.actionAty(context, titles.get(nextIndex)));
                //添加到ViewFlipper
                viewFlipper.addView(view);
            }
            //设置进出动画
            viewFlipper.setInAnimation(context, R.anim.news_in);
            viewFlipper.setOutAnimation(context, R.anim.news_out);
            //设置自动轮播
            viewFlipper.setAutoStart(true);
            //轮播间隔时间 ms
            viewFlipper.setFlipInterval(3000);
            //开始播放
            viewFlipper.startFlipping();
        }

    }

    //轮播图
    private void setBanner() {
        // Each banner page is an ImageView loaded from bannerimg; the cast fixes the adapter's
        // view and model types.
        titleBanner.setAdapter((BGABanner.Adapter<ImageView, HomeBannerBean.ResultBean>) (banner, itemView, model, position) -> {
            ImageLoaderUtils.Image(context, model.bannerimg, itemView);
        });
        titleBanner.setDelegate((banner, itemView, model, position) -> {
            HomeBannerBean.ResultBean bean = (HomeBannerBean.ResultBean) model;
            // Only jumptype 2 is acted on; other values do nothing. jumpval is parsed as an int id
            // for ShopsDetailsAty, so it must be a decimal number or parseInt throws
            // NumberFormatException.
            switch (bean.jumptype) {
                case 2:
                    ShopsDetailsAty.actionAty(context, Integer.parseInt(bean.jumpval));
                    break;
            }
        });
        titleBanner.setTransitionEffect(TransitionEffect.Cube);
        recommendBanner.setAdapter((BGABanner.Adapter<ImageView, HomeBannerBean.AttachBean.CenterBannerBean>) (banner, itemView, model, position) -> {
            ImageLoaderUtils.Image(context, model.bannerimg, itemView);
        });
        // Taps on the center banner have no action.
        recommendBanner.setDelegate((banner, itemView, model, position) -> {

        });
        recommendBanner.setTransitionEffect(TransitionEffect.Cube);

    }

    //菜单
    private void setGridRc() {
        meunAdapter = new BaseRecyclerAdapter<MeunBean.ResultBean>(context, meunBeanList, R.layout.img_tv) {
            @Override
            public void convert(BaseRecyclerHolder holder, MeunBean.ResultBean bean, int position) {
                holder.setText(R.id.tv, bean.name);
                ImageLoaderUtils.RoundImage(context, bean.headimg, holder.getView(R.id.img));
            }
        };
        // Menu items are laid out five per row; for example, ten entries make two rows.
        gridRc.setLayoutManager(new GridLayoutManager(context, 5));
        gridRc.setAdapter(meunAdapter);
        // The tapped item's id is passed to SearchListAty as a string, together with an empty
        // string and the "首页" label.
        meunAdapter.setOnItemClickListener((itemView, viewType, position) -> {
            SearchListAty.actionAty(context, String.valueOf(meunBeanList.get(position).id), "", "首页");
        });
    }

    private void setShopAdp() {
        hotAdapter = new BaseRecyclerAdapter<ShopBean.ResultBean>(context, hotList, R.layout.item_shop_info) {
            @Override
            public void convert(BaseRecyclerHolder holder, ShopBean.ResultBean bean, int position) {
                ImageLoaderUtils.Image(context, bean.goodsheadimg, holder.getView(R.id.img));
                holder.setText(R.id.info, bean.goodsname)
                        .setText(R.id.nowPrice, getString(R.string.price, bean.goodsnowprice))
                        .setText(R.id.oidPrice, getString(R.string.price, bean.goodsrawprice));
            }
        };
        GridLayoutManager hotRm = new GridLayoutManager(context, 2);
        hot_rc.addItemDecoration(new DividerGridItem(context, 4, R.color.F5, 2));
        hot_rc.setLayoutManager(hotRm);
        hot_rc.setAdapter(hotAdapter);
        // position indexes hotList directly, which matches the adapter because both share the same
        // list.
        hotAdapter.setOnItemClickListener((itemView, viewType, position) -> {
            ShopsDetailsAty.actionAty(context, hotList.get(position).goodsid);
        });
    }

    //设置全部分类的多层GirdView
    private void setRecommendRc() {
        // A new PageAdp is built each time section 5 arrives. Assigning adapter here is what keeps
        // the Runnable from requesting that section again.
        adapter = new PageAdp(context, recommendList);
        recommendRc.setAdapter(adapter);
        recommendRc.setOnItemClickListener((itemView, position) -> {
            ShopsDetailsAty.actionAty(context, recommendList.get(position).goodsid);
        });
    }

    //精挑细选
    private void setSiftRc() {
        siftAdp = new BaseRecyclerAdapter<SiftBean.ResultBean>(context, siftList, R.layout.item_sitf) {
            @Override
            public void convert(BaseRecyclerHolder holder, SiftBean.ResultBean bean, int position) {
                ImageLoaderUtils.Image(context, bean.shopheadimg, holder.getView(R.id.logo));
                // shopImgs is split on commas into up to three image slots. For example, "a,b,c,d"
                // fills big, one and two with a, b and c; "a,b" fills big and one; "a" fills big
                // only.
                if (DataUtil.notNull(bean.shopImgs)) {
                    String imgs[] = bean.shopImgs.split(",");
                    if (imgs.length > 2) {
                        ImageLoaderUtils.Image(context, imgs[0], holder.getView(R.id.big_img));
                        ImageLoaderUtils.Image(context, imgs[1], holder.getView(R.id.one_img));
                        ImageLoaderUtils.Image(context, imgs[2], holder.getView(R.id.two_img));
                    } else if (imgs.length > 1) {
                        ImageLoaderUtils.Image(context, imgs[0], holder.getView(R.id.big_img));
                        ImageLoaderUtils.Image(context, imgs[1], holder.getView(R.id.one_img));
                    } else {
                        ImageLoaderUtils.Image(context, imgs[0], holder.getView(R.id.big_img));
                    }
                }
                holder.setText(R.id.name, bean.shopTypeText)
                        .setText(R.id.shops_name, bean.shopname);
            }
        };
        GridLayoutManager siftMn = new GridLayoutManager(context, 2);
        siftRc.addItemDecoration(new DividerGridItem(context, 1, R.color.F5, 2));
        siftRc.setLayoutManager(siftMn);
        siftRc.setAdapter(siftAdp);
        siftAdp.setOnItemClickListener((itemView, viewType, position) -> {
            // Curated shops open ShopDetailsAty with the shop id, unlike the goods lists, which
            // open ShopsDetailsAty.
            ShopDetailsAty.actionAty(context, siftList.get(position).id);
        });
    }

    //特惠专区
    private void setSaleRc() {
        saleAdapter = new BaseRecyclerAdapter<SaleBean.ResultBean.DataBean>(context, saleList, R.layout.item_sale) {
            @Override
            public void convert(BaseRecyclerHolder holder, SaleBean.ResultBean.DataBean bean, int position) {
                ImageLoaderUtils.Image(context, bean.goodsheadimg, holder.getView(R.id.img));
                holder.setText(R.id.title, bean.goodsname)
                        .setText(R.id.money, getString(R.string.price, bean.goodsnowprice))
                        .setText(R.id.sallnum, getString(R.string.sallnum, bean.goodsallnum));
            }
        };
        GridLayoutManager saleMn = new GridLayoutManager(context, 2);
        saleRc.addItemDecoration(new DividerGridItem(context, 4, R.color.F5, 2));
        saleRc.setLayoutManager(saleMn);
        saleRc.setAdapter(saleAdapter);
        saleAdapter.setOnItemClickListener((itemView, viewType, position) -> {
            ShopsDetailsAty.actionAty(context, saleList.get(position).id);
        });
    }

    @OnClick({R.id.top, R.id.msg, R.id.search, R.id.search_left, R.id.search_tv, R.id.scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top:
                // The button is hidden immediately, without waiting for the scroll listener to see
                // the new position.
                scrollView.smoothScrollTo(0, 0);
                top.setVisibility(View.GONE);
                break;
            case R.id.msg://消息
                // The message screen opens only for a logged-in user; otherwise the tap does
                // nothing.
                if (SpUtils.with(context).isLogin()) {
                    intentTo(MsgAty.class);
                }
                break;
            case R.id.scan://扫码
                CheckScan();
                break;
            case R.id.search_tv://搜索
            case R.id.search://搜索
            case R.id.search_left://搜索
                intentTo(SearchAty.class);
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void CheckScan() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // The subscription is not kept, hence the CheckResult suppression. Only a granted camera
        // permission starts the scanner, with request code 0x1001, which onActivityResult matches.
        rxPermissions.requestEach(Manifest.permission.CAMERA).subscribe(permission -> {
            if (permission.granted) {
                startActivityForResult(new Intent(context, ZXingAty.class), 0x1001);
            } else {
                ToastUtil.toast("需要拍摄权限");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with RESULT_OK, non-null data and the scanner's request code is handled.
        // The SCAN_RESULT string is only written to the error log.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (requestCode == 0x1001) {
                    String result = data.getStringExtra("SCAN_RESULT");
                    Log.e(TAG, "onActivityResult: " + result);
                }
            }

        }
    }
}
