/*
 * Wires a fragment's views to its fields. The constructor looks up every view from the root it is
 * given and stores the ones that have fields. It also remembers each clickable view and gives it a
 * debouncing listener. unbind undoes all of this exactly once. The binding must be built after the
 * fragment's view exists and unbound before that view is thrown away.
 */
package com.jalteza.yjb.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.jalteza.mifeng.zsutils.utlis.MyScrollview;
import com.jalteza.yjb.R;
import com.jalteza.yjb.view.PageGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds HomeFg's views from the given root and sends clicks on top, msg, search, search_left,
 * search_tv and scan to onViewClicked. unbind reverses both.
 */
public class HomeFg_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and this null is the flag that makes a second unbind throw.
   */
  private HomeFg target;

  /**
   * The six *View fields exist only so unbind can detach the listeners. msg, search, search_left,
   * search_tv and scan have no field in HomeFg, so these are the only references to them.
   */
  private View topView;

  private View msgView;

  private View searchView;

  private View searchLeftView;

  private View searchTvView;

  private View scanView;

  /**
   * Every lookup is required. If source lacks an id, or the view has a different class, Butter
   * Knife throws at once and names the field from the description string. Layout and fields must
   * therefore change together.
   */
  @UiThread
  public HomeFg_ViewBinding(final HomeFg target, View source) {
    this.target = target;

    View view;
    target.titleBanner = Utils.findRequiredViewAsType(source, R.id.titleBanner, "field 'titleBanner'", BGABanner.class);
    target.gridRc = Utils.findRequiredViewAsType(source, R.id.grid_rc, "field 'gridRc'", RecyclerView.class);
    target.hot_rc = Utils.findRequiredViewAsType(source, R.id.hot_rc, "field 'hot_rc'", RecyclerView.class);
    target.layoutLL = Utils.findRequiredViewAsType(source, R.id.layoutLL, "field 'layoutLL'", LinearLayout.class);
    target.saleRc = Utils.findRequiredViewAsType(source, R.id.sale_rc, "field 'saleRc'", RecyclerView.class);
    target.siftRc = Utils.findRequiredViewAsType(source, R.id.sift_rc, "field 'siftRc'", RecyclerView.class);
    target.recommendRc = Utils.findRequiredViewAsType(source, R.id.recommend_rc, "field 'recommendRc'", PageGridView.class);
    target.SRL = Utils.findRequiredViewAsType(source, R.id.SRL, "field 'SRL'", SmartRefreshLayout.class);
    target.recommendBanner = Utils.findRequiredViewAsType(source, R.id.recommendBanner, "field 'recommendBanner'", BGABanner.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    // top is both a field and a click target, so it is found once as a plain View and then cast.
    // The field and the listener share that one object.
    view = Utils.findRequiredView(source, R.id.top, "field 'top' and method 'onViewClicked'");
    target.top = Utils.castView(view, R.id.top, "field 'top'", ImageView.class);
    topView = view;
    // Butter Knife's debouncing listener ignores further clicks on any debounced view until a
    // runnable it posts has run. A fast double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target forwards to the same method with the clicked view, and that view is
        // all the method gets to tell the six apart.
        target.onViewClicked(p0);
      }
    });
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollview.class);
    // msg has no field, so the description names only the method. That text appears in the
    // exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.msg, "method 'onViewClicked'");
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_left, "method 'onViewClicked'");
    searchLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'onViewClicked'");
    scanView = view;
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
    HomeFg target = this.target;
    // A second unbind fails loudly here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later unbind hits the guard even if a step
    // below throws.
    this.target = null;

    // Nulling the fields drops the fragment's references to its old views.
    target.titleBanner = null;
    target.gridRc = null;
    target.hot_rc = null;
    target.layoutLL = null;
    target.saleRc = null;
    target.siftRc = null;
    target.recommendRc = null;
    target.SRL = null;
    target.recommendBanner = null;
    target.viewFlipper = null;
    target.top = null;
    target.num = null;
    target.scrollView = null;

    // The anonymous listeners capture target. Removing them keeps the old views from keeping the
    // fragment reachable after unbind.
    topView.setOnClickListener(null);
    topView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    searchLeftView.setOnClickListener(null);
    searchLeftView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
