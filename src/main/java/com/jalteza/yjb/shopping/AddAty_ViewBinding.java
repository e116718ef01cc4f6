/*
 * Binds AddAty's views from a root view and wires their clicks, then clears everything in unbind.
 * The constructor looks up each required view by id and assigns it to the activity's field. For
 * right, region, street and back it also keeps the view and attaches a debouncing listener that
 * forwards to onViewClicked. unbind nulls the activity fields, detaches the four listeners and
 * drops the held views, and it can run only once.
 */
package com.jalteza.yjb.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalteza.mifeng.zsutils.view.SwitchButton;
import com.jalteza.yjb.R;

public class AddAty_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private AddAty target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View rightView;
  private View regionView;
  private View streetView;
  private View backView;

  @UiThread
  public AddAty_ViewBinding(AddAty target) {
    // The one-argument form binds against the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAty_ViewBinding(final AddAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    rightView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap on save reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Consignee = Utils.findRequiredViewAsType(source, R.id.Consignee, "field 'Consignee'", EditText.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.region, "field 'region' and method 'onViewClicked'");
    target.region = Utils.castView(view, R.id.region, "field 'region'", TextView.class);
    regionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.street, "field 'street' and method 'onViewClicked'");
    target.street = Utils.castView(view, R.id.street, "field 'street'", TextView.class);
    streetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", EditText.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
    // back has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    AddAty target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right = null;
    target.Consignee = null;
    target.tel = null;
    target.region = null;
    target.street = null;
    target.details = null;
    target.switchButton = null;

    // Listeners are removed so the views no longer call into the activity.
    rightView.setOnClickListener(null);
    rightView = null;
    regionView.setOnClickListener(null);
    regionView = null;
    streetView.setOnClickListener(null);
    streetView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
