package com.selvovel.commonmodules.brand.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvovel.commonmodules.base.EViewHolder;

/**
 * ViewHolder in conjunction with RecyclerView and EViewHolder for generating cell data
 * <p>
 * Use EViewHolder's findView (param) method to find the included view, and data filling
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    EViewHolder viewHolder;

    /**
     * Builds the EViewHolder once per holder, so every later bind reuses the same wrapper.
     */
    public RecyclerViewHolder(View itemView) {
        super(itemView);
        viewHolder = EViewHolder.from(itemView);
    }

    public EViewHolder getViewHolder() {
        return viewHolder;
    }
}
