package com.selvovel.u2market.market;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.IRefreshUi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.nineoldandroids.animation.ObjectAnimator;
import com.selvovel.ads.widget.XinAdsBase;
import com.selvovel.ads.widget.XinAdsCarousel;
import com.selvovel.cache.CacheCallback;
import com.selvovel.cache.CacheKey;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.ParamsEvent;
import com.selvovel.commonmodules.bean.RecommendCardData;
import com.selvovel.commonmodules.bean.RecommendSerieBean;
import com.selvovel.commonmodules.bean.SearchView;
import com.selvovel.commonmodules.bean.SearchViewListPackingData;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.bean.SimilarSeriesBean;
import com.selvovel.commonmodules.brand.BrandFilterActivity;
import com.selvovel.commonmodules.city.ChooseCityActivity;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Extra;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.Filters;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.StringUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.utils.ZhuGeEvent;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.httpLib.cache.UxinCacheBean;
import com.selvovel.modules.dependence.bean.ClickBean;
import com.selvovel.modules.dependence.bean.FilteUIBean;
import com.selvovel.modules.dependence.bean.HomPageBannerToolConductBean;
import com.selvovel.modules.dependence.bean.ImBean;
import com.selvovel.modules.dependence.bean.MySubscriptionTagBean;
import com.selvovel.xplan.commonbeans.car.RadioBean;
import com.selvovel.modules.dependence.bean.SearchForHotKeywordBean;
import com.selvovel.modules.dependence.bean.SearchHistoryBean;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.dependence.bean.Search_Series;
import com.selvovel.modules.dependence.bean.Search_bsms;
import com.selvovel.modules.dependence.interfaces.ISearchHistoryDao;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.MarketRecommendRecycleViewAdapter;
import com.selvovel.u2market.adapter.MarketRecommendSeriesRecycleViewAdapter;
import com.selvovel.u2market.advancefilter.AdvancedFilterActivity;
import com.selvovel.u2market.base.BaseFragment;
import com.selvovel.xplan.commonbeans.car.SubKeyValuePair;
import com.selvovel.u2market.bean.SubscriptionTagConnect;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.search.SearchActivity;
import com.selvovel.u2market.search.SearchConstant;
import com.selvovel.u2market.sortbar.ChangeStyleButton;
import com.selvovel.u2market.sortbar.SortBar;
import com.selvovel.u2market.utils.Analytics;
import com.selvovel.u2market.utils.FilterUtils;
import com.selvovel.u2market.utils.JumpUtils;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.utils.SearchViewHelper;
import com.selvovel.u2market.utils.StatisticEventUtils;
import com.selvovel.u2market.utils.URLUtils;
import com.selvovel.u2market.utils.ZhuGeMarketConstant;
import com.selvovel.u2market.view.OnSwitchChangedListener;
import com.selvovel.u2market.view.UISwitchForCarMarket;
import com.selvovel.u2market.viewholder.SimilarSeriesViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Car-list screen and the view side of MarketContract. It runs in one of two modes chosen by
 * homeOrigin. When homeOrigin is "home_new_market", the active filter is the bean held by
 * U2MarketModuleImpl's app module. Any other value uses CommonGlobal.filteUiBean. Almost every
 * method branches on this, so new code that touches the filter must pick the bean the same way, or
 * it will edit the bean the list is not reading.
 */
