/*
 * Binds the pay screen's views into the fields of a PayAty and sends clicks on back, pay type and
 * pay to its onViewClicked. It looks up every view under one root in the constructor. It keeps the
 * three clickable views so that unbind can clear their listeners after nulling the activity's
 * fields.
 */
package com.jalteza.yjb.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalteza.mifeng.zsutils.view.SwitchButton;
import com.jalteza.yjb.R;

public class PayAty_ViewBinding implements Unbinder {
  private PayAty target;

  private View backView;

  private View payTypeView;

  private View payView;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's layout is set.
   */
  @UiThread
  public PayAty_ViewBinding(PayAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayAty_ViewBinding(final PayAty target, View source) {
    this.target = target;

    View view;
    // Back is needed both as the ImageView field and as a click source, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", EditText.class);
    target.shops = Utils.findRequiredViewAsType(source, R.id.shops, "field 'shops'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPrice'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.pay_type, "field 'payType' and method 'onViewClicked'");
    target.payType = Utils.castView(view, R.id.pay_type, "field 'payType'", TextView.class);
    payTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    // Pay has no field, and the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.pay, "method 'onViewClicked'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because target was cleared by the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.money = null;
    target.shops = null;
    target.payPrice = null;
    target.switchButton = null;
    target.payType = null;
    target.totalPrice = null;

    backView.setOnClickListener(null);
    backView = null;
    payTypeView.setOnClickListener(null);
    payTypeView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
