/*
 * Holds a list and context for RecyclerView adapters, leaving view holder creation and binding to
 * subclasses; the list is kept as given, and a null list counts as zero items.
 */
package com.selvovel.commonmodules.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<Model> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<Model> items;
    protected Context context;

    /**
     * BaseRecyclerAdapter constructor
     *
     * @param items   the item list
     * @param context the context
     */
    public BaseRecyclerAdapter(Context context, List<Model> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


}
