/*
 * Binds MsgAty's title, tab layout and pager from the source view, and sends debounced clicks on
 * the back view to onViewClicked. unbind nulls those three fields, detaches the back listener and
 * throws if it is called a second time.
 */
package com.jalteza.yjb.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalteza.yjb.R;

public class MsgAty_ViewBinding implements Unbinder {
  private MsgAty target;

  private View backView;

  @UiThread
  public MsgAty_ViewBinding(MsgAty target) {
    // With no explicit source, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgAty_ViewBinding(final MsgAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tabLayout'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // The back view is looked up but not stored on MsgAty, since only its click is bound. backView
    // keeps it so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    MsgAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tabLayout = null;
    target.vp = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
