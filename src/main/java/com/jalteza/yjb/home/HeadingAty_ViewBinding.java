/*
 * Connects HeadingAty's views to its fields. The constructor looks up the title and info TextViews
 * and the back view in the source hierarchy, and sends back clicks to onViewClicked through a
 * debouncing listener. unbind clears those references and the click listener. A second call throws
 * IllegalStateException because target is already null.
 */
package com.jalteza.yjb.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalteza.yjb.R;

public class HeadingAty_ViewBinding implements Unbinder {
  private HeadingAty target;

  private View view2131165246;

  @UiThread
  public HeadingAty_ViewBinding(HeadingAty target) {
    // Without an explicit source view, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadingAty_ViewBinding(final HeadingAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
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
    HeadingAty target = this.target;
    // Nulling target first is what makes a repeated unbind fail instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.info = null;

    view2131165246.setOnClickListener(null);
    view2131165246 = null;
  }
}
