/*
 * Wraps a NewCarDirectHireItemListViewHolder so RecyclerView can use it: the constructor builds
 * that holder over the same item view, and adapters bind data through getNewCarViewHolder.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyNewCarDirectHireItemListViewHolder extends RecyclerView.ViewHolder {

    NewCarDirectHireItemListViewHolder newCarViewHolder = null;

    public MyNewCarDirectHireItemListViewHolder(View itemView,Context mContext  ) {
        super(itemView);
        newCarViewHolder = new NewCarDirectHireItemListViewHolder(mContext,itemView);
    }

    public NewCarDirectHireItemListViewHolder getNewCarViewHolder(){
        return newCarViewHolder;
    }

}
