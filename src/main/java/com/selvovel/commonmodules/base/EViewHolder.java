/*
 * Wraps one row view, stores itself in the view's tag so a recycled row hands back the same
 * holder, and caches child views by id. obtain reuses the holder of a non-null convertView, while
 * create always inflates a new row.
 */
package com.selvovel.commonmodules.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class EViewHolder {

    private final SparseArray<View> views = new SparseArray<View>();
    private View itemView;

    private EViewHolder(View itemView) {
        this.itemView = itemView;
        this.itemView.setTag(this);
    }

    private EViewHolder(Context context, int layoutId, int position, ViewGroup parent) {
        // Inflated against parent for its layout params but not attached to it here.
        this.itemView = LayoutInflater.from(context).inflate(layoutId, parent,false);
        this.itemView.setTag(this);
    }

    public static EViewHolder obtain(Context context, int layoutId, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            return new EViewHolder(context, layoutId, position, parent);
        } else {
            // convertView must come from this class, or the tag cast fails.
            return (EViewHolder) convertView.getTag();
        }
    }

    public static EViewHolder create(Context context, int layoutId, int position, View convertView, ViewGroup parent) {
        return new EViewHolder(context, layoutId, position, parent);
    }


    public <V extends View> V findView(int viewId) {
        // An id with no view stores null, so it is searched again on each call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public View getView() {
        return itemView;
    }

    public static EViewHolder from(View view){
        EViewHolder holder= (EViewHolder) view.getTag();
        if(holder==null){
            holder=new EViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }

}
