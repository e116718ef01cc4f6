/*
 * Shows one goods item: initData reads the goods id that actionAty put in the intent, requests the
 * goods detail and, in the callback, fills the banner, price lines and seller block, builds the
 * two tab fragments and keeps the response in detail. Every bound click goes through
 * onViewClicked; setTab restyles the two tab headers and, once the fragments exist, swaps the
 * visible one through switchFragment. The collectLL, cart, buy and service actions first check the
 * SpUtils login state, and reaching the bottom of the scroll view posts an EventBus event.
 */
package com.jalteza.yjb.shops;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.transformer.TransitionEffect;
import cn.jpush.im.android.api.model.Conversation;

import com.gyf.barlibrary.ImmersionBar;
import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.mifeng.zsutils.utlis.MyScrollview;
import com.jalteza.yjb.R;
import com.jalteza.yjb.bean.BusBean;
import com.jalteza.yjb.bean.GoodsDetailBean;
import com.jalteza.yjb.dialog.LableDialog;
import com.jalteza.yjb.dialog.ShareDialog;
import com.jalteza.yjb.msg.IMAty;
import com.jalteza.yjb.utils.Constant;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.ImageLoaderUtils;
import com.jalteza.yjb.utils.SpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopsDetailsAty extends BaseAty {


    @BindView(R.id.scrollView)
    MyScrollview scrollView;
    @BindView(R.id.service_iv)
    ImageView serviceIv;
    @BindView(R.id.dianpu)
    ImageView dianpu;
    @BindView(R.id.shoucang)
    ImageView shoucang;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.oidPrice)
    TextView oidPrice;
    @BindView(R.id.shopHeadImg)
    ImageView shopHeadImg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.synthesis)
    TextView synthesis;
    @BindView(R.id.mailPrice)
    TextView mailPrice;

    @BindView(R.id.mouthNum)
    TextView mouthNum;
    @BindView(R.id.goodsNum)
    TextView goodsNum;
    @BindView(R.id.collectNum)
    TextView collectNum;
    @BindView(R.id.sellerNum)
    TextView sellerNum;

    @BindView(R.id.shops)
    FrameLayout shops;

    @BindView(R.id.detailsTv)
    TextView detailsTv;
    @BindView(R.id.detailsLine)
    View detailsLine;
    @BindView(R.id.commentTv)
    TextView commentTv;
    @BindView(R.id.commentLine)
    View commentLine;

    @BindView(R.id.goodsAllNum)
    TextView goodsAllNum;
    @BindView(R.id.goodsCollectionNum)
    TextView goodsCollectionNum;

    @BindView(R.id.currency)
    TextView currency;
    @BindView(R.id.deduction)
    TextView deduction;

    /**
     * Null until the goods detail callback runs; serviceLL guards against that, while show() hands
     * it to LableDialog as it is.
     */
    private GoodsDetailBean detail;


    private int goodsId;
    /**
     * Index 0 is the HTML detail fragment and index 1 the comment fragment, the same numbers
     * setTab and switchFragment take as tab types; the list stays empty until the detail callback
     * fills it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager mFragmentManager;
    /**
     * The fragment currently visible, which switchFragment hides before showing the next one.
     */
    private Fragment mCurrentFragment;
    /**
     * Seller id from the response, passed to ShopDetailsAty; it is null until the response
     * arrives.
     */
    private String shopsId;
    private ShopsCommnetFg shopsCommnetFg;
    /**
     * Banner image paths, replaced by the comma-split goodsimgs of the response.
     */
    private List<String> list = new ArrayList<>();

    /**
     * The id travels as the "goodsId" extra and is read back by initData.
     */
    public static void actionAty(Context context, int goodsId) {
        Intent intent = new Intent(context, ShopsDetailsAty.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(back)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {
        // A missing extra yields 0, which is still sent to goodsDetail.
        goodsId = getIntent().getIntExtra("goodsId", 0);
        HttpUtils.with(context).goodsDetail(goodsId, detail -> {
            // goodsimgs is a comma-separated string, so "a.jpg,b.jpg" gives two banner pages; the
            // same list serves as both the models and the tips of setData.
            if (DataUtil.notNull(detail.result.goods.goodsimgs)) {
                list = Arrays.asList(detail.result.goods.goodsimgs.split(","));
                banner.setAutoPlayAble(false);
                banner.setData(list, list);
            }
            // Sum of two prices of the first label, picked by nowIdentity: 1 adds price and
            // ghsprice, 2 adds ghsprice and sjprice, any other value adds ghsprice and
            // supplierprice; for example identity 2 with ghsprice 3 and sjprice 5 gives 8. With no
            // labels it stays 0.
            double currency = 0d;
            if (detail.result.label.size() > 0) {

                if (detail.result.nowIdentity == 1) {
                    currency = detail.result.label.get(0).price + detail.result.label.get(0).ghsprice;
                } else if (detail.result.nowIdentity == 2) {
                    currency = detail.result.label.get(0).ghsprice + detail.result.label.get(0).sjprice;
                } else {
                    currency = detail.result.label.get(0).ghsprice + detail.result.label.get(0).supplierprice;
                }
            }

            setText(shopName, detail.result.goods.goodsname);
            setText(price, getString(R.string.price, detail.result.goods.currency + currency));
            setText(goodsAllNum, getString(R.string.allnum, detail.result.goods.goodsallnum));
            setText(goodsCollectionNum, getString(R.string.collectionNum, detail.result.goods.goodscollectionnum));
            // The local currency shadows the field of the same name, so the TextView must be
            // reached through this.
            setText(this.currency, getString(R.string.currency, detail.result.goods.currency));
            setText(deduction, getString(R.string.deduction, detail.result.goods.currency, currency));

            setText(oidPrice, getString(R.string.price, detail.result.goods.goodsrawprice));
            // setFlags replaces all paint flags, so anti-aliasing is listed together with the
            // strike-through.
            oidPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            setText(mailPrice, getString(R.string.mailPrice, detail.result.goods.goodsmailprice));
            setText(mouthNum, getString(R.string.mouth, detail.result.goods.goodsmouthnum));

            // Both fragments go into the shops container in one transaction with the comment one
            // hidden, so the detail fragment starts as current; the detail fragment receives
            // goodsbody as its HTML.
            shopsCommnetFg = ShopsCommnetFg.with(detail.result.goods.id);
            fragments.add(ShopsDetailFg.with(detail.result.goods.goodsbody));
            fragments.add(shopsCommnetFg);
            mFragmentManager = getSupportFragmentManager();
            mFragmentManager.beginTransaction().add(R.id.shops, fragments.get(0))
                    .add(R.id.shops, fragments.get(1))
                    .hide(fragments.get(1))
                    .show(fragments.get(0))
                    .commit();
            mCurrentFragment = fragments.get(0);

            // The collected state comes from the server here; setCollection only toggles it
            // locally after later requests.
            shoucang.setSelected(detail.result.isConllection);
            // detail is assigned only after the views are filled, so the service and buy actions
            // see null until this point.
            this.detail = detail;
            ImageLoaderUtils.Image(context, detail.result.seller.shopheadimg, shopHeadImg);
            setText(name, detail.result.seller.shopname);
            setText(synthesis, getString(R.string.synthesis, detail.result.seller.shopscore));
            setText(goodsNum, detail.result.seller.shopgoodsnum);
            setText(collectNum, detail.result.seller.shopfavornum);
            setText(sellerNum, detail.result.seller.shopsalesnum);
            shopsId = detail.result.seller.id;
        });


    }

    //切换Fragment
    private void switchFragment(int frragment) {
        // Both fragments must already be added to the manager, which only the detail callback
        // does; the index must be 0 or 1.
        mFragmentManager.beginTransaction().hide(mCurrentFragment).show(fragments.get(frragment)).commit();
        mCurrentFragment = fragments.get(frragment);
    }

    @Override
    protected void initView() {
        // Styles the details tab at start; if fragments is still empty, setTab skips the switch
        // and the callback's own transaction shows the detail fragment.
        setTab(0);
    }

    @Override
    protected void setListener() {
        // Each banner page loads its path into its ImageView.
        banner.setAdapter((BGABanner.Adapter<ImageView, String>)
                (banner, view, path, position)
                        -> ImageLoaderUtils.Image(context, path, view));
        // Banner item clicks have no effect.
        banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {

            }
        });
        banner.setTransitionEffect(TransitionEffect.Cube);

        scrollView.setScrorllChang(new MyScrollview.ScrorllChang() {
            @Override
            public void onScrollToTop() {
            }

            @Override
            public void onScrollToBottom() {
                // Hitting the bottom of the scroll view posts a BusBean carrying Constant.MORE to
                // the default EventBus.
                EventBus.getDefault().post(new BusBean(Constant.MORE));
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shops_detaisl_aty;
    }

    @OnClick({R.id.back, R.id.shoucang, R.id.shopHeadImg, R.id.serviceLL, R.id.shopsLL, R.id.collectLL,
            R.id.shopping_cart, R.id.buy, R.id.detailsLL, R.id.commentLL, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // The star icon toggles the collection without a login check.
            case R.id.shoucang:
                setCollection();
                break;
            // The collect row acts only when logged in; otherwise the click does nothing.
            case R.id.collectLL:
                if (SpUtils.with(context).isLogin()) {
                    setCollection();
                }

                break;
            // Head image and shop row both open ShopDetailsAty with shopsId, which is null before
            // the response.
            case R.id.shopHeadImg:
            case R.id.shopsLL:
                ShopDetailsAty.actionAty(context, shopsId);
                break;
            case R.id.share:
                // The share dialog is shown with an empty string.
                ShareDialog.with(this)
                        .show("");

                break;

            // Buy and cart both open LableDialog, told apart only by type 1 or 0.
            case R.id.buy:
                show(1);
                break;

            case R.id.shopping_cart:
                show(0);
                break;
            case R.id.serviceLL:
                // Returns before the login check when the response has not arrived yet.
                if (detail == null) {
                    tosat("暂无数据");
                    return;
                }

                if (SpUtils.with(context).isLogin()) {
                    // A single conversation with the seller id is created before IMAty is opened
                    // for that same id.
                    Conversation.createSingleConversation(detail.result.goods.sellerid);
                    IMAty.actionAty(context, detail.result.goods.sellerid);
                }

                break;
            case R.id.detailsLL:
                setTab(0);
                break;
            case R.id.commentLL:
                setTab(1);
                break;
        }
    }


    /**
     * Without a login the click is silently ignored.
     */
    private void show(int type) {
        if (!SpUtils.with(context).isLogin()) {
            return;
        }

        LableDialog.with(context).setType(type).show(detail);
    }

    /**
     * 收藏
     */
    private void setCollection() {
        // The icon is flipped only inside the success callback, so the local state changes only
        // after the request completes; the toast reflects the state after the flip.
        HttpUtils.with(context).collectionObject(goodsId, 1,
                () -> {
                    shoucang.setSelected(!shoucang.isSelected());
                    if (shoucang.isSelected()) {
                        tosat("收藏成功");
                    } else {
                        tosat("取消收藏");
                    }
                });
    }


    /**
     * Both headers are reset first so that only the chosen tab ends up highlighted.
     */
    private void setTab(int type) {
        detailsTv.setTextColor(color(R.color.black));
        commentTv.setTextColor(color(R.color.black));
        detailsLine.setVisibility(View.INVISIBLE);
        commentLine.setVisibility(View.INVISIBLE);
        switch (type) {
            case 0:
                detailsTv.setTextColor(color(R.color.FC));
                detailsLine.setVisibility(View.VISIBLE);
                break;
            case 1:
                commentTv.setTextColor(color(R.color.FC));
                commentLine.setVisibility(View.VISIBLE);

                break;
        }
        // Before the detail callback the fragment list is empty, so only the headers change.
        if (fragments.size() > 0) {
            switchFragment(type);
        }
    }

}
