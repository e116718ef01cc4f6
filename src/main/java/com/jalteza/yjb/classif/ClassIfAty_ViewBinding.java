/*
 * ButterKnife view binding for ClassIfAty. The constructor looks up five views by id in the source
 * layout and assigns them to the target's fields, and unbind sets them back to null.
 * findRequiredViewAsType fails when an id is missing or the view has a different type. Because
 * target is cleared on the first unbind, a second call throws IllegalStateException.
 */
package com.jalteza.yjb.classif;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalteza.yjb.R;

public class ClassIfAty_ViewBinding implements Unbinder {
    private ClassIfAty target;

    @UiThread
    public ClassIfAty_ViewBinding(ClassIfAty target, View source) {
        this.target = target;

        // The description string names the field in the error raised if this view cannot be found.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.layoutLL = Utils.findRequiredViewAsType(source, R.id.layoutLL, "field 'layoutLL'", RelativeLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.leftRecycler = Utils.findRequiredViewAsType(source, R.id.left_recycler, "field 'leftRecycler'", RecyclerView.class);
        target.rightRecycler = Utils.findRequiredViewAsType(source, R.id.right_recycler, "field 'rightRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassIfAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.layoutLL = null;
        target.back = null;
        target.leftRecycler = null;
        target.rightRecycler = null;
    }
}
