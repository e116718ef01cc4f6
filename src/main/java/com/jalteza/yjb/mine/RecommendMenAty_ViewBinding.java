/*
 * Binds RecommendMenAty's views with ButterKnife and routes clicks back to the activity. The
 * constructor looks up each required view in the source and assigns the activity's fields. It
 * attaches a DebouncingOnClickListener that calls onViewClicked to each of the seven clickable
 * views and keeps those views in the numbered fields. unbind reverses this: it nulls the
 * activity's fields, detaches every listener and clears target, so a second call fails.
 */
package com.jalteza.yjb.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalteza.yjb.R;

public class RecommendMenAty_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; the check there uses that to reject a second call.
     */
    private RecommendMenAty target;

    /**
     * Each numbered field holds one clickable view only so unbind can remove its listener; back,
     * faceLL, nationalLL and btn have no activity field and are reachable only here.
     */
    private View view2131165729;
    private View view2131165428;
    private View view2131165431;
    private View view2131165472;
    private View view2131165409;
    private View view2131165432;
    private View view2131165430;

    @UiThread
    public RecommendMenAty_ViewBinding(RecommendMenAty target) {
        // Binds against the activity's window decor view, so every id is looked up across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendMenAty_ViewBinding(final RecommendMenAty target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout that drops one of these views fails at bind time.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.idCare = Utils.findRequiredViewAsType(source, R.id.idCare, "field 'idCare'", EditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        // face is both a field and a click target, so it is found once, cast for the field, and
        // that same view gets the listener.
        view = Utils.findRequiredView(source, R.id.face, "field 'face' and method 'onViewClicked'");
        target.face = Utils.castView(view, R.id.face, "field 'face'", ImageView.class);
        view2131165428 = view;
        // The debouncing listener drops a click that comes right after another accepted click,
        // which keeps a double tap from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.national, "field 'national' and method 'onViewClicked'");
        target.national = Utils.castView(view, R.id.national, "field 'national'", ImageView.class);
        view2131165472 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.xy, "field 'xy' and method 'onViewClicked'");
        target.xy = Utils.castView(view, R.id.xy, "field 'xy'", TextView.class);
        view2131165729 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are bound only for clicks; onViewClicked tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131165409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.faceLL, "method 'onViewClicked'");
        view2131165430 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nationalLL, "method 'onViewClicked'");
        view2131165431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
        view2131165432 = view;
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
        RecommendMenAty target = this.target;
        if (target == null) {
            // A second unbind throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.name = null;
        target.idCare = null;
        target.address = null;
        target.face = null;
        target.national = null;
        target.xy = null;

        // Listeners are removed so the views stop holding listener objects that reference target.
        view2131165428.setOnClickListener(null);
        view2131165428 = null;
        view2131165472.setOnClickListener(null);
        view2131165472 = null;
        view2131165729.setOnClickListener(null);
        view2131165729 = null;
        view2131165409.setOnClickListener(null);
        view2131165409 = null;
        view2131165430.setOnClickListener(null);
        view2131165430 = null;
        view2131165431.setOnClickListener(null);
        view2131165431 = null;
        view2131165432.setOnClickListener(null);
        view2131165432 = null;
    }
}
