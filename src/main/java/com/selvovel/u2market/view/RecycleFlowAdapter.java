/*
 * Binds DetailVideoItemBean names into a single-choice list of text chips, showing the selected
 * position in one colour and the others in another. Selection changes through a tap or through
 * setSelectedPosition. Every change, like setItems, is followed by a full refresh that is posted
 * to a Handler rather than run at once.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.DetailVideoItemBean;

import java.util.ArrayList;
import java.util.List;

public class RecycleFlowAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<DetailVideoItemBean> items = new ArrayList<>();
    private Context context;
    /**
     * -1 means no item is selected, and setItems puts it back to -1.
     */
    private int selectedPosition = -1;
    private RecycleFlowView.OnItemClickListener itemClickListener;
    /**
     * Created with the adapter, so posted refreshes run on the looper of the thread that built it.
     */
    private Handler handler = new Handler();

    public void setOnItemClickListener(RecycleFlowView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public RecycleFlowAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder(inflater.inflate(R.layout.video_small_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).titleView.setText(items.get(position).name);
            // The colour is picked on each bind, so the posted full refresh is what repaints both
            // the old and the new selection.
            if (selectedPosition == position) {
                ((TextViewHolder) holder).titleView.setTextColor(Color.parseColor("#FFF85D00"));
            } else {
                ((TextViewHolder) holder).titleView.setTextColor(Color.parseColor("#FF848484"));
            }
            ((TextViewHolder) holder).titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // itemClickListener is called without a null check, so it must be set before
                    // any chip is tapped. position is the value captured when the chip was bound.
                    selectedPosition = position;
                    itemClickListener.onItemClick(position);
                    scheduleRefresh();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TextViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text);
        }
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list are not seen. Both
     * null and empty clear it.
     */
    public void setItems(List<DetailVideoItemBean> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        scheduleRefresh();
        // Resetting after posting still shows no selection, because the posted refresh runs later.
        selectedPosition = -1;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        scheduleRefresh();
    }

    private void scheduleRefresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                RecycleFlowAdapter.this.notifyDataSetChanged();
            }
        });
    }
}
