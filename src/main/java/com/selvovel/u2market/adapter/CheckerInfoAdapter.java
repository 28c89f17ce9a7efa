/*
 * RecyclerView adapter for checker search results. Each item is drawn either with the
 * recommend-list holder or as a rejection-reason row, a choice fixed at construction. When the
 * list is non-empty, a loading footer is appended after the last item. setLoading flips a flag and
 * posts a change for the last position; binding that position shows or hides the footer and starts
 * or stops an endlessly repeating spinner. The footer is always the last position, so item
 * positions map straight onto items.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.commonmodules.base.BaseRecyclerAdapter;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.global.ImageLoader;

import java.util.List;

/**
 * 检测员信息列表adapter
 */
public class CheckerInfoAdapter extends BaseRecyclerAdapter<SearchViewListData> {
    /**
     * View type for the footer row. It is checked in onCreateViewHolder and onBindViewHolder
     * before any item layout is chosen.
     */
    protected static final int VIEW_TYPE_LOADING_FOOTER = 100;
    private RotateAnimation loadingAnimation;
    private boolean loading;
    private boolean useRecommendLayout;

    public CheckerInfoAdapter(Context context, List<SearchViewListData> items, boolean useRecommendLayout) {
        super(context, items);
        this.useRecommendLayout = useRecommendLayout;
        // Spins twice around the image centre (0 to 720 degrees) every 1200 ms at constant speed,
        // repeating forever and restarting from 0 each cycle.
        loadingAnimation = new RotateAnimation(0f, 720f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        loadingAnimation.setDuration(1200);
        loadingAnimation.setRepeatCount(-1);
        loadingAnimation.setRepeatMode(Animation.RESTART);

    }

    // 列表非空时在末尾多出一个加载footer
    @Override
    public int getItemCount() {
        if(items == null || items.size()== 0){
            return  0;
        }
        // One more than the base count, to make room for the footer row.
        return super.getItemCount() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING_FOOTER) {
            return new FooterHolder(LayoutInflater.from(context).inflate(R.layout.loading_layout, parent, false));
        }
        // Chosen from the constructor flag, so every non-footer row in one adapter uses the same
        // holder class, and the casts in onBindViewHolder rely on that.
        if(useRecommendLayout){
            View view = LayoutInflater.from(context).inflate(R.layout.item_carlist_big_divider, parent, false);
            return new MarketRecommendRecycleViewAdapter.MySingleViewHolder(view, context);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.item_refuse_vehicle, parent, false);
            return new RefuseViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_LOADING_FOOTER) {
            if (loading) {
                holder.itemView.setVisibility(View.VISIBLE);
                // reset restarts the spinner from 0 each time the footer is bound while loading.
                loadingAnimation.reset();
                ((FooterHolder) holder).refreshImage.startAnimation(loadingAnimation);
            } else {
                // The footer stays in the list but is set to GONE; cancelling and clearing the
                // animation stops the hidden image from spinning.
                holder.itemView.setVisibility(View.GONE);
                loadingAnimation.cancel();
                ((FooterHolder) holder).refreshImage.clearAnimation();
            }
        } else {
            if(useRecommendLayout){
                ((MarketRecommendRecycleViewAdapter.MySingleViewHolder) holder).singleViewHolder.bindData(items.get(position),position);
            }else {
                ((RefuseViewHolder) holder).bind(items.get(position));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer, for example position 5 when there are 5 items; every
        // earlier position is an item.
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_LOADING_FOOTER;
        } else {
            return super.getItemViewType(position);
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // The change is posted to the current thread's looper rather than sent at once, so it is
        // not made while RecyclerView is still scrolling or computing layout. The footer position
        // is read when the Runnable runs.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(getItemCount() - 1);
            }
        });
    }


    public class FooterHolder extends RecyclerView.ViewHolder {

        ImageView refreshImage;

        public FooterHolder(View view) {
            super(view);
            refreshImage = (ImageView) view.findViewById(R.id.imgRefreshing);
        }
    }

    public class  RefuseViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView carName;
        TextView reasonTitle,reason;
        public RefuseViewHolder(View view) {
            super(view);
            image = (ImageView)view.findViewById(R.id.ivItemPic);
            carName = (TextView)view.findViewById(R.id.tvCarName);
            reasonTitle = (TextView)view.findViewById(R.id.tvAccidentReasonTitle);
            reason = (TextView)view.findViewById(R.id.tvAccidentReason);
        }
        public void bind(SearchViewListData searchViewListData){
            ImageLoader.showImageDefault(image, searchViewListData.getCarimg());
            // Shows the series and the name separated by one space.
            carName.setText(searchViewListData.getCarserie()+" "+searchViewListData.getCarname());
            reasonTitle.setText(searchViewListData.getRefuse_reason_title());
            reason.setText(searchViewListData.getRefuse_reason_content());
        }
    }
}
