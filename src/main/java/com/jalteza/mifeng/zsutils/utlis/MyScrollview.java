/*
 * onScrollChanged passes each vertical offset to ScrolListener, then checks the top and bottom
 * edges for ScrorllChang. The two listeners are independent, and either may be null.
 */
package com.jalteza.mifeng.zsutils.utlis;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * A NestedScrollView (so that a list inside lays out all its rows) that reports its scroll offset, and when
 * it reaches the top or the bottom.
 */
public class MyScrollview extends NestedScrollView {

    private ScrolListener scrolListener;
    private ScrorllChang scrorllChang;

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrolListener(ScrolListener scrolListener) {
        this.scrolListener = scrolListener;
    }

    public void setScrorllChang(ScrorllChang scrorllChang) {
        this.scrorllChang = scrorllChang;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // t is the vertical scroll offset in px; the horizontal values are not passed on.
        if (scrolListener != null) {
            scrolListener.onScroll(t);
        }
        if (scrorllChang != null) {
            // The edge callbacks fire on every scroll change that lands on an edge, not once per
            // arrival, so a listener that loads more must guard against repeats.
            if (t == 0) {
                scrorllChang.onScrollToTop();
            } else if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getHeight() + getPaddingTop() + getPaddingBottom()) {
                scrorllChang.onScrollToBottom();
            }
        }
    }

    public interface ScrolListener {
        void onScroll(int y);
    }

    public interface ScrorllChang {
        void onScrollToTop();

        void onScrollToBottom();
    }
}
