package com.jalteza.yjb.mine;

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
public class RecommendFg_ViewBinding implements Unbinder {
  private RecommendFg target;

  @UiThread
  public RecommendFg_ViewBinding(RecommendFg target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
