/*
 * Wires InvoiceAty's view fields to views found by resource id under a source view, and sends
 * clicks on the back and btn views to the target's onViewClicked. The constructor must run once
 * before use, and unbind clears every field it set and detaches both listeners. A second unbind
 * throws, because target is nulled on the first.
 */
package com.jalteza.yjb.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalteza.yjb.R;

public class InvoiceAty_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private InvoiceAty target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners later.
   */
  private View backView;
  private View btnView;

  @UiThread
  public InvoiceAty_ViewBinding(InvoiceAty target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceAty_ViewBinding(final InvoiceAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", RadioButton.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", RadioButton.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", EditText.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", EditText.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", EditText.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.numLL = Utils.findRequiredViewAsType(source, R.id.numLL, "field 'numLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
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
    InvoiceAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.title = null;
    target.one = null;
    target.two = null;
    target.company = null;
    target.num = null;
    target.msg = null;
    target.money = null;
    target.remark = null;
    target.email = null;
    target.numLL = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the target activity.
    backView.setOnClickListener(null);
    backView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
