/*
 * Sets up a similar-series strip in a PullToRefreshRecyclerView and feeds it lists of
 * SimilarSeriesBean. The constructor wires the adapter, the layout manager and an animator with
 * change animations turned off. bindData sets a fixed height when the list has a non-null first
 * item. It then passes the items and the current itemListener to the adapter and scrolls back to
 * the start.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.selvovel.commonmodules.bean.SimilarSeriesBean;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.MarketSimilarSeriesRecycleViewAdapter;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 相似车系
 * </pre>
 */
public class SimilarSeriesViewHolder {
    private Context context;
    private final PullToRefreshRecyclerView recyclerView;
    private WrappedLinearLayoutManager layoutManager;
    private MarketSimilarSeriesRecycleViewAdapter adapter;
    private String entrance;
    public OnSimilarItemListener itemListener;

    /**
     * The new listener takes effect at the next bindData, which is where it reaches the adapter.
     */
    public void setItemListener(OnSimilarItemListener itemListener) {
        this.itemListener = itemListener;
    }


    public SimilarSeriesViewHolder(Context context, View view) {
        this.context = context;
        adapter = new MarketSimilarSeriesRecycleViewAdapter(this.context);
        recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerview_similar_series);
        layoutManager = new WrappedLinearLayoutManager(this.context);
        layoutManager.setOrientation(0);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);
        recyclerView.getRefreshableView().setItemAnimator(animator);
        recyclerView.getRefreshableView().setAdapter(adapter);

    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void bindData(ArrayList<SimilarSeriesBean> newData) {
        // -1 leaves the current height for a null or empty list, or for a null first item.
        int recycleViewHeight = -1;

        if (null != newData && newData.size() > 0) {
            SimilarSeriesBean recommendCardData = newData.get(0);
            if (null != recommendCardData) {
                    // Unlike in the recommendation strip, the height here does not depend on the
                    // first item's content.
                    recycleViewHeight = context.getResources().getDimensionPixelOffset(R.dimen.dimen98);
            }
        }

        if (recycleViewHeight != -1) {
            recyclerView.getLayoutParams().height = recycleViewHeight;
        }

        // A null or empty list still reaches the adapter; only the height change and the scroll
        // reset are guarded.
        adapter.setItems(newData);
        adapter.setItemListener(itemListener);

        if (null != newData && newData.size() > 0) {
            recyclerView.getRefreshableView().scrollToPosition(0);
        }
    }


    public interface OnSimilarItemListener{
        void onSimilarItemClick(SimilarSeriesBean data);
    }
}
