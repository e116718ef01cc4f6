/*
 * Links LableDialog to its inflated layout. The constructor looks up the five views the dialog
 * uses and assigns them to its fields, and attaches a debounced click listener to the ok view that
 * calls onViewClicked. unbind reverses this by clearing the fields and the listener, and it can
 * run only once per binding.
 */
package com.jalteza.yjb.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalteza.mifeng.zsutils.view.NumberButton;
import com.jalteza.yjb.R;

public class LableDialog_ViewBinding implements Unbinder {
  private LableDialog target;

  private View view2131165521;

  @UiThread
  public LableDialog_ViewBinding(LableDialog target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.repertory = Utils.findRequiredViewAsType(source, R.id.repertory, "field 'repertory'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.numberButton = Utils.findRequiredViewAsType(source, R.id.number_button, "field 'numberButton'", NumberButton.class);
    // findRequiredView throws if the layout has no ok view, so the layout must define every id
    // this binding uses.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    view2131165521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LableDialog target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.price = null;
    target.repertory = null;
    target.recyclerView = null;
    target.numberButton = null;

    view2131165521.setOnClickListener(null);
    view2131165521 = null;
  }
}
