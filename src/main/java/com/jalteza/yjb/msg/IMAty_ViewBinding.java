/*
 * Wires IMAty's views and clicks. The two-argument constructor finds each required view by id in
 * the source view and stores it into the matching IMAty field. It also routes debounced clicks on
 * back, send and the picture button to onViewClicked, which tells them apart by id. The
 * one-argument constructor searches the activity window's decor view. unbind nulls every field it
 * set, detaches the three click listeners and can succeed only once.
 */
package com.jalteza.yjb.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalteza.mifeng.zsutils.utlis.MyScrollview;
import com.jalteza.yjb.R;

public class IMAty_ViewBinding implements Unbinder {
  private IMAty target;

  /**
   * This field and the two below keep the clickable views so unbind can detach their listeners
   * after the matching target fields are nulled.
   */
  private View backView;

  private View sendView;

  private View jgDetailsImgView;

  @UiThread
  public IMAty_ViewBinding(IMAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMAty_ViewBinding(final IMAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent, so a layout without
    // this view stops binding here.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that have no click handler are found and cast in a single step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutLL = Utils.findRequiredViewAsType(source, R.id.layoutLL, "field 'layoutLL'", RelativeLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.jg_details_recy, "field 'mRecycler'", RecyclerView.class);
    target.jgDetailsEdit = Utils.findRequiredViewAsType(source, R.id.jg_details_edit, "field 'jgDetailsEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.jg_details_img, "field 'jgDetailsImg' and method 'onViewClicked'");
    target.jgDetailsImg = Utils.castView(view, R.id.jg_details_img, "field 'jgDetailsImg'", ImageView.class);
    jgDetailsImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMAty target = this.target;
    // Because the first unbind nulls target, any second call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.send = null;
    target.layoutLL = null;
    target.mRecycler = null;
    target.jgDetailsEdit = null;
    target.jgDetailsImg = null;
    target.scrollView = null;

    backView.setOnClickListener(null);
    backView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    jgDetailsImgView.setOnClickListener(null);
    jgDetailsImgView = null;
  }
}
