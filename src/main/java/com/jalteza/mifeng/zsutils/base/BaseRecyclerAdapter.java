package com.jalteza.mifeng.zsutils.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The view type is an index into the layout ids given to the constructor (checkLayout decides it).
 * Rows past the end of the list (a subclass may report more rows than the list holds) are bound
 * with a null item.
 * Fields and helpers stay private: anonymous subclasses use names like type, pos or getString for
 * their enclosing screens.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {

    private Context context;
    private List<T> list;
    private int[] layoutIds;
    private RecyclerView recyclerView;
    private OnItemClickListener listener;

    public BaseRecyclerAdapter(Context context, List<T> list, int... layoutIds) {
        this.context = context;
        this.list = list;
        this.layoutIds = layoutIds;
    }

    public abstract void convert(BaseRecyclerHolder holder, T item, int position);

    /**
     * Returns an index into the layout ids, not a layout id. item may be null.
     */
    public int checkLayout(T item, int position) {
        return 0;
    }

    private T itemAt(int position) {
        return list != null && position < list.size() ? list.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        return checkLayout(itemAt(position), position);
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutIds[viewType], parent, false);
        return BaseRecyclerHolder.getRecyclerHolder(context, view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(recyclerView, v, adapterPosition);
            }
        });
        convert(holder, itemAt(position), position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * Removes the item and redraws the list, so the positions captured by the rows are fresh.
     */
    public void delete(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }
}
