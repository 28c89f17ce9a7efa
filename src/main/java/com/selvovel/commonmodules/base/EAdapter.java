/*
 * List adapter that keeps its own item list, inflates rows from one layout through EViewHolder and
 * lets subclasses fill each row in bindView. setData replaces the contents and notifies the list;
 * getView obtains a holder, reusing the recycled view's unless createNewHolder is set, then binds
 * the item at that position.
 */
package com.selvovel.commonmodules.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class EAdapter<T> extends BaseAdapter {

    protected ArrayList<T> items;
    protected Context context;
    private int layoutId;

    private final Object lock = new Object();
    private boolean needsRefresh = true;
    private boolean createNewHolder = false;
    private EViewHolder holder;

    public EAdapter(ArrayList<T> items, Context context, int layoutId) {
        this.items = items;
        // A null argument becomes an empty list, so the adapter starts with zero items.
        if (this.items == null) {
            this.items = new ArrayList<T>();
        }
        this.context = context;
        this.layoutId = layoutId;
    }

    public void setData(ArrayList<T> list) {
        synchronized (lock) {
            // Contents are copied, not the reference; passing this adapter's own items list clears
            // it first, leaving it empty. A null list throws at addAll.
            this.items.clear();
            this.items.addAll(list);
        }

        if (needsRefresh) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        this.needsRefresh = true;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    public abstract void bindView(EViewHolder holder,T model, int position,View convertView, ViewGroup parent);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        if (createNewHolder) {
            holder = EViewHolder.create(context, layoutId, position, convertView, parent);
        } else {
            holder = EViewHolder.obtain(context, layoutId, position, convertView, parent);
        }

        View parentView = holder.getView();
        bindView(holder,getItem(position), position,parentView, parent);
        return holder.getView();
    }

}
