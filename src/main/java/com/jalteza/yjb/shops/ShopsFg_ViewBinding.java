/*
 * Connects ShopsFg's annotated fields to views found by id in the source view, and sends clicks
 * from seven views to onViewClicked. The constructor looks up each required view, assigns the
 * typed fields and attaches a debouncing click listener to each clickable view. Each clickable
 * view is also kept in its own field so that unbind can detach its listener. unbind nulls the
 * fragment's view fields, removes every listener and marks the binding as cleared.
 */
package com.jalteza.yjb.shops;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalteza.yjb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopsFg_ViewBinding implements Unbinder {
  /**
   * This reference is set to null by unbind, and the null is then used as the marker that the
   * bindings are already cleared.
   */
  private ShopsFg target;

  /**
   * These click-source views are held only so that unbind can remove their listeners.
   */
  private View view7f070032;

  private View view7f070202;

  private View view7f0701b5;

  private View view7f0701df;

  private View view7f0701a7;

  private View view7f07017b;

  private View view7f07014b;

  @UiThread
  public ShopsFg_ViewBinding(final ShopsFg target, View source) {
    this.target = target;

    View view;
    // The address view is both a bound field and a click target, so one lookup serves for the cast
    // and for the listener.
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", TextView.class);
    view7f070032 = view;
    // The debouncing listener drops a second click that arrives in quick succession, so a double
    // tap does not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRc = Utils.findRequiredViewAsType(source, R.id.title_rc, "field 'titleRc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.synthesis, "field 'synthesis' and method 'onViewClicked'");
    target.synthesis = Utils.castView(view, R.id.synthesis, "field 'synthesis'", TextView.class);
    view7f070202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.saleTv = Utils.findRequiredViewAsType(source, R.id.saleTv, "field 'saleTv'", TextView.class);
    target.saleIv = Utils.findRequiredViewAsType(source, R.id.saleIv, "field 'saleIv'", ImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.priceIv = Utils.findRequiredViewAsType(source, R.id.priceIv, "field 'priceIv'", ImageView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.numTv, "field 'numTv'", TextView.class);
    target.numIv = Utils.findRequiredViewAsType(source, R.id.numIv, "field 'numIv'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.SRL = Utils.findRequiredViewAsType(source, R.id.SRL, "field 'SRL'", SmartRefreshLayout.class);
    target.layoutLL = Utils.findRequiredViewAsType(source, R.id.layoutLL, "field 'layoutLL'", LinearLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    // The search, shops_class, saleLL, priceLL and numLL views have no fields in the fragment and
    // are looked up only to attach listeners.
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    view7f0701b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shops_class, "method 'onViewClicked'");
    view7f0701df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saleLL, "method 'onViewClicked'");
    view7f0701a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.priceLL, "method 'onViewClicked'");
    view7f07017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.numLL, "method 'onViewClicked'");
    view7f07014b = view;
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
    ShopsFg target = this.target;
    // A second call to unbind fails here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds references to views from a destroyed
    // layout.
    target.address = null;
    target.titleRc = null;
    target.synthesis = null;
    target.saleTv = null;
    target.saleIv = null;
    target.priceTv = null;
    target.priceIv = null;
    target.numTv = null;
    target.numIv = null;
    target.recyclerView = null;
    target.SRL = null;
    target.layoutLL = null;
    target.searchEt = null;

    // Each listener closes over the fragment, so detaching it stops the view from keeping the
    // fragment reachable.
    view7f070032.setOnClickListener(null);
    view7f070032 = null;
    view7f070202.setOnClickListener(null);
    view7f070202 = null;
    view7f0701b5.setOnClickListener(null);
    view7f0701b5 = null;
    view7f0701df.setOnClickListener(null);
    view7f0701df = null;
    view7f0701a7.setOnClickListener(null);
    view7f0701a7 = null;
    view7f07017b.setOnClickListener(null);
    view7f07017b = null;
    view7f07014b.setOnClickListener(null);
    view7f07014b = null;
  }
}
