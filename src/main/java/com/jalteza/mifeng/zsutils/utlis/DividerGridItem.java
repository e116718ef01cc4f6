/*
 * Reserves divider space for each cell in getItemOffsets and paints it in onDraw, which runs
 * before the children are drawn so the strips fill the gaps around them. The column test assumes
 * each item spans one column and each row begins at a multiple of spanCount.
 */
package com.jalteza.mifeng.zsutils.utlis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid dividers of a given width in px and colour: a gap right of every cell except those in the
 * last column, and a gap below every cell.
 */
public class DividerGridItem extends RecyclerView.ItemDecoration {

    private final int size;
    private final int spanCount;
    private final Paint paint = new Paint();

    /**
     * spanCount must be above 0 because getItemOffsets divides by it; size is used as px without
     * conversion.
     */
    public DividerGridItem(Context context, int size, int colorRes, int spanCount) {
        this.size = size;
        this.spanCount = spanCount;
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With spanCount 3, positions 2, 5 and 8 give (p + 1) % 3 == 0. A view with no adapter
        // position (-1) gives 0 % 3 == 0 and is treated as a last-column cell.
        boolean lastColumn = (position + 1) % spanCount == 0;
        outRect.set(0, 0, lastColumn ? 0 : size, size);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            // The right strip runs down to bottom + size so that it meets the strip below at the
            // corner. Bounds come from getLeft, getTop, getRight and getBottom, so margins and
            // translations are not followed.
            c.drawRect(right, top, right + size, bottom + size, paint);
            c.drawRect(left, bottom, right, bottom + size, paint);
        }
    }
}
