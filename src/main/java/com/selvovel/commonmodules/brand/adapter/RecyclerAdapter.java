package com.selvovel.commonmodules.brand.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.selvovel.commonmodules.base.EViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Extension of the RecyclerView adapter, used for generating cell views from callback methods.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter {

    //Data source for the adapter
    protected List<T> items;
    //Context used to inflate views
    protected Context context;
    //Internal variable for temporarily caching views
    private RecyclerViewHolder cachedHolder;
    private AdapterView.OnItemClickListener itemClickListener;
    private AdapterView.OnItemLongClickListener itemLongClickListener;
    /**
     * @param mContext
     * Context for adapter
     * @param items
     * List of initial data source, can be null
     */
    public RecyclerAdapter(Context mContext, List<T> items) {
        this.context = mContext;
        // A null start list becomes an empty list. setItems can still store null, so getItem and
        // getItemCount check for it again.
        this.items = items == null ? new ArrayList<T>() : items;
    }

    /**
     * Return the item of the specified location in the data source
     * @param position
     * Cell location for item query
     * @return
     * Specified item
     */
    public T getItem(int position){
        // A negative or out-of-range position yields null instead of throwing, so convert must
        // accept a null item.
        if(position >= 0 && items != null && items.size() > position){
            return items.get(position);
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds only while every holder comes from inflateViewHolder.
        bindViewHolder((RecyclerViewHolder)holder, position);
    }

    /**
     * Generate cell view
     * @param parent
     * Parent view of cell
     * @param viewType
     * Cell type
     * @return
     * The ViewHolder created
     */
    public RecyclerViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated before the cache check, so one inflate happens even when a cached
        // holder is returned.
        View view = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        if(cachedHolder != null)return cachedHolder;
        return new RecyclerViewHolder(view);
    }

    /**
     * Bind the data to the Holder for drawing.
     * @param viewHolder
     * ViewHolder for data view
     * @param position
     * Cell location
     */
    public void bindViewHolder(final RecyclerViewHolder viewHolder, int position) {
        // convert runs before the listeners are attached, so any listener it sets on itemView is
        // replaced here when one is registered.
        convert(viewHolder.getViewHolder(), getItem(position), position);
        if (itemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The AdapterView argument is always null, so listeners must not rely on their
                    // parent parameter.
                    itemClickListener.onItemClick(null, v, viewHolder.getAdapterPosition(), viewHolder.getItemId());
                }
            });
        }

        if (itemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(null, v, viewHolder.getAdapterPosition(), viewHolder.getItemId());
                    // Returning false leaves the long press unconsumed, so a click can still fire
                    // when the finger lifts.
                    return false;
                }
            });
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }



    /**
     * Return the layout resource when generating the cell view
     * @param viewType
     * The viewType passed in
     * @return
     * Cell layout resource
     */
    protected abstract int getLayoutId(int viewType);

    /**
     * Callback method for data binding
     * @param viewHolder
     * Currently generated ViewHolder
     * @param item
     * Cell data
     * @param position
     * Location
     */
    public abstract void convert(EViewHolder viewHolder, T item, int position);

    /**
     * Returns the total number of items in the data set hold by the adapter.
     * @return
     * Total number of items
     */
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns -1, can be overwritten to return the cell type
     * @param position
     * Location of cell
     * @return
     * Cell type
     */
    @Override
    public int getItemViewType(int position) {
        // Every row reports -1 unless overridden, and getLayoutId receives that same value.
        return -1;
    }

    /**
     * Update data set using new data set
     * @param items
     * New data set
     */
    public void setItems(List<T> items) {
        // Stores the given reference as is, including null.
        this.items = items;
        notifyDataSetChanged();
    }
}
