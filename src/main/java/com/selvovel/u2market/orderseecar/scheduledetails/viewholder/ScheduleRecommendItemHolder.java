package com.selvovel.u2market.orderseecar.scheduledetails.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.viewholder.SingleViewHolder;

/**
 * Recommended car row. Its like toggle is reported through OnSetCaridsListener.
 */
public class ScheduleRecommendItemHolder extends RecyclerView.ViewHolder {

    private View rootView;
    private SingleViewHolder singleViewHolder;
    private String pageId;
    //喜欢状态接口
    private OnSetCaridsListener likeListener;

    public ScheduleRecommendItemHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    /**
     * The listener is read at click time, so setLikeListener may be called before or after bind.
     * The like string is passed on unchanged as likeState.
     */
    public void bind(Context context, final SearchViewListData data, int position, String pageId) {
        this.pageId = pageId;
        singleViewHolder = new SingleViewHolder(context, rootView);
        singleViewHolder.setOnLikeListener(new SingleViewHolder.OnClickLikeListion() {
            @Override
            public void onLikeStateChanged(String isLiked) {
                if (likeListener != null) {
                    likeListener.onCarLikeChanged(isLiked, data);
                }
            }
        });
        singleViewHolder.setSeeCarListMode(false);
        singleViewHolder.bindData(data, position);
    }

    public void setLikeListener(OnSetCaridsListener likeListener) {
        this.likeListener = likeListener;
    }

    public interface OnSetCaridsListener {
        void onCarLikeChanged(String likeState, SearchViewListData car);
    }
}
