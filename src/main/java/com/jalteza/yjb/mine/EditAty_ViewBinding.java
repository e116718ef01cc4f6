/*
 * Binds EditAty's nine view fields by looking each one up by id in the given root view. Six views
 * (right, time, body, back, layout and shopHeadImgLL) get debouncing click listeners that all
 * forward to onViewClicked, which tells them apart by id. Each clickable view is also kept in its
 * own field so unbind can detach its listener. unbind nulls every bound field, clears all six
 * listeners and may run once only.
 */
package com.jalteza.yjb.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalteza.yjb.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditAty_ViewBinding implements Unbinder {
  private EditAty target;

  private View rightButton;

  private View timeButton;

  private View bodyButton;

  private View backButton;

  private View layoutButton;

  private View shopHeadImgLLButton;

  @UiThread
  public EditAty_ViewBinding(EditAty target) {
    // With no root view given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAty_ViewBinding(final EditAty target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // Views that are both fields and click targets are looked up once, cast for the field and kept
    // so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    rightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain display fields need only a typed lookup and no listener.
    target.shopHeadImg = Utils.findRequiredViewAsType(source, R.id.shopHeadImg, "field 'shopHeadImg'", CircleImageView.class);
    target.shopname = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'shopname'", EditText.class);
    // time opens the start picker on click and also holds the business-hours text read when
    // saving.
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onViewClicked'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
    timeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // body shows the rendered description and opens HtmlAty on click.
    view = Utils.findRequiredView(source, R.id.body, "field 'body' and method 'onViewClicked'");
    target.body = Utils.castView(view, R.id.body, "field 'body'", TextView.class);
    bodyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back, layout and shopHeadImgLL are click targets only, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layout opens HtmlAty the same way body does.
    view = Utils.findRequiredView(source, R.id.layout, "method 'onViewClicked'");
    layoutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click here sets isHead to true before opening the picture picker.
    view = Utils.findRequiredView(source, R.id.shopHeadImgLL, "method 'onViewClicked'");
    shopHeadImgLLButton = view;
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
    EditAty target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.title = null;
    target.right = null;
    target.shopHeadImg = null;
    target.shopname = null;
    target.time = null;
    target.address = null;
    target.tel = null;
    target.recyclerView = null;
    target.body = null;

    // Clearing the listeners stops clicks from reaching the activity after unbinding.
    rightButton.setOnClickListener(null);
    rightButton = null;
    timeButton.setOnClickListener(null);
    timeButton = null;
    bodyButton.setOnClickListener(null);
    bodyButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
    layoutButton.setOnClickListener(null);
    layoutButton = null;
    shopHeadImgLLButton.setOnClickListener(null);
    shopHeadImgLLButton = null;
  }
}
