/*
 * Looks up the R.id.tv view in the given root and stores it in the fragment's textView field;
 * unbind later clears that field and the held fragment reference.
 */
package com.jalteza.yjb.shops;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalteza.yjb.R;

public class ShopsDetailFg_ViewBinding implements Unbinder {
  private ShopsDetailFg target;

  @UiThread
  public ShopsDetailFg_ViewBinding(ShopsDetailFg target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tv, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopsDetailFg target = this.target;
    // A second unbind fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
