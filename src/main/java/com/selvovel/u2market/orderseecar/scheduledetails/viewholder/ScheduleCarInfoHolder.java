/*
 * Shows the scheduled car's card by handing the row's root view to a shared SingleViewHolder, with
 * list mode turned off.
 */
package com.selvovel.u2market.orderseecar.scheduledetails.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.viewholder.SingleViewHolder;

public class ScheduleCarInfoHolder extends RecyclerView.ViewHolder {

    private View rootView;
    private SingleViewHolder singleViewHolder;

    public ScheduleCarInfoHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public void bind(Context context, SearchViewListData data, int position) {
        // A fresh SingleViewHolder is built over the same root view on each bind, tagged
        // "make_schedule_detail". List mode is switched off before bindData so the card is drawn
        // in that mode.
        singleViewHolder = new SingleViewHolder(context, rootView, "make_schedule_detail");
        singleViewHolder.setSeeCarListMode(false);
        singleViewHolder.bindData(data, position);
    }
}
