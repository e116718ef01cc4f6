/*
 * Keeps its own list of picked media. setList appends to it and the delete button removes from it,
 * and each change is followed by a full notifyDataSetChanged. The add cell sits at position
 * list.size(), which isAdd tests and which getItemCount provides only below MAX. Clicks go to
 * three listeners, and the delete listener gets the removed index after the list has shrunk.
 */
package com.jalteza.yjb.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalteza.yjb.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked images, each with a delete button, followed by an "add" cell while there are
 * fewer than MAX images.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * At 9 images the add cell disappears. setList does not cap the list, so appending can go past
     * 9.
     */
    private static final int MAX = 9;
    private Context context;
    private List<LocalMedia> list = new ArrayList<>();
    private OnAddPicClickListener onAddPicClickListener;
    private OnItemClickListener onItemClickListener;
    private OnDel onDel;

    public GridImageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Adds the images after the ones already shown, so positions stay in step with the caller's
     * list of uploaded names (EditAty appends one name per picked image).
     */
    public void setList(List<LocalMedia> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public List<LocalMedia> getList() {
        return list;
    }

    public void setOnAddPicClickListener(OnAddPicClickListener listener) {
        this.onAddPicClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnDel(OnDel onDel) {
        this.onDel = onDel;
    }

    private boolean isAdd(int position) {
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        // Example: 3 images give 4 cells with the add cell at position 3, and 9 images give 9
        // cells.
        return list.size() < MAX ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (isAdd(position)) {
            holder.del.setVisibility(View.GONE);
            holder.img.setImageResource(android.R.drawable.ic_input_add);
            // The listeners are called without a null check, so each one must be set before its
            // cell can be clicked.
            holder.img.setOnClickListener(v -> onAddPicClickListener.onAddPicClick());
            return;
        }
        holder.del.setVisibility(View.VISIBLE);
        Glide.with(context).load(list.get(position).getPath()).into(holder.img);
        // The position is read at click time because positions shift after deletes.
        holder.img.setOnClickListener(v -> onItemClickListener.onItemClick(holder.getAdapterPosition(), v));
        holder.del.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            // NO_POSITION means a change is still pending, so the click is ignored.
            if (index == RecyclerView.NO_POSITION)
                return;
            list.remove(index);
            notifyDataSetChanged();
            // Called after the removal, with the index the image had, so the caller can drop the
            // entry at the same index in its parallel list.
            onDel.onDel(index);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView del;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.fiv);
            del = itemView.findViewById(R.id.iv_del);
        }
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnDel {
        void onDel(int position);
    }
}
