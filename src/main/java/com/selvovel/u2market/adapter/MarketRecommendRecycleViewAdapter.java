/*
 * Feeds a RecyclerView from a list of packing items plus one extra footer row at the end that
 * shows a spinning loading image. Each item's integer type is returned as its view type unchanged.
 * updateData replaces the list, drops the type-17 item or sets its clicked flag from the
 * subscription state, posts a full refresh and sends exposure events. onCreateViewHolder maps each
 * type to a layout and a wrapper holder; onBindViewHolder fills it from the item, the entrance,
 * brand and series, and the SubscriptionTagConnect shared with the subscription holders. Host
 * listeners set through the setters are forwarded from the holders, and some are read only when a
 * holder is created, so they should be set before the first layout.
 */
package com.selvovel.u2market.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.RecommendAgeBean;
import com.selvovel.commonmodules.bean.RecommendCardData;
import com.selvovel.commonmodules.bean.RecommendSerieBean;
import com.selvovel.commonmodules.bean.SearchViewListPackingData;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.xplan.commonbeans.car.SubKeyValuePair;
import com.selvovel.u2market.bean.SubscriptionTagConnect;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.view.AutoLineFeedLayout;
import com.selvovel.u2market.viewholder.AdvertiseMoreViewHolder;
import com.selvovel.u2market.viewholder.DoubleViewHolder;
import com.selvovel.u2market.viewholder.HelpSeekCarItemHolder;
import com.selvovel.u2market.viewholder.MarketPromotionViewHolder;
import com.selvovel.u2market.viewholder.MyNewCarDirectHireItemListViewHolder;
import com.selvovel.u2market.viewholder.RecommendSeriesViewHolder;
import com.selvovel.u2market.viewholder.SimilarSeriesViewHolder;
import com.selvovel.u2market.viewholder.SingleViewHolder;
import com.selvovel.u2market.viewholder.SubCarListViewHolder;
import com.selvovel.u2market.viewholder.TitleViewHolder;
import com.selvovel.u2market.viewholder.WishCarListViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The positions run as follows: 0 to packingDataList.size()-1 are items, and the position equal to
 * packingDataList.size() is the footer. Every lookup by position depends on this layout.
 */
public class MarketRecommendRecycleViewAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Built in the constructor and handed to every MySubCarListViewHolder. Each callback is
     * forwarded to filterBeanChangeListener without a null check, so that listener must be set
     * before the subscription row can report a deletion or reset.
     */
    private IsubCarList subCarListener;
    private Context context;
    private boolean dataLoaded = false;
    /**
     * Read only when the footer is bound. setFooterLoading changes it and then posts a rebind of
     * the footer so the change shows.
     */
    private boolean footerLoading;
    /**
     * One instance is shared by every FooterHolder, so starting, resetting or cancelling it for
     * one footer view affects any other view that runs it.
     */
    private RotateAnimation loadingAnimation;//加载更多动画
    /**
     * 捆绑的数组包
     */
    private ArrayList<SearchViewListPackingData> packingDataList;
    /**
     * 原始的加载进来的数据包
     */
    private ArrayList<SearchViewListData> searchViewListData;
    /**
     * Compared against four fixed strings in updateData and passed to several holders on bind. It
     * must be set before updateData for the tag filtering there to use it.
     */
    private String entrance;
    private String entranceTag;
    /**
     * Called by subCarListener with no null check.
     */
    public onFilterBeanChangeListener filterBeanChangeListener;
    public SimilarSeriesViewHolder.OnSimilarItemListener similarItemListener;
    /**
     * Read only when a MyRecommendSeriesViewHolder is created.
     */
    public MarketRecommendSeriesRecycleViewAdapter.RecommendCardClickListener recommendCardClickListener;
    /**
     * May stay null. adapterAddSearchPop checks it on each call, so it can be set or changed at
     * any time and still reach holders that already exist.
     */
    private AddSearchPop addSearchPop;
    private AdapterAddSearchPop adapterAddSearchPop;
    private onUpdataPromotionInterface promotionUpdateListener;
    /**
     * Called on every chip click in bindRecommendSeries and bindRecommendAge with no null check,
     * so it must be set before those chips can be tapped.
     */
    private OnSearchRecommendClickListener searchRecommendClickListener;
    /**
     * Optional. When it is null, a type-13 row is bound without setting its help text.
     */
    private WishlistCountInterFace wishlistCountProvider;
    private String zhigouGotoUrl;
    /**
     * brand and serie are set together by setBrandAndSerie and read when types 7, 13 and 28 are
     * bound.
     */
    private Brand brand;
    private Serie serie;
    /**
     * Both help-seek texts are used only when type 28 is bound. The keyword doubles as the
     * fallback text in buildSubTagText.
     */
    private String helpSeekRecommendLabel;
    private String helpSeekKeyword;
    /**
     * Starts as the empty string. It is passed to the connector once in the constructor and to
     * each MyRecommendSeriesViewHolder as it is created.
     */
    private String homeOrigin = "";

    /**
     * Within this class it only moves from true to false, in updateFilterUiShown. Once it is
     * false, that method returns early and never checks the subscription again.
     */
    public boolean filterUiShown = true;
    /**
     * A single connector is shared by this adapter, every MySubCarListViewHolder and
     * getSubscriptionTagConnect callers. Type 17 and type 28 rows read its tag list on every bind.
     */
    private SubscriptionTagConnect subscriptionTagConnect;
    private StatusViewManager statusViewManager;

    /**
     * Sets up the footer animation and two wrapper listeners. packingDataList starts empty
     * whatever is passed in, so nothing is shown until updateData is called.
     */
    public MarketRecommendRecycleViewAdapter(ArrayList<SearchViewListPackingData>
                                                     searchViewListPackingDatas,
                                             ArrayList<SearchViewListData> searchViewListData,
                                             Context context,
                                             StatusViewManager statusViewManager) {
        this.context = context;
        this.searchViewListData = searchViewListData;
        this.packingDataList = new ArrayList<>();
        // The connector gets homeOrigin as it is at construction, before any setHomeOrigin call. A later
        // setHomeOrigin does not reach it.
        this.subscriptionTagConnect = new SubscriptionTagConnect(context, homeOrigin);
        this.statusViewManager = statusViewManager;
        // Turns 0 to 720 degrees about the view's centre, because both pivots are 0.5 relative to
        // the view itself. Over 1200 ms that is 600 ms per turn. The linear interpolator keeps the
        // speed even, and since 720 degrees looks the same as 0, each RESTART repeats with no
        // visible jump.
        loadingAnimation = new RotateAnimation(0, 360 * 2, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        loadingAnimation.setDuration(1200);
        loadingAnimation.setRepeatCount(Animation.INFINITE);

        loadingAnimation.setRepeatMode(Animation.RESTART);
        subCarListener = new IsubCarList() {
            @Override
            public void onSubFilterDeleted(SubKeyValuePair subKeyValuePair) {
                filterBeanChangeListener.onFilterItemDeleted(subKeyValuePair);
            }

            @Override
            public void onSubCarBrandDeleted(SubKeyValuePair pair, String text) {
                filterBeanChangeListener.onFilterItemDeleteCheXi(pair, text);
            }

            @Override
            public void onResetFilter() {
                filterBeanChangeListener.resetFilter();
            }
        };
        // Holders receive this fixed wrapper rather than addSearchPop itself. The field is read at
        // call time, so a later setAddSearchPop takes effect for existing holders too.
        adapterAddSearchPop = new AdapterAddSearchPop() {
            @Override
            public void onAddSearchPop(boolean isFirst, SubKeyValuePair pair) {
                if (addSearchPop != null) {
                    addSearchPop.addSearchPop(isFirst, pair);
                }
            }
        };
    }

    public void setDataLoaded(boolean isDataLoaded) {
        this.dataLoaded = isDataLoaded;
    }

    /**
     * The listener is copied into each MySimilarSeriesViewHolder when it is created. Holders built
     * before this call keep the old value, which may be null.
     */
    public void setSimilarItemListener(SimilarSeriesViewHolder.OnSimilarItemListener l) {
        this.similarItemListener = l;
    }

    public void setFilterBeanChangeListener(onFilterBeanChangeListener l) {
        this.filterBeanChangeListener = l;
    }

    public void setAddSearchPop(AddSearchPop pop) {
        this.addSearchPop = pop;
    }

    public void setRecommendCardClickListener(MarketRecommendSeriesRecycleViewAdapter
                                                      .RecommendCardClickListener l) {
        this.recommendCardClickListener = l;
    }

    public void setPromotionUpdateListener(onUpdataPromotionInterface l) {
        this.promotionUpdateListener = l;
    }

    public void setSearchRecommendClickListener(OnSearchRecommendClickListener l) {
        this.searchRecommendClickListener = l;
    }

    public void setWishlistCountProvider(WishlistCountInterFace wishlistCountProvider) {
        this.wishlistCountProvider = wishlistCountProvider;
    }

    /**
     * Latches filterUiShown to false once the connector's current filter string is reported as
     * subscribed. If the app module is null, or the string is not subscribed, the flag keeps its
     * value.
     */
    public void updateFilterUiShown() {
        if (!filterUiShown) {
            return;
        }
        if (U2MarketModuleImpl.getU2AppModule()!=null && U2MarketModuleImpl.getU2AppModule()
                .getSubscriptionLocalUtils().isSubscribed(subscriptionTagConnect
                        .getFilteUIBean().getFilterUIBeanString())) {
            filterUiShown = false;
        }
    }

    /**
     * Mirrors whether the connector's filter string is subscribed. updateData reads it to set the
     * type-17 item's clicked flag.
     */
    private boolean subCarSelected = false;

    /**
     * Unlike updateFilterUiShown, this can flip the flag either way. It changes nothing when the
     * app module is null, so the previous value is kept in that case.
     */
    public void updateSubCarSelected() {
        if (U2MarketModuleImpl.getU2AppModule()!=null) {
            if (U2MarketModuleImpl.getU2AppModule()
                    .getSubscriptionLocalUtils().isSubscribed(subscriptionTagConnect
                            .getFilteUIBean().getFilterUIBeanString())) {
                subCarSelected = true;
            } else {
                subCarSelected = false;
            }
        }

    }

    /**
     * Read by updateData when it filters tags, and by holders on every bind. Call it before
     * updateData.
     */
    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    /**
     * Only MyRecommendSeriesViewHolders created after this call get the new value.
     */
    public void setHomeOrigin(String homeOrigin) {
        this.homeOrigin = homeOrigin;
    }

    public void setBrandAndSerie(Brand brand, Serie serie) {
        this.brand = brand;
        this.serie = serie;
    }

    public void setHelpSeekCarTexts(String recommendLabel, String searchKeyword) {
        this.helpSeekRecommendLabel = recommendLabel;
        this.helpSeekKeyword = searchKeyword;
    }

    /**
     * Counts items only. getItemCount adds one for the footer.
     */
    public int getPackingDataCount() {
        if (packingDataList == null) {
            return 0;
        }
        return packingDataList.size();
    }

    public SubscriptionTagConnect getSubscriptionTagConnect() {
        return subscriptionTagConnect;
    }

    /**
     * Null or empty input returns at once, which leaves the old list, the subscription flags and
     * the exposure events untouched.
     */
    public void updateData(ArrayList<SearchViewListPackingData>
                                   searchViewListPackingData) {
        if (searchViewListPackingData == null
                || searchViewListPackingData.size() == 0) {
            return;
        }
        // clear and addAll keep the same list object, so code that holds the list from
        // getPackingDataList sees the new items.
        packingDataList.clear();
        notifyDataSetChanged();
        packingDataList.addAll(searchViewListPackingData);
        // Both subscription flags are refreshed here because the type-17 handling below reads
        // subCarSelected.
        updateFilterUiShown();
        updateSubCarSelected();
        List<SubKeyValuePair> subTagData = subscriptionTagConnect.getSubTagList();
        // For any entrance other than these four, including a null one, because equals on a
        // literal returns false for null, the first tag with key 分期购 is removed from the returned
        // list. The break stops after one removal, so the shifted indexes after remove never
        // matter.
        if (!"web_runCarList".equals(entrance) && !"recognize_runcarlist".equals(entrance)
                && !"subscript_enter_advance".equals(entrance)
                && !"market_half_price".equals(entrance)) {
            for (int i = 0; i < subTagData.size(); i++) {
                SubKeyValuePair bean = subTagData.get(i);
                //去掉 订阅筛选里面若有“分期购”标签  要去掉不显示
                if ("分期购".equals(bean.key)) {
                    subTagData.remove(i);
                    break;
                }
            }
        }
        // Only the first type-17 item is handled, because of the break. With no tags it is
        // removed, and the break right after keeps the loop from reading shifted indexes.
        // Otherwise the clicked flag is the opposite of subCarSelected. For example, a subscribed
        // filter gives subCarSelected true and setSubCarClicked(false).
        if (packingDataList != null && packingDataList.size() > 0) {
            for (int i = 0; i < packingDataList.size(); i++) {
                SearchViewListPackingData data = packingDataList.get(i);
                if (data.getType() == 17) {
                    if (subTagData.size() == 0) {
                        //没有订阅标签时去掉订阅筛选
                        packingDataList.remove(data);
                    } else {
                        if (subCarSelected) {
                            data.setSubCarClicked(false);
                        } else {
                            data.setSubCarClicked(true);
                        }
                    }
                    break;
                }
            }
        }
        // new Handler() binds to the calling thread's looper, so updateData must run on a looper
        // thread, normally the main one. The posted refresh, and the reset of
        // U2Global.isFirstLaunch, happen only after updateData has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                U2Global.isFirstLaunch = false;
                notifyDataSetChanged();
            }
        });
        // Runs synchronously, so exposure events go out before the posted refresh redraws the
        // list.
        reportExposureEvents();
    }

    /**
     * Walks every item and, for types 23 and 24, sends one exposure event listing the 1-based
     * positions shown. Null items are skipped, and a null or empty bean list sends nothing for
     * that item.
     */
    private void reportExposureEvents() {
        for (SearchViewListPackingData data : packingDataList) {
            if (data != null && data.getType() == 32) {
                ArrayList<RecommendCardData> cardListData = data.getSearch_recommend_series();
                if (cardListData != null && cardListData.size() > 0) {
                    StringBuilder eventNameBuilder = new StringBuilder();
                    for (int i = 0; i < cardListData.size(); i++) {
                        RecommendCardData recommendCardData = cardListData.get(i);
                        String seriesId = "";
                        if (recommendCardData != null && recommendCardData.param != null) {
                            seriesId = recommendCardData.param.serieid;
                        }
                        eventNameBuilder.append("p#" + (i + 1) + ",s#" + seriesId + ";");
                    }
                    if (eventNameBuilder.length() > 0) {
                        eventNameBuilder.deleteCharAt(eventNameBuilder.length() - 1);
                        if (context instanceof BaseActivity) {
                            String pageId = ((BaseActivity) context).getPid();
                            if ("u2_2".equals(pageId)) {
                            } else if ("u2_3".equals(pageId)) {
                            }
                        }
                    }
                }
            } else if (data != null && data.getType() == 23) {
                List<RecommendSerieBean> seriesList = data.getRecommendSerieBeanList();
                if (seriesList != null && seriesList.size() > 0) {
                    String suggstSerieIds = "";
                    for (int i = 0; i < seriesList.size(); i++) {
                        RecommendSerieBean serieBean = seriesList.get(i);
                        suggstSerieIds += "p#" + (i + 1) + ",s#" + serieBean.getSeries_id() + ";";
                    }
                    if (suggstSerieIds.length() > 0) {
                        String pageid = "";
                        if (context instanceof BaseActivity) {
                            pageid = ((BaseActivity) context).getPid();
                        }
                        SSEventUtils.sendEventFull("e","",
                                "suggest_series_expo#page=" + U2Global.marketType,
                                suggstSerieIds.substring(0, suggstSerieIds.length() - 1),
                                pageid, false);
                    }
                }
            } else if (data != null && data.getType() == 24) {
                List<RecommendAgeBean> ageList = data.getRecommendAgeBeanList();
                if (ageList != null && ageList.size() > 0) {
                    String suggstCarAges = "";
                    for (int i = 0; i < ageList.size(); i++) {
                        suggstCarAges += "p#" + (i + 1) + ";";
                    }
                    if (suggstCarAges.length() > 0) {
                        String pageid = "";
                        if (context instanceof BaseActivity) {
                            pageid = ((BaseActivity) context).getPid();
                        }
                        SSEventUtils.sendEventFull("e",
                                "","suggest_carage_expo#page=" + U2Global.marketType,
                        suggstCarAges.substring(0, suggstCarAges.length() - 1), pageid, false);
                    }
                }
            }
        }
    }

    /**
     * Returns the live list rather than a copy. Changes made through it are not reported to the
     * RecyclerView unless the caller notifies the adapter.
     */
    public ArrayList<SearchViewListPackingData> getPackingDataList() {
        return packingDataList;
    }

    public void clearData() {
        // This is the same list object that was passed to the constructor, so the caller's list is
        // emptied as well.
        if (searchViewListData != null) {
            searchViewListData.clear();
        }
        if (packingDataList != null) {
            try {
                // The count is taken before clear(), because after clear() the size is 0. The
                // posted notifyItemRangeRemoved(0, count) needs the old size.
                final int count = packingDataList.size();//item总数
                packingDataList.clear();
                // notifyItemRangeRemoved(0, count) runs on a later pass of the message queue. It therefore runs after
                // clearData returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemRangeRemoved(0, count);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // 瀑布流中第一项占满整行
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Under a linear or grid layout manager the params are not the staggered type, so nothing
        // is done.
        if (lp == null ||
                !(lp instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        // Only the item for which getLayoutPosition() returns 0 is set to span every column.
        int position = holder.getLayoutPosition();
        if (position == 0) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields 1, so the footer alone is shown.
        if (packingDataList == null) {
            return 0;
        } else {
            // 最后一项为footer
            return packingDataList.size() + 1;
        }
    }

    /**
     * Ids equal positions, so an item's id changes whenever items before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The layout position can differ from the adapter position while updates are still pending.
     * onBindViewHolder uses this value to pick the item, and the position argument to pick the
     * view type.
     */
    public int getHolderPosition(RecyclerView.ViewHolder holder) {
        return holder.getLayoutPosition();
    }

    /**
     * The footer type is tested before the switch. A type with no case below gets null, so every
     * type that items can carry needs a matching case.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1000) {
            View responseView = LayoutInflater.from(context).
                    inflate(R.layout.loading_layout, parent, false);
            return new FooterHolder(responseView);
        }

        // Several types share a layout and holder. 0, 5 and 10 use the single car row; 1 and 6 use
        // the double grid row; 2, 3, 4, 11, 15, 20, 29 and 30 use the title row; 8 and 9 use the
        // empty layout; 23 and 24 use the word-chip row.
        switch (viewType) {
            case 0:
            case 5:
            case 10: {
                View singleView = LayoutInflater.from(context).
                        inflate(R.layout.item_carlist_big_divider, parent, false);
                RecyclerView.ViewHolder vh = new MySingleViewHolder(
                        singleView, context);
                return vh;
            }
            case 1: {
                View doubleView = LayoutInflater.from(context).
                        inflate(R.layout.item_recommend_gridview, parent, false);
                RecyclerView.ViewHolder vh = new MyDoubleViewHolder(
                        doubleView, context);
                return vh;
            }
            case 2:
            case 3:
            case 4:
            case 11:
            case 15:
            case 29:
            case 30: {
                View responseView = LayoutInflater.from(context).
                        inflate(R.layout.item_half_recommend_title, parent, false);
                RecyclerView.ViewHolder vh = new MyTitleViewHolder(
                        responseView);

                return vh;
            }
            case 6: {
                View mainView = LayoutInflater.from(context).
                        inflate(R.layout.item_recommend_gridview, parent, false);
                RecyclerView.ViewHolder vh = new MyDoubleViewHolder(
                        mainView, context);
                return vh;
            }
            case 7: {
                View advertiseMoreView = LayoutInflater.from(context).
                        inflate(R.layout.item_recommend_adv_more, parent, false);
                RecyclerView.ViewHolder vh = new MyAdvertiseMoreViewHolder(
                        advertiseMoreView, context);
                return vh;
            }
            case 8:
            case 9: {
                View navigateView = LayoutInflater.from(context).
                        inflate(R.layout.activity_vichle_empty, parent, false);
                RecyclerView.ViewHolder vh = new EmptyViewHolder(
                        navigateView, context, R.layout.activity_vichle_empty);
                return vh;
            }
            case 13: {
                View myWishCarList = LayoutInflater.from(context).
                        inflate(R.layout.wish_car_list_item_single, parent, false);
                RecyclerView.ViewHolder vh = new MyWishCarListViewHolder(
                        myWishCarList, context);
                return vh;
            }
            // The holder gets the shared connector and the two wrapper listeners, so tag deletions
            // and pop requests flow back through filterBeanChangeListener and addSearchPop.
            case 17: {
                View mySubCarListView = LayoutInflater.from(context).
                        inflate(R.layout.car_mark_add_subscription, parent, false);
                RecyclerView.ViewHolder vh = new MySubCarListViewHolder(
                        mySubCarListView, context, subCarListener, subscriptionTagConnect,
                        adapterAddSearchPop);
                return vh;
            }
            // Type 19 has no bind case, so this title is set up only here. zhigouGotoUrl is read
            // when the view is clicked, not when it is created. The cast requires the adapter's
            // context to be an Activity.
            case 19: {
                View view = LayoutInflater.from(context).
                        inflate(R.layout.item_market_zhigou_title, parent, false);
                TextView textView = (TextView) view.findViewById(R.id.tv_zhigou_info);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("webview_goto_url", zhigouGotoUrl);
                        if (U2MarketModuleImpl.getU2AppModule()!=null) {
                            U2MarketModuleImpl.getU2AppModule().openWebViewPage(
                                    (Activity) context, intent);

                        }
                    }
                });
                RecyclerView.ViewHolder vh = new MyTitleViewHolder(view);
                return vh;
            }
            case 20: {
                View responseView = LayoutInflater.from(context).
                        inflate(R.layout.item_half_recommend_title, parent, false);
                RecyclerView.ViewHolder vh = new MyTitleViewHolder(
                        responseView);
                return vh;
            }
            case 21: {
                View similarView = LayoutInflater.from(context).
                        inflate(R.layout.include_vehicle_similar_series_item, parent, false);
                RecyclerView.ViewHolder vh = new MySimilarSeriesViewHolder(
                        similarView, context);
                return vh;
            }
            // Both types share one holder class. The bind step picks series or age chips by the
            // item type.
            case 23:
            case 24: {
                View searchWordView = LayoutInflater.from(context).
                        inflate(R.layout.item_market_search_word, parent, false);
                return new SearchWordHolder(searchWordView);
            }
            case 28: {
                View helpSeekCarView = LayoutInflater.from(context).
                        inflate(R.layout.help_seek_car_item_single, parent, false);
                RecyclerView.ViewHolder vh = new HelpSeekCarHolder(
                        helpSeekCarView, context);
                return vh;
            }
            case 31: {
                View singleView = LayoutInflater.from(context).
                        inflate(R.layout.item_carlist_direct_hire, parent, false);
                RecyclerView.ViewHolder vh = new MyNewCarDirectHireItemListViewHolder(
                        singleView, context);
                return vh;
            }
            // The card click listener and homeOrigin are captured inside the holder's constructor.
            case 32: {
                View recomView = LayoutInflater.from(context).
                        inflate(R.layout.market_recommend_series, parent, false);
                return new MyRecommendSeriesViewHolder(recomView);
            }
            case 33: {
                View navigateView = LayoutInflater.from(context).
                        inflate(R.layout.item_carlist_promotion, parent, false);
                RecyclerView.ViewHolder vh = new MyMarketPromotionViewHolder(
                        navigateView);
                return vh;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 999 can only come from an item whose getType returns it, and such a row is not bound.
        if (getItemViewType(position) == 999) {
            return;
        }

        // When loading, the footer is shown and the shared animation is restarted from 0 degrees.
        // Otherwise the footer is hidden (GONE, so it takes no space), the animation is cancelled
        // and detached from the image.
        if (getItemViewType(position) == 1000) {
            if (footerLoading) {
                holder.itemView.setVisibility(View.VISIBLE);
                loadingAnimation.reset();
                ((FooterHolder) holder).loadingImage.startAnimation(loadingAnimation);
            } else {
                holder.itemView.setVisibility(View.GONE);
                loadingAnimation.cancel();
                ((FooterHolder) holder).loadingImage.clearAnimation();
            }
            return;
        }

        int cardPosition = getHolderPosition(holder);

        SearchViewListPackingData data = null;

        // If the layout position is out of range, the exception is caught and a freshly built item
        // is bound instead, so the row is bound with that item rather than crashing.
        try {
            data = packingDataList.get(cardPosition);
        } catch (Exception e) {
            System.out.println("cl-Exception");
            e.printStackTrace();
            data = new SearchViewListPackingData();
        }

        switch (getItemViewType(position)) {

            case 0: {
                System.out.println("cl-onBindViewHolder-ITEM_TYPE_SINGLE");
                MySingleViewHolder myHolder = (MySingleViewHolder) holder;
                myHolder.getSingleViewHolder().setPageSource(entrance);
                myHolder.getSingleViewHolder().setArtId(entranceTag);
                myHolder.getSingleViewHolder().bindData(data.getItem(),
                        position);
                break;
            }
            case 1: {
                System.out.println("cl-onBindViewHolder-ITEM_TYPE_DOUBLE");
                MyDoubleViewHolder myHolder = (MyDoubleViewHolder) holder;
                myHolder.getDoubleViewHolder().setSource(entrance);
                myHolder.getDoubleViewHolder().setArtId(entranceTag);
                // The flag is true only when the first item is type 32 and this row sits at
                // position 1. For example, list types [32, 1, 1] make position 1 true and position
                // 2 false.
                boolean isNewCardRecommend = false;
                if (packingDataList != null && packingDataList.size() > 0) {
                    SearchViewListPackingData tempData = packingDataList.get(0);
                    if (tempData.getType() == 32) {
                        if (position == 1) {
                            isNewCardRecommend = true;
                        }
                    }
                }

                myHolder.getDoubleViewHolder().bind(
                        data.getLeftItem(), data.getRightItem(),
                        position, isNewCardRecommend);
                break;
            }
            case 2: {
                System.out.println("cl-onBindViewHolder-ITEM_TYPE_NEARBY");
                ((MyTitleViewHolder) holder).getTitleViewHolder().setTitle(
                        "以下为周边城市车辆");
                break;
            }
            case 3: {
                System.out.println("cl-onBindViewHolder-ITEM_TYPE_NATION");
                ((MyTitleViewHolder) holder).getTitleViewHolder().setTitle(
                        "以下为全国其他城市车辆");
                break;
            }
            case 4: {
                System.out.println("cl-onBindViewHolder-ITEM_TYPE_SOLD");
                ((MyTitleViewHolder) holder).getTitleViewHolder().setTitle(
                        "以下为近期部分已售车辆");
                break;
            }
            case 5: {
                System.out.println("cl-onBindViewHolder-ITEM_TYPE_ADVERTISE_SINGLE");
                MySingleViewHolder myHolder = (MySingleViewHolder) holder;
                myHolder.getSingleViewHolder().setPageSource(entrance);
                myHolder.getSingleViewHolder().bindData(data.getItem(),
                        position);
                myHolder.getSingleViewHolder().setCarBackground();
                break;
            }
            // The same holder as type 1, but the flag is always false, no art id is set, and a
            // background is applied after binding.
            case 6: {
                MyDoubleViewHolder myHolder = (MyDoubleViewHolder) holder;
                myHolder.getDoubleViewHolder().setSource(entrance);
                myHolder.getDoubleViewHolder().bind(
                        data.getLeftItem(), data.getRightItem(),
                        position, false);
                myHolder.getDoubleViewHolder().applyBackground();
                break;
            }
            case 7: {
                ((MyAdvertiseMoreViewHolder) holder).getAdvertiseMoreViewHolder().bind(
                        brand, serie);
                break;
            }
            case 10: {
                System.out.println("cl-onBindViewHolder-ITEM_TYPE_NEWCAR");
                MySingleViewHolder myHolder = (MySingleViewHolder) holder;
                myHolder.getSingleViewHolder().setPageSource(entrance);
                myHolder.getSingleViewHolder().bindData(data.getItem(),
                        position);
                myHolder.getSingleViewHolder().setCarBackground();
                break;
            }
            case 11: {
                System.out.println("cl-onBindViewHolder-ITEM_TYPE_OUTCREDIT");
                ((MyTitleViewHolder) holder).getTitleViewHolder().setTitle(
                        "以下为所有付一半车辆");
                break;
            }
            case 12: {
                System.out.println("cl-onBindViewHolder-ITEM_TYPE_NEWCAR_DOUBLE_ITEM");

                break;
            }
            // Without a provider, setHelpText is skipped, so a recycled holder keeps whatever help
            // text it showed before.
            case 13: {
                System.out.println("cl-onBindViewHolder-ITEM_TYPE_WISHCARLIST");
                MyWishCarListViewHolder myHolder = (MyWishCarListViewHolder) holder;
                myHolder.getWishCarListViewHolder().setEntrance(entrance);
                myHolder.getWishCarListViewHolder().setWishCar(
                        brand, serie);
                if (wishlistCountProvider != null) {
                    myHolder.getWishCarListViewHolder().setHelpText(
                            wishlistCountProvider.getWishlistCount());
                }
                break;
            }
            case 14: {
                System.out.println("cl-onBindViewHolder-ITEM_TYPE_NEWCAR_ITEM");

                break;
            }
            case 15: {
                System.out.println("cl-onBindViewHolder-ITEM_TYPE_GUESSYOULIKE");
                ((MyTitleViewHolder) holder).getTitleViewHolder().setTitle(
                        "以下是热门车辆");
                break;
            }
            // The enabled state and the tag list are read from the shared connector on every bind,
            // so rebinding picks up tag changes made elsewhere.
            case 17: {
                MySubCarListViewHolder myHolder = (MySubCarListViewHolder) holder;
                myHolder.getSubCarListViewHolder().setEntrance(entrance);
                myHolder.getSubCarListViewHolder()
                        .setEnabled(subscriptionTagConnect.isMoreSerie());
                myHolder.getSubCarListViewHolder().bindTags(
                        subscriptionTagConnect.getSubTagList());
                break;
            }
            case 20: {
                ((MyTitleViewHolder) holder).getTitleViewHolder().setTitle(
                        "以下是其他城市车辆");
                break;
            }
            case 21: {
                MySimilarSeriesViewHolder myHolder = (MySimilarSeriesViewHolder) holder;
                myHolder.getSimilarSeriesViewHolder().setEntrance(entrance);
                myHolder.getSimilarSeriesViewHolder().bindData(data.getSimilarSeries());
                break;
            }
            // Age and series items both arrive through SearchWordHolder. The item's own bean list
            // decides what chips are built.
            case 23: {// 推荐系车系
                bindRecommendSeries(((SearchWordHolder) holder),
                        data.getRecommendSerieBeanList());
                break;
            }
            case 24: {// 推荐车龄
                bindRecommendAge((SearchWordHolder) holder,
                        data.getRecommendAgeBeanList());
                break;
            }
            // The subscription tag text falls back to helpSeekKeyword when there are no tags.
            // helpSeekRecommendLabel is passed separately.
            case 28: {
                ((HelpSeekCarHolder) holder).getHelpSeekCarItemHolder()
                        .bindData(brand, serie, buildSubTagText(
                                        subscriptionTagConnect.getSubTagList(), helpSeekKeyword),
                                helpSeekRecommendLabel);
                break;
            }
            case 29: {
                ((MyTitleViewHolder) holder).getTitleViewHolder().setTitle(
                        "以下为本地热销车辆");
                break;
            }
            case 30: {
                ((MyTitleViewHolder) holder).getTitleViewHolder().setTitle(
                        "以下为您推荐相似车辆");
                break;
            }
            case 31: {
                ((MyNewCarDirectHireItemListViewHolder) holder).getNewCarViewHolder()
                        .bindData(data.getItem(), position);
                break;
            }
            case 32: {
                ((MyRecommendSeriesViewHolder) holder)
                        .getRecommendSeriesViewHolder()
                        .bindCards(
                                data.getSearch_recommend_series());
                break;
            }
            // Each bind installs a new promotion listener, replacing the previous one on the
            // recycled holder. The host listener is null-checked, so it is optional.
            case 33: {
                MyMarketPromotionViewHolder myHolder = (MyMarketPromotionViewHolder) holder;
                myHolder.getPromotionViewHolder().bindData(
                        data.getMarketPromotion(), false);
                myHolder.getPromotionViewHolder().setPromotionListener(
                        new MarketPromotionViewHolder.onUpdataPromotionInterface() {
                            @Override
                            public void onPromotionEnd() {
                                if (promotionUpdateListener != null) {
                                    promotionUpdateListener.onPromotionUpdate();
                                }
                            }
                        });
                break;
            }
        }

    }

    /**
     * 绑定数据：推荐系车系
     */
    private void bindRecommendSeries(SearchWordHolder holder,
                                     final List<RecommendSerieBean> seriesList) {
        // Rebuilds the chip row on every bind. It clears old chips, sets spacing, then adds one
        // TextView per series tagged with its index. A null or empty list hides the row.
        final float layoutWidth = U2Global.screenWidth;
        final float desinewidth = context.getResources().getDimension(
                R.dimen.me_fragment_item_divide_marginLeft);
        final int divideAndTools = context.getResources().getDimensionPixelOffset(
                R.dimen.find_fragment_tools_margin);

        final int horiSpace = context.getResources().getDimensionPixelOffset(
                R.dimen.color_filte_activity_horizontalSpacing);
        // The vertical padding reuses the find_fragment_tools_margin offset, and the horizontal
        // padding reuses the horizontal spacing dimension.
        final int verSpace = divideAndTools;
        // The check returns before removeAllViews, so in that case chips from an earlier bind stay
        // in place.
        if (layoutWidth < 0 || desinewidth < 0) {
            return;
        }
        // 清空之前的数据
        holder.searchWordLayout.removeAllViews();

        holder.searchWordLayout.setChildHeightSpace(
                context.getResources().getDimensionPixelSize(R.dimen.c2));
        holder.searchWordLayout.setChildViewWidthSpace(
                context.getResources().getDimensionPixelSize(R.dimen.c2));
        holder.searchWordLayout.setChildPaddingTopHeight(
                context.getResources().getDimensionPixelSize(R.dimen.c24));

        if (seriesList != null) {
            if (seriesList.size() > 0) {

                for (int i = 0; i < seriesList.size(); i++) {
                    final RecommendSerieBean bean = seriesList.get(i);

                    final TextView textView = new TextView(context, null);
                    textView.setBackgroundResource(R.drawable.btn_search_reconment_selector);
                    // 给view打标记
                    textView.setTag(i);
                    textView.setText(bean.getSeries_name().trim());
                    textView.setTextSize(12);
                    textView.setTextColor(context.getResources().getColor(
                            R.color.search_reconment_selector));
                    textView.setPadding(horiSpace, verSpace, horiSpace,
                            verSpace);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                            .WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                    textView.setLayoutParams(params);

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tag holds the loop index, and the lookup goes into the list
                            // captured at bind time. For example, the third chip has tag 2,
                            // selects seriesList.get(2), and reports rank=3.
                            int index = (int) textView.getTag();
                            final RecommendSerieBean bean = seriesList.get(index);
                            searchRecommendClickListener.onSearchSeriesClick(bean);
                            String pageId = "";
                            if (context instanceof BaseActivity) {
                                pageId = ((BaseActivity) context).getPid();
                            }
                            // Sends a click event named like
                            // "suggest_series_click#rank=3/seriesid=<id>/page=<market type>". The
                            // page id is empty when the context is not a BaseActivity.
                            SSEventUtils.sendEventWithFlag("c","suggest_series_click#rank=" +
                                            (index + 1) + "/seriesid=" + bean.getSeries_id() +
                                            "/page=" + U2Global.marketType,
                                    pageId, false);
                        }
                    });
                    holder.searchWordLayout.addView(textView);
                }
                holder.searchWordLayout.setVisibility(View.VISIBLE);
            } else {
                holder.searchWordLayout.setVisibility(View.GONE);
            }
        } else {
            holder.searchWordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With no tags it returns defaultText, and with an empty defaultText it returns only the first
     * tag's key. Otherwise it joins keys with spaces, skipping 付一半 and splitting value-2 keys on
     * '='. Tags ("A",1) and ("B=C",2) give "A B C " with a trailing space, and if every tag is
     * skipped the default is returned.
     */
    private String buildSubTagText(List<SubKeyValuePair> subTagList, String defaultText) {
        if (subTagList == null || subTagList.size() <= 0) {
            return defaultText;
        }
        if (TextUtils.isEmpty(defaultText)) {
            return subTagList.get(0).key;
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (subTagList != null && subTagList.size() > 0) {
            for (SubKeyValuePair pair : subTagList) {
                if ("付一半".equals(pair.key)) {
                    continue;
                } else if (pair.value == 2) {
                    String[] pairs = pair.key.split("=");
                    for (String item : pairs) {
                        stringBuilder.append(item);
                        stringBuilder.append(" ");
                    }
                } else {
                    stringBuilder.append(pair.key);
                    stringBuilder.append(" ");
                }
            }
        }
        if (stringBuilder.length() == 0) {
            return defaultText;
        } else {
            return stringBuilder.toString();
        }
    }

    /**
     * 绑定数据：推荐车龄
     */
    private void bindRecommendAge(SearchWordHolder holder,
                                  final List<RecommendAgeBean> ageList) {
        // Builds the age chips the same way bindRecommendSeries builds series chips. Here each
        // chip shows the bean's text, and a click passes the text with its minimum and maximum age
        // strings.
        final float layoutWidth = U2Global.screenWidth;
        final float desinewidth = context.getResources().getDimension(
                R.dimen.me_fragment_item_divide_marginLeft);
        final int divideAndTools = context.getResources().getDimensionPixelOffset(
                R.dimen.find_fragment_tools_margin);
        final int horiSpace = context.getResources().getDimensionPixelOffset(
                R.dimen.color_filte_activity_horizontalSpacing);
        final int verSpace = divideAndTools;
        // As in the series version, a negative width leaves any chips from the previous bind on
        // screen.
        if (layoutWidth < 0 || desinewidth < 0) {
            return;
        }
        // 清空之前的数据
        holder.searchWordLayout.removeAllViews();

        holder.searchWordLayout.setChildHeightSpace(
                context.getResources().getDimensionPixelSize(R.dimen.c2));
        holder.searchWordLayout.setChildViewWidthSpace(
                context.getResources().getDimensionPixelSize(R.dimen.c2));
        holder.searchWordLayout.setChildPaddingTopHeight(
                context.getResources().getDimensionPixelSize(R.dimen.c24));

        if (ageList != null) {

            if (ageList.size() > 0) {
                for (int i = 0; i < ageList.size(); i++) {
                    final RecommendAgeBean bean = ageList.get(i);

                    final TextView textView = new TextView(context, null);
                    textView.setBackgroundResource(R.drawable.btn_search_reconment_selector);
                    // 给view打标记
                    textView.setTag(i);
                    textView.setText(bean.getText().trim());
                    textView.setTextSize(12);
                    textView.setTextColor(context.getResources().getColor(
                            R.color.search_reconment_selector));
                    textView.setPadding(horiSpace, verSpace, horiSpace,
                            verSpace);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                            .WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                    textView.setLayoutParams(params);

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Index recovery works as for series chips. The event carries only the
                            // rank and the market type, for example
                            // "suggest_carage_click#rank=2/page=<market type>".
                            int index = (int) textView.getTag();
                            final RecommendAgeBean bean = ageList.get(index);
                            searchRecommendClickListener.onSearchAgeClick(bean.getText(),
                                    bean.getAgemin(), bean.getAgemax());
                            String pageId = "";
                            if (context instanceof BaseActivity) {
                                pageId = ((BaseActivity) context).getPid();
                            }
                            SSEventUtils.sendEventWithFlag("c","suggest_carage_click#rank=" +
                                            (index + 1) + "/page=" + U2Global.marketType,
                                    pageId, false);
                        }
                    });
                    holder.searchWordLayout.addView(textView);
                }
                holder.searchWordLayout.setVisibility(View.VISIBLE);
            } else {
                holder.searchWordLayout.setVisibility(View.GONE);
            }
        } else {
            holder.searchWordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The last position is always the footer (1000), and every other position returns the item's
     * own type. Item types must therefore differ from 1000 and have a case in onCreateViewHolder.
     * With an empty list, position 0 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 1000;
        } else {
            return packingDataList.get(position).getType();

        }
    }

    /**
     * The flag changes at once, but the footer rebind is posted. getItemCount is evaluated when
     * the Runnable runs, so it targets the footer position for the list size at that moment.
     */
    public void setFooterLoading(boolean loading) {
        footerLoading = loading;
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(getItemCount() - 1);
            }
        });
    }

    /**
     * Its image is the target of the shared loadingAnimation whenever footerLoading is true at
     * bind time.
     */
    public class FooterHolder extends RecyclerView.ViewHolder {
        ImageView loadingImage;

        public FooterHolder(View view) {
            super(view);
            loadingImage = (ImageView) view.findViewById(R.id.imgRefreshing);
        }
    }

    /**
     * Used for types 8 and 9, which have no bind case, so the row shows the inflated layout as it
     * is.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EViewHolder emptyViewHolder = null;

        public EmptyViewHolder(View v, Context context, int viewId) {
            super(v);
            emptyViewHolder = EViewHolder.obtain(context, viewId, 0, null, null);
        }
    }

    /**
     * An inner class, so the wrapped holder gets the adapter's context and not one passed in.
     */
    public class MyMarketPromotionViewHolder extends RecyclerView.ViewHolder {
        MarketPromotionViewHolder promotionViewHolder;

        public MyMarketPromotionViewHolder(View view) {
            super(view);
            promotionViewHolder = new MarketPromotionViewHolder(context, view);
        }

        public MarketPromotionViewHolder getPromotionViewHolder() {
            return promotionViewHolder;
        }
    }

    /**
     * Shared by types 23 and 24. The chip layout is cleared and refilled on each bind.
     */
    public class SearchWordHolder extends RecyclerView.ViewHolder {
        private AutoLineFeedLayout searchWordLayout;

        public SearchWordHolder(View view) {
            super(view);
            searchWordLayout = (AutoLineFeedLayout) view
                    .findViewById(R.id.ll_search_recommend);
        }
    }

    /**
     * Type 28 wrapper. The inner holder receives brand, serie, the tag text and the label on each
     * bind.
     */
    public static class HelpSeekCarHolder extends RecyclerView.ViewHolder {
        HelpSeekCarItemHolder helpSeekCarItemHolder = null;

        public HelpSeekCarHolder(View v, Context context) {
            super(v);
            helpSeekCarItemHolder = new HelpSeekCarItemHolder(context, v);
        }

        public HelpSeekCarItemHolder getHelpSeekCarItemHolder() {
            return helpSeekCarItemHolder;
        }
    }

    /**
     * Type 13 wrapper. On each bind the adapter sets the entrance, the wish car and, when a
     * provider exists, the help text.
     */
    public static class MyWishCarListViewHolder extends RecyclerView.ViewHolder {
        WishCarListViewHolder wishCarListViewHolder = null;

        public MyWishCarListViewHolder(View v, Context context) {
            super(v);
            wishCarListViewHolder = new WishCarListViewHolder(context, v);
        }

        public WishCarListViewHolder getWishCarListViewHolder() {
            return wishCarListViewHolder;
        }
    }

    /**
     * The click listener and homeOrigin are read once, when the holder is created. Setting them later
     * does not affect holders that already exist.
     */
    public class MyRecommendSeriesViewHolder extends RecyclerView.ViewHolder {
        RecommendSeriesViewHolder recommendSeriesViewHolder;

        public RecommendSeriesViewHolder getRecommendSeriesViewHolder() {
            return recommendSeriesViewHolder;
        }

        public MyRecommendSeriesViewHolder(View v) {
            super(v);
            recommendSeriesViewHolder = new RecommendSeriesViewHolder(context, v);
            recommendSeriesViewHolder.setClickListener(recommendCardClickListener, homeOrigin);
        }
    }

    /**
     * similarItemListener is read once here, so a later setSimilarItemListener leaves this
     * holder's listener unchanged.
     */
    public class MySimilarSeriesViewHolder extends RecyclerView.ViewHolder {
        SimilarSeriesViewHolder similarSeriesViewHolder;

        public SimilarSeriesViewHolder getSimilarSeriesViewHolder() {
            return similarSeriesViewHolder;
        }

        public MySimilarSeriesViewHolder(View v, Context context) {
            super(v);
            similarSeriesViewHolder = new SimilarSeriesViewHolder(context, v);
            similarSeriesViewHolder.setItemListener(similarItemListener);
        }
    }

    /**
     * Static, so the connector and both listener wrappers come in as arguments rather than from
     * the adapter.
     */
    public static class MySubCarListViewHolder extends RecyclerView.ViewHolder {
        SubCarListViewHolder subCarListViewHolder = null;

        public MySubCarListViewHolder(View v, Context context,
                                      IsubCarList iSubCarListSelect, SubscriptionTagConnect tC,
                                      AdapterAddSearchPop pop) {
            super(v);
            subCarListViewHolder = new SubCarListViewHolder(context, v, iSubCarListSelect, tC, pop);
        }

        public SubCarListViewHolder getSubCarListViewHolder() {
            return subCarListViewHolder;
        }
    }

    /**
     * Used by every title type, including type 19, whose click handler is attached before this
     * wrapper is built.
     */
    public static class MyTitleViewHolder extends RecyclerView.ViewHolder {
        TitleViewHolder titleViewHolder = null;

        public MyTitleViewHolder(View v) {
            super(v);
            titleViewHolder = new TitleViewHolder(v);
        }

        public TitleViewHolder getTitleViewHolder() {
            return titleViewHolder;
        }
    }

    /**
     * Shared by types 1 and 6. The caller decides whether to apply the background.
     */
    public static class MyDoubleViewHolder extends RecyclerView.ViewHolder {
        DoubleViewHolder doubleViewHolder = null;

        public MyDoubleViewHolder(View v, Context context) {
            super(v);
            doubleViewHolder = new DoubleViewHolder(context, v);
        }

        public DoubleViewHolder getDoubleViewHolder() {
            return doubleViewHolder;
        }
    }

    /**
     * Shared by types 0, 5 and 10. Types 5 and 10 also call setCarBackground after binding.
     */
    public static class MySingleViewHolder extends RecyclerView.ViewHolder {
        public SingleViewHolder singleViewHolder = null;

        public MySingleViewHolder(View v, Context context) {
            super(v);
            singleViewHolder = new SingleViewHolder(context, v);
        }

        public MySingleViewHolder(View v, Context context,
                                  String fromPage, String similarCarId) {
            super(v);
            singleViewHolder = new SingleViewHolder(context, v, fromPage, similarCarId);
        }

        public SingleViewHolder getSingleViewHolder() {
            return singleViewHolder;
        }
    }

    public static class MyAdvertiseMoreViewHolder extends RecyclerView.ViewHolder {
        AdvertiseMoreViewHolder advertiseMoreViewHolder = null;

        public MyAdvertiseMoreViewHolder(View v, Context context) {
            super(v);
            advertiseMoreViewHolder = new AdvertiseMoreViewHolder(context, v);
        }

        public AdvertiseMoreViewHolder getAdvertiseMoreViewHolder() {
            return advertiseMoreViewHolder;
        }
    }

    /**
     * Implemented by the host and reached only through adapterAddSearchPop, which skips the call
     * while this is unset.
     */
    public interface AddSearchPop {
        void addSearchPop(boolean isFirst, SubKeyValuePair pair);
    }

    /**
     * The form holders receive. The adapter's single implementation forwards to AddSearchPop when
     * one is set.
     */
    public interface AdapterAddSearchPop {
        void onAddSearchPop(boolean isFirst, SubKeyValuePair pair);
    }

    /**
     * Implemented once in the constructor, where each method forwards one-to-one to the matching
     * onFilterBeanChangeListener method.
     */
    public interface IsubCarList {

        void onSubFilterDeleted(SubKeyValuePair subKeyValuePair);

        void onSubCarBrandDeleted(SubKeyValuePair pair, String text);

        void onResetFilter();

    }

    /**
     * Host-side target of the subscription row's delete and reset actions, called with no null
     * check.
     */
    public interface onFilterBeanChangeListener {

        void onFilterItemDeleted(SubKeyValuePair subKeyValuePair);

        void onFilterItemDeleteCheXi(SubKeyValuePair pair, String text);

        void resetFilter();

    }

    /**
     * Called each time a bound promotion holder reports onPromotionEnd.
     */
    public interface onUpdataPromotionInterface {
        void onPromotionUpdate();
    }

    /**
     * Receives chip taps from the series and age rows. Both are called without a null check.
     */
    public interface OnSearchRecommendClickListener {

        void onSearchSeriesClick(RecommendSerieBean seriesBean);

        void onSearchAgeClick(String ageText, String ageMin, String ageMax);
    }

    /**
     * Queried on every type-13 bind, so the text follows the provider's current value.
     */
    public interface WishlistCountInterFace {
        String getWishlistCount();
    }
}
