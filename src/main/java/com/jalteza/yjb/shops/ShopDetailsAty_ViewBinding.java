/*
 * Binds ShopDetailsAty's views and its four clickable views: back, addressLL, tel and buy. Each of
 * those four forwards the tapped view to onViewClicked, which then picks its action by view id.
 * The one-argument constructor uses the activity window's decor view as the root, so it needs the
 * content view to be set already. unbind() clears every field and listener and throws if it is
 * called a second time.
 */
package com.jalteza.yjb.shops;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.jalteza.yjb.R;
import com.willy.ratingbar.BaseRatingBar;

public class ShopDetailsAty_ViewBinding implements Unbinder {
  private ShopDetailsAty target;

  /**
   * These four view references exist only so unbind() can remove the same listeners it added.
   */
  private View backView;

  private View addressLLView;

  private View telView;

  private View buyView;

  @UiThread
  public ShopDetailsAty_ViewBinding(ShopDetailsAty target) {
    // Lookups start from the decor view, so every id must be inside the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailsAty_ViewBinding(final ShopDetailsAty target, View source) {
    this.target = target;

    View view;
    // back is both a field and a click target, so it is looked up once as a View and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", BaseRatingBar.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.sales, "field 'sales'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", TextView.class);
    target.shopsImg = Utils.findRequiredViewAsType(source, R.id.shopsImg, "field 'shopsImg'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    // addressLL has no field in the activity; only its click listener is set.
    view = Utils.findRequiredView(source, R.id.addressLL, "method 'onViewClicked'");
    addressLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tel is bound only for clicks; onViewClicked reads the number from the number field.
    view = Utils.findRequiredView(source, R.id.tel, "method 'onViewClicked'");
    telView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // buy is bound only for clicks as well.
    view = Utils.findRequiredView(source, R.id.buy, "method 'onViewClicked'");
    buyView = view;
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
    ShopDetailsAty target = this.target;
    // Guards against double unbinding: the first call clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.name = null;
    target.ratingBar = null;
    target.address = null;
    target.sales = null;
    target.number = null;
    target.details = null;
    target.shopsImg = null;
    target.banner = null;

    // Each listener captured target, so removing it stops the views from holding the activity.
    backView.setOnClickListener(null);
    backView = null;
    addressLLView.setOnClickListener(null);
    addressLLView = null;
    telView.setOnClickListener(null);
    telView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
