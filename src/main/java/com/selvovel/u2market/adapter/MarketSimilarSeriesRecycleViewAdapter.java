/*
 * Shows similar series as cards in a RecyclerView, with one layout for every item showing the
 * brand and series name together with an image. setItems replaces the list by reference and
 * redraws. A click first calls the OnSimilarItemListener and then sends a click event carrying the
 * 1-based rank, the series id, U2Global.marketType and the host activity's page id.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.SimilarSeriesBean;
import com.selvovel.u2market.R;
import com.selvovel.u2market.global.ImageLoader;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.viewholder.SimilarSeriesViewHolder;

import java.util.ArrayList;

public class MarketSimilarSeriesRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<SimilarSeriesBean> items;
    private Context context;

    public MarketSimilarSeriesRecycleViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the same series card layout; the view type passed in is not consulted.
        return new MyRecommendSeriesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_market_recommend_series, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SimilarSeriesBean item = items.get(position);
        if (holder instanceof MyRecommendSeriesViewHolder) {
            final MyRecommendSeriesViewHolder recommendSeriesHolder = (MyRecommendSeriesViewHolder) holder;
            // Only the last card gets the b3 right margin; the else branch resets it to 0 for
            // holders reused from that position.
            if (position == items.size() - 1) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) recommendSeriesHolder.container.getLayoutParams();
                lp.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.b3);
            } else {
                ((RecyclerView.LayoutParams) recommendSeriesHolder.container.getLayoutParams()).rightMargin = 0;
            }
            if (items != null && item != null) {

                // Brand and series are joined with one space; because this is string
                // concatenation, a null part appears as the text "null".
                recommendSeriesHolder.titleText.setText(item.getBrandname() + " " + item.getSeriename());
                ImageLoader.showImageDefault(recommendSeriesHolder.imageView, item.getImg());
                recommendSeriesHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, a click does nothing, and no event is sent either.
                        if (itemListener != null && item != null) {
                            itemListener.onSimilarItemClick(item);

                            // pid stays "" unless the context is a BaseActivity.
                            String pid = "";
                            if(context instanceof BaseActivity){
                                pid=((BaseActivity)context).getPid();
                            }
                            // Example: position 0, series id 12 and marketType "5" produce
                            // "intro_series#rank=1/seriesid=12/page=5". The rank comes from the
                            // position captured at bind time.
                            SSEventUtils.sendEventWithFlag("c", "intro_series#rank=" + (position + 1)
                                    + "/seriesid=" + item.getSerieid()
                                    + "/page=" + U2Global.marketType, pid, false);
                        }
                    }
                });
            }

        }

    }

    class MyRecommendSeriesViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public ImageView imageView;
        public RelativeLayout container;


        public MyRecommendSeriesViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_car_img);
            titleText = (TextView) itemView.findViewById(R.id.tv_car_series);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_recommend_series);
        }
    }

    private SimilarSeriesViewHolder.OnSimilarItemListener itemListener;

    public void setItemListener(SimilarSeriesViewHolder.OnSimilarItemListener listener) {
        this.itemListener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * A null list gives zero items.
     */
    public void setItems(ArrayList<SimilarSeriesBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
