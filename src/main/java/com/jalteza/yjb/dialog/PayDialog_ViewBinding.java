/*
 * Connects the three clickable views of PayDialog's layout, close, wx and zfb, to its single
 * onViewClicked method. It does this with debounced click listeners that pass along the clicked
 * view so the dialog can switch on its id. The view references are kept only so unbind can remove
 * those listeners. Calling unbind a second time throws.
 */
package com.jalteza.yjb.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalteza.yjb.R;

public class PayDialog_ViewBinding implements Unbinder {
  private PayDialog target;

  private View view2131165287;

  private View view2131165789;

  private View view2131165796;

  @UiThread
  public PayDialog_ViewBinding(PayDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view2131165287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx, "method 'onViewClicked'");
    view2131165789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zfb, "method 'onViewClicked'");
    view2131165796 = view;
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
    // The dialog holds no bound fields, so unbind only clears the target and the three listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131165287.setOnClickListener(null);
    view2131165287 = null;
    view2131165789.setOnClickListener(null);
    view2131165789 = null;
    view2131165796.setOnClickListener(null);
    view2131165796 = null;
  }
}
