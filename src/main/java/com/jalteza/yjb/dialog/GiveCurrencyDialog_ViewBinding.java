/*
 * ButterKnife binding for GiveCurrencyDialog. The constructor assigns the number field and routes
 * clicks on cancel and sure to onViewClicked. It keeps both views so unbind can detach their
 * listeners. unbind clears the field and the listeners, and it throws IllegalStateException if
 * called twice.
 */
package com.jalteza.yjb.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalteza.yjb.R;

public class GiveCurrencyDialog_ViewBinding implements Unbinder {
    private GiveCurrencyDialog target;

    private View cancelView;
    private View sureView;

    @UiThread
    public GiveCurrencyDialog_ViewBinding(GiveCurrencyDialog target, View source) {
        this.target = target;

        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        cancelView = view;
        // DebouncingOnClickListener drops clicks that arrive right after one another, so a quick
        // double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
        sureView = view;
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
        GiveCurrencyDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.number = null;

        // Listeners are removed so these views no longer call into the cleared target.
        cancelView.setOnClickListener(null);
        cancelView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
