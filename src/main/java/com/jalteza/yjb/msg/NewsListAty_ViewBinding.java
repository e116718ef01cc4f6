/*
 * Binds NewsListAty's title, layoutLL, recyclerView and SRL fields to views found under a root
 * view, and routes clicks on the back view to onViewClicked through ButterKnife's debouncing
 * listener. unbind undoes this by clearing the fields and the listener, and it can run only once.
 */
package com.jalteza.yjb.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalteza.yjb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsListAty_ViewBinding implements Unbinder {
  private NewsListAty target;

  private View view2131165246;

  @UiThread
  public NewsListAty_ViewBinding(NewsListAty target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsListAty_ViewBinding(final NewsListAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.layoutLL = Utils.findRequiredViewAsType(source, R.id.layoutLL, "field 'layoutLL'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.SRL = Utils.findRequiredViewAsType(source, R.id.SRL, "field 'SRL'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // Kept so that unbind can detach the click listener.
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
    NewsListAty target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.layoutLL = null;
    target.recyclerView = null;
    target.SRL = null;

    view2131165246.setOnClickListener(null);
    view2131165246 = null;
  }
}
