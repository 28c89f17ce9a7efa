/*
 * Adapter for the schedule-details list, which mixes state titles, car info, helper rows, order
 * info and recommended cars. getItemViewType returns each item's itemType, and onCreateViewHolder
 * turns that number into a holder and layout: 5 is the title, 3 car info, 4 helper, 6
 * recommendation and 1 order info. onBindViewHolder chooses by holder class and passes the fields
 * each holder needs. Title rows get only the state title, car and recommendation rows get
 * recommendData plus position, and helper and order rows get the whole item. Like changes from
 * recommendation rows are passed on to the listener registered with setRecommendListener.
 */
package com.selvovel.u2market.orderseecar.scheduledetails;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.orderseecar.scheduledetails.viewholder.HelpsItemHolder;
import com.selvovel.u2market.orderseecar.scheduledetails.viewholder.OrderSeeCarInfoHolder;
import com.selvovel.u2market.orderseecar.scheduledetails.viewholder.ScheduleCarInfoHolder;
import com.selvovel.u2market.orderseecar.scheduledetails.viewholder.ScheduleRecommendItemHolder;
import com.selvovel.u2market.orderseecar.scheduledetails.viewholder.ScheduleStateTitleHolder;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDetailsAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The adapter keeps its own list, and setDataSets copies the caller's items into it. Later
     * edits to the caller's list are not shown until setDataSets is called again.
     */
    private List<SecheduleDataSet> dataSets;
    /**
     * This page tag is handed to every recommendation row when it is bound.
     */
    public String fromPage;
    private String carName;
    private String scheduleId;
    private OnScheduleRecommendLickListener recommendListener;

    public ScheduleDetailsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        dataSets = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The switch values must match the itemType numbers set on SecheduleDataSet. Any value
        // other than 1, 3, 4, 5 or 6 gets no holder here.
        switch (viewType) {
            case 5:
                return new ScheduleStateTitleHolder(inflater.inflate(R.layout.activity_schedule_state_title, parent, false));
            case 3:
                return new ScheduleCarInfoHolder(inflater.inflate(R.layout.activity_schedule_car_item_info, parent, false));
            case 4:
                return new HelpsItemHolder(inflater.inflate(R.layout.item_buy_car_assistant, parent, false));
            case 6:
                return new ScheduleRecommendItemHolder(inflater.inflate(R.layout.item_carlist_small_divider, parent, false));
            case 1:
                return new OrderSeeCarInfoHolder(inflater.inflate(R.layout.item_order_see_car_info, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ScheduleStateTitleHolder) {
            ((ScheduleStateTitleHolder) holder).bind(dataSets.get(position).getStateTitle());
        } else if (holder instanceof ScheduleCarInfoHolder) {
            ((ScheduleCarInfoHolder) holder).bind(context, dataSets.get(position).getRecommendData(), dataSets.get(position).getPosition());
        } else if (holder instanceof ScheduleRecommendItemHolder) {
            ScheduleRecommendItemHolder recommendItemHolder = (ScheduleRecommendItemHolder) holder;
            recommendItemHolder.bind(context, dataSets.get(position).getRecommendData(), dataSets.get(position).getPosition(), fromPage);
            // A new wrapper is attached on every bind. It reads recommendListener when a like
            // changes, so a listener set after the rows were bound still receives the event.
            recommendItemHolder.setLikeListener(new ScheduleRecommendItemHolder.OnSetCaridsListener() {
                @Override
                public void onCarLikeChanged(String likeState, SearchViewListData searchViewListData) {
                    // With no listener registered, like changes are not passed on.
                    if (recommendListener != null) {
                        recommendListener.onCarLikeChanged(likeState, searchViewListData);
                    }
                }
            });
        } else if (holder instanceof HelpsItemHolder) {
            ((HelpsItemHolder) holder).bind(context, dataSets.get(position));
        } else if (holder instanceof OrderSeeCarInfoHolder) {
            OrderSeeCarInfoHolder orderSeeCarInfoHolder = (OrderSeeCarInfoHolder) holder;
            orderSeeCarInfoHolder.bind(context, dataSets.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return dataSets.size();
    }

    @Override
    public int getItemViewType(int position) {
        return dataSets.get(position).getItemType();
    }

    public void setDataSets(List<SecheduleDataSet> dataSets) {
        // The list is cleared before the new items are added, then the full list is refreshed in
        // one step, so no stale rows remain.
        this.dataSets.clear();
        this.dataSets.addAll(dataSets);
        notifyDataSetChanged();
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setRecommendListener(OnScheduleRecommendLickListener recommendListener) {
        this.recommendListener = recommendListener;
    }

    /**
     * The first argument receives the like state string from the recommend holder.
     */
    public interface OnScheduleRecommendLickListener {
        void onCarLikeChanged(String likeState, SearchViewListData car);
    }
}
