/*
 * Caches child-view lookups per row in a SparseArray stored as the row's tag, so repeated get
 * calls skip findViewById; the row's tag must hold nothing else, or the cast fails.
 */
package com.jalteza.yjb.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> holder = (SparseArray<View>)view.getTag();
        if (holder==null){
            holder = new SparseArray<>();
            view.setTag(holder);
        }
        View childView = holder.get(id);
        if (childView==null){
            childView = view.findViewById(id);
            holder.put(id,childView);
        }
        return (T) childView;
    }

}
