/*
 * Builder collects the context, the target and the retry listener. create then inflates the three
 * pages once and starts with the target as the current view. Every show method goes through show,
 * which swaps the current view for the requested one at the same child index and with the same
 * layout params, so the parent's layout stays in place. current is the only state that changes
 * after construction.
 */
package com.jalteza.mifeng.zsutils.pagelayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalteza.mifeng.zsutils.R;

/**
 * Shows a loading, empty or error page in place of a target view: the page takes the target's
 * index and layout params in its parent, and hide() puts the target back. A click on the error
 * page calls the retry listener.
 */
public class PageLayout {

    private final View target;
    private final View loading;
    private final View empty;
    private final View error;
    private View current;

    private PageLayout(Builder builder) {
        LayoutInflater inflater = LayoutInflater.from(builder.context);
        target = builder.target;
        current = target;
        // These are inflated without a parent, so the root attributes of these layouts are dropped
        // and the target's params are used when they are shown.
        loading = inflater.inflate(R.layout.layout_loading, null);
        empty = inflater.inflate(R.layout.layout_empty, null);
        error = inflater.inflate(R.layout.layout_error, null);
        // The listener is read once here; a listener set on the builder after create has no
        // effect.
        OnRetryListener listener = builder.listener;
        error.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRetry();
            }
        });
    }

    public void showLoading() {
        // The animation starts even when show returned early, and it restarts when the loading
        // page is already shown.
        show(loading);
        ((BlinkLayout) loading.findViewById(R.id.blinklayout)).startShimmerAnimation();
    }

    public void showEmpty() {
        show(empty);
    }

    public void showError() {
        show(error);
    }

    public void hide() {
        show(target);
    }

    private void show(View view) {
        // Nothing happens while the current view has no parent, for example when the target is not
        // yet attached. Calls made before then are lost, not deferred.
        if (view == current || current.getParent() == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) current.getParent();
        int index = parent.indexOfChild(current);
        ViewGroup.LayoutParams params = current.getLayoutParams();
        // This stops the blink of the loading page as it leaves; the target's own animations are
        // left alone.
        if (current != target) {
            current.clearAnimation();
        }
        parent.removeViewAt(index);
        parent.addView(view, index, params);
        current = view;
    }

    public interface OnRetryListener {
        void onRetry();
    }

    public static class Builder {
        private final Context context;
        private View target;
        private OnRetryListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder initPage(View target) {
            this.target = target;
            return this;
        }

        public Builder setOnRetryListener(OnRetryListener listener) {
            this.listener = listener;
            return this;
        }

        public PageLayout create() {
            return new PageLayout(this);
        }
    }
}
