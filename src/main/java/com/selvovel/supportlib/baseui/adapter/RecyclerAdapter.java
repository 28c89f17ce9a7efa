/*
 * Connects a list to RecyclerView by using each position's layout id as its view type.
 * onCreateViewHolder inflates that id and wraps the view in a Holder that carries an EViewHolder.
 * onBindViewHolder hands the holder, item and position to convert. dataList is the list given to
 * the constructor, not a copy, so the RecyclerView sees changes to it only after a notify call.
 */
package com.selvovel.supportlib.baseui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器：子类按位置给出布局，在convert中通过EViewHolder填充数据。
 * 每个位置的viewType就是它的布局id。
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected List<T> dataList;

    public RecyclerAdapter(Context context, List<T> dataList) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null.
        this.dataList = dataList != null ? dataList : new ArrayList<T>();
    }

    /**
     * @return position位置使用的布局id
     */
    protected abstract int getLayoutId(int position);

    /**
     * 为position位置的item填充数据
     */
    public abstract void convert(EViewHolder holder, T item, int position);

    @Override
    public int getItemViewType(int position) {
        // Positions with the same layout id share recycled views; different layouts stay apart
        // because their resource ids differ.
        return getLayoutId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the item the parent's layout
        // params without adding it; RecyclerView adds it itself.
        View itemView = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates Holder.
        convert(((Holder) holder).viewHolder, dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final EViewHolder viewHolder;

        Holder(View itemView) {
            super(itemView);
            // EViewHolder puts itself in the item view's tag.
            viewHolder = new EViewHolder(itemView);
        }
    }
}
