/*
 * Connects a ForGetAty to its views: it stores six fields from the layout and sends clicks on
 * getCode, back and btn_commit to the single onViewClicked(View), which branches on the view id.
 * unbind clears the fields and the three listeners, and a second call throws.
 */
package com.jalteza.yjb.forget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalteza.yjb.R;

public class ForGetAty_ViewBinding implements Unbinder {
  private ForGetAty target;

  /**
   * Holds the getCode view, and the two fields below hold back and btn_commit, so unbind can
   * detach each listener.
   */
  private View view2131165381;

  private View view2131165246;

  private View view2131165263;

  @UiThread
  public ForGetAty_ViewBinding(ForGetAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForGetAty_ViewBinding(ForGetAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // getCode is both a field and a click target, so one lookup serves both and castView checks
    // its type.
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
    view2131165381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, since onViewClicked tells the three buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.passwordTwo = Utils.findRequiredViewAsType(source, R.id.password_two, "field 'passwordTwo'", EditText.class);
    // back and btn_commit have no fields, only click bindings.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131165246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view2131165263 = view;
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
    ForGetAty target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tel = null;
    target.code = null;
    target.getCode = null;
    target.password = null;
    target.passwordTwo = null;

    // Listeners are removed after the fields are nulled, so no later click reaches the activity
    // through this binding.
    view2131165381.setOnClickListener(null);
    view2131165381 = null;
    view2131165246.setOnClickListener(null);
    view2131165246 = null;
    view2131165263.setOnClickListener(null);
    view2131165263 = null;
  }
}
