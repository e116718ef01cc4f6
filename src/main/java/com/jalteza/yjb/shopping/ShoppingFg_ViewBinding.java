/*
 * Binds ShoppingFg's views and two click targets to the fragment. The constructor looks up each
 * required view under source and assigns it to the matching ShoppingFg field. It also gives right
 * and buy debouncing listeners that both forward to onViewClicked. unbind() reverses this by
 * clearing every field and listener, and it can run only once per binding.
 */
package com.jalteza.yjb.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalteza.yjb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingFg_ViewBinding implements Unbinder {
  private ShoppingFg target;

  /**
   * Kept only so unbind() can detach the click listener from the same view later.
   */
  private View rightView;

  private View buyView;

  @UiThread
  public ShoppingFg_ViewBinding(final ShoppingFg target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // right is both a field and a click target, so it is looked up once as a plain View, cast for
    // the field and kept in rightView.
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    rightView = view;
    // The listener captures target, so target.onViewClicked receives the tapped view and can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", CheckBox.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.carriage = Utils.findRequiredViewAsType(source, R.id.carriage, "field 'carriage'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutLL = Utils.findRequiredViewAsType(source, R.id.layoutLL, "field 'layoutLL'", RelativeLayout.class);
    target.SRL = Utils.findRequiredViewAsType(source, R.id.SRL, "field 'SRL'", SmartRefreshLayout.class);
    // buy has no field in ShoppingFg; only its click listener is set, and buyView keeps it for
    // unbind().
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
    ShoppingFg target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.right = null;
    target.all = null;
    target.total = null;
    target.carriage = null;
    target.recyclerView = null;
    target.layoutLL = null;
    target.SRL = null;

    // Removing the listeners drops the anonymous classes that still refer to the fragment through
    // the captured target.
    rightView.setOnClickListener(null);
    rightView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
