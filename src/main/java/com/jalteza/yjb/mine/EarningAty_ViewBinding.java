/*
 * Binds EarningAty's views: the constructor looks each one up by id in the given root view, stores
 * it in the activity's field and routes clicks on right and back to onViewClicked through
 * debouncing listeners. unbind clears those fields and listeners and may be called once only.
 */
package com.jalteza.yjb.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalteza.yjb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EarningAty_ViewBinding implements Unbinder {
  private EarningAty target;

  private View rightButton;

  private View backButton;

  @UiThread
  public EarningAty_ViewBinding(EarningAty target) {
    // With no root view given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarningAty_ViewBinding(final EarningAty target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // right is both a field and a click target, so it is looked up once, cast for the field and
    // kept in rightButton to detach its listener later.
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    rightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.SRL = Utils.findRequiredViewAsType(source, R.id.SRL, "field 'SRL'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backButton = view;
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
    EarningAty target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right = null;
    target.recyclerView = null;
    target.SRL = null;

    // Listeners are removed as well as fields nulled, so a click cannot reach the activity after
    // unbinding.
    rightButton.setOnClickListener(null);
    rightButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
