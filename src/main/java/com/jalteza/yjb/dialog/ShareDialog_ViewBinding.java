/*
 * Wires the five buttons of ShareDialog's layout, wx, py, qq, zone and no, to its onViewClicked
 * method through debounced click listeners that pass along the clicked view. Each view reference
 * is stored only so unbind can clear its listener later. The dialog has no bound fields, so
 * binding sets no fields on it. findRequiredView throws if any of these ids is missing from the
 * inflated layout. Calling unbind again after it has cleared the target throws
 * IllegalStateException.
 */
package com.jalteza.yjb.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalteza.yjb.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View view2131165789;

  private View view2131165568;

  private View view2131165569;

  private View view2131165799;

  private View view2131165504;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    View view;
    // Every button goes to the same method, which chooses the platform from the clicked view's id.
    view = Utils.findRequiredView(source, R.id.wx, "method 'onViewClicked'");
    view2131165789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.py, "method 'onViewClicked'");
    view2131165568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "method 'onViewClicked'");
    view2131165569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zone, "method 'onViewClicked'");
    view2131165799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no, "method 'onViewClicked'");
    view2131165504 = view;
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
    // Only the target and listeners are cleared, in the same order as the bindings in the
    // constructor.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131165789.setOnClickListener(null);
    view2131165789 = null;
    view2131165568.setOnClickListener(null);
    view2131165568 = null;
    view2131165569.setOnClickListener(null);
    view2131165569 = null;
    view2131165799.setOnClickListener(null);
    view2131165799 = null;
    view2131165504.setOnClickListener(null);
    view2131165504 = null;
  }
}
