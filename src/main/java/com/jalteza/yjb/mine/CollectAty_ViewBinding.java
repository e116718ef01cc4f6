/*
 * Connects a CollectAty to its views. It fills the title, tab strip and pager fields from the
 * layout and hooks the back button to onViewClicked. That method takes no view argument because
 * only one button uses it. unbind clears the fields and the listener and may be called only once.
 */
package com.jalteza.yjb.mine;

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

public class CollectAty_ViewBinding implements Unbinder {
  private CollectAty target;

  private View view2131165246;

  @UiThread
  public CollectAty_ViewBinding(CollectAty target) {
    // Binds from the window's decor view, so the activity's content must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectAty_ViewBinding(final CollectAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131165246 = view;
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
    CollectAty target = this.target;
    // target is set to null just below, so a second unbind call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tl = null;
    target.vp = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    view2131165246.setOnClickListener(null);
    view2131165246 = null;
  }
}
