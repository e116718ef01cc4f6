package com.jalteza.yjb.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A horizontal grid that scrolls page by page. A page is ROWS rows of COLUMNS cells; the adapter's
 * cells are 1/COLUMNS of the width, and the data is padded with empty items so every page is full.
 */
public class PageGridView extends RecyclerView {
    private static final int ROWS = 2;
    private static final int COLUMNS = 2;
    private OnItemClickListener listener;

    public PageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Settle on the nearest whole page when a scroll ends.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && getWidth() > 0) {
                    int offset = computeHorizontalScrollOffset();
                    int target = Math.round((float) offset / getWidth()) * getWidth();
                    if (target != offset)
                        smoothScrollBy(target - offset, 0);
                }
            }
        });
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(v -> {
                    int position = getChildAdapterPosition(v);
                    if (listener != null && position != NO_POSITION)
                        listener.onItemClick(v, position);
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(PagingAdapter adapter) {
        List data = adapter.getData();
        while (data.size() % (ROWS * COLUMNS) != 0) {
            data.add(adapter.getEmpty());
        }
        setLayoutManager(new GridLayoutManager(getContext(), ROWS, GridLayoutManager.HORIZONTAL, false));
        super.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public abstract static class PagingAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        // The adapter's own list: PageGridView adds getEmpty() items to it to fill the last page.
        public abstract List getData();

        public abstract Object getEmpty();
    }
}
