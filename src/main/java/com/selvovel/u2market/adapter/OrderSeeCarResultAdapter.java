/*
 * Shows a flat list of SearchViewListData rows in a RecyclerView, using the same single-car layout
 * and SeeCarListAdapter.MySingleViewHolder as the see-car list. setDataList swaps in the caller's
 * list and refreshes the view. Each bind hands one item and its adapter position to the holder's
 * SingleViewHolder.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.viewholder.SingleViewHolder;

import java.util.ArrayList;

public class OrderSeeCarResultAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<SearchViewListData> dataList;

    public OrderSeeCarResultAdapter(Context context) {
        this.context = context;
        this.dataList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_carlist_big_divider_delete, parent, false);
        // Holders built here never get an operation listener attached, unlike view type 0 in
        // SeeCarListAdapter.
        return new SeeCarListAdapter.MySingleViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchViewListData searchViewListData = dataList.get(position);
        // The cast holds because onCreateViewHolder only ever returns MySingleViewHolder.
        SingleViewHolder singleViewHolder = ((SeeCarListAdapter.MySingleViewHolder) holder).getSingleViewHolder();
        singleViewHolder.bindData(searchViewListData, position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setDataList(ArrayList<SearchViewListData> data) {
        // A null or empty list is ignored and the previous rows stay on screen, so this method
        // cannot clear the list.
        if (data == null || data.size() == 0) {
            return;
        }
        // Keeps the caller's list object itself rather than a copy.
        dataList = data;
        notifyDataSetChanged();
    }
}
