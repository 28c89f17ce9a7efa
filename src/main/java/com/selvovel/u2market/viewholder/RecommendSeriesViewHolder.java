/*
 * Drives a series-recommendation card strip inside a PullToRefreshRecyclerView. initView, called
 * from the constructor, builds the adapter, layout manager and animator, and adds a scroll
 * listener that sends one slide event per binding. bindCards sizes the list from the first card's
 * type and records a cardStyle for that event. It then hands the cards, plus the listener and
 * origin from setClickListener, to the adapter, and clears reported so the event can fire again.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.RecommendCardData;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.MarketRecommendSeriesRecycleViewAdapter;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 车系推荐ViewHolder
 * </pre>
 */
public class RecommendSeriesViewHolder {
    private Context context;
    private PullToRefreshRecyclerView recyclerView;
    private WrappedLinearLayoutManager layoutManager;
    private MarketRecommendSeriesRecycleViewAdapter adapter;
    public MarketRecommendSeriesRecycleViewAdapter.RecommendCardClickListener clickListener;
    private String homeOrigin;
    private int cardStyle;
    /**
     * This is true once a slide event has been sent for the current cards; bindCards resets it.
     */
    private boolean reported = false;

    public RecommendSeriesViewHolder(Context context, View view) {
        initView(context, view);
    }

    private void initView(Context context, View view) {
        this.context = context;
        adapter = new MarketRecommendSeriesRecycleViewAdapter(this.context);
        recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recommend_series_recyclerview);
        layoutManager = new WrappedLinearLayoutManager(this.context);
        layoutManager.setOrientation(0);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);
        recyclerView.getRefreshableView().setItemAnimator(animator);
        recyclerView.getRefreshableView().setAdapter(adapter);
        recyclerView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The event fires on the first scroll state that is not idle. After that it stays
                // silent until bindCards clears reported.
                if (!reported && newState != RecyclerView.SCROLL_STATE_IDLE) {
                    String pid= "";
                    String page = "2";
                    // page defaults to "2", and only a BaseActivity host with pid "u2_91" switches
                    // it to "5". A host that is not a BaseActivity sends an empty pid.
                    if (RecommendSeriesViewHolder.this.context instanceof BaseActivity) {
                        pid = ((BaseActivity) RecommendSeriesViewHolder.this.context).getPid();

                        if ("u2_2".equals(pid)) {
                            page = "2";
                        } else if("u2_3".equals(pid)) {

                        } else if("u2_91".equals(pid)) {
                            page = "5";
                        }
                    }

                    // Example: pid "u2_91" with a first card of type 3 (cardStyle 4) sends
                    // "series_card_slide#page=5/operation=4".
                    SSEventUtils.sendEvent("c", "series_card_slide#page=" + page + "/operation=" + cardStyle, pid, false);

                    reported = true;
                }
            }
        });
    }

    /**
     * This only stores the values. bindCards passes them to the adapter, so call this before
     * bindCards for them to take effect.
     */
    public void setClickListener(MarketRecommendSeriesRecycleViewAdapter.RecommendCardClickListener clickListener, String homeOrigin) {
        this.clickListener = clickListener;
        this.homeOrigin = homeOrigin;
    }

    public void bindCards(ArrayList<RecommendCardData> newData) {
        // -1 means the height is left unchanged. That happens for a null or empty list, a null
        // first card, or a first card whose type is outside 1 to 4.
        int recycleViewHeight = -1;

        if (null != newData && newData.size() > 0) {
            RecommendCardData recommendCardData = newData.get(0);
            if (null != recommendCardData) {
                if (recommendCardData.type == 1) {
                    recycleViewHeight = context.getResources().getDimensionPixelOffset(R.dimen.dimen60);
                } else if (recommendCardData.type == 2
                        || recommendCardData.type == 4) {
                    recycleViewHeight = context.getResources().getDimensionPixelOffset(R.dimen.dimen98);
                } else if (recommendCardData.type == 3) {
                    recycleViewHeight = context.getResources().getDimensionPixelOffset(R.dimen.dimen75);
                }

                // Maps the first card's type to the operation value of the slide event: type 1
                // gives 2, 2 gives 3, 3 gives 4, and 4 gives 1. Any other type leaves cardStyle as
                // it was, which is 0 before any match.
                switch (recommendCardData.type) {
                    case 1: cardStyle = 2; break;
                    case 2: cardStyle = 3; break;
                    case 3: cardStyle = 4; break;
                    case 4: cardStyle = 1; break;
                }
            }
        }

        if (recycleViewHeight != -1) {
            recyclerView.getLayoutParams().height = recycleViewHeight;
        }

        // The adapter receives newData even when it is null or empty; only the height change and
        // the scroll reset are skipped.
        adapter.setCards(newData);
        adapter.setRecommendCardClickListener(clickListener);
        adapter.setPageSource(homeOrigin);
        reported = false;

        // Jumps back to the first card so a reused strip does not keep its previous scroll offset.
        if (null != newData && newData.size() > 0) {
            recyclerView.getRefreshableView().scrollToPosition(0);
        }
    }
}
