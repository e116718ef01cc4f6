package com.jalteza.yjb.shops;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalteza.yjb.R;

/**
 * Binds the fragment's recycler view from the given root. It has no click bindings, so unbind
 * only clears the field.
 */
public class ShopsCommnetFg_ViewBinding implements Unbinder {
  private ShopsCommnetFg target;

  @UiThread
  public ShopsCommnetFg_ViewBinding(ShopsCommnetFg target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopsCommnetFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
