/*
 * Shows one shop's details and routes taps on the page to purchase, map, phone or back. actionAty
 * starts the screen with the shop id as the "id" extra. initData reads that id and requests the
 * shop's details. The reply callback fills the header image, rating, name, number, address, sales
 * line, banner and rich-text body. It also stores sellerId and the coordinates that onViewClicked
 * reads later, so the click branches depend on that reply having arrived.
 */
package com.jalteza.yjb.shops;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.transformer.TransitionEffect;

import com.gyf.barlibrary.ImmersionBar;
import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.yjb.R;
import com.jalteza.yjb.shopping.PayAty;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.ImageLoaderUtils;
import com.jalteza.yjb.utils.SpUtils;
import com.willy.ratingbar.BaseRatingBar;
import com.zzhoujay.richtext.RichText;

import java.util.Arrays;
import java.util.List;

/**
 * description： 店铺详情
 */
public class ShopDetailsAty extends BaseAty {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.ratingBar)
    BaseRatingBar ratingBar;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.sales)
    TextView sales;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.details)
    TextView details;
    @BindView(R.id.shopsImg)
    ImageView shopsImg;
    @BindView(R.id.banner)
    BGABanner banner;
    private HttpUtils utils;
    private String id;
    private List<String> imgUrls;
    private String sellerId;

    /**
     * The "id" key must match the one read in initData; a missing extra leaves id null when the
     * request is made.
     */
    public static void actionAty(Context context, String id) {
        Intent intent = new Intent(context, ShopDetailsAty.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .titleBar(back)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        // utils is created before Seller() because Seller() uses it straight away.
        utils = HttpUtils.with(context);
        Seller();
    }

    /**
     * Loads the shop and fills the page. sellerId, imgUrls, lat and lng are only set when this
     * response arrives. Until then the buy and tel clicks do nothing, and the map click passes
     * 0.0, 0.0.
     */
    private void Seller() {
        utils.selectSellerDetail(id,bean -> {
            ImageLoaderUtils.Image(context, bean.result.shopheadimg, shopsImg);
            //星级
            ratingBar.setRating((float) bean.result.shopscore);
            setText(name, bean.result.shopname);
            setText(number, bean.result.number);
            // Area and street address are joined with no separator; for example, area "A" and
            // address "B" show as "AB".
            setText(address, bean.result.shoparea + bean.result.shopaddress);
            // The sales string resource is filled with the sales count first and the favourite
            // count second.
            setText(sales, getString(R.string.sales, bean.result.shopsalesnum, bean.result.shopfavornum));
            // When this check fails, imgUrls is left unset and the banner is given no data.
            if (DataUtil.notNull(bean.result.shopImgs)) {
                // The string is split on commas; for example, "a.jpg,b.jpg" gives two pages and
                // turns auto-play on, while a single image stays still.
                imgUrls = Arrays.asList(bean.result.shopImgs.split(","));
                banner.setAutoPlayAble(imgUrls.size() > 1);
                banner.setData(imgUrls, imgUrls);
            }
            sellerId = bean.result.id;
            lat = bean.result.shoplat;
            lng = bean.result.shoplng;
            // With no body, the details view keeps whatever text the layout gave it.
            if (bean.result.shopbody != null)
                RichText.fromHtml(bean.result.shopbody).singleLoad(false).into(details);
        });
    }

    @Override
    protected void initView() {
        // Pages are drawn from imgUrls by position rather than from the model argument; imgUrls is
        // always set together with the banner data in Seller().
        banner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, view, model, position)
                -> ImageLoaderUtils.Image(context, imgUrls.get(position), view));
        banner.setTransitionEffect(TransitionEffect.Cube);
    }

    /**
     * These are fields because the reply lambda in Seller() writes them and the click handler
     * reads them.
     */
    private double lat, lng;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shop_details_aty;
    }


    @OnClick({R.id.back, R.id.tel, R.id.addressLL, R.id.buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.back:
                finish();
                break;
            //跳转购买
            case R.id.buy:
                // A loaded shop and a logged-in user are both required; otherwise the tap is
                // ignored without any message.
                if (sellerId != null && SpUtils.with(context).isLogin())
                    PayAty.actionAty(context, sellerId, name.getText().toString());
                break;
            //跳转地图
            case R.id.addressLL:
                // Longitude is passed before latitude, in the order DataUtil.openGaoDeMap takes
                // them.
                DataUtil.openGaoDeMap(context, lng, lat, address.getText().toString());
                break;
            //拨打电话
            case R.id.tel:
                if (sellerId != null)
                    DataUtil.callTel(context, number.getText().toString());
                break;
        }
    }
}
