/*
 * Wires ShopsAty's shop form. The constructor finds every required view and stores the ones that
 * have fields. It gives each clickable view a debouncing listener that forwards to onViewClicked
 * and remembers the view. unbind nulls the fields and removes the listeners, and may run only
 * once. The one-argument constructor takes the activity's decor view as the root, so it must run
 * after the layout is set.
 */
package com.jalteza.yjb.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalteza.yjb.R;

/**
 * Binds ShopsAty's form views and sends clicks on back, add_shopHeadImg, add_img, btn, area,
 * classify, code, img and shopHeadImg to onViewClicked. unbind reverses both.
 */
public class ShopsAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and this null is the flag that makes a second unbind throw.
   */
  private ShopsAty target;

  /**
   * The nine *View fields exist only so unbind can remove the listeners. back, add_shopHeadImg,
   * add_img and btn have no field in ShopsAty, so these are the only references to them.
   */
  private View classifyView;

  private View areaView;

  private View shopHeadImgView;

  private View codeView;

  private View imgView;

  private View backView;

  private View addShopHeadImgView;

  private View addImgView;

  private View btnView;

  @UiThread
  public ShopsAty_ViewBinding(ShopsAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is required. If a view is missing or of another class, Butter Knife throws at once
   * and names the field from the description string.
   */
  @UiThread
  public ShopsAty_ViewBinding(final ShopsAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.corporation = Utils.findRequiredViewAsType(source, R.id.corporation, "field 'corporation'", EditText.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", EditText.class);
    // classify is both a field and a click target. It is found once, cast to TextView, and that
    // same object gets the listener.
    view = Utils.findRequiredView(source, R.id.classify, "field 'classify' and method 'onViewClicked'");
    target.classify = Utils.castView(view, R.id.classify, "field 'classify'", TextView.class);
    classifyView = view;
    // The debouncing listener ignores clicks on any debounced view until a runnable it posts has
    // run. A fast double tap on btn therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'onViewClicked'");
    target.area = Utils.castView(view, R.id.area, "field 'area'", TextView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // codeEt is the input field, while code, bound below under a different id, is the clickable
    // TextView.
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shopHeadImg, "field 'shopHeadImg' and method 'onViewClicked'");
    target.shopHeadImg = Utils.castView(view, R.id.shopHeadImg, "field 'shopHeadImg'", ImageView.class);
    shopHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onViewClicked'");
    target.code = Utils.castView(view, R.id.code, "field 'code'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // bgLL is bound as a plain View, so only View methods are available on it.
    target.bgLL = Utils.findRequiredViewAsType(source, R.id.bgLL, "field 'bgLL'", View.class);
    // back has no field, so its description names only the method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_shopHeadImg, "method 'onViewClicked'");
    addShopHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_img, "method 'onViewClicked'");
    addImgView = view;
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
    ShopsAty target = this.target;
    // A second unbind fails here instead of calling into listeners that were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the guard holds even if a later step throws.
    this.target = null;

    target.title = null;
    target.corporation = null;
    target.shopName = null;
    target.classify = null;
    target.area = null;
    target.address = null;
    target.tel = null;
    target.password = null;
    target.codeEt = null;
    target.shopHeadImg = null;
    target.code = null;
    target.name = null;
    target.img = null;
    target.checkbox = null;
    target.bgLL = null;

    // The anonymous listeners capture target. Removing them stops the old views from keeping the
    // activity reachable.
    classifyView.setOnClickListener(null);
    classifyView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    shopHeadImgView.setOnClickListener(null);
    shopHeadImgView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    imgView.setOnClickListener(null);
    imgView = null;
    backView.setOnClickListener(null);
    backView = null;
    addShopHeadImgView.setOnClickListener(null);
    addShopHeadImgView = null;
    addImgView.setOnClickListener(null);
    addImgView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
