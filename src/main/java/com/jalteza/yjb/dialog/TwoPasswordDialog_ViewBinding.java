/*
 * Connects a TwoPasswordDialog to its inflated view. It stores the password field and sends button
 * clicks to onViewClicked; unbind clears the field and the listener.
 */
package com.jalteza.yjb.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalteza.yjb.R;

public class TwoPasswordDialog_ViewBinding implements Unbinder {
  private TwoPasswordDialog target;

  /**
   * Holds the button, which has no field in the dialog, so unbind can still remove its listener.
   */
  private View view2131165259;

  @UiThread
  public TwoPasswordDialog_ViewBinding(TwoPasswordDialog target, View source) {
    this.target = target;

    View view;
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // Only the click is bound for btn, and the lookup throws if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    view2131165259 = view;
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
    TwoPasswordDialog target = this.target;
    // The target is nulled first, so a second unbind fails here instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.password = null;

    // Detaching the listener keeps a later click from calling into a dialog whose fields are now
    // null.
    view2131165259.setOnClickListener(null);
    view2131165259 = null;
  }
}
