/*
 * Connects a ChangeAty screen to its layout. The constructor finds the title, phone and three
 * password views and stores them in the screen's fields. It also hooks the back and commit buttons
 * to onViewClicked, passing the clicked view so that one method can tell the two buttons apart.
 * unbind undoes all of this and can run only once.
 */
package com.jalteza.yjb.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalteza.yjb.R;

public class ChangeAty_ViewBinding implements Unbinder {
  private ChangeAty target;

  private View view2131165246;

  private View view2131165263;

  @UiThread
  public ChangeAty_ViewBinding(ChangeAty target) {
    // The lookups use the window's decor view, so the screen's content view must already be set
    // when this runs; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAty_ViewBinding(final ChangeAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPassword'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.passwordTwo = Utils.findRequiredViewAsType(source, R.id.password_two, "field 'passwordTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131165246 = view;
    // Butter Knife's DebouncingOnClickListener ignores a click that comes too soon after the
    // previous one, so a quick double tap on a button is handled once.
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
    ChangeAty target = this.target;
    // target also serves as the bound flag: it is set to null on the next line, so a second unbind
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tel = null;
    target.oldPassword = null;
    target.password = null;
    target.passwordTwo = null;

    // Removing the listeners drops the anonymous classes' references to the screen, so a view that
    // outlives the screen does not keep it alive.
    view2131165246.setOnClickListener(null);
    view2131165246 = null;
    view2131165263.setOnClickListener(null);
    view2131165263 = null;
  }
}
