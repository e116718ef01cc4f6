/*
 * Connects a StatusDialog to an inflated view. It looks up the title and cancel views, stores them
 * in the dialog's fields and routes cancel clicks to onViewClicked. unbind undoes both steps
 * exactly once.
 */
package com.jalteza.yjb.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalteza.yjb.R;

public class StatusDialog_ViewBinding implements Unbinder {
  private StatusDialog target;

  /**
   * Holds the cancel view so unbind can detach its click listener after the dialog's fields are
   * cleared.
   */
  private View view2131165269;

  @UiThread
  public StatusDialog_ViewBinding(StatusDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // findRequiredView throws if the layout has no cancel view, and the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view2131165269 = view;
    // A debouncing listener drops clicks that arrive too soon after the previous one.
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
    StatusDialog target = this.target;
    // A second unbind throws instead of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.cancel = null;

    view2131165269.setOnClickListener(null);
    view2131165269 = null;
  }
}
