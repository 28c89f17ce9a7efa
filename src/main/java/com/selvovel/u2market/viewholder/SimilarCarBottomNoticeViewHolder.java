/*
 * Wraps a bottom notice row for RecyclerView without binding any data; it keeps only the item
 * view.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimilarCarBottomNoticeViewHolder extends RecyclerView.ViewHolder {

    public SimilarCarBottomNoticeViewHolder(Context mContext, View itemView) {
        super(itemView);
    }
}
