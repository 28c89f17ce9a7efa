/*
 * Turns the SimilarCarDataSet rows built by SimilarCarActivity into views, using each row's type
 * as the RecyclerView view type. Types 10 and 11 reuse the market list's single-car holder, type
 * 12 shows the similar-car count and type 13 shows a bottom notice. Binding then dispatches on the
 * holder's class and reads carInfo or value from the same row.
 */
package com.selvovel.u2market.similarcar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovel.commonmodules.base.BaseRecyclerAdapter;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.MarketRecommendRecycleViewAdapter;
import com.selvovel.u2market.viewholder.SimilarCarBottomNoticeViewHolder;
import com.selvovel.u2market.viewholder.SimilarCarCountViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SimilarCarAdapter extends BaseRecyclerAdapter<SimilarCarDataSet> {

    private Context activityContext;
    private LayoutInflater inflater;
    /**
     * Id of the source car, taken from the constructor argument and handed only to type 10
     * holders.
     */
    private String carId = "";

    public SimilarCarAdapter(Context context, List<SimilarCarDataSet> items, String carID) {
        super(context, items);
        this.carId = carID;
        this.activityContext = context;
        inflater = LayoutInflater.from(context);
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 10:// 推荐信息
            {
                View view = inflater.inflate(R.layout.item_carlist_big_divider, viewGroup, false);
                // Type 10 holders also get the screen name "SimilarCarActivity" and carId; type 11
                // holders are built without them.
                return new MarketRecommendRecycleViewAdapter.MySingleViewHolder(view, context, "SimilarCarActivity", carId);
            }

            case 11:// 推荐信息
            {
                View view = inflater.inflate(R.layout.item_carlist_big_divider, viewGroup, false);
                return new MarketRecommendRecycleViewAdapter.MySingleViewHolder(view, context);
            }
            case 12: //相似车源条数
                View similarCarView = inflater.inflate(R.layout.item_similar_car_count, viewGroup, false);
                return new SimilarCarCountViewHolder(context, similarCarView);
            case 13:
                View similarCarView2 = inflater.inflate(R.layout.item_similar_car_bottom_notice, viewGroup, false);
                return new SimilarCarBottomNoticeViewHolder(context, similarCarView2);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Both car row types end up here and bind carInfo together with the row position. Type 13
        // rows need no data.
        if (viewHolder instanceof MarketRecommendRecycleViewAdapter.MySingleViewHolder) {
            ((MarketRecommendRecycleViewAdapter.MySingleViewHolder) viewHolder).singleViewHolder.bindData(items.get(position).getCarInfo(), position);
        } else if (viewHolder instanceof SimilarCarBottomNoticeViewHolder) {
        } else if (viewHolder instanceof SimilarCarCountViewHolder) {
            ((SimilarCarCountViewHolder) viewHolder).setCount(items.get(position).getValue());

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row type decides the layout, so SimilarCarDataSet.type must be one of 10–13 for
        // onCreateViewHolder to build a holder.
        return items.get(position).getType();
    }
}
