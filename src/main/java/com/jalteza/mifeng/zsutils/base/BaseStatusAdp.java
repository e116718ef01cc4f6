/*
 * RecyclerView adapter that shows a single status row for LOAD, EMPTY or ERROR, and the list's
 * rows for NORMAL. getItemViewType returns layout resource ids directly, and onCreateViewHolder
 * inflates the view type as a layout. onBindViewHolder sets click handlers on every row but calls
 * convert only for NORMAL rows. The attached RecyclerView is tracked so clicks can report the
 * row's current adapter position.
 */
package com.jalteza.mifeng.zsutils.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalteza.mifeng.zsutils.R;

import java.util.List;

public abstract class BaseStatusAdp<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {
    protected static final int EMPTY = 1;
    protected static final int ERROR = 2;
    protected static final int LOAD = 0;
    protected static final int NORMAL = 3;

    private OnItemClickListener listener;
    private OnItemLongClickListener longClickListener;
    private RecyclerView recyclerView;
    /**
     * A new adapter starts in LOAD and shows one loading row until setType is called.
     */
    private int type = LOAD;

    private Context context;
    /**
     * The default checkLayout uses the first id, so at least one must be passed unless a subclass
     * overrides it.
     */
    private int[] itemLayoutId;
    private List<T> list;

    public BaseStatusAdp(Context context, List<T> list, int... itemLayoutId) {
        this.list = list;
        this.context = context;
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for the click handlers' position lookup and cleared on detach, after which clicks
        // are ignored.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public abstract void convert(BaseRecyclerHolder holder, T dataBean, int position);

    @Override
    public int getItemViewType(int position) {
        // LOAD, EMPTY and ERROR show their status row. Any other type, NORMAL included, asks
        // checkLayout for the row's layout.
        if (type == LOAD) return R.layout.layout_loading;
        else if (type == EMPTY) return R.layout.layout_empty;
        else if (type == ERROR) return R.layout.layout_error;
        else return checkLayout(list.get(position), position);
    }

    public void setType(int type) {
        this.type = type;
        // A full refresh is needed because the row count and view types change together.
        notifyDataSetChanged();
    }

    /**
     * The result is used as the view type and inflated as a layout, so an override must return a
     * layout resource id, such as one of the ids passed to the constructor.
     */
    public int checkLayout(T dataBean, int position) {
        return itemLayoutId[0];
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is itself a layout id, either a status layout or one from checkLayout.
        View v = LayoutInflater.from(context).inflate(viewType, parent, false);
        return BaseRecyclerHolder.getRecyclerHolder(context, v);
    }


    @Override
    public void onBindViewHolder(@NonNull final BaseRecyclerHolder holder, final int position) {
        holder.itemView.setOnClickListener(v -> {
            if (listener != null && v != null && recyclerView != null) {
                // The position is looked up at click time, so it follows moved rows; it can be
                // RecyclerView.NO_POSITION (-1) for a row that is being removed.
                int adapterPosition = recyclerView.getChildAdapterPosition(v);
                listener.onItemClick(recyclerView, v, adapterPosition);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (longClickListener != null && v != null && recyclerView != null) {
                int adapterPosition = recyclerView.getChildAdapterPosition(v);
                longClickListener.onItemLongClick(recyclerView, v, adapterPosition);
                // The long press is consumed whenever a listener ran; the listener's own return
                // value is ignored.
                return true;
            }
            return false;
        });
        // A loading, empty or error row has no element of the list to show.
        if (type == NORMAL)
            convert(holder, list.get(position), position);
    }


    /**
     * 获得子项总数
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // For example, NORMAL with 5 items gives 5 rows, NORMAL with a null list gives 0, and any
        // other type gives 1.
        return type == NORMAL ? (list != null ? list.size() : 0) : 1;
    }

    /**
     * 设置监听器
     **/
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * 监听器接口
     **/
    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }

    /**
     * 长按监听器
     **/
    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView parent, View view, int position);
    }


}
