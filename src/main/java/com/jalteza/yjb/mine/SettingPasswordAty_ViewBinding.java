/*
 * Attaches SettingPasswordAty's views and click handling to a view tree and detaches them again.
 * The constructor looks up each id in source, stores the views into the activity's fields, and
 * routes clicks on codeTv, btn and back to onViewClicked. unbind reverses this and may run once; a
 * second call throws IllegalStateException.
 */
package com.jalteza.yjb.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalteza.yjb.R;

public class SettingPasswordAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SettingPasswordAty target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners; btn and back
   * have no activity field of their own.
   */
  private View view7f07006a;

  private View view7f07004b;

  private View view7f07003e;

  @UiThread
  public SettingPasswordAty_ViewBinding(SettingPasswordAty target) {
    // With no source given, the window's decor view is searched, so any id in the activity's
    // layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPasswordAty_ViewBinding(final SettingPasswordAty target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.layoutLL = Utils.findRequiredViewAsType(source, R.id.layoutLL, "field 'layoutLL'", RelativeLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", AppCompatEditText.class);
    target.passwordTwo = Utils.findRequiredViewAsType(source, R.id.password_two, "field 'passwordTwo'", AppCompatEditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", AppCompatEditText.class);
    // codeTv is both a field and a click target, so it is looked up once, cast, and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.codeTv, "field 'codeTv' and method 'onViewClicked'");
    target.codeTv = Utils.castView(view, R.id.codeTv, "field 'codeTv'", TextView.class);
    view7f07006a = view;
    // Ignores a click that comes too soon after another, then hands the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    view7f07004b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f07003e = view;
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
    SettingPasswordAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a failure later in unbind still leaves a second call
    // rejected.
    this.target = null;

    target.phone = null;
    target.title = null;
    target.layoutLL = null;
    target.password = null;
    target.passwordTwo = null;
    target.code = null;
    target.codeTv = null;

    view7f07006a.setOnClickListener(null);
    view7f07006a = null;
    view7f07004b.setOnClickListener(null);
    view7f07004b = null;
    view7f07003e.setOnClickListener(null);
    view7f07003e = null;
  }
}
