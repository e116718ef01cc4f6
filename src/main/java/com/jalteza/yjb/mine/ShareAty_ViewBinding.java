/*
 * Connects ShareAty's title and shareIv fields and its back and share click handling to a view
 * tree, and undoes this in unbind. A second unbind throws IllegalStateException, because target is
 * then null.
 */
package com.jalteza.yjb.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalteza.yjb.R;

public class ShareAty_ViewBinding implements Unbinder {
  private ShareAty target;

  /**
   * Kept only so unbind can remove these views' click listeners.
   */
  private View view7f07003e;

  private View view7f0701cf;

  @UiThread
  public ShareAty_ViewBinding(ShareAty target) {
    // Without a source view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareAty_ViewBinding(final ShareAty target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.shareIv, "field 'shareIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f07003e = view;
    // Ignores a click that comes too soon after another, then passes the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    view7f0701cf = view;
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
    ShareAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.shareIv = null;

    view7f07003e.setOnClickListener(null);
    view7f07003e = null;
    view7f0701cf.setOnClickListener(null);
    view7f0701cf = null;
  }
}