public class MarketFragment extends BaseFragment implements IRefreshUi, MarketRecommendRecycleViewAdapter.AddSearchPop,
        MarketRecommendRecycleViewAdapter.onFilterBeanChangeListener,
        MarketRecommendSeriesRecycleViewAdapter.RecommendCardClickListener, MarketContract.View,
        ChangeStyleButton.OnStyleChangeListener, SortBar.OnAdvancedFilterChoosedListener,
        SortBar.OnBrandChoosedListener, SortBar.OnPriceChoosedListener, SortBar.OnSortChangeListener,
        SimilarSeriesViewHolder.OnSimilarItemListener {

    /**
     * One-shot flag read by onResume. When it is set, the next onResume clears it and returns
     * early. That skips receiver registration, the city check, the exposure timer and the IM
     * listener for that resume.
     */
    public static boolean IS_MARKET_TO_ASKING_PRICE;
    /**
     * Request code whose result only refreshes the unread IM count in onActivityResult.
     */
    public static final int REQUEST_MY_MSG = 201;

    private View sortContainer;

    private AppBarLayout appBar;
    private PullToRefreshRecyclerView pullRefreshList;
    private ViewGroup listContainer;
    private TextView searchText;
    private TextView directSearchResultText;
    private TextView cityButton;
    private RelativeLayout searchContainer;
    private ImageView searchIcon;
    private ImageView footprintIcon;
    private RelativeLayout footprintContainer;
    private View dividerView;
    private ImageView backButton;
    private LinearLayout searchPopContainer;
    private HorizontalScrollView searchPopScroll;

    private SortBar sortBar;
    private ChangeStyleButton styleButton;
    private MarketRecommendRecycleViewAdapter listAdapter;

    private MarketContract.Presenter presenter;
    private ISearchHistoryDao searchHistoryDao;
    private FilteUIBean filterBean;
    private U2GlobalFilteUIBeanManager filterManager;
    private SearchForHotKeywordBean hotKeywordBean;
    private SharedPreferences guideWordPrefs;
    /**
     * Registered in onResume and unregistered in onPause, so the hint follows "guideword" changes
     * only while the fragment is resumed. The hint text comes from the stored string. The bean
     * handed to the search page is re-read from CommonGlobal.marketGuideWord.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener guideWordListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
                    if ("guideword".equals(key)) {
                        searchText.setHint(preferences.getString(key, "搜索：车辆/店铺/价格"));
                        cachedGuideWord = CommonGlobal.marketGuideWord;
                    }
                }
            };
    private LinearLayout halfAdContainer;
    private LinearLayout halfPriceBar;
    private XinAdsCarousel adCarousel;
    private UISwitchForCarMarket marketSwitch;
    private StatusViewManager statusViewManager;

    private LayoutInflater inflater;

    private String sortId = "0";
    // 当前进入车源市场所在页面的编号
    private String pageCode;
    // 以下变量用于控制界面刷新逻辑 ==>
    private String pageOrigin = "";
    private String searchKeyword = "";
    private String searchQuery = "";
    private String homeOrigin = "";
    private String sourceOrigin = "";
    private String inputWord = "";
    /*标记是否需要增加筛选项走搜索服务*/
    private boolean filterRequested = false;
    /*首页搜索标识*/
    private boolean keywordHotChecked = false;
    /*首页热门推荐标识*/
    private boolean fromHomeRecommend = false;
    /**
     * Set by setHomeRecommendParams. reportListExposure clears it after the first list result has
     * sent its list-page event.
     */
    private boolean homeRecommendPending = false;
    /**
     * Set when a search result should keep its filters. The next successful result clears it and
     * sets search_bsms to null on the active bean.
     */
    private boolean searchBsmsPending = false;
    /**
     * Only written on a recommend-card click.
     */
    private boolean recommendCardClicked = false;
    /**
     * While true, restorePopTags leaves popTags as they are. Keyword-style entries set it; filter
     * edits clear it so the keyword chip can be split into filter chips.
     */
    private boolean keepKeywordChip = false;
    /**
     * The first onShow always loads the list. Later onShow calls only reload when
     * U2Global.isInitialized is set.
     */
    private boolean hasShown = false;
    /**
     * Set by onShow and consumed by the next onActivityResult. A result that arrives without a
     * show in between marks the source as "market_origin_market".
     */
    private boolean shownFromHome = false;
    private boolean fromSearchKeyword = false;
    private boolean switchBarShowing = true;
    /**
     * Guards bottom-of-list paging so only one next-page request runs at a time. stopLoadingMore
     * clears it on success, failure and exception.
     */
    private boolean loadingMore;
    private final int initialState = 0;
    private boolean entryFromHome = false;
    /**
     * Mirrors onHiddenChanged. The city-change receiver ignores broadcasts while this is true.
     */
    private boolean hiddenState = false;
    private SearchForHotKeywordBean cachedGuideWord = null;
    private String searchSource = "6";
    private String searchType;
    /**
     * When false, the next applyFilterBean skips exactly one history save and then sets this back
     * to true.
     */
    private boolean historyEnabled = true;
    /**
     * Set by chooseCheXi. trackBrandFilter then sends the series-choice success event once and
     * clears it. A cancelled brand page also clears it.
     */
    private boolean seriesChoosing = false;
    /**
     * Set by pull-to-refresh before it calls onSortChange, so the refresh reloads without sending
     * a car_sort click event. Cleared in reportListExposure.
     */
    private boolean sortRefreshing = false;
    /**
     * cityChanged, sortChanged, filterChanged and switchChanged record why the list is reloading.
     * reportListExposure reads them to pick the list-page event and then resets all of them.
     */
    private boolean cityChanged = false;
    private boolean sortChanged = false;
    private boolean filterChanged = false;
    private boolean switchChanged = false;
    /**
     * The first result under home_new_market sends resultcarlist_page with from=1. Every later
     * result sends from=2.
     */
    public boolean isInitHomeMarket = true;
    /**
     * Becomes true once onCreateView has run. homeChangeCityRefresh only requests data while it is
     * still false.
     */
    private boolean markerLoaded = false;
    private boolean viewCreated = false;
    /**
     * One-shot. The next requestVehicleOnStart shows the full loading view even if the list has
     * data, then clears it.
     */
    private boolean pendingHalfCarRefresh = false;
    private boolean searchRecorded = false;
    /**
     * Recomputed in applyFilterBean from the basic active-filter count, before the exposure
     * report. It decides exposure class "1" versus "3" and whether the car-count toast may show.
     */
    private boolean hasFilter = false;
    /**
     * Set by setHomePriceEnterMarket and consumed once by applyPendingHomeFilter.
     */
    private boolean pendingFilterReset = false;
    private Boolean carCountToastDisabled = false;
    /**
     * Page counter for browse_depth_carlist. It starts at 1 and is incremented before each
     * load-more, so the first reported depth is 2. A user switch change resets it to 1.
     */
    private int scrollDepth = 1;
    private long createTime = 0L;
    // <==

    private IntentFilter vipBgFilter, cityChangeFilter;
    private ChangeVipBgReceiver vipBgReceiver;

    private String brandSeriesName = "";

    /**
     * Cars waiting to be reported as exposed. Flushed when it reaches 20 entries, 10 s after the
     * last scroll settle, and on pause or hide.
     */
    private List<SearchViewListData> pendingExposures = new ArrayList<>();
    /**
     * Cars visible at the last check. A car still visible on the next pass is not queued again.
     * Each pass replaces this list.
     */
    private List<SearchViewListData> exposedItems = new ArrayList<>();
    /**
     * Exposure class sent with list events: "1" default list, "2" search result, "3" filtered
     * list. The newest full-list report sets it, and later incremental flushes reuse it.
     */
    private String exposureClass = "1";

    Handler handler = new Handler();
    private String searchCityId;
    /**
     * Posted 10 s after each settle, show or result. Every poster removes it first, so at most one
     * flush is pending.
     */
    Runnable flushExposureRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("MarketTrace", "run: =======");
            flushExposureEvents();
        }
    };
    /**
     * Kept apart from the exposure handler so the toast hide posts are not removed with
     * flushExposureRunnable.
     */
    private Handler toastHandler = new Handler();
    private String defaultSearchSource = "1";
    private int conditionsSource = 0;
    /**
     * Search-bar chips keyed by filter type: -1 whole keyword, 1 brand, 2 series, 3 price, 5 body
     * type, 25 generation. Insertion order is display order. One chip per key, and a key that is
     * re-added moves to the end.
     */
    private LinkedHashMap<Integer, SubKeyValuePair> popTags = new LinkedHashMap<>();

    /**
     * IM callbacks are moved onto the UI thread before the unread count is read. Added in onResume
     * and removed in onStop.
     */
    EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshUnreadCount();
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {
        }

        @Override
        public void onMessageRead(List<EMMessage> list) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        createTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("MarketHidden", "hidden--------Used--->" + hidden);
        hiddenState = hidden;
    }

    @Override
    public void setPresenter(MarketContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getPageName() {
        return "carlist";
    }

    int unreadCount = 0;

    /**
     * Receives both actions it is registered for, but only acts on the city-change action while
     * the fragment is not hidden. It shows the display city name when there is one, falls back to
     * the plain city name, and reloads page one.
     */
    public class ChangeVipBgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.solrino.newcar.city.change".equals(intent.getAction()) && !hiddenState) {
                if (TextUtils.isEmpty(CityInfoProvider.getCityView(U2Global.appContext).getShowCityName())) {
                    cityButton.setText(CityInfoProvider.getCityView(U2Global.appContext).getCityname());
                } else {
                    cityButton.setText(CityInfoProvider.getCityView(U2Global.appContext).getShowCityName());
                }

                presenter.requestMarketData(true);
            }
        }
    }

    /**
     * Under home source tag "newMarket" the list load is deferred to view creation. Otherwise page
     * one is requested here, before any view exists.
     */
    public MarketFragment() {
        new MarketPresenter(this);
        if (U2Global.homeSourceTag.equals("newMarket")) {
            homeOrigin = "home_new_market";
        } else {
            homeOrigin = "";
            presenter.requestMarketData(true);
        }
    }

    /**
     * Runs after onCreateView. initHalfPriceBar and initHomeNewFragment have already used the
     * homeOrigin set in the constructor; only later code sees the value from "isHomeEnter".
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            boolean isHomeEnter = arguments.getBoolean("isHomeEnter");
            if (isHomeEnter) {
                homeOrigin = "home_new_market";
            } else {
                homeOrigin = "";
            }
        }

    }

    /**
     * Order matters here. bindViews must run before initUI, which uses the bound views. initUI
     * creates listAdapter, which setupAdapterCallbacks needs. initHomeNewFragment runs last
     * because it touches sortBar and listAdapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View root = this.inflater.inflate(R.layout.fragment_market, container, false);

        // Kept across view recreation, since onHomeBrandEnterMarket may have created it before any
        // view existed.
        if (filterManager == null) {
            filterManager = new U2GlobalFilteUIBeanManager();
        }
        bindViews(root);
        viewCreated = true;
        initUI();
        setupAdapterCallbacks();
        // The half-price ad bar is built only outside home_new_market, so adCarousel stays null in
        // that mode.
        if (!homeOrigin.equals("home_new_market")) {
            initHalfPriceBar();
        }
        initFilterAndPrefs();
        updateHintAndCity();
        // The first search city seen becomes the baseline that onResume compares against to detect
        // a city change.
        if (searchCityId == null) {
            searchCityId = CityInfoProvider.getCityView(U2Global.appContext).getSearch_cityid();
        }
        vipBgReceiver = new ChangeVipBgReceiver();
        vipBgFilter = new IntentFilter("com.solrino.sentchangevipbg");
        cityChangeFilter = new IntentFilter("com.solrino.newcar.city.change");
        getActivity().registerReceiver(vipBgReceiver, cityChangeFilter);
        getActivity().registerReceiver(vipBgReceiver, vipBgFilter);
        markerLoaded = true;
        // Must follow markerLoaded and the view setup, because it resets the filter and refreshes
        // the price tab.
        applyPendingHomeFilter();

        // Plain entry with no home flags set. With data already loaded, a loading view is shown,
        // handing the loaded result to the view is deferred to the next message on this thread, and
        // only similar series are requested here. Before any data has loaded, the full list is
        // loaded.
        if (!keywordHotChecked && !entryFromHome && !fromHomeRecommend) {
            if (presenter.hasLoadedData()) {
                statusViewManager.showLoading();
                // The Handler is created on the UI thread. sendEmptyMessage therefore runs
                // deliverMarketResult after onCreateView has returned.
                new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        presenter.deliverMarketResult();
                        return false;
                    }
                }).sendEmptyMessage(0);
                presenter.requestSimilarSeries();
            } else {
                requestCarList();
            }
        } else if (homeOrigin.equals("home_new_market")) {
            // Home-new-market entry waits 200 ms before the first load.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestCarList();
                }
            }, 200L);
        } else {
            requestCarList();
        }

        initHomeNewFragment();
        return root;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Builds sort bar, style button and list. statusViewManager needs the inflater stored by
     * onCreateView, so this must run after it.
     */
    public void initUI() {

        searchContainer.setPadding(0, 0, 0, 0);
        statusViewManager = new StatusViewManager(pullRefreshList.getRefreshableView(), listContainer, inflater);

        // 排序 UI
        sortBar = new SortBar(activity, sortContainer);
        // Hot-keyword and home-recommend entries open the price panel on the stored range, not
        // reset to the full range.
        if ("home_search_hot_keyword".equals(pageOrigin) || "home_recommend".equals(pageOrigin)) {
            sortBar.setPriceFullRangeOnOpen(false);
        }
        sortBar.setListType("market");
        sortBar.setOnSortChangeListener(this);
        sortBar.setOnPriceChoosedListener(this);
        sortBar.setOnAdvancedFilterChoosedListener(this);
        sortBar.setOnBrandChoosedListener(this);

        // 大小图UI
        styleButton = new ChangeStyleButton(activity);
        styleButton.setStyleChangeListener(this);

        // 列表 UI
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshList.setOnRefreshUiListener(this);
        // Pull-to-refresh only works from the top. It re-runs the current sort with sortRefreshing
        // set, so no click event is sent. The second callback is left empty.
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                sortRefreshing = true;
                onSortChange(sortBar.getSortType());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }

        });

        // The adapter starts with no data. Results arrive through updateData.
        listAdapter = new MarketRecommendRecycleViewAdapter(null, null, activity, statusViewManager);
        listAdapter.setEntrance("market");
        listAdapter.setSimilarItemListener(this);
        listAdapter.setFilterBeanChangeListener(this);
        listAdapter.setAddSearchPop(this);
        listAdapter.setRecommendCardClickListener(this);
        // Promotion changes inside the list refresh via presenter.refreshPromotion rather than
        // reloading page one.
        listAdapter.setPromotionUpdateListener(new MarketRecommendRecycleViewAdapter.onUpdataPromotionInterface() {
            @Override
            public void onPromotionUpdate() {
                presenter.refreshPromotion();
            }
        });
        WrappedLinearLayoutManager manager = new WrappedLinearLayoutManager(activity);
        ((RecyclerView) pullRefreshList.getRefreshableView()).setLayoutManager(manager);
        manager.setOrientation(1);
        ((RecyclerView) pullRefreshList.getRefreshableView()).setAdapter(listAdapter);
        ((RecyclerView) pullRefreshList.getRefreshableView()).setItemAnimator(new DefaultItemAnimator());
        refreshUnreadCount();
    }

    /**
     * Adds or moves one chip and redraws. A pair with an empty key is ignored but still redraws,
     * so putPopTag(true, pair with "") just clears every chip. Adding a chip hides the search
     * icon.
     */
    private void putPopTag(boolean isClear, SubKeyValuePair pairs) {
        if (isClear) {
            popTags.clear();
        }
        if (null != pairs && !TextUtils.isEmpty(pairs.key)) {
            if (popTags.containsKey(pairs.value)) {
                popTags.remove(pairs.value);
            }
            popTags.put(pairs.value, pairs);
            if (null != searchIcon) {
                searchIcon.setVisibility(View.GONE);
            }
        }
        refreshSearchPop();
    }

    /**
     * Removes one chip by type and redraws. isClear empties all chips first.
     */
    private void removePopTag(boolean isClear, int value) {

        if (isClear) {
            popTags.clear();
        }
        if (popTags.containsKey(value)) {
            popTags.remove(value);
        }
        refreshSearchPop();
    }

    /**
     * Rebuilds every chip view from popTags. Until bindViews has run it does nothing, and chips
     * added earlier are drawn by the call at the end of bindViews.
     */
    private void refreshSearchPop() {
        if (searchPopContainer == null) {
            return;
        }
        searchPopContainer.removeAllViews();
        if (popTags.size() > 0) {
            searchText.setVisibility(View.GONE);
            searchPopScroll.setVisibility(View.VISIBLE);
            searchIcon.setVisibility(View.GONE);

        } else {
            searchPopScroll.setVisibility(View.GONE);
            searchText.setVisibility(View.VISIBLE);
            searchIcon.setVisibility(View.VISIBLE);
        }
        // index counts every entry, including skipped empty ones. Only the first entry gets no
        // left margin, and the trailing spacer is added only when the last entry has a key.
        int index = -1;
        for (Map.Entry<Integer, SubKeyValuePair> entry : popTags.entrySet()) {
            index++;
            final SubKeyValuePair pair = entry.getValue();
            if (pair != null && !TextUtils.isEmpty(pair.key)) {
                final View popView = inflater.inflate(R.layout.item_fragment_market_search_pop, null);
                TextView contentTv = (TextView) popView.findViewById(R.id.tv_pop_content);
                ImageView deleteIv = (ImageView) popView.findViewById(R.id.iv_pop_delete);
                contentTv.setText(pair.key);
                if (index > 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    int offset = activity.getResources().getDimensionPixelOffset(R.dimen.c10);
                    params.leftMargin = offset;
                    searchPopContainer.addView(popView, params);
                } else {
                    searchPopContainer.addView(popView, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                }

                // Consumes touches on the chip text so they do not reach the chip row's search
                // click.
                contentTv.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                deleteIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Deletes are ignored while a request is running, so chips and filter
                        // cannot drift from the list being loaded.
                        if (presenter.isLoading()) {
                            return;
                        }

                        // Deleting the last chip drops the whole search: previousSeriesId, the filter
                        // and all search fields are reset before the type-specific reset below.
                        if (popTags.size() <= 1) {
                            U2Global.previousSeriesId = null;
                            FilterUtils.resetFilterBean(filterBean);
                            searchText.setText("");
                            filterRequested = true;
                            keywordHotChecked = false;
                            fromHomeRecommend = false;
                            searchKeyword = "";
                            searchQuery = "";
                        }
                        // The -1 keyword chip: resets every filter and clears the selected-series
                        // list of the bean for the current mode.
                        if (pair.value == -1) {
                            //重置所有
                            FilterUtils.resetFilterBean(filterBean);
                            if (!homeOrigin.equals("home_new_market")) {
                                if (CommonGlobal.filteUiBean.getChe_xi_show() != null) {
                                    CommonGlobal.filteUiBean.getChe_xi_show().clear();
                                }
                            } else {
                                if (U2MarketModuleImpl.getU2AppModule().getFilter().getChe_xi_show() != null) {
                                    U2MarketModuleImpl.getU2AppModule().getFilter().getChe_xi_show().clear();
                                }
                            }
                            searchText.setText("");
                            filterRequested = true;
                            keywordHotChecked = false;
                            fromHomeRecommend = false;
                            searchKeyword = "";
                            searchQuery = "";
                            requestCarList();
                        } else {
                            boolean keepSearchBsms;
                            // Removing the generation chip restores the series id from
                            // U2Global.previousSeriesId and clears the generation.
                            if (pair.value == 25) {
                                if (!homeOrigin.equals("home_new_market")) {
                                    CommonGlobal.filteUiBean.che_xi.setId(U2Global.previousSeriesId);
                                    CommonGlobal.filteUiBean.generation = new RadioBean("", 0);
                                } else {
                                    U2MarketModuleImpl.getU2AppModule().getFilter().che_xi.setId(U2Global.previousSeriesId);
                                    U2MarketModuleImpl.getU2AppModule().getFilter().generation = new RadioBean("", 0);
                                }
                            }
                            // Removing brand or series also drops the generation chip and
                            // search_bsms, since both depend on the series.
                            if (pair.value == 1 || pair.value == 2) {
                                if (popTags.containsKey(25)) {
                                    popTags.remove(25);
                                    if (!homeOrigin.equals("home_new_market")) {
                                        CommonGlobal.filteUiBean.generation = new RadioBean("", 0);
                                    } else {
                                        U2MarketModuleImpl.getU2AppModule().getFilter().generation = new RadioBean("", 0);
                                    }
                                }
                                if (!homeOrigin.equals("home_new_market")) {
                                    CommonGlobal.filteUiBean.setSearch_bsms(null);
                                } else {
                                    U2MarketModuleImpl.getU2AppModule().getFilter().setSearch_bsms(null);
                                }
                            }
                            filterChanged = true;

                            filterRequested = true;
                            keywordHotChecked = false;
                            fromHomeRecommend = false;
                            // Only brand (1) and type 21 deletions pass false here. Every other
                            // type reloads with true.
                            keepSearchBsms = pair.value != 1 && pair.value != 21;
                            // Brand or type-21 removal also empties the list of selected series.
                            if (pair.value == 1 || pair.value == 21) {
                                if (!homeOrigin.equals("home_new_market")) {
                                    if (null != CommonGlobal.filteUiBean.getChe_xi_show()
                                            && CommonGlobal.filteUiBean.getChe_xi_show().size() > 0) {
                                        CommonGlobal.filteUiBean.getChe_xi_show().clear();
                                    }
                                } else {
                                    if (null != U2MarketModuleImpl.getU2AppModule().getFilter().getChe_xi_show()
                                            && U2MarketModuleImpl.getU2AppModule().getFilter().getChe_xi_show().size() > 0) {
                                        U2MarketModuleImpl.getU2AppModule().getFilter().getChe_xi_show().clear();
                                    }
                                }
                            }

                            // 筛选存储筛选范围
                            if (!homeOrigin.equals("home_new_market")) {
                                // filterBean is re-pointed at the mode's global bean before the
                                // reset so both refer to the same object.
                                filterBean = CommonGlobal.filteUiBean;
                            } else {
                                filterBean = U2MarketModuleImpl.getU2AppModule().getFilter();
                            }
                            FilterUtils.resetFilterByType(pair.value, filterBean);

                            resetSearchText();


                            requestCarList(keepSearchBsms);
                        }

                        // Deleting brand also drops the series chip. refreshSearchPop then
                        // rebuilds from popTags, so the popView removal only matters until that
                        // redraw.
                        searchPopContainer.removeView(popView);
                        if (searchPopContainer.getChildCount() == 1) {
                            searchText.setVisibility(View.VISIBLE);
                        }
                        popTags.remove(pair.value);
                        if (pair.value == 1 && popTags.containsKey(2)) {
                            popTags.remove(2);
                        }

                        refreshSearchPop();
                    }
                });

                // A weighted spacer after the last chip, at least 30 dp wide. Taps on the empty
                // part of the row open search.
                if (index == popTags.size() - 1) {
                    View space = new View(activity);
                    LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.MATCH_PARENT);
                    pa.weight = 1;
                    space.setMinimumWidth(ScreenUtils.dip2px(getActivity(), 30f));
                    space.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openSearchActivity();
                        }
                    });
                    searchPopContainer.addView(space, pa);
                }
            }
        }
        // Scrolls the chip row to its right end after layout. When the view is detached getHandler
        // is null and the scroll is skipped.
        if (null != searchPopScroll.getHandler()) {
            searchPopScroll.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    searchPopScroll.fullScroll(View.FOCUS_RIGHT);
                }
            });
        }
    }

    /**
     * Hint and city text come from cached globals. An empty city name keeps the layout's text.
     */
    private void updateHintAndCity() {
        // 若在 CommonGlobal 中有缓存搜索词，更新搜索栏文字
        if (CommonGlobal.marketGuideWord != null) {
            searchText.setHint(CommonGlobal.marketGuideWord.getTitle());
        }
        // 若定位获取城市不空,则更新城市按钮内容
        if (!TextUtils.isEmpty(CityInfoProvider.getCityView(U2Global.appContext).getCityname())) {
            cityButton.setText(CityInfoProvider.getCityView(U2Global.appContext).getCityname());
        }
    }

    /**
     * filterBean starts as a fresh default bean, not the global one. Actions that change filters
     * re-point it to the mode's global bean.
     */
    private void initFilterAndPrefs() {
        filterBean = FilterUtils.createDefaultFilter(activity);
        guideWordPrefs = U2Global.appContext.getSharedPreferences("uxin_search_guideword", Context.MODE_PRIVATE);
        if (CommonGlobal.marketGuideWord != null) {
            cachedGuideWord = CommonGlobal.marketGuideWord;
        }
        if (U2MarketModuleImpl.getU2AppModule() != null) {
            searchHistoryDao = U2MarketModuleImpl.getU2AppModule().getSearchHistoryDao();
        }
    }

    /**
     * Wires recommendation clicks, list scrolling, the market switch and the wishlist count.
     * listAdapter and marketSwitch must exist already.
     */
    private void setupAdapterCallbacks() {
        listAdapter.setSearchRecommendClickListener(new MarketRecommendRecycleViewAdapter.OnSearchRecommendClickListener() {
            @Override
            public void onSearchSeriesClick(RecommendSerieBean serieBean) {
                clearSearchInput();
                // In hot-keyword or home-recommend mode the chosen series goes into the hot
                // keyword params and the filter bean is left alone. Otherwise it is applied to the
                // global filter and the screen switches to filter mode.
                if (keywordHotChecked || fromHomeRecommend) {
                    filterRequested = false;
                    SearchForHotKeywordBean.ParamBean hotParam = hotKeywordBean.getParam();
                    hotParam.setSource_tag("");
                    if (!TextUtils.isEmpty(serieBean.getSeries_id())) {
                        hotParam.setSerieid(serieBean.getSeries_id());
                    }
                    if (!TextUtils.isEmpty(serieBean.getBrand_id())) {
                        hotParam.setBrandid(serieBean.getBrand_id());
                    }
                    hotKeywordBean.setParam(hotParam);
                } else {
                    filterRequested = true;
                }
                if (filterRequested) {
                    filterManager.applyRecommendSeries(serieBean, homeOrigin);
                    if (!homeOrigin.equals("home_new_market")) {
                        filterBean = CommonGlobal.filteUiBean;
                    } else {
                        filterBean = U2MarketModuleImpl.getU2AppModule().getFilter();
                    }
                    keywordHotChecked = false;
                    fromHomeRecommend = false;
                }
                requestCarList();
            }

            @Override
            public void onSearchAgeClick(String type, String ageBegin, String ageEnd) {
                clearSearchInput();
                // Age is written to the filter in both modes, so the badge count includes it even
                // when the request uses hot keyword params.
                filterManager.setCarAgeRange(ageBegin, ageEnd, homeOrigin);
                int activeFilterCount = FilterUtils.countActiveFilters(
                        activity, pageOrigin,
                        homeOrigin.equals("home_new_market")
                                ? U2MarketModuleImpl.getU2AppModule().getFilter()
                                : CommonGlobal.filteUiBean
                );
                sortBar.setBadgeCount(activeFilterCount);

                if (keywordHotChecked || fromHomeRecommend) {
                    filterRequested = false;
                    SearchForHotKeywordBean.ParamBean hotParam = hotKeywordBean.getParam();
                    hotParam.setSource_tag("");
                    if (!TextUtils.isEmpty(ageBegin)) {
                        hotParam.setAgemin(ageBegin);
                    }
                    if (!TextUtils.isEmpty(ageEnd)) {
                        hotParam.setAgemax(ageEnd);
                    }
                    hotKeywordBean.setParam(hotParam);
                } else {
                    filterRequested = true;
                }
                if (filterRequested) {
                    if (!homeOrigin.equals("home_new_market")) {
                        filterBean = CommonGlobal.filteUiBean;
                    } else {
                        filterBean = U2MarketModuleImpl.getU2AppModule().getFilter();
                    }
                    keywordHotChecked = false;
                    fromHomeRecommend = false;
                }
                // Reloads page one with the second flag set to true.
                presenter.requestMarketData(true, true);
            }
        });

        ((RecyclerView) pullRefreshList.getRefreshableView()).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("addOnScrollListener",
                        " isSwitchBarShowing " + switchBarShowing
                                + " recyclerView.canScrollVertically(-1) " + recyclerView.canScrollVertically(-1)
                                + " recyclerView.canScrollVertically(1) " + recyclerView.canScrollVertically(1) + " dy "
                                + dy);
                // Layout passes report dy 0. Ignoring them keeps the bars from toggling without a
                // real scroll.
                if (dy == 0) {
                    return;
                }
                // Reached the top: show the market switch and tab bar again and re-enable the tab
                // buttons. This branch does nothing to the views under home_new_market, but still
                // marks the bar as shown.
                if (!recyclerView.canScrollVertically(-1)) {
                    if (!switchBarShowing) {
                        if (!homeOrigin.equals("home_new_market")) {
                            ObjectAnimator oa = ObjectAnimator.ofFloat(marketSwitch, "translationY", 0f).setDuration(500L);
                            oa.setInterpolator(new AccelerateInterpolator());
                            oa.start();
                            enableRadioGroup((RadioGroup) U2MarketModuleImpl.getU2AppModule().getTabGroup());

                            ObjectAnimator oaHome = ObjectAnimator
                                    .ofFloat(U2MarketModuleImpl.getU2AppModule().getTabBar(), "translationY", 0f)
                                    .setDuration(500L);
                            oaHome.setInterpolator(new AccelerateInterpolator());
                            oaHome.start();
                        }
                        switchBarShowing = true;
                    }
                } else if (!recyclerView.canScrollVertically(1)) {
                    if (loadingMore) {
                        return;
                    }
                    loadingMore = true;
                    listAdapter.setFooterLoading(true);
                    scrollDepth = scrollDepth + 1;
                    SSEventUtils.sendEventWithFlag("c", "browse_depth_carlist#pos=" + scrollDepth, getPid(), true);
                    presenter.requestMarketData(false, true);
                } else if (dy < -5) {
                    if (!switchBarShowing) {
                        ObjectAnimator oa = ObjectAnimator.ofFloat(marketSwitch, "translationY", 0f).setDuration(500L);
                        oa.setInterpolator(new AccelerateInterpolator());
                        oa.start();
                        if (!homeOrigin.equals("home_new_market")) {
                            enableRadioGroup((RadioGroup) U2MarketModuleImpl.getU2AppModule().getTabGroup());
                            ObjectAnimator oaHome = ObjectAnimator
                                    .ofFloat(U2MarketModuleImpl.getU2AppModule().getTabBar(), "translationY", 0f)
                                    .setDuration(500L);
                            oaHome.setInterpolator(new AccelerateInterpolator());
                            oaHome.start();
                        }
                        switchBarShowing = true;
                    }
                } else if (dy > 5) {
                    if (switchBarShowing) {
                        ObjectAnimator oa2 = ObjectAnimator.ofFloat(marketSwitch, "translationY", 420f).setDuration(500L);
                        oa2.setInterpolator(new DecelerateInterpolator());
                        oa2.start();
                        if (!homeOrigin.equals("home_new_market")) {
                            disableRadioGroup((RadioGroup) U2MarketModuleImpl.getU2AppModule().getTabGroup());
                            ObjectAnimator oaHome = ObjectAnimator
                                    .ofFloat(U2MarketModuleImpl.getU2AppModule().getTabBar(), "translationY", 270f)
                                    .setDuration(500L);
                            oaHome.setInterpolator(new DecelerateInterpolator());
                            oaHome.start();
                        }
                        switchBarShowing = false;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each settle restarts the 10 s flush timer and queues cars that became visible
                // since the last pass.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstPos = ((WrappedLinearLayoutManager) ((RecyclerView) pullRefreshList.getRefreshableView())
                            .getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    boolean isRefreshing = pullRefreshList.isRefreshing();
                    if (firstPos == 0 && !isRefreshing) {
                        appBar.setExpanded(true, true);
                    }

                    handler.removeCallbacks(flushExposureRunnable);
                    handler.postDelayed(flushExposureRunnable, 10 * 1000);
                    reportVisibleExposure(recyclerView);

                    Log.e("MarketTrace", "onScrollStateChanged: SCROLL_STATE_IDLE");
                }
            }
        });

        marketSwitch.setOnSwitchChangedListener(new OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(View view, int state, boolean isUser, boolean animation) {

                // Only user taps send list_switch. Tab "1" with pid u2_88 is the state where
                // getUiSwitchState is true.
                if (isUser) {
                    String tab = getUiSwitchState() ? "1" : "2";
                    String pid = getUiSwitchState() ? "u2_88" : "u2_2";
                    SSEventUtils.sendEventWithFlag("c", "list_switch#tab=" + tab, pid, true);
                }

                switch (state) {
                    // State 0 hands over to the home market and returns without touching flags or
                    // reloading.
                    case 0:
                        if (U2MarketModuleImpl.getU2AppModule() != null) {
                            U2MarketModuleImpl.getU2AppModule().getMarketSwitcher().switchToHomeMarket(getActivity());
                        }
                        return;
                    case 1:
                        // State 1 sets marketType "2". car_source_type goes back to index 0 unless
                        // it is already 2.
                        U2Global.marketType = "2";
                        if (CommonGlobal.filteUiBean.car_source_type != null
                                && !"2".equals("" + CommonGlobal.filteUiBean.car_source_type.getIndex())) {
                            CommonGlobal.filteUiBean.car_source_type.setIndex(0);
                        }

                        try {
                            JSONObject properties = ZhuGeEvent.newProperties();
                            properties.put("城市", CityInfoProvider.getCityView(U2Global.appContext).getCityname());
                            ZhuGeEvent.track(getContext(), ZhuGeMarketConstant.listInstallmentLabel, properties);
                        } catch (Exception e) {

                        }
                        break;
                    default:
                        break;
                }
                // Suppressed while a home-recommend result is still pending, so that entry is not
                // counted twice.
                if (!homeRecommendPending) {
                    trackListPage("5", "1");
                }
                switchChanged = true;
                // Filter mode unless a hot keyword or home recommend is active. In those modes
                // mortgage is "1" when car_source_type index is 1, otherwise "0".
                if (!keywordHotChecked && !fromHomeRecommend) {
                    filterRequested = true;
                } else if (hotKeywordBean != null) {
                    SearchForHotKeywordBean.ParamBean paramBean = hotKeywordBean.getParam();
                    if (CommonGlobal.filteUiBean.car_source_type != null
                            && 1 == CommonGlobal.filteUiBean.car_source_type.getIndex()) {
                        if (null != paramBean) {
                            paramBean.setMortgage("1");
                        }
                    } else if (null != paramBean) {
                        paramBean.setMortgage("0");
                    }
                    hotKeywordBean.setParam(paramBean);
                }
                // 筛选存储筛选范围
                filterBean = CommonGlobal.filteUiBean;

                FilterUtils.cacheAdvancedFilter(activity);
                // Only user changes reload and reset the depth counter. Programmatic changes
                // update flags and the cache but do not reload.
                if (isUser) {
                    requestCarList(true);
                    scrollDepth = 1;
                }
            }
        });
        listAdapter.setWishlistCountProvider(new MarketRecommendRecycleViewAdapter.WishlistCountInterFace() {

            @Override
            public String getWishlistCount() {
                return presenter.getWishlistNum();
            }
        });
    }

    /**
     * Disables every child, not only RadioButtons.
     */
    public void disableRadioGroup(RadioGroup rg) {
        for (int i = 0; i < rg.getChildCount(); i++) {
            rg.getChildAt(i).setEnabled(false);
        }
    }

    public void enableRadioGroup(RadioGroup rg) {
        for (int i = 0; i < rg.getChildCount(); i++) {
            rg.getChildAt(i).setEnabled(true);
        }
    }

    private void clearSearchInput() {
        searchText.setText("");
        searchQuery = "";
        searchKeyword = "";
        inputWord = "";
    }

    /**
     * Search bar, search text and chip row all open the search page. The city button sets the
     * refresh flag and uses request code 0. Back sends the finish broadcast for the home market.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.vgSearch || id == R.id.tv_search || id == R.id.ll_search_pop) {
            StatisticEventUtils.onEvent(activity, "Market_searchenter");
            SSEventUtils.sendEventWithFlag("c", "search_bar#page=" + getPageCode(), getPid(), true);
            openSearchActivity();
        } else if (id == R.id.btChooseCity) {
            // 启动选择城市Activity
            if (U2MarketModuleImpl.getU2AppModule() != null) {
                U2MarketModuleImpl.getU2AppModule().setNeedRefresh(true);
            }
            Intent intentCity = new Intent();
            if (intentCity != null) {
                intentCity.setComponent(new ComponentName(getActivity(), ChooseCityActivity.class));
                JumpUtils.startActivityForResult(getActivity(), intentCity, 0);
            }
        } else if (id == R.id.ivFootprintrl) {
            if (U2MarketModuleImpl.getU2AppModule() != null) {
                U2MarketModuleImpl.getU2AppModule().openFootprint(getActivity());
            }
            SSEventUtils.sendEventWithFlag("c", "footprint_carlist", getPid(), true);
        } else if (id == R.id.imgBtBack) {
            Intent it = new Intent("com.solrino.finsh.home.market");
            getActivity().sendBroadcast(it);
            SSEventUtils.sendEventWithFlag("c", "return_resultcarlist", getPid(), true);
        }

    }

    /**
     * Uses request code 25. onActivityResult treats result codes 6, 7 and 10 as keyword, hot
     * keyword and clear.
     */
    private void openSearchActivity() {
        Intent intent = new Intent(this.getThis().getActivity(), SearchActivity.class);
        intent.putExtra("origin", "market_search");
        intent.putExtra("mHomeOrigin", homeOrigin);
        pageCode = getPageCode();
        Bundle bundle = new Bundle();
        bundle.putSerializable("searchForHotKeywordBean", cachedGuideWord);
        intent.putExtras(bundle);

        String searchword = "";

        // With chips, the prefilled word is every chip key joined with no separator, in display
        // order. Without chips it is the search text.
        if (popTags.size() > 0) {
            for (Map.Entry<Integer, SubKeyValuePair> entry : popTags.entrySet()) {
                searchword += entry.getValue().key;
            }
        } else {
            searchword = searchText.getText().toString();
        }

        if (popTags.size() > 0) {
            for (int i = 0; i < popTags.size(); i++) {
            }
        }

        intent.putExtra("search_car_keyowrd", searchword);
        startActivityForResult(intent, 25);

        // The guide word is refreshed 1 s after the search page opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.requestSearchGuideWord();
            }
        }, 1000);
    }

    /**
     * Returns "5" under the "newMarket" tag and "2" otherwise. The half-price state does not
     * change the result.
     */
    private String getPageCode() {
        String page = "";
        if (isHalfCarChecked()) {
            page = U2Global.homeSourceTag.equals("newMarket") ? "5" : "2";
        } else {
            page = U2Global.homeSourceTag.equals("newMarket") ? "5" : "2";
        }
        return page;
    }

    /**
     * Reports one full result load. It builds the per-car exposure string, sends the search event
     * once per search, sends the list exposure with its class, then resets the change flags.
     */
    private void reportListExposure(ArrayList<SearchViewListData> list, boolean isRefresh, FilteUIBean appliedFilter) {
        String exposureIds = "";
        StringBuilder newCarExposures = new StringBuilder();
        String pageCodes = getPageCode();
        searchRecorded = false;
        // 拼接列表曝光数据
        try {
            // Used-car entries produce
            // "p#<index+1>,c#<carid>,type#..,AI_num#..,mold#..,icon#..,label#..,video#..;". For
            // example, the first car with id 123 starts "p#1,c#123,".
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {

                    SearchViewListData item = list.get(i);
                    String carid = item.getCarid();
                    if (item.getIs_newcar() == 0) {
                        exposureIds += "p#" + (i + 1) + ",c#" + carid + ",type#" + item.getIs_zg_car() + ",AI_num#"
                                + item.getIs_recommend() + ",mold#" + item.getStraight_range_type() + ",icon#"
                                + item.getIs_yicheng_pay() + ",label#" + item.getCompare_price_state() + ",video#"
                                + item.getIs_support_video() + ";";
                    } else if (1 == item.getIs_newcar() && 5 == styleButton.getStyle()) {

                        newCarExposures.append("p#");
                        newCarExposures.append(item.getClickAllPosition() + 1);
                        newCarExposures.append(",b#");
                        // Brand entries send series and model as 0. Series entries send model 0.
                        // Model entries send all three ids.
                        if (item.getNewcar_type() == 1) {// 品牌
                            newCarExposures.append(item.getBrandid());
                            newCarExposures.append(",s#0,m#0");

                        } else if (item.getNewcar_type() == 2) {// 车系
                            newCarExposures.append(item.getBrandid());
                            newCarExposures.append(",s#");
                            newCarExposures.append(item.getSeriesid());
                            newCarExposures.append(",m#0");

                        } else if (item.getNewcar_type() == 3) {// 车型
                            newCarExposures.append(item.getBrandid());
                            newCarExposures.append(",s#");
                            newCarExposures.append(item.getSeriesid());
                            newCarExposures.append(",m#");
                            newCarExposures.append(item.getModeid());

                        }
                        newCarExposures.append(";");
                    }
                }
            } else if (presenter.getSimilarCarList() != null && presenter.getSimilarCarList().size() > 0) {
                pageCodes = "2";
                for (int i = 0; i < presenter.getSimilarCarList().size(); i++) {

                    SearchViewListData item = (SearchViewListData) presenter.getSimilarCarList().get(i);
                    String carid = item.getCarid();
                    if (item.getIs_newcar() == 0) {
                        exposureIds += "p#" + (i + 1) + ",c#" + carid + ",type#" + item.getIs_zg_car() + ",AI_num#"
                                + item.getIs_recommend() + ",mold#5,icon#" + item.getIs_yicheng_pay()
                                + ",label#" + item.getCompare_price_state() + ",video#" + item.getIs_support_video() + ";";
                    }
                }
            } else if (presenter.getHotCarList() != null && presenter.getHotCarList().size() > 0) {
                pageCodes = "2";
                for (int i = 0; i < presenter.getHotCarList().size(); i++) {

                    SearchViewListData item = (SearchViewListData) presenter.getHotCarList().get(i);
                    String carid = item.getCarid();
                    if (item.getIs_newcar() == 0) {
                        exposureIds += "p#" + (i + 1) + ",c#" + carid + ",type#" + item.getIs_zg_car() + ",AI_num#"
                                + item.getIs_recommend() + ",mold#6,icon#" + item.getIs_yicheng_pay()
                                + ",label#" + item.getCompare_price_state() + ",video#" + item.getIs_support_video() + ";";
                    }
                }
            }

        } catch (Exception ignored) {
        }


        // "1" means entered from home. A market-side result uses pageCode, or "2" when unset.
        // home_new_market always overrides with "5".
        String from = "";
        if ("ss_origin_home".equals(sourceOrigin)) {
            from = "1";
        }
        if ("market_origin_market".equals(sourceOrigin)) {
            from = !TextUtils.isEmpty(pageCode) ? pageCode : "2";
        }

        if (homeOrigin.equals("home_new_market")) {
            from = "5";
        }

        // 若有搜索,上报搜索埋点
        if (!TextUtils.isEmpty(SearchConstant.searchSource)) {
            searchRecorded = true;
            if (!TextUtils.isEmpty(from)) {
                if (SearchConstant.suggestItemKey.equals(SearchConstant.searchSource)) {
                    SSEventUtils.sendEventWithFlag("c",
                            "search_car#word=" + searchKeyword + "/result=" + U2Global.localResultFlag + "/type=1/page=" + from
                                    + "/input_word=" + searchKeyword + "/retri_word=" + buildSubTagText(appliedFilter),
                            "u2_20", true);
                    searchSource = "3";

                }
                if (SearchConstant.inputSearchKey.equals(SearchConstant.searchSource)) {
                    SSEventUtils.sendEventWithFlag("c",
                            "search_car#" + SearchConstant.emptyKeyWord + "/result=" + U2Global.localResultFlag + "/type=2/page="
                                    + from + "/input_word=" + inputWord + "/retri_word=" + buildSubTagText(appliedFilter),
                            "u2_20", true);
                    searchSource = "3";

                }

                if (SearchConstant.chooseHistoryKey.equals(SearchConstant.searchSource)) {
                    SSEventUtils.sendEventWithFlag("c",
                            "search_car#" + SearchConstant.emptyKeyWord + "/result=" + U2Global.localResultFlag + "/type="
                                    + (searchType == null ? "" : searchType) + "/page=" + from
                                    + "/input_word=/retri_word=" + buildSubTagText(appliedFilter),
                            "u2_20", true);

                }

                if (SearchConstant.hotKeyWordKey.equals(SearchConstant.searchSource)) {
                    // Without ssInfo this returns from the whole method. That load then sends no
                    // list exposure and resets neither the change flags nor the search type.
                    if (hotKeywordBean == null || hotKeywordBean.getSsInfo() == null) {
                        return;
                    }
                    SSEventUtils.sendEventWithFlag("c",
                            "search_car#" + hotKeywordBean.getSsInfo() + "/result=" + U2Global.localResultFlag
                                    + "/type=4/page=" + from + "/input_word=/retri_word="
                                    + buildSubTagText(appliedFilter),
                            "u2_20", true);
                    searchSource = "3";
                }

                if (SearchConstant.defaultKeyWordKey.equals(SearchConstant.searchSource)) {
                    if (hotKeywordBean == null || hotKeywordBean.getSsInfo() == null) {
                        return;
                    }
                    SSEventUtils.sendEventWithFlag("c",
                            "search_car#" + hotKeywordBean.getSsInfo() + "/result=" + U2Global.localResultFlag
                                    + "/type=5/page=" + from + "/input_word=/retri_word="
                                    + buildSubTagText(appliedFilter),
                            "u2_20", true);
                    searchSource = "3";
                }
            }
            // Clearing the type and info makes each search report only once.
            SearchConstant.searchSource = "";
            SearchConstant.emptyKeyWord = "";
        }

        if (null != searchText) {
            if (!TextUtils.isEmpty(searchText.getText().toString())) {
                CarMarketConstant.searchKeyword = searchText.getText().toString();
            } else {
                CarMarketConstant.searchKeyword = "";
            }
        }

        // 如果内容为空, 不统计"e"
        if (TextUtils.isEmpty(exposureIds)) {
            return;
        }

        // A search result takes exposure class "2".
        if (searchRecorded) {
            try {
                JSONObject properties = ZhuGeEvent.newProperties();
                properties.put("城市", CityInfoProvider.getCityView(U2Global.appContext).getCityname());
                if ("1".equals(from)) {
                    properties.put("来源", "首页");
                } else {
                    properties.put("来源", "买车");
                }
                properties.put("功能", "搜索");
                properties.put("综合筛选结果", getFilteString());
                ZhuGeEvent.track(getContext(), ZhuGeMarketConstant.listDataRequestLabel, properties);
            } catch (Exception e) {
            }

            exposureClass = "2";
            // Under tags other than "MarketFragment" and "newMarket" no list exposure is sent.
            if (U2Global.homeSourceTag.equals("MarketFragment")) {
                String class_name = String.format("carlist_expo#page=%s/class=%s/result=%s", pageCodes, exposureClass, U2Global.localResultFlag);
                if (exposureIds.length() > 0) {
                    SSEventUtils.sendEventFull("e", "",
                            class_name, exposureIds.substring(0, exposureIds.length() - 1), getPid(), false);
                }
            }
            if (U2Global.homeSourceTag.equals("newMarket")) {
                String class_name = String.format("carlist_expo#page=%s/class=%s/result=%s", pageCodes, exposureClass, U2Global.localResultFlag);
                if (exposureIds.length() > 0) {
                    SSEventUtils.sendEventFull("e", "",
                            class_name, exposureIds.substring(0, exposureIds.length() - 1), getPid(), false);
                }
            }


            CarMarketConstant.searchSource = "2";

            if (null != U2MarketModuleImpl.getU2AppModule()) {
                // If the home-enter flag is set, it is cleared here unless half-price is on, and
                // the page counts as entered from home.
                if (!U2MarketModuleImpl.getU2AppModule().isHomeEnterFlag()) {
                    trackListPage("2", "1");
                } else {
                    if (!isHalfCarChecked()) {
                        U2MarketModuleImpl.getU2AppModule().setHomeEnterFlag(false);
                    }
                    trackListPage("1", "1");
                }
            }
        } else if (!hasFilter) {
            try {
                JSONObject properties = ZhuGeEvent.newProperties();
                properties.put("城市", CityInfoProvider.getCityView(U2Global.appContext).getCityname());
                if ("1".equals(from)) {
                    properties.put("来源", "首页");
                } else {
                    properties.put("来源", "买车");
                }
                properties.put("功能", "默认");
                properties.put("综合筛选结果", getFilteString());
                ZhuGeEvent.track(getContext(), ZhuGeMarketConstant.listDataRequestLabel, properties);
            } catch (Exception e) {
            }
            exposureClass = "1";
            if (U2Global.homeSourceTag.equals("MarketFragment")) {
                String class_name = String.format("carlist_expo#page=%s/class=%s/result=%s", pageCodes, exposureClass, U2Global.localResultFlag);
                if (exposureIds.length() > 0) {
                    SSEventUtils.sendEventFull("e", "",
                            class_name, exposureIds.substring(0, exposureIds.length() - 1), getPid(), false);
                }
            }
            if (U2Global.homeSourceTag.equals("newMarket")) {
                String class_name = String.format("carlist_expo#page=%s/class=%s/result=%s", pageCodes, exposureClass, U2Global.localResultFlag);
                if (exposureIds.length() > 0) {
                    SSEventUtils.sendEventFull("e", "",
                            class_name, exposureIds.substring(0, exposureIds.length() - 1), getPid(), false);
                }
            }


            CarMarketConstant.searchSource = "1";
            if (cityChanged || sortChanged || sortRefreshing || filterChanged) {
                trackListPage("2", "1");
            } else if (homeRecommendPending) {
                trackListPage("1", "1");
            }
        } else {
            try {
                JSONObject properties = ZhuGeEvent.newProperties();
                properties.put("城市", CityInfoProvider.getCityView(U2Global.appContext).getCityname());
                if ("1".equals(from)) {
                    properties.put("来源", "首页");
                } else {
                    properties.put("来源", "买车");
                }
                properties.put("功能", "筛选");
                properties.put("综合筛选结果", getFilteString());
                ZhuGeEvent.track(getContext(), ZhuGeMarketConstant.listDataRequestLabel, properties);
            } catch (Exception e) {
            }

            exposureClass = "3";
            if (U2Global.homeSourceTag.equals("MarketFragment")) {
                String class_name = String.format("carlist_expo#page=%s/class=%s/result=%s", pageCodes, exposureClass, U2Global.localResultFlag);
                if (exposureIds.length() > 0) {
                    SSEventUtils.sendEventFull("e", "",
                            class_name, exposureIds.substring(0, exposureIds.length() - 1), getPid(), false);
                }
            }
            if (U2Global.homeSourceTag.equals("newMarket")) {
                String class_name = String.format("carlist_expo#page=%s/class=%s/result=%s", pageCodes, exposureClass, U2Global.localResultFlag);
                if (exposureIds.length() > 0) {
                    SSEventUtils.sendEventFull("e", "",
                            class_name, exposureIds.substring(0, exposureIds.length() - 1), getPid(), false);
                }
            }
            CarMarketConstant.searchSource = "3";
            if (null != U2MarketModuleImpl.getU2AppModule()) {
                if (U2MarketModuleImpl.getU2AppModule().isHomeEnterFlag()) {
                    U2MarketModuleImpl.getU2AppModule().setHomeEnterFlag(false);
                    if (homeRecommendPending) {
                        trackListPage("1", "1");
                    }
                }
            }
        }
        // The change flags have been read by the list-page events above, so they are cleared for
        // the next load.
        cityChanged = false;
        sortChanged = false;
        sortRefreshing = false;
        filterChanged = false;
        switchChanged = false;
        homeRecommendPending = false;
        // The trailing ';' is dropped before sending the new-car exposure.
        if (!TextUtils.isEmpty(newCarExposures.toString())) {
            if (newCarExposures.length() > 0) {
                newCarExposures.deleteCharAt(newCarExposures.length() - 1);
            }
            SSEventUtils.sendEventFull("e", "", "newcar_expo#", newCarExposures.toString(), getPid(), false);
        }
    }

    /**
     * Joins the filter's tag keys with ','. A series tag key can hold several names separated by
     * '='; each becomes its own item. For example, "A=B" plus "10万以下" gives "A,B,10万以下".
     */
    private String buildSubTagText(FilteUIBean filteUIBean) {
        StringBuilder sb = new StringBuilder();
        if (filteUIBean != null) {
            SubscriptionTagConnect connect = new SubscriptionTagConnect(U2Global.appContext, homeOrigin);
            List<SubKeyValuePair> tags = connect.getSubTagList(filteUIBean);
            for (int i = 0; i < tags.size(); i++) {
                SubKeyValuePair sub = tags.get(i);
                if (sub.value == 2) {
                    String[] s = sub.key.split("=");
                    if (s.length > 0) {
                        for (String subStr : s) {
                            sb.append(subStr);
                            sb.append(",");
                        }
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                    }
                } else {
                    sb.append(sub.key);
                }
                sb.append(",");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }

        return sb.toString();
    }

    @Override
    public int getChangeStyleButtonStyle() {
        // Before styleButton exists, the stored list style is used, with 5 as the default.
        return styleButton != null ? styleButton.getStyle() : SPUtils.getListShowType(getActivity(), 5);
    }

    @Override
    public void setHelpSeekCarLabel(String label) {
        listAdapter.setHelpSeekCarTexts(label, searchKeyword);
    }

    /**
     * Sends the series-choice exposure when a brand is chosen without a series, and the reset
     * exposure when any tag remains. Tags keyed "付一半" do not count as remaining.
     */
    private void updateSubTags() {

        SubscriptionTagConnect connect = new SubscriptionTagConnect(U2Global.appContext,
                homeOrigin);
        List<SubKeyValuePair> listTags = connect.getSubTagList();
        boolean hasBrand = false;
        boolean hasModule = false;

        for (int i = 0; i < listTags.size(); i++) {

            SubKeyValuePair pair = listTags.get(i);
            if (pair.value == 1) {
                hasBrand = true;
            }

            if (pair.value == 2) {
                hasModule = true;
            }

            if ("付一半".equals(pair.key)) {
                listTags.remove(i);
                // Steps back after a removal so the next tag is not skipped.
                i--;
            }
        }

        if (hasBrand && !hasModule) {
            reportSeriesChoiceExposure();
        }

        if (listTags.size() > 0) {
            reportResetExposure();
        }

    }

    private void updateAdapterList(ArrayList<SearchViewListPackingData> list) {
        listAdapter.setDataLoaded(true);
        listAdapter.updateData(list);
    }

    /**
     * Passes the active brand and series to the adapter, replaces the list data, clears loading
     * states and schedules an exposure check.
     */
    @Override
    public void setRequestMarketResult(ArrayList<SearchViewListPackingData> list) {
        Brand brand = null;
        Serie serie = null;
        if (!homeOrigin.equals("home_new_market")) {
            brand = new Brand(CommonGlobal.filteUiBean.getPin_pai().getId(),
                    CommonGlobal.filteUiBean.getPin_pai().getText());
            serie = new Serie(CommonGlobal.filteUiBean.getChe_xi().getId(),
                    CommonGlobal.filteUiBean.getChe_xi().getText());
        } else {
            brand = new Brand(U2MarketModuleImpl.getU2AppModule().getFilter().getPin_pai().getId(),
                    U2MarketModuleImpl.getU2AppModule().getFilter().getPin_pai().getText());
            serie = new Serie(U2MarketModuleImpl.getU2AppModule().getFilter().getChe_xi().getId(),
                    U2MarketModuleImpl.getU2AppModule().getFilter().getChe_xi().getText());

        }
        listAdapter.setBrandAndSerie(brand, serie);

        if (presenter.isLastRequestRefresh()) {
            if (list != null && list.size() > 0) {
                appBar.setExpanded(true, true);
                ((RecyclerView) pullRefreshList.getRefreshableView()).scrollToPosition(0);
            }
        }
        updateAdapterList(list);

        statusViewManager.hideAll();
        stopLoadingMore();
        pullRefreshList.onRefreshComplete();
        scheduleExposureCheck();

        if (homeOrigin.equals("home_new_market")) {
            if (isInitHomeMarket) {
                isInitHomeMarket = false;
                SSEventUtils.sendEventWithFlag("c", "resultcarlist_page#from=1/type=1", getPid(), false);
            } else {
                SSEventUtils.sendEventWithFlag("c", "resultcarlist_page#from=2/type=1", getPid(), false);
            }
        }
        // A one-shot from a search that kept its filters: search_bsms is cleared after the first
        // successful result.
        if (searchBsmsPending) {
            searchBsmsPending = false;
            if (!homeOrigin.equals("home_new_market")) {
                CommonGlobal.filteUiBean.setSearch_bsms(null);
            } else {
                U2MarketModuleImpl.getU2AppModule().getFilter().setSearch_bsms(null);
            }
        }

    }

    /**
     * Before the view exists there is nothing to update.
     */
    @Override
    public void setRequestMarketonFailure() {
        if (listAdapter == null) {
            return;
        }
        // When presenter.isLastRequestRefresh() is true, the list is cleared and the retry view is shown.
        // Retry repeats the request with the same flag. Otherwise the current list stays and only
        // the loading indicators are cleared.
        if (presenter.isLastRequestRefresh()) {
            listAdapter.clearData();
            statusViewManager.showNoNetworkWithRetry(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.requestMarketData(presenter.isLastRequestRefresh());
                }
            });
        } else {
            stopLoadingMore();
            pullRefreshList.onRefreshComplete();
            statusViewManager.hideAll();
        }
        stopLoadingMore();
        pullRefreshList.onRefreshComplete();

    }

    @Override
    public void setExceptionInfo(String requestUrl, String response, Exception e) {
        // Before the view exists, only the report is skipped.
        if (pullRefreshList == null) {
            return;
        }
        stopLoadingMore();
        pullRefreshList.onRefreshComplete();
        U2MarketModuleImpl.getU2HttpModule().reportError(U2Global.appContext,
                MarketURLConfig.getCarSearch().getUrl(), requestUrl, response, e);
    }

    /**
     * True before the view exists, and afterwards only when the switch value is 1.
     */
    public boolean getUiSwitchState() {
        return marketSwitch == null ? true
                : marketSwitch.getValue() == 1;
    }

    /**
     * True when fenqi index is 1, or when quality_query_type index is 4 while both are present.
     * Without quality_query_type only fenqi counts. A null bean gives false.
     */
    public boolean isHalfCarChecked() {
        boolean isYiCheng = false;
        if (!homeOrigin.equals("home_new_market")) {
            if (CommonGlobal.filteUiBean != null) {
                final RadioBean qualityQeuryItem = CommonGlobal.filteUiBean.quality_query_type;
                if (qualityQeuryItem != null && CommonGlobal.filteUiBean.fenqi != null) {
                    isYiCheng = (CommonGlobal.filteUiBean.fenqi.getIndex() == 1 || qualityQeuryItem.getIndex() == 4);
                } else if (CommonGlobal.filteUiBean.fenqi != null) {
                    isYiCheng = (CommonGlobal.filteUiBean.fenqi.getIndex() == 1);

                }
            }
        } else {
            if (U2MarketModuleImpl.getU2AppModule().getFilter() != null) {
                final RadioBean qualityQeuryItem = U2MarketModuleImpl.getU2AppModule().getFilter().quality_query_type;
                if (qualityQeuryItem != null && U2MarketModuleImpl.getU2AppModule().getFilter().fenqi != null) {
                    isYiCheng = (U2MarketModuleImpl.getU2AppModule().getFilter().fenqi.getIndex() == 1 || qualityQeuryItem.getIndex() == 4);
                } else if (U2MarketModuleImpl.getU2AppModule().getFilter().fenqi != null) {
                    isYiCheng = (U2MarketModuleImpl.getU2AppModule().getFilter().fenqi.getIndex() == 1);

                }
            }
        }

        return isYiCheng;
    }

    @Override
    public void setRequestSimilarSeriesResult(ArrayList<SearchViewListPackingData> list) {
        listAdapter.setDataLoaded(false);
        listAdapter.updateData(list);
    }

    /**
     * An empty title falls back to the default hint and keeps the previously cached guide word. A
     * non-empty one is cached here and published to CommonGlobal.marketGuideWord.
     */
    @Override
    public void setRequestSearchGuideWordResult(SearchForHotKeywordBean guideWord) {
        String titString = guideWord.getTitle();
        if (TextUtils.isEmpty(titString)) {
            searchText.setHint("搜索：车辆/店铺/价格");
        } else {
            searchText.setHint(titString);
            cachedGuideWord = guideWord;
            CommonGlobal.marketGuideWord = guideWord;
        }
    }

    /**
     * Builds "p#1,s#<id>;p#2,s#<id>" and drops the last ';'. For example, series 10 and 20 give
     * "p#1,s#10;p#2,s#20".
     */
    @Override
    public void SSEventRecommendSerie(ArrayList<SimilarSeriesBean> list) {
        if (list != null) {
            String desc = "";
            for (int i = 0; i < list.size(); i++) {
                desc = desc + "p#" + (i + 1) + ",s#" + list.get(i).getSerieid() + ";";
            }
            if (desc.length() > 0) {
                SSEventUtils.sendEventFull("e", "", "similar_series_expo#page=" + getPageCode(),
                        desc.substring(0, desc.length() - 1), getPid(), false);
            }
        }
    }

    @Override
    public void setConditions_list(SearchView searchView) {

        // conditionsSource 1 is a home search and 2 a search from this page. The search event is
        // sent once and the source is reset to 0.
        if (conditionsSource != 0) {
            try {
                JSONObject properties = ZhuGeEvent.newProperties();
                properties.put("城市", CityInfoProvider.getCityView(U2Global.appContext).getCityname());

                if (conditionsSource == 1) {
                    properties.put("搜索位置", "首页");
                } else if (conditionsSource == 2) {
                    properties.put("搜索位置", "买车");
                }

                properties.put("关键词", searchKeyword);
                properties.put("结果数量", searchView.getTotal());
                ZhuGeEvent.track(getActivity(), "C-首页-搜索", properties);
            } catch (Exception e) {
            }
            conditionsSource = 0;
        }
        ArrayList<SearchViewListData> list = searchView.getList();

        // Without a subscription tag, a default filter is applied and the tag-based exposures are
        // skipped.
        if (presenter.getSubscriptionTag() != null) {
            applySubscriptionTag(list, presenter.getSubscriptionTag(), presenter.isLastRequestRefresh());

            updateSubTags();
        } else {
            applySubscriptionTag(list, (MySubscriptionTagBean) null, presenter.isLastRequestRefresh());
        }
    }

    @Override
    public boolean isAddFilteBeanRequest() {
        return filterRequested;
    }

    @Override
    public boolean isSearchHotKeyWordChecked() {
        return keywordHotChecked;
    }

    @Override
    public boolean isFromHomeRecommend() {
        return fromHomeRecommend;
    }

    @Override
    public String getSearchKey() {
        return searchKeyword;
    }

    @Override
    public String getSearchQuery() {
        return searchQuery;
    }

    @Override
    public SearchForHotKeywordBean getSearchForHotKeyWordBean() {
        return hotKeywordBean;
    }

    @Override
    public boolean markerViewIsLoadingFinsh() {
        return markerLoaded;
    }

    /**
     * 延时上报列表曝光
     */
    private void scheduleExposureCheck() {
        handler.removeCallbacks(flushExposureRunnable);
        handler.postDelayed(flushExposureRunnable, 10 * 1000);
        if (pullRefreshList != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reportVisibleExposure(((RecyclerView) pullRefreshList.getRefreshableView()));
                }
            }, 500);
        }
    }

    @Override
    public void showCarCountRedToast(String carCountText) {
        // Shown only when a filter is active and the toast is not disabled. Every non-empty text
        // posts its own hide 2 s later.
        if (!hasFilter || carCountToastDisabled) {
            return;
        }
        // Set to null in onDestroyView, so calls after that are ignored.
        if (null == directSearchResultText) {
            return;
        }
        if (TextUtils.isEmpty(carCountText)) {
            directSearchResultText.setVisibility(View.GONE);
            Log.e("showCarCountRedToast", "carCountText-GONE——nul" + carCountText);
        } else {
            Log.e("showCarCountRedToast", "carCountText" + carCountText);
            directSearchResultText.setVisibility(View.VISIBLE);
            directSearchResultText.setText(carCountText);
            toastHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    directSearchResultText.setVisibility(View.GONE);
                    Log.e("showCarCountRedToast", "carCountText-GONE");
                }
            }, 2000);

        }
    }

    public String getMarketTotal() {
        return presenter.getMarketTotal();
    }

    @Override
    public void requestVehicleOnStart(boolean isRefresh) {
        if (listAdapter == null) {
            return;
        }
        // An empty list or a pending half-car refresh shows the full loading view. The pending
        // flag is consumed here.
        if (listAdapter.getPackingDataCount() == 0 || pendingHalfCarRefresh) {
            statusViewManager.showLoading();
            if (pendingHalfCarRefresh) {
                pendingHalfCarRefresh = false;
            }
        } else {
            if (isRefresh) {
                pullRefreshList.setRefreshing();
            }
        }
    }

    @Override
    public void applyEntranceToList() {
        if (marketSwitch == null || listAdapter == null) {
            return;
        }

        // This method only updates the adapter's entrance from pageOrigin; it never reads the car
        // count.
        if (!TextUtils.isEmpty(pageOrigin)) {
            listAdapter.setEntrance(pageOrigin);
        }
    }

    /**
     * Installs fileUI as the mode's global filter and drives everything that follows from it. The
     * order matters: the bean must be in place before viewPattern and the counts are read, and
     * hasFilter must be set before reportListExposure uses it.
     */
    private void applyFilterBean(ArrayList<SearchViewListData> list, FilteUIBean fileUI, boolean isRefresh) {
        if (!homeOrigin.equals("home_new_market")) {
            CommonGlobal.filteUiBean = fileUI;
            filterBean = CommonGlobal.filteUiBean;
        } else {
            U2MarketModuleImpl.getU2AppModule().saveFilter(fileUI);
            filterBean = U2MarketModuleImpl.getU2AppModule().getFilter();
        }


        // 根据本地保存的列表样式设置大图或小图
        int local = SPUtils.getListShowType(getActivity(), 5);
        // viewPattern is created when missing and always set from the stored style: 5 gives index
        // 0, anything else gives 1.
        if (!homeOrigin.equals("home_new_market")) {
            if (CommonGlobal.filteUiBean != null && CommonGlobal.filteUiBean.viewPattern == null) {
                CommonGlobal.filteUiBean.viewPattern = new RadioBean("0", (local == 5) ? 0 : 1);
            }
        } else {
            if (U2MarketModuleImpl.getU2AppModule().getFilter() != null && U2MarketModuleImpl.getU2AppModule().getFilter().viewPattern == null) {
                U2MarketModuleImpl.getU2AppModule().getFilter().viewPattern = new RadioBean("0", (local == 5) ? 0 : 1);
            }
        }


        filterBean.viewPattern.setIndex((local == 5) ? 0 : 1);

        //根据筛选项重置筛选标志
        if (FilterUtils.countBasicActiveFilters(U2Global.appContext, pageOrigin,
                homeOrigin.equals("home_new_market") ? U2MarketModuleImpl.getU2AppModule().getFilter() : CommonGlobal.filteUiBean) > 0
                ) {
            hasFilter = true;
        } else {
            hasFilter = false;
        }
        reportListExposure(list, isRefresh, fileUI);
        if (hasFilter) {
            listAdapter.filterUiShown = true;
        } else {
            listAdapter.filterUiShown = false;
        }

        listAdapter.getSubscriptionTagConnect().setFilteBean(fileUI);

        String bottomStr = getFilteString();


        // 增加筛选入历史缓存
        if (!TextUtils.isEmpty(bottomStr)) {
            if (historyEnabled) {
                if (presenter.getSearchBsmsList() != null) {
                    filterBean.setSearch_bsms(U2Global.gson.toJson(presenter.getSearchBsmsList()));
                }
                SearchHistoryBean sb = new SearchHistoryBean(bottomStr, "");
                sb.setType(searchSource);
                sb.setFilteUIBean(U2Global.gson.toJson(filterBean));
                searchHistoryDao.saveHistoryCache(sb);
                filterBean.setSearch_bsms(null);
                searchSource = "6";
            } else {
                historyEnabled = true;
            }
        }
        //缓存添加
        FilterUtils.cacheAdvancedFilter(U2Global.appContext);
        // filteUiAlt is set to the same object as the current bean. Later code replaces the global
        // bean with new objects, so filteUiAlt keeps the last applied filter.
        if (!homeOrigin.equals("home_new_market")) {
            CommonGlobal.filteUiBeanAlt = CommonGlobal.filteUiBean;
        } else {
            CommonGlobal.filteUiBeanAlt = U2MarketModuleImpl.getU2AppModule().getFilter();
        }
        FilterUtils.cacheUserHistoryFilter(U2Global.appContext);
        int activeFilterCount = FilterUtils.countActiveFilters(
                U2Global.appContext, pageOrigin,
                homeOrigin.equals("home_new_market") ? U2MarketModuleImpl.getU2AppModule().getFilter() : CommonGlobal.filteUiBean
        );
        sortBar.setBadgeCount(activeFilterCount);
    }

    /**
     * Joins tag keys with "/" and splits series keys on "=". For example, "A=B" plus "10万以下" gives
     * "A/B/10万以下". No tags gives "".
     */
    public String getFilteString() {
        List<SubKeyValuePair> bottomParams = new SubscriptionTagConnect(U2Global.appContext,
                homeOrigin).getSubTagList();
        StringBuilder builder = new StringBuilder();
        if (bottomParams != null) {
            for (int i = 0; i < bottomParams.size(); i++) {
                SubKeyValuePair pair = bottomParams.get(i);
                if (pair.value == 2) {
                    String[] keyWords = pair.key.split("=");

                    for (String str : keyWords) {
                        if (str != null) {
                            builder.append(str);
                            builder.append("/");
                        }
                    }

                } else {
                    builder.append(pair.key);
                    builder.append("/");
                }
            }
        }
        return builder.toString().length() > 0 ? builder.toString().substring(0, builder.toString().length() - 1)
                : "";
    }

    /**
     * A null tag applies a default filter and leaves the chips unchanged. An empty only_local sets
     * filter type "0".
     */
    private void applySubscriptionTag(ArrayList<SearchViewListData> list, MySubscriptionTagBean subscriptionTag, boolean isRefresh) {

        if (subscriptionTag == null) {
            applyFilterBean(list, FilterUtils.createDefaultFilter(U2Global.appContext), isRefresh);
            return;
        }


        if (!TextUtils.isEmpty(subscriptionTag.getOnly_local())) {
            sortBar.setFilterType(subscriptionTag.getOnly_local());
        } else {
            sortBar.setFilterType("0");
        }
        FilteUIBean filteUI = FilterUtils.fromSubscriptionTag(subscriptionTag, "");
        applyFilterBean(list, filteUI, isRefresh);
        restorePopTags(filteUI);
    }

    /**
     * Runs only when keepKeywordChip is false and a -1 keyword chip exists. It replaces the keyword
     * chip with chips derived from the filter.
     */
    private void restorePopTags(FilteUIBean fileUI) {
        SubscriptionTagConnect connect = new SubscriptionTagConnect(activity, homeOrigin);
        List<SubKeyValuePair> filters = connect.getSubTagListNoCityCheck(fileUI);
        if (!keepKeywordChip && null != filters) {
            if (popTags.containsKey(-1)) {

                popTags.remove(-1);
                LinkedHashMap<Integer, SubKeyValuePair> popTagsTemp = new LinkedHashMap<>();
                Search_bsms bsm;
                boolean isHasSearchBsms = false;
                ArrayList<Search_bsms> bsms = presenter.getSearchBsmsList();
                // When the first search_bsms has more than one series, series tags from the filter
                // are skipped and the analysis word becomes the series chip.
                if (null != bsms
                        && presenter.getSearchBsmsList().size() > 0
                        && null != (bsm = (Search_bsms) presenter.getSearchBsmsList().get(0))
                        && null != bsm.getSeries() && bsm.getSeries().size() > 1) {
                    isHasSearchBsms = true;

                }
                if (isHasSearchBsms) {
                    for (int i = 0; i < filters.size(); i++) {
                        SubKeyValuePair key = filters.get(i);
                        if (null != key) {
                            if (key.value == 1 || key.value == 3 || key.value == 5 || key.value == 25) {
                                popTagsTemp.put(key.value, key);
                            }
                            // Body-type tags (18) for hatchback or sedan are changed to type 5 in
                            // place, so they share the body-type chip slot.
                            if (key.value == 18) {
                                if ("两厢轿车".equals(key.key) || "三厢轿车".equals(key.key)) {
                                    key.value = 5;
                                    popTagsTemp.put(key.value, key);
                                }
                            }
                        }
                    }
                    if (null != presenter.getSubscriptionTag()) {
                        String analysisWord = presenter.getSubscriptionTag().getAnalysis_word();
                        if (!TextUtils.isEmpty(analysisWord)) {
                            popTagsTemp.put(2, new SubKeyValuePair(analysisWord, 2));
                        }
                    }
                } else {
                    for (int i = 0; i < filters.size(); i++) {
                        SubKeyValuePair key = filters.get(i);
                        if (null != key) {
                            if (key.value == 1 || key.value == 2 || key.value == 3 || key.value == 5
                                    || key.value == 25) {
                                popTagsTemp.put(key.value, key);
                            }
                            if (key.value == 18) {
                                if ("两厢轿车".equals(key.key) || "三厢轿车".equals(key.key)) {
                                    key.value = 5;
                                    popTagsTemp.put(key.value, key);
                                }
                            }
                        }
                    }
                }
                // Existing chips win over derived ones with the same key and are placed after
                // them. If nothing was derived, the keyword chip is still removed.
                if (popTagsTemp.size() > 0) {
                    for (Map.Entry<Integer, SubKeyValuePair> entry : popTags.entrySet()) {
                        if (popTagsTemp.containsKey(entry.getKey())) {
                            popTagsTemp.remove(entry.getKey());
                        }
                    }
                    popTagsTemp.putAll(popTags);
                    popTags = popTagsTemp;

                }
                refreshSearchPop();
            }
        }
        Log.e("MarketTrace", "addPopReset: ");
    }

    /**
     * Sent only under the "MarketFragment" tag. Half-price uses the halfcarlist_page event name.
     */
    private void trackListPage(String from, String type) {
        if (U2Global.homeSourceTag.equals("MarketFragment")) {
            if (isHalfCarChecked()) {
                SSEventUtils.sendEventWithFlag("w", "halfcarlist_page#from=" + from + "/type=" + type, getPid(), false);
            } else {
                SSEventUtils.sendEventWithFlag("w", "carlist_page#from=" + from + "/type=" + type, getPid(), false);
            }
        }
    }

    /**
     * Flushes pending exposures and forgets visible cars, so the next resume counts the visible
     * ones again. The preference listener is unregistered here to pair with onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e("MarketTrace", "onPause");
        handler.removeCallbacks(flushExposureRunnable);
        flushExposureEvents();
        exposedItems.clear();

        pageOrigin = "";
        StatisticEventUtils.onEventAll("MarketFragment", activity);
        guideWordPrefs.unregisterOnSharedPreferenceChangeListener(guideWordListener);
    }

    /**
     * Pairs with the addMessageListener in onResume.
     */
    @Override
    public void onStop() {
        Log.e("MarketTrace", "onStop");
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * Rebuilds the list for the new style from the presenter's data. Style 6 reports show type
     * "2"; 5 and any other style report "1".
     */
    @Override
    public void onStyleChange(int style) {
        SearchViewHelper.reset();
        updateAdapterList(presenter.getPackingData(style));
        String showNum = "1";
        if (style == 5) {
            showNum = "1";
        } else if (style == 6) {
            showNum = "2";
        }

        SSEventUtils.sendEventWithFlag("c", "car_show#type=" + showNum + "/page=" + getPageCode(), getPid(), true);
    }

    @Override
    public void setOrigin(String pageOrigin) {
        this.pageOrigin = pageOrigin;
    }

    @Override
    public String getHomeOrigin() {
        return homeOrigin;
    }

    /**
     * The preference listener is registered before the early return, so onPause can always
     * unregister it.
     */
    @Override
    public void onResume() {
        guideWordPrefs.registerOnSharedPreferenceChangeListener(guideWordListener);
        super.onResume();
        // Every resume puts the switch back to value 1.
        if (marketSwitch != null) {
            marketSwitch.setValue(1);
        }
        // One-shot: the entry flag sends one list-page event and is cleared.
        if (1 == MarketConstant.marketType) {
            trackListPage("3", "0");
            MarketConstant.marketType = 0;
        }

        if (IS_MARKET_TO_ASKING_PRICE) {
            IS_MARKET_TO_ASKING_PRICE = false;
            return;
        }
        Log.e("MainAct", "Market_onResume");

        if (sortBar != null) {

            sortBar.setOnSortChangeListener(this);
            // When the city's zhigou value is "0", sort type 8 is replaced by the default sort.
            if ("0".equals(CityInfoProvider.getCityView(U2Global.appContext).getZhigou())
                    && sortBar.getSortType() == 8) {
                sortBar.setSortState("排序", 0);
            }
            if ("home_search".equals(pageOrigin)) {
                searchText.setText(searchKeyword);
            }
            if ("home_search_hot_keyword".equals(pageOrigin)) {
                searchText.setText(hotKeywordBean.getTitle());
            }
        }

        // A city change since the last load triggers a reload only when the fragment is hidden.
        // The baseline moves only when that reload happens.
        if (TextUtils.isEmpty(searchCityId) || !searchCityId.equals(CityInfoProvider.getCityView(U2Global.appContext).getSearch_cityid())) {
            if (hiddenState) {
                requestCarList();
                searchCityId = CityInfoProvider.getCityView(U2Global.appContext).getSearch_cityid();
            }
        }


        StatisticEventUtils.logEvent("MarketFragment", getActivity());
        if (U2Global.homeSourceTag.equals("MarketFragment")) {
            handler.removeCallbacks(flushExposureRunnable);
            handler.postDelayed(flushExposureRunnable, 10 * 1000);
            if (pullRefreshList != null) {
                reportVisibleExposure((RecyclerView) pullRefreshList.getRefreshableView());
            }
        }

        if (U2Global.homeSourceTag.equals("newMarket")) {
            handler.removeCallbacks(flushExposureRunnable);
            handler.postDelayed(flushExposureRunnable, 10 * 1000);
            if (pullRefreshList != null) {
                reportVisibleExposure((RecyclerView) pullRefreshList.getRefreshableView());
            }
        }

        if (null != EMClient.getInstance()) {
            EMClient.getInstance().chatManager().addMessageListener(messageListener);
        }
    }

    /**
     * Clears the search text, pushes the mode's bean to the sort bar and refreshes the price
     * filter. The price tab is refreshed only when openPriceTab is true, and the price panel is set
     * not to open.
     */
    private void refreshPrice(boolean openPriceTab) {
        resetSearchText();
        if (!homeOrigin.equals("home_new_market")) {
            sortBar.setFilterData(CommonGlobal.filteUiBean);
        } else {
            sortBar.setFilterData(U2MarketModuleImpl.getU2AppModule().getFilter());
        }

        if (openPriceTab) {
            sortBar.refreshPriceTab();
        }
        sortBar.setPriceFullRangeOnOpen(false);
        sortBar.refreshPriceFilter("", false);
    }

    /**
     * Whatever the mode, the app module's filter bean is reset to default here.
     */
    @Override
    public void onDestroy() {
        U2MarketModuleImpl.getU2AppModule().saveFilter(FilterUtils.createDefaultFilter(U2Global.appContext));
        super.onDestroy();
    }

    /**
     * Nulling the view stops showCarCountRedToast from touching it after the view is gone.
     */
    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(vipBgReceiver);
        super.onDestroyView();
        toastHandler.removeMessages(0);
        directSearchResultText = null;
    }

    /**
     * A similar-series tap always switches to filter mode. Brand and series are written to the
     * mode's bean, the generation and keyword chips are dropped, and brand and series chips are
     * added.
     */
    @Override
    public void onSimilarItemClick(SimilarSeriesBean similarSeriesBean) {
        filterRequested = true;
        keywordHotChecked = false;
        fromHomeRecommend = false;

        resetSearchText();

        if (filterRequested) {
            if (!homeOrigin.equals("home_new_market")) {
                CommonGlobal.filteUiBean.pin_pai.setId(similarSeriesBean.getBrandid());
                CommonGlobal.filteUiBean.pin_pai.setText(similarSeriesBean.getBrandname());
                CommonGlobal.filteUiBean.che_xi.setId(similarSeriesBean.getSerieid());
                CommonGlobal.filteUiBean.che_xi.setText(similarSeriesBean.getSeriename());
            } else {//新版首页筛选入口
                U2MarketModuleImpl.getU2AppModule().getFilter().pin_pai.setId(similarSeriesBean.getBrandid());
                U2MarketModuleImpl.getU2AppModule().getFilter().pin_pai.setText(similarSeriesBean.getBrandname());
                U2MarketModuleImpl.getU2AppModule().getFilter().che_xi.setId(similarSeriesBean.getSerieid());
                U2MarketModuleImpl.getU2AppModule().getFilter().che_xi.setText(similarSeriesBean.getSeriename());
            }
            // 刷新筛选 UI

            if (popTags.containsKey(25)) {
                removePopTag(false, 25);
                FilterUtils.resetFilterByType(25, filterBean);
            }
            if (popTags.containsKey(-1)) {
                removePopTag(false, -1);
            }
            putPopTag(false, new SubKeyValuePair(similarSeriesBean.getBrandname(), 1));
            putPopTag(false, new SubKeyValuePair(similarSeriesBean.getSeriename(), 2));
            FilterUtils.cacheAdvancedFilter(activity);

            if (!homeOrigin.equals("home_new_market")) {
                filterBean = CommonGlobal.filteUiBean;
            } else {
                filterBean = U2MarketModuleImpl.getU2AppModule().getFilter();
            }
        } else if (keywordHotChecked || fromHomeRecommend) {
            SearchForHotKeywordBean.ParamBean hotParam = hotKeywordBean.getParam();
            hotParam.setBrandid(similarSeriesBean.getBrandid());
            hotParam.setSerieid(similarSeriesBean.getSerieid());
            hotKeywordBean.setParam(hotParam);
        }

        requestCarList();
    }

    /**
     * When the list came from a keyword search, retri_word lists the tags as they are before this
     * deletion.
     */
    @Override
    public void onFilterItemDeleted(SubKeyValuePair sub) {

        if (fromSearchKeyword) {
            String buildSubTagText = buildSubTagText(CommonGlobal.filteUiBean);
            String retri_word = "";
            if (!TextUtils.isEmpty(buildSubTagText)) {
                retri_word = "/retri_word=" + buildSubTagText;
            }
            SSEventUtils.sendEventWithFlag("c", "delete_sign#word=" + sub.key + "/type=1" + retri_word, getPid(),
                    true);
        } else {
            SSEventUtils.sendEventWithFlag("c", "delete_sign#word=" + sub.key + "/type=2", getPid(), true);
        }

        filterChanged = true;
        filterRequested = true;
        keywordHotChecked = false;
        fromHomeRecommend = false;
        // Brand (1) and type 21 deletions reload with false and also empty the selected-series
        // list.
        boolean keepSearchBsms = sub.value != 1 && sub.value != 21;
        if (sub.value == 1 || sub.value == 21) {
            if (!homeOrigin.equals("home_new_market")) {
                if (null != CommonGlobal.filteUiBean.getChe_xi_show()
                        && CommonGlobal.filteUiBean.getChe_xi_show().size() > 0) {
                    CommonGlobal.filteUiBean.getChe_xi_show().clear();
                }
            } else {
                if (null != U2MarketModuleImpl.getU2AppModule().getFilter().getChe_xi_show()
                        && U2MarketModuleImpl.getU2AppModule().getFilter().getChe_xi_show().size() > 0) {
                    U2MarketModuleImpl.getU2AppModule().getFilter().getChe_xi_show().clear();
                }
            }

        }

        if (!homeOrigin.equals("home_new_market")) {
            filterBean = CommonGlobal.filteUiBean;
        } else {
            filterBean = U2MarketModuleImpl.getU2AppModule().getFilter();
        }

        FilterUtils.resetFilterByType(sub.value, filterBean);


        resetSearchText();

        requestCarList(keepSearchBsms);


    }

    /**
     * Removes the last series whose name matches, from both the filter's series list and the first
     * search_bsms.
     */
    @Override
    public void onFilterItemDeleteCheXi(SubKeyValuePair sub, String seriename) {
        if (fromSearchKeyword) {
            String buildSubTagText = "";
            if (!homeOrigin.equals("home_new_market")) {
                buildSubTagText = buildSubTagText(CommonGlobal.filteUiBean);
            } else {
                buildSubTagText = buildSubTagText(U2MarketModuleImpl.getU2AppModule().getFilter());
            }
            String retri_word = "";
            if (!TextUtils.isEmpty(buildSubTagText)) {
                retri_word = "/retri_word=" + buildSubTagText;
            }
            SSEventUtils.sendEventWithFlag("c", "delete_sign#word=" + sub.key + "/type=1" + retri_word, getPid(),
                    true);
        } else {
            SSEventUtils.sendEventWithFlag("c", "delete_sign#word=" + sub.key + "/type=2", getPid(), true);
        }


        filterChanged = true;
        filterRequested = true;
        keywordHotChecked = false;
        fromHomeRecommend = false;

        ArrayList<ClickBean> chexiList;
        if (!homeOrigin.equals("home_new_market")) {
            chexiList = CommonGlobal.filteUiBean.getChe_xi_show();
        } else {
            chexiList = U2MarketModuleImpl.getU2AppModule().getFilter().getChe_xi_show();
        }
        if (null != chexiList) {
            int position = -1;
            for (int i = 0; i < chexiList.size(); i++) {
                if (chexiList.get(i).getText().equals(seriename)) {
                    position = i;
                }
            }
            if (position != -1) {
                chexiList.remove(position);
            }
        }
        // If other series remain, the first one becomes the active series. Otherwise the series
        // filter type is reset.
        if (null != chexiList && chexiList.size() > 0) {//重置车系到别的车系
            if (!homeOrigin.equals("home_new_market")) {
                CommonGlobal.filteUiBean.setChe_xi(chexiList.get(0));
            } else {
                U2MarketModuleImpl.getU2AppModule().getFilter().setChe_xi(chexiList.get(0));
            }

        } else {//车系没了重置车系筛选相关选项
            if (!homeOrigin.equals("home_new_market")) {
                FilterUtils.resetFilterByType(sub.value, CommonGlobal.filteUiBean);
            } else {
                FilterUtils.resetFilterByType(sub.value, U2MarketModuleImpl.getU2AppModule().getFilter());
            }
        }

        if (!homeOrigin.equals("home_new_market")) {
            filterBean = CommonGlobal.filteUiBean;
        } else {
            filterBean = U2MarketModuleImpl.getU2AppModule().getFilter();
        }

        resetSearchText();
        if (presenter.getSearchBsmsList() != null && presenter.getSearchBsmsList().size() > 0) {
            Search_bsms search_bsms = (Search_bsms) presenter.getSearchBsmsList().get(0);
            int position = -1;
            for (int i = 0; i < search_bsms.getSeries().size(); i++) {
                if (((Search_Series) search_bsms.getSeries().get(i)).getSeriename().equals(seriename)) {
                    position = i;
                }
            }
            if (position != -1) {
                search_bsms.getSeries().remove(position);
            }
        }
        requestCarList(true);

    }

    /**
     * result=1 when the current list has local cars or range-three cars, else 0. type=1 when the
     * list came from a keyword search.
     */
    @Override
    public void resetFilter() {

        StringBuffer sb = new StringBuffer();
        sb.append("carlist_reset#");
        sb.append("page=");
        sb.append(getPageCode());
        sb.append("/result=");
        if (null == presenter.getSearchViewList()
                || presenter.getSearchViewList().size() == 0) {
            sb.append("0");
        } else {
            ArrayList<SearchViewListData> localCars = SearchViewHelper
                    .filterLocalCars(presenter.getSearchViewList());
            ArrayList<SearchViewListData> rangeThreeCars = SearchViewHelper
                    .filterRangeThreeCars(presenter.getSearchViewList());

            if ((null == localCars || localCars.size() == 0)
                    && (null == rangeThreeCars || rangeThreeCars.size() == 0)) {
                sb.append("0");

            } else {
                sb.append("1");
            }
        }
        sb.append("/type=");
        if (fromSearchKeyword) {
            sb.append("1");
        } else {
            sb.append("2");
        }

        SSEventUtils.sendEventWithFlag("c", sb.toString(), getPid(), true);

        FilterUtils.resetFilterBean(filterBean);
        // The null check reads CommonGlobal's list, but the clear uses the current mode's bean.
        if (CommonGlobal.filteUiBean.getChe_xi_show() != null) {
            if (!homeOrigin.equals("home_new_market")) {
                CommonGlobal.filteUiBean.getChe_xi_show().clear();
            } else {
                U2MarketModuleImpl.getU2AppModule().getFilter().getChe_xi_show().clear();
            }


        }
        searchText.setText("");
        filterRequested = true;
        keywordHotChecked = false;
        fromHomeRecommend = false;
        searchKeyword = "";
        searchQuery = "";

        requestCarList();

        trackListPage("2", "1");
    }

    /**
     * Sets seriesChoosing so the brand page's result sends series_choice_success.
     */
    public void chooseCheXi() {
        StringBuffer sb = new StringBuffer();
        sb.append("series_choice#");
        sb.append("page=");
        sb.append(getPageCode());

        SSEventUtils.sendEventWithFlag("c", sb.toString(), getPid(), true);
        seriesChoosing = true;
        sortBar.selectTab(R.id.llBrand2);
    }

    private void resetSearchText() {
        searchKeyword = "";
        searchQuery = "";
        inputWord = "";
        searchText.setText("");
    }

    /**
     * Records cars in the visible rows. Style 5 has one car per row and position = row. Style 6
     * has two, left = row*2-1 and right = row*2; row 3 gives 5 and 6, reported as p#6 and p#7.
     * Cars missing from the previous pass are queued.
     */
    private void reportVisibleExposure(RecyclerView recyclerView) {
        int[] position = new int[2];
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Any other layout manager leaves the range at {0, 0}.
        if (layoutManager instanceof LinearLayoutManager) {
            position = getVisibleRange((LinearLayoutManager) layoutManager);
        }
        if (ApkUtils.isDebuggable(U2Global.appContext)) {
            Log.e("MarketTrace", "addToCacheExposureEvents: firstVisible=" + position[0] + " lastVisible=" + position[1]);
        }
        List<SearchViewListData> visibleItems = new ArrayList<>();
        for (int i = position[0]; i <= position[1]; i++) {
            View view = layoutManager.findViewByPosition(i);
            int childLayoutPosition = recyclerView.getChildLayoutPosition(view);
            // A failing row is logged and skipped. The other rows are still recorded.
            try {
                SearchViewListPackingData packingData = (SearchViewListPackingData) listAdapter.getPackingDataList().get(childLayoutPosition);
                if (packingData != null) {
                    if (styleButton.getStyle() == 5 && packingData.getItem() != null) {
                        packingData.getItem().setPosition(childLayoutPosition);
                        visibleItems.add(packingData.getItem());
                        if (!exposedItems.contains(packingData.getItem())) {
                            addPendingExposure(packingData.getItem());
                            if (ApkUtils.isDebuggable(U2Global.appContext)) {
                                Log.e("MarketTrace", "location=" + childLayoutPosition + " item Carserie = " + packingData.getItem().getCarserie() + " carname=" + packingData.getItem().getCarname());
                            }
                        }
                    } else if (styleButton.getStyle() == 6) {
                        if (packingData.getLeftItem() != null) {
                            packingData.getLeftItem().setPosition(childLayoutPosition * 2 - 1);
                            visibleItems.add(packingData.getLeftItem());
                            if (!exposedItems.contains(packingData.getLeftItem())) {
                                addPendingExposure(packingData.getLeftItem());
                                if (ApkUtils.isDebuggable(U2Global.appContext)) {
                                    Log.e("MarketTrace", "left location=" + (childLayoutPosition * 2 - 1) + " item Carserie = " + packingData.getLeftItem().getCarserie() + " carname=" + packingData.getLeftItem().getCarname());
                                }
                            }
                        }
                        if (packingData.getRightItem() != null) {
                            packingData.getRightItem().setPosition(childLayoutPosition * 2);
                            visibleItems.add(packingData.getRightItem());
                            if (!exposedItems.contains(packingData.getRightItem())) {
                                addPendingExposure(packingData.getRightItem());
                                if (ApkUtils.isDebuggable(U2Global.appContext)) {
                                    Log.e("MarketTrace", "right location=" + (childLayoutPosition * 2) + " item Carserie = " + packingData.getRightItem().getCarserie() + " carname=" + packingData.getRightItem().getCarname());
                                }
                            }
                        }
                    }
                } else {
                    Log.e("MarketTrace", "addToCacheExposureEvents: item=null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        exposedItems = visibleItems;
    }

    /**
     * Null is ignored. The queue is flushed once it reaches 20. On wifi, each newly queued car
     * also has its detail prefetched.
     */
    private void addPendingExposure(SearchViewListData exposureData) {
        if (null != exposureData) {
            pendingExposures.add(exposureData);
            if (pendingExposures.size() >= 20) {
                flushExposureEvents();
            }
            String currentNetwork = NetworkUtils.getNetworkType(activity);
            if ("wifi".equals(currentNetwork)) {
                prefetchCarDetail(activity, exposureData.getCarid());
            }
        }
    }

    /**
     * Sends the queue as one carlist_expo_new event using the current exposure class. Positions
     * are reported as position+1, for example "p#1,c#123,...". The queue is cleared before
     * sending, so under any other home tag the entries are dropped.
     */
    private void flushExposureEvents() {//上报曝光埋点
        if (pendingExposures.size() <= 0) {
            return;
        }
        StringBuilder exposureBatch = new StringBuilder();
        for (int i = 0; i < pendingExposures.size(); i++) {
            SearchViewListData exposureData = pendingExposures.get(i);
            if (exposureData != null) {
                exposureBatch.append("p#"
                        + (exposureData.getPosition() + 1) + ","
                        + "c#" + exposureData.getCarid() + ","
                        + "type#" + exposureData.getIs_zg_car() + ","
                        + "AI_num#" + exposureData.getIs_recommend() + ","
                        + "mold#" + exposureData.getStraight_range_type() + ","
                        + "icon#" + exposureData.getIs_yicheng_pay() + ","
                        + "label#" + exposureData.getCompare_price_state() + ","
                        + "video#" + exposureData.getIs_support_video() + ";");
            }
        }
        pendingExposures.clear();
        if (U2Global.homeSourceTag.equals("MarketFragment")) {
            String action = "";
            String class_name = String.format("carlist_expo_new#page=%s/class=%s/result=%s", getPageCode(), exposureClass, U2Global.localResultFlag);
            if (exposureBatch.length() > 0) {
                String event_desc = exposureBatch.deleteCharAt(exposureBatch.length() - 1).toString();
                SSEventUtils.sendEventFull("e", action,
                        class_name, event_desc, getPid(), false);
            }
        }
        if (U2Global.homeSourceTag.equals("newMarket")) {
            String action = "";
            String class_name = String.format("carlist_expo_new#page=%s/class=%s/result=%s", getPageCode(), exposureClass, U2Global.localResultFlag);
            if (exposureBatch.length() > 0) {
                String event_desc = exposureBatch.deleteCharAt(exposureBatch.length() - 1).toString();
                SSEventUtils.sendEventFull("e", action,
                        class_name, event_desc, getPid(), false);
            }
        }
    }

    private int[] getVisibleRange(LinearLayoutManager manager) {
        int firstVisible = manager.findFirstVisibleItemPosition();
        int lastVisible = manager.findLastVisibleItemPosition();
        return new int[]{firstVisible, lastVisible};
    }

    /**
     * The flags are passed on to the presenter as given. Similar series are always requested with
     * the list.
     */
    private void requestCarList(boolean... keepSearchBsms) {
        presenter.requestMarketData(true, keepSearchBsms);
        presenter.requestSimilarSeries();
    }

    /**
     * Only reloads before onCreateView has run. Later city changes are handled by the receiver and
     * onResume.
     */
    public void homeChangeCityRefresh() {
        if (!markerLoaded) {
            presenter.requestMarketData(true);
        }
    }

    private void reportSeriesChoiceExposure() {
        StringBuilder sb = new StringBuilder();
        sb.append("series_choice_expo#");
        sb.append("page=");
        sb.append(getPageCode());

        SSEventUtils.sendEventFull("e", "",
                sb.toString(), "", getPid(), false);
    }

    private void reportResetExposure() {
        StringBuilder sb = new StringBuilder();

        sb.append("reset_carlist_expo#");
        sb.append("page=");
        sb.append(getPageCode());
        if (U2Global.homeSourceTag.equals("MarketFragment")) {
            SSEventUtils.sendEventFull("e", "",
                    sb.toString(), "", getPid(), false);
        }
        if (U2Global.homeSourceTag.equals("newMarket")) {
            SSEventUtils.sendEventFull("e", "",
                    sb.toString(), "", getPid(), false);
        }


    }

    /**
     * Skipped while the list is empty or a page is loading.
     */
    @Override
    public void adRequest() {
        // toolbar 下广告
        if (listAdapter != null && listAdapter.getPackingDataCount() > 0 && !loadingMore) {
            adCarousel.request();
        }

    }

    @Override
    public int getSortState() {
        return sortBar == null ? 0 : sortBar.getSortType();
    }

    /**
     * 初始化半价车的广告位
     */
    private void initHalfPriceBar() {
        halfPriceBar = (LinearLayout) inflater.inflate(R.layout.include_market_half_price_bar, null);
        adCarousel = (XinAdsCarousel) halfPriceBar.findViewById(R.id.ad_carousel);
        adCarousel.showAdOnLocation(2);
        adCarousel.setOnAdClickListener(new XinAdsBase.OnAdClickListener() {
            @Override
            public void onAdClicked(String id, String url, int rank) {
                if (activity != null && !TextUtils.isEmpty(url)) {
                    try {
                        JSONObject properties = ZhuGeEvent.newProperties();
                        properties.put("城市", CityInfoProvider.getCityView(U2Global.appContext).getCityname());
                        properties.put("位置", rank);
                        ZhuGeEvent.track(U2Global.appContext.getApplicationContext(), ZhuGeMarketConstant.listBannerLabel, properties);
                    } catch (Exception e) {
                    }

                    Intent intent = new Intent();
                    intent.putExtra("webview_goto_url", URLUtils.buildUrl(url));
                    intent.putExtra("SHOW_SHARE_BUTTON", 0);
                    if (U2MarketModuleImpl.getU2AppModule() != null) {
                        U2MarketModuleImpl.getU2AppModule().openWebViewPage(activity, intent);
                    }
                }
            }
        });
        adCarousel.setOnAdShownListener(new XinAdsBase.OnAdShownListener() {
            @Override
            public void onAdShown(int index) {
                adCarousel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNoAd() {
                adCarousel.setVisibility(View.GONE);
            }
        });


        halfAdContainer.addView(halfPriceBar);
    }


    /**
     * Sort state to sort key: 0→"0", 1→"2", 2→"1", 3→"4", 4→"3", 7→"5", 8→"6". Any other state
     * gives "0".
     */
    @Override
    public void onSortChange(int sortState) {
        // Without a hot-car list, sorting drops any keyword search and reloads in filter mode.
        if (presenter.getHotCarList() == null) {
            filterRequested = true;
            searchKeyword = "";
            searchQuery = "";
        }

        String sortByKey = "0";

        switch (sortState) {
            case 0:
                sortByKey = "0";
                break;
            case 1:
                sortByKey = "2";
                break;
            case 2:
                sortByKey = "1";
                break;
            case 3:
                sortByKey = "4";
                break;
            case 4:
                sortByKey = "3";
                break;
            case 7:
                sortByKey = "5";
                break;
            case 8:
                sortByKey = "6";
                break;
            default:
                break;
        }

        sortChanged = true;
        ParamsEvent event = new ParamsEvent();
        event.sortid = sortByKey;
        if (!sortRefreshing) {
            SSEventUtils.sendEventWithFlag("c", "car_sort#button=" + sortByKey + "/page=" + getPageCode(), getPid(),
                    true);
        }
        requestCarList(true);

        if (null != sortBar) {
            try {
                JSONObject properties = ZhuGeEvent.newProperties();
                properties.put("城市", CityInfoProvider.getCityView(U2Global.appContext).getCityname());
                properties.put("排序方式", sortBar.getSortText());
                ZhuGeEvent.track(getContext(), ZhuGeMarketConstant.listSortLabel, properties);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Uses request code 2. The current search_bsms is passed as JSON when present.
     */
    @Override
    public void onAdvancedFilterClick() {
        Intent i2 = new Intent(activity, AdvancedFilterActivity.class);
        i2.putExtra("origin", pageOrigin);
        if (homeOrigin.equals("home_new_market")) {
            i2.putExtra("mHomeOrigin", "home_new_market");
        }
        i2.putExtra("isHalfCarChecked", isHalfCarChecked());
        if (presenter.getSearchBsmsList() != null && presenter.getSearchBsmsList().size() > 0) {
            i2.putExtra("search_bsms", U2Global.gson.toJson(presenter.getSearchBsmsList()));
        }
        activity.startActivityForResult(i2, 2);
    }

    /**
     * Uses request code 1. The current brand and series are passed so the page can preselect them.
     */
    @Override
    public void onBrandTabClick() {
        Intent i = new Intent(activity, BrandFilterActivity.class);
        if (!TextUtils.isEmpty(pageOrigin)) {
            i.putExtra("origin2", pageOrigin);
        }
        i.putExtra("origin", "market");
        if (homeOrigin.equals("home_new_market")) {
            i.putExtra("mHomeOrigin", "home_new_market");
        }
        if (!homeOrigin.equals("home_new_market")) {
            i.putExtra("mBrandid", CommonGlobal.filteUiBean.getPin_pai().getId());
            i.putExtra("mSerierid", CommonGlobal.filteUiBean.getChe_xi().getId());
            i.putExtra("mSerierName", CommonGlobal.filteUiBean.getChe_xi().getText());
        } else {
            i.putExtra("mBrandid", U2MarketModuleImpl.getU2AppModule().getFilter().getPin_pai().getId());
            i.putExtra("mSerierid", U2MarketModuleImpl.getU2AppModule().getFilter().getChe_xi().getId());
            i.putExtra("mSerierName", U2MarketModuleImpl.getU2AppModule().getFilter().getChe_xi().getText());
        }
        activity.startActivityForResult(i, 1);
    }

    /**
     * priceLow and priceHigh must be integer strings, or Integer.valueOf throws
     * NumberFormatException.
     */
    @Override
    public void onPriceChoosed(final String priceLow, final String priceHigh) {
        keepKeywordChip = false;
        filterRequested = true;
        keywordHotChecked = false;
        fromHomeRecommend = false;

        if (filterRequested) {
            // 筛选存储筛选范围
            if (!homeOrigin.equals("home_new_market")) {
                filterBean = CommonGlobal.filteUiBean;
            } else {
                filterBean = U2MarketModuleImpl.getU2AppModule().getFilter();
            }
        }

        int priceLow_int = Integer.valueOf(priceLow);
        int priceHigh_int = Integer.valueOf(priceHigh);

        // The indexes go into the global bean before refreshPrice reads it for the sort bar.
        if (!homeOrigin.equals("home_new_market")) {
            CommonGlobal.filteUiBean.jia_ge.setLeftIndex(priceLow_int);
            CommonGlobal.filteUiBean.jia_ge.setRightIndex(priceHigh_int);
        } else {//新版首页筛选条件
            U2MarketModuleImpl.getU2AppModule().getFilter().jia_ge.setLeftIndex(priceLow_int);
            U2MarketModuleImpl.getU2AppModule().getFilter().jia_ge.setRightIndex(priceHigh_int);
        }

        trackPriceFilter(priceLow, priceHigh);

        refreshPrice(false);

        // The keyword chip becomes an analysis-word brand chip only when the subscription tag has
        // search_bsms.
        if (popTags.containsKey(-1)) {
            String globalTag = "";
            if (null != presenter.getSubscriptionTag() && presenter.getSubscriptionTag().getSearch_bsms() != null) {
                globalTag = presenter.getSubscriptionTag().getAnalysis_word();
            }
            if (!TextUtils.isEmpty(globalTag)) {
                popTags.remove(-1);
                putPopTag(false, new SubKeyValuePair(globalTag, 1));
            }
        }

        // "价格不限" removes the price chip. Any other range adds or moves it.
        String priceDes = getPriceDesc(priceLow_int, priceHigh_int);
        if ("价格不限".equals(priceDes)) {
            if (popTags.containsKey(3)) {
                removePopTag(false, 3);
            }
        } else {
            putPopTag(false, new SubKeyValuePair(priceDes, 3));
        }

        presenter.requestMarketData(true, true);
    }

    /**
     * Upper bound 60 and 0 both mean no limit. For example: (0,60) or (0,0) gives "价格不限", (0,10)
     * gives "10万以下", (20,60) or (20,0) gives "20万以上", (10,20) gives "10-20万元".
     */
    public String getPriceDesc(int priceLow_int, int priceHigh_int) {
        String priceDes = "";
        if ((priceLow_int == 0 && priceHigh_int == 60) || (priceLow_int == 0 && priceHigh_int == 0)) {
            priceDes = "价格不限";
        } else {
            if (priceLow_int == 0) {
                priceDes += (priceHigh_int) + "万以下";
            } else if (priceHigh_int == 60 || priceHigh_int == 0) {
                priceDes += priceLow_int + "万以上";
            } else {
                priceDes += priceLow_int + "-" + priceHigh_int + "万元";
            }
        }
        return priceDes;
    }

    /**
     * keepFilters true keeps the filters in the request. False makes this a plain keyword search from
     * home. Either way one keyword chip replaces all chips.
     */
    public void setKeyAndQuery(String pageOrigin, String key, String query, boolean keepFilters) {
        keepKeywordChip = true;
        if (keepFilters) {
            filterRequested = true;
        } else {
            keywordHotChecked = false;
            fromHomeRecommend = false;
            filterRequested = false;
            entryFromHome = true;
        }
        // Marks the search event in setConditions_list as a home search.
        if ("home_search".equals(pageOrigin)) {
            conditionsSource = 1;
        }
        searchKeyword = key;
        searchQuery = query;
        this.pageOrigin = pageOrigin;
        Extra.emptyValue = searchKeyword;
        putPopTag(true, new SubKeyValuePair(key, -1));
    }

    public void setKeyAndQuery(String pageOrigin, String key, String query, boolean keepFilters, String localParams) {
        // localParams "1" forces filters to be kept and clears search_bsms after the load, with
        // search type "6". Anything else is a plain search, type "3". The keepFilters argument is
        // always overridden.
        if ("1".equals(localParams)) {
            filterRequested = true;
            keepFilters = true;
            searchBsmsPending = true;
            searchType = "6";
        } else {
            keepFilters = false;
            searchType = "3";
        }
        setKeyAndQuery(pageOrigin, key, query, keepFilters);
    }

    public void updatePromotion() {
        presenter.refreshPromotion();
    }

    /**
     * Always a plain keyword search. inputWord is kept for the search_car event.
     */
    public void setKeyAndQuery(String pageOrigin, String key, String query, String inputWord) {
        setKeyAndQuery(pageOrigin, key, query, false);
        this.inputWord = inputWord;
    }

    /**
     * The final refreshSearchPop draws chips added before the view existed, because putPopTag
     * skips drawing until the chip views are bound.
     */
    private void bindViews(View root) {
        appBar = (AppBarLayout) root.findViewById(R.id.appbar);

        pullRefreshList = (PullToRefreshRecyclerView) root.findViewById(R.id.ptrListViewMarket);
        listContainer = (ViewGroup) root.findViewById(R.id.vgContainer);
        halfAdContainer = (LinearLayout) root.findViewById(R.id.ll_half_advertising);
        searchText = (TextView) root.findViewById(R.id.tv_search);
        directSearchResultText = (TextView) root.findViewById(R.id.tvDirectSearchResult);
        cityButton = (TextView) root.findViewById(R.id.btChooseCity);
        searchIcon = (ImageView) root.findViewById(R.id.ivSearchIcon);
        marketSwitch = (UISwitchForCarMarket) root.findViewById(R.id.market_uiswitch);
        searchContainer = (RelativeLayout) root.findViewById(R.id.vgSearch);
        sortContainer = root.findViewById(R.id.sortlly);
        View camera = root.findViewById(R.id.ivCameraIcon);
        searchContainer.setOnClickListener(getThis());
        searchText.setOnClickListener(getThis());
        cityButton.setOnClickListener(getThis());
        // 足迹入口
        footprintIcon = (ImageView) root.findViewById(R.id.ivFootprint);
        footprintContainer = (RelativeLayout) root.findViewById(R.id.ivFootprintrl);
        footprintContainer.setOnClickListener(getThis());
        dividerView = root.findViewById(R.id.viewLine);
        camera.setOnClickListener(getThis());
        backButton = (ImageView) root.findViewById(R.id.imgBtBack);
        backButton.setOnClickListener(getThis());
        /*搜索词标签UI*/
        searchPopContainer = (LinearLayout) root.findViewById(R.id.ll_search_pop);
        searchPopScroll = (HorizontalScrollView) root.findViewById(R.id.hs_search_pop);
        searchPopContainer.setOnClickListener(getThis());
        refreshSearchPop();
    }

    /**
     * Home-new-market mode hides the switch, ad bar, city button and footprint, shows the back
     * button and sets marketType to the page code "5".
     */
    public void initHomeNewFragment() {
        if (homeOrigin.equals("home_new_market")) {
            marketSwitch.setVisibility(View.GONE);
            halfAdContainer.setVisibility(View.GONE);
            cityButton.setVisibility(View.GONE);
            footprintContainer.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchContainer.getLayoutParams();
            layoutParams.setMargins(0, 0, dipTopx(getActivity(), 15), 0);
            searchContainer.setLayoutParams(layoutParams);
            listAdapter.setHomeOrigin(homeOrigin);
            sortBar.setSource("home_new_market");

            U2Global.marketType = getPageCode();

        }
    }

    /**
     * dp值转换为px值
     *
     * @param context 上下文
     * @param dpValue dp值
     * @return px值
     */
    public int dipTopx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    public void onConfigItemDataOk(HomPageBannerToolConductBean appModuleTransVehicle) {
        // The IM config is copied only when the module bean, the data and its IM config are all
        // present.
        ImBean ss = U2MarketModuleImpl.getU2AppModule().getImBean();
        if (ss != null && appModuleTransVehicle != null && appModuleTransVehicle.getIm_config() != null) {
            ss.setAvatar(appModuleTransVehicle.getIm_config().getAvatar());
            ss.setIm_is_ext(appModuleTransVehicle.getIm_config().getIm_is_ext());
            ss.setNickname(appModuleTransVehicle.getIm_config().getNickname());
            ss.setIm_is_ext_queuename(appModuleTransVehicle.getIm_config().getIm_is_ext_queuename());
            ss.setUsername(appModuleTransVehicle.getIm_config().getUsername());
        }
    }


    /**
     * Pull-to-refresh brings the bars back the same way as scrolling up.
     */
    @Override
    public void pullToRefreshShowUi() {
        if (!switchBarShowing) {
            ObjectAnimator oa = ObjectAnimator.ofFloat(marketSwitch, "translationY", 0f).setDuration(500L);
            oa.setInterpolator(new AccelerateInterpolator());
            oa.start();
            if (!homeOrigin.equals("home_new_market")) {
                enableRadioGroup((RadioGroup) U2MarketModuleImpl.getU2AppModule().getTabGroup());

                ObjectAnimator oaHome = ObjectAnimator.ofFloat(U2MarketModuleImpl.getU2AppModule().getTabBar(),
                        "translationY", 0f).setDuration(500L);
                oaHome.setInterpolator(new AccelerateInterpolator());
                oaHome.start();
            }
            switchBarShowing = true;
        }
    }

    @Override
    public void pullToRefreshHideUi() {
    }

    @Override
    public void addSearchPop(boolean isFirst, SubKeyValuePair pair) {
    }

    @Override
    public BaseFragment getThis() {
        return this;
    }

    @Override
    public void setRequestMarketPromotionResult(ArrayList<SearchViewListPackingData> listPackingData) {
        listAdapter.updateData(listPackingData);
    }

    /**
     * Applies the home brand filter. With half-price on, car_source_type is set to 1. The list
     * loads on the next view creation or show.
     */
    public void onHomeBrandEnterMarket() {

        pageOrigin = "home_brand_direct";
        if (filterManager == null) {
            filterManager = new U2GlobalFilteUIBeanManager();
        }
        filterManager.applyFilter(homeOrigin);
        if (isHalfCarChecked()) {
            if (!homeOrigin.equals("home_new_market")) {
                CommonGlobal.filteUiBean.car_source_type.setIndex(1);
            } else {
                U2MarketModuleImpl.getU2AppModule().getFilter().car_source_type.setIndex(1);
            }

        }
        filterRequested = true;
        entryFromHome = true;
    }

    /**
     * A fresh default filter with quality_query_type index 4, which isHalfCarChecked treats as
     * half-price.
     */
    public void onWebViewYiChengPay() {

        if (!homeOrigin.equals("home_new_market")) {
            CommonGlobal.filteUiBean = FilterUtils.createDefaultFilter(U2Global.appContext);
            CommonGlobal.filteUiBean.quality_query_type.setIndex(4);
        } else {//新版首页筛选条件
            U2MarketModuleImpl.getU2AppModule().saveFilter(FilterUtils.createDefaultFilter(U2Global.appContext));
            U2MarketModuleImpl.getU2AppModule().getFilter().quality_query_type.setIndex(4);
        }
        filterRequested = true;
        entryFromHome = true;
    }

    /**
     * Each select* preset replaces the mode's bean with a fresh default, edits it and enters
     * filter mode. Until the view exists only the filter and flags change, and the load happens on
     * view creation.
     */
    public void selectShangxin() {

        if (!homeOrigin.equals("home_new_market")) {
            CommonGlobal.filteUiBean = FilterUtils.createDefaultFilter(U2Global.appContext);
            CommonGlobal.filteUiBean.hot_car.setIndex(1);
        } else {
            U2MarketModuleImpl.getU2AppModule().saveFilter(FilterUtils.createDefaultFilter(U2Global.appContext));
            U2MarketModuleImpl.getU2AppModule().getFilter().hot_car.setIndex(1);
        }

        filterRequested = true;
        entryFromHome = true;

        if (null != searchText) {
            resetSearchText();
            searchPopContainer.removeAllViews();
            popTags.clear();
            searchPopScroll.setVisibility(View.GONE);
            searchText.setVisibility(View.VISIBLE);
            if (CommonGlobal.marketGuideWord != null) {
                searchText.setHint(CommonGlobal.marketGuideWord.getTitle());
            }
            requestCarList();
        }
    }

    public void selectChaozhi(String keyWord) {

        if (!homeOrigin.equals("home_new_market")) {
            CommonGlobal.filteUiBean = FilterUtils.createDefaultFilter(U2Global.appContext);
            CommonGlobal.filteUiBean.car_source_type.setIndex(6);
            CommonGlobal.filteUiBean.quality_query_type.setIndex(0);
            CommonGlobal.filteUiBean.setVideo_check(new RadioBean("0", 0));
            CommonGlobal.filteUiBean.setSuper_value(new RadioBean("0", 6));
            CommonGlobal.filteUiBean.setFenqi(new RadioBean("0", 0));
            CommonGlobal.filteUiBean.setSantian(new RadioBean("0", 0));

        } else {//新版首页筛选条件
            U2MarketModuleImpl.getU2AppModule().saveFilter(FilterUtils.createDefaultFilter(U2Global.appContext));
            U2MarketModuleImpl.getU2AppModule().getFilter().car_source_type.setIndex(6);
            U2MarketModuleImpl.getU2AppModule().getFilter().quality_query_type.setIndex(0);
            U2MarketModuleImpl.getU2AppModule().getFilter().setVideo_check(new RadioBean("0", 0));
            U2MarketModuleImpl.getU2AppModule().getFilter().setSuper_value(new RadioBean("0", 6));
            U2MarketModuleImpl.getU2AppModule().getFilter().setFenqi(new RadioBean("0", 0));
            U2MarketModuleImpl.getU2AppModule().getFilter().setSantian(new RadioBean("0", 0));

        }
        filterRequested = true;
        entryFromHome = true;

        // A keyword becomes the only chip and keeps restorePopTags from splitting it. An empty
        // keyword clears all chips.
        if (!TextUtils.isEmpty(keyWord)) {
            keepKeywordChip = true;
            putPopTag(true, new SubKeyValuePair(keyWord, -1));
        } else {
            removePopTag(true, -1);
        }

        if (null != searchText) {
            resetSearchText();
            if (CommonGlobal.marketGuideWord != null) {
                searchText.setHint(CommonGlobal.marketGuideWord.getTitle());
            }
            requestCarList();
        }
    }

    public void selectVideo(String keyWord) {

        if (!homeOrigin.equals("home_new_market")) {
            CommonGlobal.filteUiBean = FilterUtils.createDefaultFilter(U2Global.appContext);
            CommonGlobal.filteUiBean.car_source_type.setIndex(0);
            CommonGlobal.filteUiBean.quality_query_type.setIndex(0);
            CommonGlobal.filteUiBean.setVideo_check(new RadioBean("0", 5));
            CommonGlobal.filteUiBean.setSuper_value(new RadioBean("0", 0));
            CommonGlobal.filteUiBean.setFenqi(new RadioBean("0", 0));
            CommonGlobal.filteUiBean.setSantian(new RadioBean("0", 0));
        } else {
            //新版首页筛选条件
            U2MarketModuleImpl.getU2AppModule().saveFilter(FilterUtils.createDefaultFilter(U2Global.appContext));
            U2MarketModuleImpl.getU2AppModule().getFilter().car_source_type.setIndex(0);
            U2MarketModuleImpl.getU2AppModule().getFilter().quality_query_type.setIndex(0);
            U2MarketModuleImpl.getU2AppModule().getFilter().setVideo_check(new RadioBean("0", 5));
            U2MarketModuleImpl.getU2AppModule().getFilter().setSuper_value(new RadioBean("0", 0));
            U2MarketModuleImpl.getU2AppModule().getFilter().setFenqi(new RadioBean("0", 0));
            U2MarketModuleImpl.getU2AppModule().getFilter().setSantian(new RadioBean("0", 0));
        }


        filterRequested = true;
        entryFromHome = true;
        if (!TextUtils.isEmpty(keyWord)) {
            keepKeywordChip = true;
            putPopTag(true, new SubKeyValuePair(keyWord, -1));
        } else {
            removePopTag(true, -1);
        }
        if (null != searchText) {
            resetSearchText();
            if (CommonGlobal.marketGuideWord != null) {
                searchText.setHint(CommonGlobal.marketGuideWord.getTitle());
            }
            requestCarList();
        }
    }

    public void selectNoReasonBack(String keyWord) {

        if (!homeOrigin.equals("home_new_market")) {
            CommonGlobal.filteUiBean = FilterUtils.createDefaultFilter(U2Global.appContext);
            CommonGlobal.filteUiBean.car_source_type.setIndex(7);
            CommonGlobal.filteUiBean.quality_query_type.setIndex(0);
            CommonGlobal.filteUiBean.setVideo_check(new RadioBean("0", 0));
            CommonGlobal.filteUiBean.setSuper_value(new RadioBean("0", 0));
            CommonGlobal.filteUiBean.setFenqi(new RadioBean("0", 0));

        } else {//新版首页筛选条件
            U2MarketModuleImpl.getU2AppModule().saveFilter(FilterUtils.createDefaultFilter(U2Global.appContext));
            U2MarketModuleImpl.getU2AppModule().getFilter().car_source_type.setIndex(7);
            U2MarketModuleImpl.getU2AppModule().getFilter().quality_query_type.setIndex(0);
            U2MarketModuleImpl.getU2AppModule().getFilter().setVideo_check(new RadioBean("0", 0));
            U2MarketModuleImpl.getU2AppModule().getFilter().setSuper_value(new RadioBean("0", 0));
            U2MarketModuleImpl.getU2AppModule().getFilter().setFenqi(new RadioBean("0", 0));
        }
        filterRequested = true;
        entryFromHome = true;
        if (!TextUtils.isEmpty(keyWord)) {
            keepKeywordChip = true;
            putPopTag(true, new SubKeyValuePair(keyWord, -1));
        } else {
            removePopTag(true, -1);
        }
        if (null != searchText) {
            resetSearchText();
            if (CommonGlobal.marketGuideWord != null) {
                searchText.setHint(CommonGlobal.marketGuideWord.getTitle());
            }
            requestCarList();
        }
    }

    public void selectTodayHotSell(String keyWord) {
        if (!homeOrigin.equals("home_new_market")) {
            CommonGlobal.filteUiBean = FilterUtils.createDefaultFilter(U2Global.appContext);
            CommonGlobal.filteUiBean.today_discount.setIndex(1);
            CommonGlobal.filteUiBean.quality_query_type.setIndex(0);
            CommonGlobal.filteUiBean.setVideo_check(new RadioBean("0", 0));
            CommonGlobal.filteUiBean.setSuper_value(new RadioBean("0", 0));
            CommonGlobal.filteUiBean.setFenqi(new RadioBean("0", 0));
            CommonGlobal.filteUiBean.setSantian(new RadioBean("0", 0));

        } else {//新版首页筛选条件
            U2MarketModuleImpl.getU2AppModule().saveFilter(FilterUtils.createDefaultFilter(U2Global.appContext));
            U2MarketModuleImpl.getU2AppModule().getFilter().today_discount.setIndex(1);
            U2MarketModuleImpl.getU2AppModule().getFilter().quality_query_type.setIndex(0);
            U2MarketModuleImpl.getU2AppModule().getFilter().setVideo_check(new RadioBean("0", 0));
            U2MarketModuleImpl.getU2AppModule().getFilter().setSuper_value(new RadioBean("0", 0));
            U2MarketModuleImpl.getU2AppModule().getFilter().setFenqi(new RadioBean("0", 0));
            U2MarketModuleImpl.getU2AppModule().getFilter().setSantian(new RadioBean("0", 0));

        }

        filterRequested = true;
        entryFromHome = true;
        if (!TextUtils.isEmpty(keyWord)) {
            keepKeywordChip = true;
            putPopTag(true, new SubKeyValuePair(keyWord, -1));
        } else {
            removePopTag(true, -1);
        }

        if (null != searchText) {
            resetSearchText();
            if (CommonGlobal.marketGuideWord != null) {
                searchText.setHint(CommonGlobal.marketGuideWord.getTitle());
            }
            requestCarList();
        }
    }

    public void selectClear(String keyWord) {

        if (!homeOrigin.equals("home_new_market")) {
            CommonGlobal.filteUiBean = FilterUtils.createDefaultFilter(U2Global.appContext);
        } else {
            U2MarketModuleImpl.getU2AppModule().saveFilter(FilterUtils.createDefaultFilter(U2Global.appContext));
        }
        filterRequested = true;
        entryFromHome = true;
        if (!TextUtils.isEmpty(keyWord)) {
            keepKeywordChip = true;
            putPopTag(true, new SubKeyValuePair(keyWord, -1));
        } else {
            removePopTag(true, -1);
        }
        if (null != searchText) {
            resetSearchText();
            if (CommonGlobal.marketGuideWord != null) {
                searchText.setHint(CommonGlobal.marketGuideWord.getTitle());
            }
            requestCarList();
        }
    }

    /**
     * Does nothing before the view exists.
     */
    public void resetAndRefresh() {
        if (null != searchText) {
            if (!homeOrigin.equals("home_new_market")) {
                CommonGlobal.filteUiBean = FilterUtils.createDefaultFilter(U2Global.appContext);
            } else {
                U2MarketModuleImpl.getU2AppModule().saveFilter(FilterUtils.createDefaultFilter(U2Global.appContext));
            }
            filterRequested = true;

            resetSearchText();
            searchPopContainer.removeAllViews();
            popTags.clear();
            searchPopScroll.setVisibility(View.GONE);
            searchText.setVisibility(View.VISIBLE);
            if (CommonGlobal.marketGuideWord != null) {
                searchText.setHint(CommonGlobal.marketGuideWord.getTitle());
            }
            requestCarList();
        }
    }

    /**
     * The price is applied later by applyPendingHomeFilter, from onCreateView or onShow.
     */
    public void setHomePriceEnterMarket() {
        pageOrigin = "home_price_direct";
        entryFromHome = true;
        pendingFilterReset = true;
        filterRequested = true;
    }

    /**
     * keywordBean and its params must be non-null. A mortgage or half-price request while
     * half-price is off clears the list and marks the next start to show full loading.
     */
    public void setSearchForHotKeywordBean(String pageOrigin, SearchForHotKeywordBean keywordBean) {
        keepKeywordChip = true;
        keywordHotChecked = true;
        fromHomeRecommend = false;
        filterRequested = false;
        hotKeywordBean = keywordBean;
        this.pageOrigin = pageOrigin;
        if ("1".equals(keywordBean.getParam().getMortgage()) || "1".equals(keywordBean.getParam().getRecommend_half())) {
            if (!isHalfCarChecked()) {
                pendingHalfCarRefresh = true;
                if (null != listAdapter) {
                    if (listAdapter.getPackingDataCount() > 0) {
                        listAdapter.clearData();
                    }
                }
            }
        }
        putPopTag(true, new SubKeyValuePair(keywordBean.getTitle(), -1));
    }

    /**
     * Under home_new_market the module's bean is reset first, so the recommend params are not
     * mixed with an older filter.
     */
    public void setHomeRecommendParams(SearchForHotKeywordBean searchForHotKeywordBean) {
        if (homeOrigin.equals("home_new_market")) {
            U2MarketModuleImpl.getU2AppModule().saveFilter(FilterUtils.createDefaultFilter(U2Global.appContext));
        }
        keepKeywordChip = false;
        keywordHotChecked = false;
        fromHomeRecommend = true;
        homeRecommendPending = true;
        filterRequested = false;
        hotKeywordBean = searchForHotKeywordBean;
        pageOrigin = "home_recommend";
        entryFromHome = true;

        if ("1".equals(searchForHotKeywordBean.getParam().getMortgage()) || "1".equals(searchForHotKeywordBean.getParam().getRecommend_half())) {
            if (!isHalfCarChecked()) {
                pendingHalfCarRefresh = true;
                if (null != listAdapter) {
                    if (listAdapter.getPackingDataCount() > 0) {
                        listAdapter.clearData();
                    }
                }
            }
        }
        applyHotKeywordPops(searchForHotKeywordBean);
    }

    /**
     * homeHotRecommend 1 gives a single title chip. Otherwise chips are built from the params:
     * price, brand, series and body type. A non-empty popTitle then replaces them all with one
     * keyword chip.
     */
    private void applyHotKeywordPops(SearchForHotKeywordBean searchForHotKeywordBean) {
        if (null != searchForHotKeywordBean && searchForHotKeywordBean.getHomeHotRecommend() == 1) {
            keepKeywordChip = true;
            putPopTag(true, new SubKeyValuePair(searchForHotKeywordBean.getPopTitle(), -1));
        } else {
            if (hotKeywordBean != null && null != hotKeywordBean.getParam()) {
                popTags.clear();
                refreshSearchPop();
                int priceLow = 0;
                // Non-empty price strings must be integers. Price stays out of the chips when both
                // are 0 or empty.
                if (!TextUtils.isEmpty(hotKeywordBean.getParam().getPricemin())) {
                    priceLow = Integer.parseInt(hotKeywordBean.getParam().getPricemin());
                }
                int priceHigh = 0;
                if (!TextUtils.isEmpty(hotKeywordBean.getParam().getPricemax())) {
                    priceHigh = Integer.parseInt(hotKeywordBean.getParam().getPricemax());
                }
                if (priceLow != 0 || priceHigh != 0) {
                    putPopTag(false, new SubKeyValuePair(getPriceDesc(priceLow, priceHigh), 3));
                }
                // 品牌名称
                if (!TextUtils.isEmpty(hotKeywordBean.getParam().getBrandname())) {
                    putPopTag(false, new SubKeyValuePair(hotKeywordBean.getParam().getBrandname(), 1));
                }

                // 车系名称
                if (!TextUtils.isEmpty(hotKeywordBean.getParam().getSeriename())) {
                    putPopTag(false, new SubKeyValuePair(hotKeywordBean.getParam().getSeriename(), 2));
                }
                // category
                if (!TextUtils.isEmpty(hotKeywordBean.getParam().getCategory())) {
                    String mText;

                    // Category "12" or structure "1" gives hatchback, "13" or "2" gives sedan. Any
                    // other category indexes Filters.categoryTexts, so it must be an integer
                    // within that array.
                    if (hotKeywordBean.getParam().getCategory().equals("12") || "1".equals(hotKeywordBean.getParam().getStructure())) {
                        mText = "两厢轿车";
                    } else if (hotKeywordBean.getParam().getCategory().equals("13") || "2".equals(hotKeywordBean.getParam().getStructure())) {
                        mText = "三厢轿车";
                    } else {
                        mText = Filters.categoryTexts[Integer.parseInt(hotKeywordBean.getParam().getCategory())];
                    }

                    putPopTag(false, new SubKeyValuePair(mText, 5));
                }

                // structure : 1： 两厢 2：三厢 ，为空：不限
                if (!TextUtils.isEmpty(hotKeywordBean.getParam().getStructure())) {
                    String mText;

                    if ("1".equals(hotKeywordBean.getParam().getStructure())) {
                        mText = "两厢轿车";
                    } else if ("2".equals(hotKeywordBean.getParam().getStructure())) {
                        mText = "三厢轿车";
                    } else {
                        mText = Filters.categoryTexts[Integer.parseInt(hotKeywordBean.getParam().getCategory())];
                    }

                    putPopTag(false, new SubKeyValuePair(mText, 5));
                }


                if (!TextUtils.isEmpty(searchForHotKeywordBean.getPopTitle())) {
                    keepKeywordChip = true;
                    putPopTag(true, new SubKeyValuePair(searchForHotKeywordBean.getPopTitle(), -1));
                }
            }
        }
    }

    /**
     * Mirrors onPause: flush pending exposures, forget visible cars and reset the origin.
     */
    @Override
    public void onHide() {
        pageOrigin = "";
        Log.e("MarketTrace", "onHide: ");
        handler.removeCallbacks(flushExposureRunnable);
        flushExposureEvents();
        exposedItems.clear();
        super.onHide();
    }

    /**
     * 处理从首页价格入口跳转过来的筛选
     */
    private void applyPendingHomeFilter() {
        // filteUiAlt still refers to the last applied filter, so its price range carries over into
        // the new default bean. isHalfCarChecked here reads the new bean.
        if (pendingFilterReset) {
            if (!homeOrigin.equals("home_new_market")) {
                CommonGlobal.filteUiBean = FilterUtils.createDefaultFilter(U2Global.appContext);
            } else {
                U2MarketModuleImpl.getU2AppModule().saveFilter(FilterUtils.createDefaultFilter(U2Global.appContext));
            }
            if (!homeOrigin.equals("home_new_market")) {
                if (isHalfCarChecked() && null != CommonGlobal.filteUiBean && null != CommonGlobal.filteUiBean.car_source_type) {
                    CommonGlobal.filteUiBean.car_source_type.setIndex(1);
                }
            } else {
                if (isHalfCarChecked() && null != U2MarketModuleImpl.getU2AppModule().getFilter() && null != U2MarketModuleImpl.getU2AppModule().getFilter().car_source_type) {
                    U2MarketModuleImpl.getU2AppModule().getFilter().car_source_type.setIndex(1);
                }
            }

            if (!homeOrigin.equals("home_new_market")) {
                CommonGlobal.filteUiBean.jia_ge.setLeftId(CommonGlobal.filteUiBeanAlt.jia_ge.getLeftId());
                CommonGlobal.filteUiBean.jia_ge.setLeftIndex(CommonGlobal.filteUiBeanAlt.jia_ge.getLeftIndex());
                CommonGlobal.filteUiBean.jia_ge.setRightId(CommonGlobal.filteUiBeanAlt.jia_ge.getRightId());
                CommonGlobal.filteUiBean.jia_ge.setRightIndex(CommonGlobal.filteUiBeanAlt.jia_ge.getRightIndex());
            } else {
                U2MarketModuleImpl.getU2AppModule().getFilter().jia_ge.setLeftId(CommonGlobal.filteUiBeanAlt.jia_ge.getLeftId());
                U2MarketModuleImpl.getU2AppModule().getFilter().jia_ge.setLeftIndex(CommonGlobal.filteUiBeanAlt.jia_ge.getLeftIndex());
                U2MarketModuleImpl.getU2AppModule().getFilter().jia_ge.setRightId(CommonGlobal.filteUiBeanAlt.jia_ge.getRightId());
                U2MarketModuleImpl.getU2AppModule().getFilter().jia_ge.setRightIndex(CommonGlobal.filteUiBeanAlt.jia_ge.getRightIndex());
            }
            pendingFilterReset = false;
            refreshPrice(true);
            // Makes the next onShow reload even though the fragment has been shown before.
            U2Global.isInitialized = true;
        }
    }

    /**
     * Marks this show as coming from home, so the next activity result is not counted as from the
     * market.
     */
    @Override
    public void onShow() {
        U2Global.marketType = getPageCode();
        shownFromHome = true;
        sourceOrigin = "ss_origin_home";
        if (hasShown) {

            // 若在 CommonGlobal 中有缓存搜索词，更新搜索栏文字
            if (CommonGlobal.marketGuideWord != null) {
                searchText.setHint(CommonGlobal.marketGuideWord.getTitle());
                cachedGuideWord = CommonGlobal.marketGuideWord;
            }
            if (sortBar != null) {

                if ("home_search".equals(pageOrigin)) {
                    searchText.setText(searchKeyword);
                }
                applyPendingHomeFilter();
                if ("home_search_hot_keyword".equals(pageOrigin) || "home_recommend".equals(pageOrigin)) {
                    searchText.setText(hotKeywordBean.getTitle());
                    sortBar.setPriceFullRangeOnOpen(false);
                }
                // 若定位获取城市不空,则更新城市按钮内容
                if (!TextUtils.isEmpty(CityInfoProvider.getCityView(U2Global.appContext).getCityname())) {
                    cityButton.setText(CityInfoProvider.getCityView(U2Global.appContext).getCityname());
                }
            }

            if (styleButton != null) {
                styleButton.refreshCheckedState();
            }
        }

        // The first show loads the list. Later shows reload only once after U2Global.isInitialized
        // is set.
        if (!hasShown || U2Global.isInitialized) {
            if (U2Global.isInitialized) {
                U2Global.isInitialized = false;
            }
            requestCarList();
        }
        hasShown = true;

        handler.removeCallbacks(flushExposureRunnable);
        handler.postDelayed(flushExposureRunnable, 10 * 1000);
        if (pullRefreshList != null) {
            reportVisibleExposure((RecyclerView) pullRefreshList.getRefreshableView());
        }

        refreshUnreadCount();
        super.onShow();
    }

    /**
     * The card type sets the chip: 1 price, 2 body type, 3 generation, 4 series. Type 4 adds a
     * brand chip only when there is no keyword chip.
     */
    @Override
    public void onRecommendCardClickListener(int position, RecommendCardData recommendCardData) {
        recommendCardClicked = true;
        filterRequested = true;
        keepKeywordChip = false;
        resetSearchText();
        // 清空二次搜索信息
        if (presenter.getSearchBsmsList() != null && presenter.getSearchBsmsList().size() > 0) {
            FilterUtils.resetFilterByType(21, filterBean);
        }


        if (recommendCardData != null && recommendCardData.param != null) {
            switch (recommendCardData.type) {
                case 1:
                    SSEventUtils.sendEventWithFlag("c",
                            "series_card_click#rank=" + (position + 1) + "/page=" + getPageCode() + "/price="
                                    + recommendCardData.name,
                            getPid(), false);
                    break;
                case 2:
                    SSEventUtils.sendEventWithFlag("c",
                            "series_card_click#rank=" + (position + 1) + "/page=" + getPageCode() + "/cartype="
                                    + recommendCardData.name,
                            getPid(), false);
                    break;
                case 3:
                    SSEventUtils.sendEventWithFlag("c",
                            "series_card_click#rank=" + (position + 1) + "/page=" + getPageCode() + "/generation="
                                    + recommendCardData.param.generation + "/seriesid="
                                    + recommendCardData.param.serieid,
                            getPid(), false);
                    break;
                case 4:
                    SSEventUtils.sendEventWithFlag("c",
                            "suggest_series_click#rank=" + (position + 1) + "/seriesid=" + recommendCardData.param.serieid
                                    + "/page=" + U2Global.marketType, getPid(), false);
                    break;
                default:
                    break;
            }
        }
        if (null != recommendCardData) {
            if (recommendCardData.type == 1) {
                putPopTag(false, new SubKeyValuePair(recommendCardData.name, 3));
            } else if (recommendCardData.type == 2) {
                if (popTags.containsKey(-1)) {
                    String globalTag = "";
                    if (null != presenter.getSubscriptionTag() && presenter.getSubscriptionTag().getSearch_bsms() != null) {
                        globalTag = presenter.getSubscriptionTag().getAnalysis_word();
                    }
                    if (!TextUtils.isEmpty(globalTag)) {
                        popTags.remove(-1);
                        putPopTag(false, new SubKeyValuePair(globalTag, 1));
                    }
                }
                putPopTag(false, new SubKeyValuePair(recommendCardData.name, 5));
            } else if (recommendCardData.type == 3) {
                if (popTags.containsKey(-1)) {
                    String globalTag = "";
                    if (null != presenter.getSubscriptionTag() && presenter.getSubscriptionTag().getSearch_bsms() != null) {
                        globalTag = presenter.getSubscriptionTag().getAnalysis_word();
                    }
                    if (!TextUtils.isEmpty(globalTag)) {
                        // For generation cards the analysis word is put back as the keyword chip,
                        // next to the generation chip.
                        putPopTag(false, new SubKeyValuePair(globalTag, -1));
                    }
                }
                putPopTag(false, new SubKeyValuePair(recommendCardData.name, 25));
            } else if (recommendCardData.type == 4) {
                if (null != recommendCardData.param && null != hotKeywordBean) {
                    SearchForHotKeywordBean.ParamBean hotParams = hotKeywordBean.getParam();
                    if (null != hotParams) {
                        hotParams.setSerieid(recommendCardData.param.serieid);
                        hotParams.setSeriename(recommendCardData.param.seriename);
                    }

                }
                if (!popTags.containsKey(-1)) {
                    putPopTag(false, new SubKeyValuePair(recommendCardData.param.brandname, 1));
                }

                putPopTag(false, new SubKeyValuePair(recommendCardData.param.seriename, 2));
            }
        }
        requestCarList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no show in between counts as coming from the market page itself.
        if (!shownFromHome) {
            sourceOrigin = "market_origin_market";
        } else {
            shownFromHome = false;
        }
        // 品牌车系选择返回
        if (requestCode == 1 && resultCode == -1) {
            keepKeywordChip = false;
            if (U2MarketModuleImpl.getU2AppModule() != null) {
                U2MarketModuleImpl.getU2AppModule().setNeedRefresh(true);
            }
            resetSearchText();
            if (presenter.getSearchBsmsList() != null && presenter.getSearchBsmsList().size() > 0) {
                FilterUtils.resetFilterByType(21, filterBean);
            }
            // A missing intent returns after the resets, without a reload.
            if (data == null) {
                return;
            }
            Brand brand = data.getParcelableExtra("brand");
            Serie serie = data.getParcelableExtra("serie");
            trackBrandFilter(brand, serie);
            pageOrigin = data.getStringExtra("origin");
            if (brand != null) {
                brandSeriesName = brand.getBrandname();
            }
            if (serie != null) {
                brandSeriesName = brandSeriesName + " " + serie.getSeriename();
            }
            // The home brand entry re-applies its filter before brand and series are written over
            // it.
            if ("home_brand_direct".equals(pageOrigin)) {
                filterManager.applyFilter(homeOrigin);
            }
            filterRequested = true;
            keywordHotChecked = false;
            fromHomeRecommend = false;
            if (filterRequested) {
                if (!homeOrigin.equals("home_new_market")) {
                    filterBean = CommonGlobal.filteUiBean;
                } else {
                    filterBean = U2MarketModuleImpl.getU2AppModule().getFilter();
                }
                filterBean.pin_pai.setId(brand.getBrandid());
                filterBean.pin_pai.setText(brand.getBrandname());
                // Without a series, che_xi is set to id "0" and empty text.
                if (serie != null) {
                    filterBean.che_xi.setId(serie.getScid());
                    filterBean.che_xi.setSerie_tpg_id(serie.getSerieid());
                    filterBean.che_xi.setText(serie.getSeriename());
                    filterBean.che_xi.setSeries_type(serie.getSeries_type());
                } else {
                    filterBean.che_xi.setId("0");
                    filterBean.che_xi.setText("");
                }
            }
            // A keyword chip is replaced by chips for the filter's price, body type and
            // generation.
            if (popTags.containsKey(-1)) {
                popTags.clear();
                SubscriptionTagConnect connect = new SubscriptionTagConnect(activity, homeOrigin);
                List<SubKeyValuePair> subTagListNoCityCheck;
                if (!homeOrigin.equals("home_new_market")) {
                    subTagListNoCityCheck = connect.getSubTagListNoCityCheck(CommonGlobal.filteUiBean);
                } else {
                    subTagListNoCityCheck = connect.getSubTagListNoCityCheck(U2MarketModuleImpl.getU2AppModule().getFilter());
                }
                if (subTagListNoCityCheck != null) {
                    for (int i = 0; i < subTagListNoCityCheck.size(); i++) {
                        SubKeyValuePair pair = subTagListNoCityCheck.get(i);
                        if (pair != null && (pair.value == 3 || pair.value == 5 || pair.value == 25)) {
                            putPopTag(false, pair);
                        }
                    }
                }
            }
            if (brand != null && !TextUtils.isEmpty(brand.getBrandname())) {
                if ("不限品牌".equals(brand.getBrandname())) {
                    if (popTags.containsKey(1)) {
                        removePopTag(false, 1);
                    }
                } else {
                    putPopTag(false, new SubKeyValuePair(brand.getBrandname(), 1));
                }
            }
            if (serie != null && !TextUtils.isEmpty(serie.getSeriename())) {
                if ("不限车系".equals(serie.getSeriename())) {
                    if (popTags.containsKey(2)) {
                        removePopTag(false, 2);
                    }
                } else {
                    putPopTag(false, new SubKeyValuePair(serie.getSeriename(), 2));
                }
            }
            if (popTags.containsKey(25)) {
                removePopTag(false, 25);
                FilterUtils.resetFilterByType(25, filterBean);
            }
            requestCarList();
            return;
        }
        // Brand page cancelled: series choosing ends, and the brand tab state is refreshed after
        // layout.
        if (requestCode == 1) {
            seriesChoosing = false;
            trackListPage("2", "0");
            if (sortBar != null) {
                sortBar.getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        sortBar.refreshBrandState();
                    }
                });
            }
        } else if (requestCode == 0) {
            // 选择城市返回
            if (!CityInfoProvider.getCityView(U2Global.appContext).getCityname().equals(cityButton.getText().toString())) {
                cityButton.setText(CityInfoProvider.getCityView(U2Global.appContext).getCityname());
                presenter.resetCityParams();
                requestCarList(true);
                SSEventUtils.sendEventWithFlag("c", "city_choice#page=" + getPageCode(), getPid(), true);
                cityChanged = true;
            }
        } else {
            // 高级筛选返回
            if (requestCode == 2 && resultCode == -1) {
                keepKeywordChip = false;
                RadioBean viewPattern;
                RadioBean fenqi;
                if (!homeOrigin.equals("home_new_market")) {
                    viewPattern = CommonGlobal.filteUiBean.viewPattern;
                    fenqi = CommonGlobal.filteUiBean.fenqi;
                } else {
                    viewPattern = U2MarketModuleImpl.getU2AppModule().getFilter().viewPattern;
                    fenqi = U2MarketModuleImpl.getU2AppModule().getFilter().fenqi;
                }
                // viewPattern index 0 selects style 5. Any other index selects 6.
                if (viewPattern != null) {
                    if (viewPattern.getIndex() == 0) {
                        onStyleChange(5);
                    } else {
                        onStyleChange(6);
                    }
                }
                if (fenqi != null && 1 == fenqi.getIndex() && homeOrigin.equals("home_new_market")) {
                    U2Global.marketType = "5";
                }
                int activeFilterCount = FilterUtils.countActiveFilters(getActivity(), pageOrigin,
                        homeOrigin.equals("home_new_market") ? U2MarketModuleImpl.getU2AppModule().getFilter() : CommonGlobal.filteUiBean);
                sortBar.setBadgeCount(activeFilterCount);
                cityButton.setText(CityInfoProvider.getCityView(U2Global.appContext).getCityname());
                filterRequested = true;
                keywordHotChecked = false;
                fromHomeRecommend = false;
                fromSearchKeyword = false;
                resetSearchText();
                CommonGlobal.pendingFilter = null;
                // Runs after resetSearchText, so the posted text is the cleared keyword.
                searchText.post(new Runnable() {
                    @Override
                    public void run() {
                        searchText.setText(searchKeyword);
                    }
                });
                if (!homeOrigin.equals("home_new_market")) {
                    filterBean = CommonGlobal.filteUiBean;
                } else {
                    filterBean = U2MarketModuleImpl.getU2AppModule().getFilter();
                }
                if (sortBar != null) {
                    // Posted so the price and brand UI are refreshed before the reload.
                    sortBar.getRootView().post(new Runnable() {
                        @Override
                        public void run() {
                            refreshPrice(false);
                            updateBrandText();
                            sortBar.setAdvancedFilterSelected(true);
                            requestCarList(true);
                        }
                    });
                }
                trackAdvancedFilter();
                if (!homeOrigin.equals("home_new_market")) {
                    // Structure "1" or "2" sets the hatchback or sedan chip. Other body types use
                    // lei_bie's text, and "不限车型" or empty text removes chip 5.
                    if (CommonGlobal.filteUiBean.lei_bie != null) {
                        String text = CommonGlobal.filteUiBean.lei_bie.getText();
                        if (CommonGlobal.filteUiBean.getStructure() != null
                                && "1".equals(CommonGlobal.filteUiBean.getStructure().getId())) {
                            putPopTag(false, new SubKeyValuePair("两厢轿车", 5));
                        } else if (CommonGlobal.filteUiBean.getStructure() != null
                                && "2".equals(CommonGlobal.filteUiBean.getStructure().getId())) {
                            putPopTag(false, new SubKeyValuePair("三厢轿车", 5));
                        } else if (!TextUtils.isEmpty(text) && !text.equals("不限车型")) {
                            putPopTag(false, new SubKeyValuePair(text, 5));
                        } else if (popTags.containsKey(5)) {
                            removePopTag(false, 5);
                        }
                    }
                } else if (U2MarketModuleImpl.getU2AppModule().getFilter().lei_bie != null) {
                    String text = U2MarketModuleImpl.getU2AppModule().getFilter().lei_bie.getText();
                    if (U2MarketModuleImpl.getU2AppModule().getFilter().getStructure() != null
                            && "1".equals(U2MarketModuleImpl.getU2AppModule().getFilter().getStructure().getId())) {
                        putPopTag(false, new SubKeyValuePair("两厢轿车", 5));
                    } else if (U2MarketModuleImpl.getU2AppModule().getFilter().getStructure() != null
                            && "2".equals(U2MarketModuleImpl.getU2AppModule().getFilter().getStructure().getId())) {
                        putPopTag(false, new SubKeyValuePair("三厢轿车", 5));
                    } else if (!TextUtils.isEmpty(text) && !text.equals("不限车型")) {
                        putPopTag(false, new SubKeyValuePair(text, 5));
                    } else if (popTags.containsKey(5)) {
                        removePopTag(false, 5);
                    }
                }
                trackListPage("2", "1");
                return;
            }
            if (requestCode == 25 && resultCode == 6) {
                // 搜索页按关键词返回
                keepKeywordChip = true;
                CommonGlobal.pendingFilter = null;
                searchKeyword = data.getStringExtra("word");
                searchQuery = data.getStringExtra("query");
                inputWord = data.getStringExtra("input_word");
                searchType = data.getStringExtra("type");
                String localParams = data.getStringExtra("localParams");
                String enterType = data.getStringExtra("enterType");
                // localParams "1" keeps filters in the request and clears search_bsms after the
                // first result. enterType "1" skips the next history save.
                if ("1".equals(localParams)) {
                    filterRequested = true;
                    searchBsmsPending = true;
                } else {
                    filterRequested = false;
                }
                if ("1".equals(enterType)) {
                    historyEnabled = false;
                }
                searchKeyword = StringUtils.trimKeyword(searchKeyword);
                conditionsSource = 2;
                Extra.emptyValue = searchKeyword;
                pageOrigin = "home_search";
                // Posted so the keyword chip is drawn after the returning activity finishes.
                searchText.post(new Runnable() {
                    @Override
                    public void run() {
                        searchText.setText(searchKeyword);
                        putPopTag(true, new SubKeyValuePair(searchKeyword, -1));
                    }
                });
                sortBar.setBadgeCount(0);
                keywordHotChecked = false;
                fromHomeRecommend = false;
                fromSearchKeyword = true;
                requestCarList();
            } else if (requestCode == 25 && resultCode == 10) {
                // 搜索页清空返回
                keepKeywordChip = false;
                FilterUtils.resetFilterBean(filterBean);
                searchText.setText("");
                // An empty-key pair clears every chip.
                putPopTag(true, new SubKeyValuePair("", -1));
                searchText.setVisibility(View.VISIBLE);
                filterRequested = true;
                keywordHotChecked = false;
                fromHomeRecommend = false;
                requestCarList();
            } else if (requestCode == 25 && resultCode == 7) {
                // 搜索页热词返回
                keepKeywordChip = true;
                inputWord = data.getStringExtra("input_word");
                hotKeywordBean = (SearchForHotKeywordBean) data.getSerializableExtra("searchForHotKeywordBean");
                filterRequested = false;
                keywordHotChecked = true;
                fromHomeRecommend = false;
                sortBar.setBadgeCount(0);
                searchText.post(new Runnable() {
                    @Override
                    public void run() {
                        searchText.setText(hotKeywordBean.getTitle());
                        putPopTag(true, new SubKeyValuePair(hotKeywordBean.getTitle(), -1));
                    }
                });
                requestCarList();
            } else if (requestCode == REQUEST_MY_MSG) {
                refreshUnreadCount();
            } else if (requestCode == 11 && resultCode == 9) {
                if (homeOrigin.equals("home_new_market")) {
                    SSEventUtils.sendEventWithFlag("c", "resultcarlist_page#from=3/type=0", getPid(), false);
                }
            } else if (requestCode == 12) {
                presenter.refreshPromotion();
            }
        }
    }

    /**
     * The series is appended only when the brand id is not "0" and the series text is not "不限车系".
     */
    private void updateBrandText() {
        String brandText;
        if (!homeOrigin.equals("home_new_market")) {
            brandText = "" + CommonGlobal.filteUiBean.pin_pai.getText();
        } else {
            brandText = "" + U2MarketModuleImpl.getU2AppModule().getFilter().pin_pai.getText();
        }
        if ("不限品牌".equals(brandText)) {
            brandText = "不限品牌";
        }
        if (!homeOrigin.equals("home_new_market")) {
            if (!CommonGlobal.filteUiBean.pin_pai.getId().equals("0")
                    && !"不限车系".equals(CommonGlobal.filteUiBean.che_xi.getText())) {
                brandText = brandText + " " + CommonGlobal.filteUiBean.che_xi.getText();
            }
        } else if (!U2MarketModuleImpl.getU2AppModule().getFilter().pin_pai.getId().equals("0")
                && !"不限车系".equals(U2MarketModuleImpl.getU2AppModule().getFilter().che_xi.getText())) {
            brandText = brandText + " " + U2MarketModuleImpl.getU2AppModule().getFilter().che_xi.getText();
        }
        sortBar.setBrandText(brandText);
    }

    /**
     * Safe to call repeatedly. The footer changes only while a page load is active.
     */
    private void stopLoadingMore() {
        if (loadingMore) {
            loadingMore = false;
            listAdapter.setFooterLoading(false);
        }
    }

    /**
     * wifi 下预加载车辆详情并缓存
     */
    private void prefetchCarDetail(final Context context, String carId) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildBaseParams();
        params.put("carid", String.valueOf(carId));
        if (UserUtils.isLoggedIn()) {
            params.put("userid", CommonGlobal.userLoginInfo.getUserid());
        }
        params.put("search_cityid", CityInfoProvider.getCityView(U2Global.appContext).getSearch_cityid());
        CacheKey key = new CacheKey(MarketURLConfig.getCardetailView().getUrl(), params);
        U2MarketModuleImpl.getU2HttpModule().loadFromCache(context, key, new CacheCallback(key) {
            @Override
            public boolean isValid(UxinCacheBean bean) {
                return bean != null && Math.abs(bean.ts - System.currentTimeMillis()) < 3600000L;
            }

            @Override
            public UxinCacheBean fetchBean(CacheKey cacheKey) {
                String cacheKeyText = URLUtils.appendParams(cacheKey.baseUrl, cacheKey.params);
                String response = U2MarketModuleImpl.getU2HttpModule().requestSync(context, cacheKey.baseUrl, cacheKey.params);
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                UxinCacheBean bean = new UxinCacheBean();
                bean.errMessage = U2MarketModuleImpl.getU2HttpModule().getErrorMessage(cacheKey.baseUrl, response);
                bean.cacheKey = cacheKeyText;
                bean.cacheValue = response;
                bean.ts = System.currentTimeMillis();
                return bean;
            }

            @Override
            public void deliver(UxinCacheBean bean) {
            }
        });
    }

    /**
     * Series id falls back to "0". The success event is sent only after chooseCheXi started the
     * choice.
     */
    private void trackBrandFilter(Brand brand, Serie serie) {
        ParamsEvent event = new ParamsEvent();
        String brandId = "";
        String seriesId = "0";
        String brandName = "";
        if (brand != null) {
            brandId = brand.getBrandid();
            event.brandid = brandId;
            brandName = brand.getBrandename();
        }
        if (serie != null) {
            String serieid = serie.getSerieid();
            seriesId = TextUtils.isEmpty(serieid) ? "0" : serieid;
            event.seriesid = seriesId;
            brandName = brandName + serie.getSeriename();
        }
        Analytics.getInstance().addEvent().element("list_filter").params(event);
        if (seriesChoosing) {
            SSEventUtils.sendEventWithFlag("c", "series_choice_success#page=" + getPageCode() + "/seriesid=" + seriesId,
                    getPid(), true);
            trackListPage("2", "1");
            seriesChoosing = false;
        }
        SSEventUtils.sendEventWithFlag("c", "brand_filter#brandid=" + brandId + "/seriesid=" + seriesId + "/page="
                + getPageCode(), getPid(), true);
        try {
            JSONObject properties = ZhuGeEvent.newProperties();
            properties.put("城市", CityInfoProvider.getCityView(U2Global.appContext).getCityname());
            properties.put("品牌名称", brandName);
            ZhuGeEvent.track(getContext(), ZhuGeMarketConstant.listBrandFilterLabel, properties);
        } catch (Exception e) {
        }
    }

    /**
     * Tag types to event fields: 4 carcat, 5 modeid, 9 displace, 11 engine, 13 countryid, 14
     * colourid, 15 seat, 16 fule. The series id is sent only when it is neither empty nor "0".
     */
    private void trackAdvancedFilter() {
        ParamsEvent event = new ParamsEvent();
        for (SubKeyValuePair pair : new SubscriptionTagConnect(U2Global.appContext, homeOrigin).getSubTagList(filterBean)) {
            switch (pair.value) {
                case 4:
                    event.carcat = pair.key;
                    break;
                case 5:
                    event.modeid = pair.key;
                    break;
                case 9:
                    event.displace = pair.key;
                    break;
                case 11:
                    event.engine = pair.key;
                    break;
                case 13:
                    event.countryid = pair.key;
                    break;
                case 14:
                    event.colourid = pair.key;
                    break;
                case 15:
                    event.seat = pair.key;
                    break;
                case 16:
                    event.fule = pair.key;
                    break;
                default:
                    break;
            }
        }
        event.brandid = filterBean.pin_pai.getId();
        if (!TextUtils.isEmpty(filterBean.che_xi.getId()) && !TextUtils.equals("0", filterBean.che_xi.getId())) {
            event.seriesid = filterBean.che_xi.getId();
        }
        event.setPrice(filterBean.jia_ge.getLeftIndex(), filterBean.jia_ge.getRightIndex());
        event.setCarage(filterBean.che_ling.getLeftIndex(), filterBean.che_ling.getRightIndex());
        event.setMile(filterBean.li_cheng.getLeftIndex(), filterBean.li_cheng.getRightIndex());
        Analytics.getInstance().addEvent().element("list_filter").params(event);
        try {
            JSONObject properties = ZhuGeEvent.newProperties();
            properties.put("城市", CityInfoProvider.getCityView(U2Global.appContext).getCityname());
            properties.put("选项内容", event);
            ZhuGeEvent.track(getContext(), ZhuGeMarketConstant.listAdvancedFilterLabel, properties);
        } catch (Exception e) {
        }
    }

    /**
     * Upper bound "60" is reported as "0". For example, (10,60) gives "10-0" and (0,60) gives "0".
     * The home price entry skips the click event.
     */
    private void trackPriceFilter(String priceLow, String priceHigh) {
        if ("60".equals(priceHigh)) {
            priceHigh = "0";
        }
        String priceRange = priceLow + "-" + priceHigh;
        if ("0".equals(priceLow) && "0".equals(priceHigh)) {
            priceRange = "0";
        }
        if (!"home_price_direct".equals(pageOrigin)) {
            SSEventUtils.sendEventWithFlag("c", "price_filter#price=" + priceRange + "/page=" + getPageCode(),
                    getPid(), true);
        }
        try {
            JSONObject properties = ZhuGeEvent.newProperties();
            properties.put("城市", CityInfoProvider.getCityView(U2Global.appContext).getCityname());
            properties.put("价格区间", priceRange);
            ZhuGeEvent.track(getContext(), ZhuGeMarketConstant.listPriceFilterLabel, properties);
        } catch (Exception e) {
        }
    }

    /**
     * "u2_91" under the "newMarket" tag, otherwise "u2_2".
     */
    @Override
    public String getPid() {
        isHalfCarChecked();
        return U2Global.homeSourceTag.equals("newMarket") ? "u2_91" : "u2_2";
    }

    /**
     * Updated only when logged in and connected; otherwise the last count is kept.
     */
    private void refreshUnreadCount() {
        if (UserUtils.isLoggedIn() && EMClient.getInstance().isConnected()) {
            unreadCount = EMClient.getInstance().chatManager().getUnreadMessageCount();
        }
    }

}
