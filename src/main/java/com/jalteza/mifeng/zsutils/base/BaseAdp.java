/*
 * Base adapter that shows a single status row (loading, empty or error) until setType(Normal)
 * switches to the list's own rows. checkLayout passes the current type on to the parent adapter as
 * the row's layout choice. convert starts the shimmer on a loading row and then hands every row to
 * BH.
 */
package com.jalteza.mifeng.zsutils.base;

import android.content.Context;

import com.jalteza.mifeng.zsutils.R;
import com.jalteza.mifeng.zsutils.pagelayout.BlinkLayout;

import java.util.List;

public abstract class BaseAdp<T> extends BaseRecyclerAdapter<T> {
    protected static final int Loading = 0;
    protected static final int Empty = 1;
    protected static final int Error = 2;
    protected static final int Normal = 3;


    private int type = Loading;

    public BaseAdp(Context context, List<T> list, int itemLayoutId) {
        super(context, list, R.layout.layout_loading, R.layout.layout_empty, R.layout.layout_error, itemLayoutId);
    }

    public abstract void BH(BaseRecyclerHolder holder, T dataBean, int position);

    @Override
    public int getItemCount() {
        // Outside Normal the list is ignored and exactly one status row is shown, so even an empty
        // list shows one row.
        return type == Normal ? super.getItemCount() : 1;
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int checkLayout(T item, int position) {
        return type;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, T dataBean, int position) {
        // The view type is compared with Loading (0), so the shimmer starts only on the loading
        // row, which must contain R.id.blinklayout.
        if (getItemViewType(position) == Loading) {
            BlinkLayout blinkLayout = holder.getView(R.id.blinklayout);
            blinkLayout.startShimmerAnimation();
        }
        BH(holder, dataBean, position);
    }


}
