/*
 * Generic list adapter over an ArrayList that subclasses fill through bindItem. getView obtains an
 * EViewHolder for the layout id given at construction.
 */
package com.selvovel.xplan.listcomponent.car.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 提供了数据替换功能
 */
public abstract class EAdapter<T> extends BaseAdapter {

	protected ArrayList<T> items;
	protected Context context;
	private int layoutId;
	private final Object lock = new Object();
	private boolean notifyEnabled = true;
	private EViewHolder viewHolder;
	private boolean useNewHolder = false; // 是否使用createHolder创建holder否则使用findHolder.默认为findHolder.

	public EAdapter(ArrayList<T> items, Context context,
			int layoutId) {
		
		// A null list is replaced by an empty one, so items starts out non-null.
		this.items = items;
		if ( this.items == null )
			this.items = new ArrayList<T>();

		this.context = context;
		this.layoutId = layoutId;
	}

    public void setItems(ArrayList<T> items) {

        // Copies into the existing list rather than replacing it, so the list passed to the
        // constructor changes too. The argument must be non-null and must not be items itself,
        // since clear() would empty it first.
        synchronized (lock) {
            this.items.clear();
            this.items.addAll(items);
        }

        if ( notifyEnabled )
            notifyDataSetChanged();
    }

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		notifyEnabled = true;
	}

	@Override
	public int getCount() {
		if ( items == null )
			return 0;
		
		return items.size();
	}

	@Override
	public T getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The holder built for this row is stored in the viewHolder field and replaced on the next
		// call.
		if ( useNewHolder ){
			viewHolder = EViewHolder.newHolder(context, layoutId, position, convertView, parent);
		} else {
			viewHolder = EViewHolder.obtain(context, layoutId, position, convertView, parent);
		}
		
		View itemView = viewHolder.getItemView();
		
		bindItem(viewHolder, getItem(position), position, itemView, parent);
		
		return viewHolder.getItemView();
	}
	
	public abstract void bindItem(EViewHolder holder, T o, int position,
			View convertView, ViewGroup parent);

}
