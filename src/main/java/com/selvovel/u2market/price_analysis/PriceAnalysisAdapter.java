/*
 * Maps each PriceAnalysisDataSet row to a view holder by the row's type: the analysis head, a
 * nearby-car card, a section title or an empty placeholder. getItemViewType returns the stored
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only the head
 * and car-card holders. The list object is supplied and filled by the activity.
 */
package com.selvovel.u2market.price_analysis;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovel.commonmodules.base.BaseRecyclerAdapter;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.MarketRecommendRecycleViewAdapter;
import com.selvovel.u2market.viewholder.VehiclePriceAnalyseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 车价分析页列表适配器
 */
public class PriceAnalysisAdapter extends BaseRecyclerAdapter<PriceAnalysisDataSet> {

    /**
     * These values are stored in PriceAnalysisDataSet.type by the activity; a row with any other
     * type matches no case below.
     */
    public static final int ITEM_TYPE_HEAD = 11; //头部
    public static final int ITEM_TYPE_NEAR_CAR = 12;//附近再售车辆
    public static final int ITEM_TYPE_TITLE = 13;//再售车辆顶部标题
    public static final int ITEM_TYPE_NEAR_CAR_EMPTY = 14;//空视图
    private LayoutInflater inflater;

    public PriceAnalysisAdapter(Context context, List<PriceAnalysisDataSet> items) {
        super(context, items);
        inflater = LayoutInflater.from(context);
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            // Type 10 inflates the same analysis layout and holder as the head type.
            case 10:
                View analyseView = inflater.inflate(R.layout.include_activity_detail_car_price_analyse, parent, false);
                holder = new VehiclePriceAnalyseViewHolder(analyseView);
                break;
            case ITEM_TYPE_HEAD:
                View analyseHeadView = inflater.inflate(R.layout.include_activity_detail_car_price_analyse, parent, false);
                holder = new VehiclePriceAnalyseViewHolder(analyseHeadView);
                break;
            case ITEM_TYPE_NEAR_CAR:
                // A car card reuses the shared recommend-list holder, which wraps a
                // SingleViewHolder over the big-divider card layout.
                View view = LayoutInflater.from(context).inflate(R.layout.item_carlist_big_divider, parent, false);
                holder = new MarketRecommendRecycleViewAdapter.MySingleViewHolder(view, context);
                break;
            case ITEM_TYPE_NEAR_CAR_EMPTY:
                View emptyView = inflater.inflate(R.layout.price_analysis_empty, parent, false);
                // An empty anonymous subclass is used because the support library's ViewHolder
                // class is abstract; the placeholder layout needs no binding.
                holder = new RecyclerView.ViewHolder(emptyView) {
                };
                break;
            case ITEM_TYPE_TITLE:
                View titleView = inflater.inflate(R.layout.price_analysis_title, parent, false);
                holder = new TitleHolder(titleView);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Title and empty holders are not bound because their layouts are static. Car cards get
        // the row's carData and position, and the head gets the whole row.
        if (holder instanceof MarketRecommendRecycleViewAdapter.MySingleViewHolder) {
            ((MarketRecommendRecycleViewAdapter.MySingleViewHolder) holder).singleViewHolder.bindData(items.get(position).getCarData(), position);
        } else if (holder instanceof VehiclePriceAnalyseViewHolder) {
            ((VehiclePriceAnalyseViewHolder) holder).bind(context, items.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

}
