/*
 * Caches the child views of one list item by id in a SparseArray. It also stores itself in the
 * item view's tag, so code that holds only the item view can get the holder back through getTag.
 */
package com.selvovel.supportlib.baseui.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项视图的缓存：按id缓存子view，并作为列表项根视图的tag保存
 */
public class EViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View itemView;

    public EViewHolder(View itemView) {
        this.itemView = itemView;
        itemView.setTag(this);
    }

    /**
     * @return 列表项中id对应的子view，找过一次后从缓存取
     */
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            // An id that is not found is stored as null, and null reads as a miss, so the lookup
            // runs again next time.
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: if the view is not of the type the caller expects, a ClassCastException
        // appears at the caller's assignment.
        return (V) view;
    }

    /**
     * @return 整个列表项的根视图
     */
    public View getItemView() {
        return itemView;
    }
}
