/*
 * Binds the order screen's views into the fields of an OrderAty and sends clicks on the pay type,
 * back, address and pay views to its onViewClicked. The constructor looks up each view by id under
 * a root view, and unbind later undoes all of it. The four clickable views are also kept in this
 * object so unbind can remove their listeners after the activity's fields are cleared.
 */
package com.jalteza.yjb.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalteza.yjb.R;

public class OrderAty_ViewBinding implements Unbinder {
  private OrderAty target;

  private View payTypeView;

  private View backView;

  private View addressLLView;

  private View payView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set or the
   * required lookups fail.
   */
  @UiThread
  public OrderAty_ViewBinding(OrderAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAty_ViewBinding(final OrderAty target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under the root or the view has the wrong
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.mailPrice = Utils.findRequiredViewAsType(source, R.id.mailPrice, "field 'mailPrice'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    // The pay type view is both a field and a click source, so it is looked up once and then cast
    // into the field.
    view = Utils.findRequiredView(source, R.id.pay_type, "field 'payType' and method 'onViewClicked'");
    target.payType = Utils.castView(view, R.id.pay_type, "field 'payType'", TextView.class);
    payTypeView = view;
    // The debouncing listener drops a click that follows another too quickly, so one tap cannot
    // start the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addressLL, "method 'onViewClicked'");
    addressLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'onViewClicked'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Can run once only: a second call finds target already null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.addressTv = null;
    target.price = null;
    target.mailPrice = null;
    target.total = null;
    target.recyclerView = null;
    target.right = null;
    target.payType = null;

    payTypeView.setOnClickListener(null);
    payTypeView = null;
    backView.setOnClickListener(null);
    backView = null;
    addressLLView.setOnClickListener(null);
    addressLLView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
