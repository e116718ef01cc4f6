/*
 * Holds one RecyclerView row for BaseRecyclerAdapter, which creates it through getRecyclerHolder
 * and passes it to convert on each bind. Every setter gets its view through getView, which caches
 * views by id so that repeated binds of a recycled row skip findViewById. Each setter returns the
 * holder so that calls chain. The context is kept for resolving colour resources, and watchers
 * remembers the TextWatcher added for each view id so that the next bind can detach it.
 */
package com.jalteza.mifeng.zsutils.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of a row and offers chainable setters.
 */
public class BaseRecyclerHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id. A null lookup result is stored too, but it reads as a miss, so an id
     * absent from the row is searched again on each call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final SparseArray<TextWatcher> watchers = new SparseArray<>();
    private final Context context;

    private BaseRecyclerHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public static BaseRecyclerHolder getRecyclerHolder(Context context, View itemView) {
        return new BaseRecyclerHolder(context, itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // The cast is unchecked: a view of another type fails with ClassCastException where the
        // caller assigns the result, for example setCheck on a TextView id.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    /**
     * A String argument picks this overload rather than the Object one.
     */
    public BaseRecyclerHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * Shows any value as text (an int as a number, never as a resource id); null shows "".
     */
    public BaseRecyclerHolder setText(int viewId, Object value) {
        return setText(viewId, value == null ? "" : String.valueOf(value));
    }

    public BaseRecyclerHolder setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    /**
     * colorRes is a colour resource id resolved through the stored context, not a packed colour
     * value.
     */
    public BaseRecyclerHolder setTextColor(int viewId, int colorRes) {
        TextView textView = getView(viewId);
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public BaseRecyclerHolder setOnClick(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public BaseRecyclerHolder setImageResource(int viewId, int drawableRes) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(drawableRes);
        return this;
    }

    public BaseRecyclerHolder setImageResource(int viewId, Bitmap bitmap) {
        ImageView imageView = getView(viewId);
        imageView.setImageBitmap(bitmap);
        return this;
    }

    public BaseRecyclerHolder setCheck(int viewId, boolean checked) {
        CompoundButton button = getView(viewId);
        button.setChecked(checked);
        return this;
    }

    public BaseRecyclerHolder setResource(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * Reports the text after each change. A recycled row drops the watcher of its previous bind.
     */
    public BaseRecyclerHolder addTextChanged(int viewId, TextChanged back) {
        TextView textView = getView(viewId);
        // Only the watcher that this method added for this id is removed; watchers added elsewhere
        // stay. Until this runs in a bind, the previous bind's watcher is still attached, so a
        // setText on the same view earlier in convert reports the new row's text to the old
        // callback.
        TextWatcher old = watchers.get(viewId);
        if (old != null) {
            textView.removeTextChangedListener(old);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires for text set in code, including the setText calls made while
                // binding.
                back.onChanged(s.toString());
            }
        };
        textView.addTextChangedListener(watcher);
        watchers.put(viewId, watcher);
        return this;
    }

    public interface TextChanged {
        void onChanged(String text);
    }
}
