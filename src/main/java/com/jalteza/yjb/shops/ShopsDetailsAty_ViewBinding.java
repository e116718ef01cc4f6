/*
 * Binds ShopsDetailsAty's views by id from a root view, the window's decor view by default, and
 * routes clicks on eleven ids to onViewClicked through DebouncingOnClickListener. The clicked
 * views are kept in their own fields so unbind can detach their listeners; unbind nulls every
 * bound field on the activity and throws if called twice.
 */
package com.jalteza.yjb.shops;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.jalteza.mifeng.zsutils.utlis.MyScrollview;
import com.jalteza.yjb.R;

public class ShopsDetailsAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private ShopsDetailsAty target;

  /**
   * Each view field holds a click target; share, serviceLL, shopsLL, collectLL, shopping_cart,
   * buy, detailsLL and commentLL have no activity field, so these references are the only way
   * unbind can reach them.
   */
  private View viewShoucang;

  private View viewBack;

  private View viewShopHeadImg;

  private View viewShare;

  private View viewServiceLL;

  private View viewShopsLL;

  private View viewCollectLL;

  private View viewShoppingCart;

  private View viewBuy;

  private View viewDetailsLL;

  private View viewCommentLL;

  @UiThread
  public ShopsDetailsAty_ViewBinding(ShopsDetailsAty target) {
    // Uses the decor view as root, so every bound id must be somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopsDetailsAty_ViewBinding(final ShopsDetailsAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // quoted field in the message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollview.class);
    target.serviceIv = Utils.findRequiredViewAsType(source, R.id.service_iv, "field 'serviceIv'", ImageView.class);
    target.dianpu = Utils.findRequiredViewAsType(source, R.id.dianpu, "field 'dianpu'", ImageView.class);
    // Views that are both a field and a click target are found once, cast for the field, kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.shoucang, "field 'shoucang' and method 'onViewClicked'");
    target.shoucang = Utils.castView(view, R.id.shoucang, "field 'shoucang'", ImageView.class);
    viewShoucang = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.oidPrice = Utils.findRequiredViewAsType(source, R.id.oidPrice, "field 'oidPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopHeadImg, "field 'shopHeadImg' and method 'onViewClicked'");
    target.shopHeadImg = Utils.castView(view, R.id.shopHeadImg, "field 'shopHeadImg'", ImageView.class);
    viewShopHeadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.synthesis = Utils.findRequiredViewAsType(source, R.id.synthesis, "field 'synthesis'", TextView.class);
    target.mailPrice = Utils.findRequiredViewAsType(source, R.id.mailPrice, "field 'mailPrice'", TextView.class);
    target.mouthNum = Utils.findRequiredViewAsType(source, R.id.mouthNum, "field 'mouthNum'", TextView.class);
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goodsNum, "field 'goodsNum'", TextView.class);
    target.collectNum = Utils.findRequiredViewAsType(source, R.id.collectNum, "field 'collectNum'", TextView.class);
    target.sellerNum = Utils.findRequiredViewAsType(source, R.id.sellerNum, "field 'sellerNum'", TextView.class);
    target.shops = Utils.findRequiredViewAsType(source, R.id.shops, "field 'shops'", FrameLayout.class);
    target.detailsTv = Utils.findRequiredViewAsType(source, R.id.detailsTv, "field 'detailsTv'", TextView.class);
    // The underline views are plain View fields, so no cast is needed.
    target.detailsLine = Utils.findRequiredView(source, R.id.detailsLine, "field 'detailsLine'");
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'commentTv'", TextView.class);
    target.commentLine = Utils.findRequiredView(source, R.id.commentLine, "field 'commentLine'");
    target.goodsAllNum = Utils.findRequiredViewAsType(source, R.id.goodsAllNum, "field 'goodsAllNum'", TextView.class);
    target.goodsCollectionNum = Utils.findRequiredViewAsType(source, R.id.goodsCollectionNum, "field 'goodsCollectionNum'", TextView.class);
    target.currency = Utils.findRequiredViewAsType(source, R.id.currency, "field 'currency'", TextView.class);
    target.deduction = Utils.findRequiredViewAsType(source, R.id.deduction, "field 'deduction'", TextView.class);
    // Click-only views are looked up with a description that names just the method.
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceLL, "method 'onViewClicked'");
    viewServiceLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopsLL, "method 'onViewClicked'");
    viewShopsLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectLL, "method 'onViewClicked'");
    viewCollectLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cart and buy share the same handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.shopping_cart, "method 'onViewClicked'");
    viewShoppingCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy, "method 'onViewClicked'");
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detailsLL, "method 'onViewClicked'");
    viewDetailsLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All eleven click views end in onViewClicked, which switches on the id.
    view = Utils.findRequiredView(source, R.id.commentLL, "method 'onViewClicked'");
    viewCommentLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopsDetailsAty target = this.target;
    // Reading target into a local before nulling the field lets the rest of unbind still reach the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbind.
    target.scrollView = null;
    target.serviceIv = null;
    target.dianpu = null;
    target.shoucang = null;
    target.back = null;
    target.banner = null;
    target.shopName = null;
    target.price = null;
    target.oidPrice = null;
    target.shopHeadImg = null;
    target.name = null;
    target.synthesis = null;
    target.mailPrice = null;
    target.mouthNum = null;
    target.goodsNum = null;
    target.collectNum = null;
    target.sellerNum = null;
    target.shops = null;
    target.detailsTv = null;
    target.detailsLine = null;
    target.commentTv = null;
    target.commentLine = null;
    target.goodsAllNum = null;
    target.goodsCollectionNum = null;
    target.currency = null;
    target.deduction = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewShoucang.setOnClickListener(null);
    viewShoucang = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShopHeadImg.setOnClickListener(null);
    viewShopHeadImg = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewServiceLL.setOnClickListener(null);
    viewServiceLL = null;
    viewShopsLL.setOnClickListener(null);
    viewShopsLL = null;
    viewCollectLL.setOnClickListener(null);
    viewCollectLL = null;
    viewShoppingCart.setOnClickListener(null);
    viewShoppingCart = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewDetailsLL.setOnClickListener(null);
    viewDetailsLL = null;
    viewCommentLL.setOnClickListener(null);
    viewCommentLL = null;
  }
}
