/*
 * Fills CollectShoppingFg's list and refresh-layout fields from the given root view and clears
 * them in unbind, which may be called only once. There is no decor-view constructor here, so the
 * caller must pass the fragment's inflated view.
 */
package com.jalteza.yjb.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalteza.yjb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectShoppingFg_ViewBinding implements Unbinder {
  private CollectShoppingFg target;

  @UiThread
  public CollectShoppingFg_ViewBinding(CollectShoppingFg target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.SRL = Utils.findRequiredViewAsType(source, R.id.SRL, "field 'SRL'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectShoppingFg target = this.target;
    // target is set to null just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.SRL = null;
  }
}
