package com.jalteza.yjb.msg;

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
public class SysMsgFg_ViewBinding implements Unbinder {
  private SysMsgFg target;

  @UiThread
  public SysMsgFg_ViewBinding(SysMsgFg target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysMsgFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
