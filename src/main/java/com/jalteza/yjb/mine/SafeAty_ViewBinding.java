/*
 * Binds SafeAty's views with ButterKnife and forwards clicks on right, password, back, wxLL and
 * two_password to onViewClicked. The constructor assigns the seven view fields. A view that is
 * both a field and clickable is found once, and that same view gets the listener. Each clickable
 * view is kept in a numbered field. unbind clears target, nulls every field and removes the five
 * listeners; a second call throws because target is already null.
 */
package com.jalteza.yjb.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalteza.yjb.R;

public class SafeAty_ViewBinding implements Unbinder {
    private SafeAty target;

    /**
     * Kept only so unbind can detach the listener; wxLL, back and two_password have no field in
     * SafeAty.
     */
    private View view2131165409;
    private View view2131165562;
    private View view2131165769;
    private View view2131165615;
    private View view2131165591;

    @UiThread
    public SafeAty_ViewBinding(SafeAty target) {
        // Uses the decor view, so lookups span the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SafeAty_ViewBinding(final SafeAty target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // right is found with findRequiredView and then cast, because it needs both the TextView
        // field and a click listener.
        view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
        target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
        view2131165769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        // password is typed as LinearLayout here; castView throws if the view with that id in the
        // layout is of another type.
        view = Utils.findRequiredView(source, R.id.password, "field 'password' and method 'onViewClicked'");
        target.password = Utils.castView(view, R.id.password, "field 'password'", LinearLayout.class);
        view2131165591 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // wx and zfb are plain fields with no click listener: wx is filled by code and zfb is
        // edited by the user.
        target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", TextView.class);
        target.zfb = Utils.findRequiredViewAsType(source, R.id.zfb, "field 'zfb'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131165409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wxLL, "method 'onViewClicked'");
        view2131165562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.two_password, "method 'onViewClicked'");
        view2131165615 = view;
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
        SafeAty target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so any later unbind hits the exception above.
        this.target = null;

        target.title = null;
        target.right = null;
        target.tel = null;
        target.name = null;
        target.password = null;
        target.wx = null;
        target.zfb = null;

        // Every stored view has its listener removed and its reference dropped, so none keeps a
        // listener that points at target.
        view2131165769.setOnClickListener(null);
        view2131165769 = null;
        view2131165591.setOnClickListener(null);
        view2131165591 = null;
        view2131165409.setOnClickListener(null);
        view2131165409 = null;
        view2131165562.setOnClickListener(null);
        view2131165562 = null;
        view2131165615.setOnClickListener(null);
        view2131165615 = null;
    }
}
