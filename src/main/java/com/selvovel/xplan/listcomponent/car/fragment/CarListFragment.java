/*
 * Runs the home car list screen: a city picker, a search bar that shows the active filter tags as
 * chips, a banner, a horizontal header of recommendation cards and a paged car list with sort,
 * brand, price and advanced-filter entries. Each filter change writes into one of three parameter
 * maps (advanceParams, filterParams, sortParams) and into the tag map selectedFilters, then calls
 * reloadCarList, which merges the maps into requestParams and starts a fresh first page. Results
 * return through the LiveData observers registered in bindViewModules, which append pages, switch
 * between list, empty and error views and refresh the header cards. Other screens feed back
 * through onActivityResult (city, brand and series) and RxBus events (keyword search, advanced
 * filter, favourite changes, new messages). The CommonParams singleton holds the brand, series,
 * price and filter-UI state that the filter screens read. initData depends on the views and
 * adapters that initView creates.
 */
package com.selvovel.xplan.listcomponent.car.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvovel.mvvm.repository.PageHelper;
import com.selvovel.mvvm.utils.Json;
import com.selvovel.support.coreutils.filesystem.SPUtils;
import com.selvovel.support.coreutils.info.PhoneUtils;
import com.selvovel.support.coreutils.net.NetworkUtils;
import com.selvovel.support.coreutils.toast.ToastUtils;
import com.selvovel.supportlib.baseui.widget.SortLinearLayout;
import com.selvovel.supportlib.beans.PageSate;
import com.selvovel.supportlib.rxjava.rxbus.RxBus;
import com.selvovel.xplan.commonbeans.car.BannerBean;
import com.selvovel.xplan.commonbeans.car.BrandBean;
import com.selvovel.xplan.commonbeans.car.CarListBean;
import com.selvovel.xplan.commonbeans.car.CarPackageBean;
import com.selvovel.xplan.commonbeans.car.CarRecommendCardBean;
import com.selvovel.xplan.commonbeans.car.CityBean;
import com.selvovel.xplan.commonbeans.car.ConditionBean;
import com.selvovel.xplan.commonbeans.car.FilteUIBean;
import com.selvovel.xplan.commonbeans.car.NameValueBean;
import com.selvovel.xplan.commonbeans.car.PriceBean;
import com.selvovel.xplan.commonbeans.car.SerireTPGBean;
import com.selvovel.xplan.commonbeans.car.SortBean;
import com.selvovel.xplan.commonbeans.car.SubKeyValuePair;
import com.selvovel.xplan.commonbeans.event.AdvanceFilterMsg;
import com.selvovel.xplan.commonbeans.event.NewMessageEvent;
import com.selvovel.xplan.commonbeans.event.RefreshCollectListMsg;
import com.selvovel.xplan.commonbeans.event.RemoveCollectMsg;
import com.selvovel.xplan.commonbeans.event.SearchResultMsg;
import com.selvovel.xplan.commonwidget.RemarkRoundDialog;
import com.selvovel.xplan.commonwidget.RoundDialog;
import com.selvovel.xplan.db.DataSourceManager;
import com.selvovel.xplan.db.dbbean.History;
import com.selvovel.xplan.listcomponent.R;
import com.selvovel.xplan.listcomponent.advancefilter.AdvanceFliterActivity;
import com.selvovel.xplan.listcomponent.brand.BrandActivity;
import com.selvovel.xplan.listcomponent.car.adapter.CarListAdapter;
import com.selvovel.xplan.listcomponent.car.adapter.CarListRecommendHeaderAdapter;
import com.selvovel.xplan.listcomponent.car.adapter.SortBarAdapter;
import com.selvovel.xplan.listcomponent.car.utils.BannerImageLoader;
import com.selvovel.xplan.listcomponent.car.utils.CommonParams;
import com.selvovel.xplan.listcomponent.car.utils.FilterData;
import com.selvovel.xplan.listcomponent.car.utils.FilterUtils;
import com.selvovel.xplan.listcomponent.car.utils.Filters;
import com.selvovel.xplan.listcomponent.car.viewmodule.CarListViewModule;
import com.selvovel.xplan.listcomponent.car.widget.ChoseBarView;
import com.selvovel.xplan.listcomponent.car.widget.RangeBar;
import com.selvovel.xplan.listcomponent.city.CityActivity;
import com.selvovel.xplan.listcomponent.collect.viewmodule.CollectViewModule;
import com.selvovel.xplan.listcomponent.message.MessageActivity;
import com.selvovel.xplan.listcomponent.search.SearchActivity;
import com.selvovel.xplan.net.XplanCallBack;
import com.selvovel.xplan.routerservice.CityService;
import com.selvovel.xplan.ui.XplanBaseFragment;
import com.selvovel.xplan.ui.widget.refresh.CommonRefreshLayout;
import com.selvovel.xplan.utils.XStatisticManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Acts as its own click listener for the search, message and rl_kefu containers, and receives item
 * callbacks from both the car list adapter and the recommendation header adapter.
 */
public class CarListFragment extends XplanBaseFragment implements View.OnClickListener, CarListAdapter.OnItemClickCallback, CarListRecommendHeaderAdapter.OnCardItemClickListener {
    /**
     * Request code for BrandActivity; onActivityResult matches it before reading the brand_bean
     * and serie_bean extras.
     */
    public static final int REQUEST_BRAND_CODE = 1;
    /**
     * Request code for CityActivity; onActivityResult matches it before reading city_bean and
     * storing its id under city_id.
     */
    public static final int REQUEST_CITY_CODE = 2;
    /**
     * Filled by the generated ARouter injector. initData calls methods on it at once, so injection
     * has to happen before initData runs.
     */
    @Autowired
    CityService cityService;
    /**
     * Last banner list delivered by the banner observer. While it is null or empty, every
     * reloadCarList asks the view module for banners again.
     */
    List<BannerBean> banners;
    private TextView cityText;
    private TextView searchText;
    private TextView resultText;
    private TextView emptyBlackText;
    private TextView emptyOrangeText;
    private TextView emptyGrayText;
    private ImageView msgIcon;
    private ImageView phoneIcon;
    private ImageView searchIcon;
    private ImageView emptyLogo;
    private View redDotView;
    private LinearLayout searchLayout;
    private LinearLayout searchPopLayout;
    private RelativeLayout msgLayout;
    private RelativeLayout kefuLayout;
    private HorizontalScrollView searchPopScroll;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private Banner banner;
    private SortLinearLayout sortLayout;

    private SortBarAdapter sortBarAdapter;
    private CommonRefreshLayout refreshLayout;
    private RecyclerView carRecyclerView;
    private CarListAdapter carListAdapter;
    private RemarkRoundDialog remarkDialog;
    private RoundDialog callDialog;

    private View emptyView;

    private CarListViewModule carListViewModule;
    private CollectViewModule collectViewModule;

    private PageHelper<CarPackageBean> pageHelper;

    /**
     * Chips shown in the search bar, keyed by tag type: 1 brand, 2 series, 3 price, 5 body type or
     * category, 6 search keyword, 25 generation; delete handling also checks -1. A LinkedHashMap
     * keeps insertion order, and that order is the order in which refreshFilterPopViews draws the
     * chips.
     */
    private LinkedHashMap<Integer, SubKeyValuePair> selectedFilters = new LinkedHashMap<>();
    private ArrayList<NameValueBean> sortBarItems = new ArrayList<>();
    private ArrayList<SortBean> sortList = new ArrayList<>();
    private ArrayList<PriceBean> priceList = new ArrayList<>();
    private List<String> bannerImageUrls = new ArrayList<>();
    private ArrayList<CarListBean> carList = new ArrayList<>();
    /**
     * Payload of the most recent page. onRefresh and reloadCarList null it before restarting from
     * page one, and updateStateByList treats null the same as an empty list.
     */
    private CarPackageBean carPackage;
    private List<ConditionBean> conditionsList = new ArrayList<>();
    /**
     * First entry of the latest conditions_list. The price, body-type, brand and series handlers
     * read its fields to decide whether a new choice should also drop the keyword tag (type 6) and
     * its params.
     */
    private ConditionBean conditionBean;

    /**
     * Index into sortList of the chosen sort; the sort popup pre-checks this row when it opens.
     */
    private int sortIndex = 0;
    /**
     * Index into priceList that the price grid highlights. Index 0 is the first preset; picking it
     * removes the price tag instead of adding one.
     */
    private int priceIndex = 0;
    /**
     * Slider bounds in the units of the price bar, whose top stop is 60. Wherever they are written
     * to the request or to CommonParams, 60 becomes 0, meaning no upper limit.
     */
    private int priceMin = 0;
    private int priceMax = 60;

    private RecyclerView recommendRecyclerView;
    private CarListRecommendHeaderAdapter recommendAdapter;
    public List<CarRecommendCardBean> carRecommendCardBeanList = new ArrayList<>();

    /**
     * Rebuilt from scratch on every reload by merging the three maps below. As TreeMaps, all four
     * hand out their keys in sorted order.
     */
    private TreeMap<String, Object> requestParams = new TreeMap<>();
    private TreeMap<String, Object> filterParams = new TreeMap<>();
    private TreeMap<String, Object> sortParams = new TreeMap<>();
    private TreeMap<String, Object> advanceParams = new TreeMap<>();
    private boolean hasNewMessage;
    /**
     * is_zg_car value of the car most recently toggled as a favourite. The remark dialog's OK
     * statistic reports it.
     */
    private String currentCarType = "0";
    /**
     * Default service number, kept until the Map<String, String> observer replaces it through
     * setTelNumber.
     */
    private String telNumber = "4000000000";
    /**
     * True only when initData finds a stored city name. bindViewModules loads the list immediately
     * only in that case. Otherwise the city picker opens first, and the list loads from
     * onActivityResult once a result with data comes back.
     */
    private boolean cityReady = false;
    /**
     * Set when a non-empty keyword search starts, so that the next page reaching handleCarPackage
     * reports exactly one search_car statistic and then clears it.
     */
    private boolean searchPending = false;

    @Override
    public int getLayoutId() {
        return R.layout.list_home_main;
    }

    /**
     * Finds the views, wires pull-to-refresh and load-more, builds the list adapter with the
     * recommendation header and sets up the four sort-bar entries. Sort and price open popups
     * anchored on the bar, while brand and filter open other screens.
     */
    @SuppressLint("NewApi")
    @Override
    public void initView(Bundle bundle) {
        View root = getRootView();
        cityText = root.findViewById(R.id.tv_city);
        cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing false lets the user leave the city picker without choosing. initData
                // passes true when no city is stored yet.
                openCitySelector(false);
            }
        });
        msgIcon = root.findViewById(R.id.rb_msg);
        phoneIcon = root.findViewById(R.id.rb_phone);
        searchIcon = root.findViewById(R.id.iv_search);
        searchText = root.findViewById(R.id.tv_search);
        resultText = root.findViewById(R.id.tv_result);
        searchLayout = root.findViewById(R.id.ll_search);
        searchPopScroll = root.findViewById(R.id.hs_search_pop);
        searchPopLayout = root.findViewById(R.id.ll_search_pop);
        msgLayout = root.findViewById(R.id.rl_msg);
        kefuLayout = root.findViewById(R.id.rl_kefu);
        redDotView = root.findViewById(R.id.v_reddot);

        // Both search containers open the search page. The message and rl_kefu layouts are also
        // routed to onClick.
        searchLayout.setOnClickListener(this);
        searchPopLayout.setOnClickListener(this);
        msgLayout.setOnClickListener(this);
        kefuLayout.setOnClickListener(this);

        // Draws the chips right away. With an empty map this shows the plain search text and icon
        // and hides the chip scroller.
        refreshFilterPopViews();

        appBarLayout = root.findViewById(R.id.abl);
        collapsingToolbar = root.findViewById(R.id.ctl);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0),
                // so a refresh can start only from the top of the header.
                refreshLayout.setEnableRefresh(verticalOffset == 0);
            }
        });

        banner = root.findViewById(R.id.banner);
        initEmptyView(root);

        carRecyclerView = root.findViewById(R.id.rlv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        carRecyclerView.setLayoutManager(layoutManager);

        // carList is passed to the adapter. handleCarPackage appends to this same list and then
        // notifies the adapter, and initData clears it before the first load.
        carListAdapter = new CarListAdapter(R.layout.list_home_fragment_listview_item, carList, this);

        // The recommendation cards sit in a horizontal list inflated as the adapter's header.
        // Because of this header, setItemCollectState adds getHeaderLayoutCount to a data index
        // before it looks up a row view.
        View headView = LayoutInflater.from(activity).inflate(R.layout.list_car_list_recommend_header_layout, null, false);
        recommendRecyclerView = headView.findViewById(R.id.recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recommendRecyclerView.setLayoutManager(linearLayoutManager);
        recommendAdapter = new CarListRecommendHeaderAdapter(carRecommendCardBeanList, this);
        recommendRecyclerView.setAdapter(recommendAdapter);
        carListAdapter.addHeaderView(headView);
        carRecyclerView.setAdapter(carListAdapter);

        refreshLayout = root.findViewById(R.id.sfl);
        refreshLayout.setLoadMoreFinishText("没有更多车辆了");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Drops the cached payload and asks the fragment's PageHelper to start again.
                // handlePageHelper clears carList when the delivered page reports isFirstPage.
                carPackage = null;
                pageHelper.refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more goes through reload on the same helper whose offset handlePageHelper
                // updates after each page. The scroll keeps the load-more footer in view.
                pageHelper.reload();
                carRecyclerView.scrollToPosition(carListAdapter.getLoadMoreViewPosition());
            }
        });
        // Must run before the SortBarAdapter is built, because it fills sortBarItems and takes the
        // first label from sortList.
        initSortData();

        sortLayout = root.findViewById(R.id.sll);
        sortBarAdapter = new SortBarAdapter(getActivity(), sortLayout, sortBarItems);
        sortLayout.setAdapter(sortBarAdapter).setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A selected entry means its popup is open, so tapping it again only closes the
                // popup.
                if (view.isSelected()) {
                    sortBarAdapter.dismissPopup();
                } else {
                    // Sort entry: collapses the app bar without animation, marks the entry
                    // selected and shows a single-choice list of sortList under the bar.
                    if (position == 0) {
                        appBarLayout.setExpanded(false, false);
                        view.setSelected(true);

                        final ListView popListView = (ListView) View.inflate(getActivity(), R.layout.list_home_sort_listview, null);
                        popListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
                        // Resource id 0 is never inflated because getView builds every row itself.
                        // The right-hand selector drawable follows the checked state that
                        // setItemChecked sets.
                        popListView.setAdapter(new ArrayAdapter<SortBean>(getActivity(), 0, sortList) {

                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                TextView tv = (TextView) View.inflate(getActivity(), R.layout.list_home_fragment_sort_list_item, null);
                                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_home_sort_listview_selector, 0);
                                tv.setText(sortList.get(position).name);
                                return tv;
                            }
                        });
                        // Pre-checks the current sort so the popup opens on the active choice.
                        popListView.setItemChecked(sortIndex, true);
                        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Row 0 (smart sort) sends no sort param at all, and every other
                                // row sends one pair; for example, row 3 puts orderprice = 2. Rows
                                // 2 and 3 share the key orderprice, so clearing first leaves at
                                // most one sort key in the map.
                                sortIndex = position;
                                sortBarAdapter.updateItemName(0, sortList.get(position).name);
                                sortBarAdapter.dismissPopup();
                                sortParams.clear();
                                if (position != 0) {
                                    sortParams.put(sortList.get(position).sort, sortList.get(position).value);
                                }
                                reloadCarList();
                                // Positions are reported 1-based, so row 0 is sent as "1".
                                XStatisticManager.trackClick(true, "x_1", "sort_filter", "rank", (position + 1) + "");
                            }
                        });

                        // Shown 50 ms later instead of at once, after the collapse requested
                        // above, so the anchor is measured in its new place.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sortBarAdapter.showPopupAnchored(view, popListView);
                            }
                        }, 50);
                    }

                    // Brand entry: closes any open popup and opens BrandActivity. The choice comes
                    // back through onActivityResult under REQUEST_BRAND_CODE.
                    if (position == 1) {
                        if (sortBarAdapter.popupShowing) {
                            sortBarAdapter.dismissPopup();
                        }
                        openBrandSelector();
                    }

                    // Price entry: a grid of preset ranges plus a custom range slider with its own
                    // OK button, both inside one popup.
                    if (position == 2) {
                        view.setSelected(true);
                        appBarLayout.setExpanded(false, false);

                        final View popPriceView = View.inflate(getActivity(), R.layout.list_home_fragment_sort_price, null);
                        final GridView popGridView = popPriceView.findViewById(R.id.gv_price);
                        final ChoseBarView popChoseBarView = popPriceView.findViewById(R.id.cbv_price);
                        final TextView okView = popPriceView.findViewById(R.id.tv_ok);
                        popGridView.setAdapter(new ArrayAdapter<PriceBean>(getActivity(), 0, priceList) {

                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                TextView tv = (TextView) View.inflate(getActivity(), R.layout.list_home_fragment_sort_grid_item, null);
                                tv.setText(priceList.get(position).name);
                                // The grid colours the row at priceIndex itself instead of relying
                                // on the checked state, so the highlight follows priceIndex even
                                // after slider changes move it.
                                if (position == priceIndex) {
                                    tv.setBackground(getActivity().getResources().getDrawable(R.drawable.list_home_sort_price_checked));
                                    tv.setTextColor(getActivity().getResources().getColor(R.color.color_F85D00));
                                } else {
                                    tv.setBackground(getActivity().getResources().getDrawable(R.drawable.list_home_sort_price_normal));
                                    tv.setTextColor(getActivity().getResources().getColor(R.color.color_585858));
                                }
                                return tv;
                            }
                        });
                        popGridView.setItemChecked(priceIndex, true);
                        popGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                priceIndex = position;
                                sortBarAdapter.dismissPopup();
                                final TextView v = (TextView) view;

                                // Preset 0 removes the price tag. Any other preset adds or
                                // replaces the type-3 tag. It also drops the keyword tag and the
                                // keyword param when the last search condition carried a price
                                // other than empty, "0" or "0.01", and it records the preset name
                                // in history.
                                if (position == 0) {
                                    removeFilterTag(false, 3);
                                } else {
                                    updateFilterTags(false, new SubKeyValuePair(v.getText().toString(), 3));
                                    if (selectedFilters.containsKey(6) && conditionBean != null && !TextUtils.isEmpty(conditionBean.price) && !"0.01".equals(conditionBean.price) && !"0".equals(conditionBean.price)) {
                                        filterParams.remove("keyword");
                                        removeFilterTag(false, 6);
                                    }
                                    saveSearchHistory(v.getText().toString().trim(), "");
                                }

                                // Presets carry their bounds as strings. Integer.valueOf throws
                                // NumberFormatException on a non-numeric value. A preset maximum
                                // of 0 means no upper limit and becomes the slider top; for
                                // example, min "50" max "0" gives priceMin 50 and priceMax 60.
                                filterParams.put("pricemin", priceList.get(position).pricemin);
                                filterParams.put("pricemax", priceList.get(position).pricemax);
                                priceMin = Integer.valueOf(priceList.get(position).pricemin);
                                priceMax = Integer.valueOf(priceList.get(position).pricemax);
                                priceMax = priceMax == 0 ? 60 : priceMax;

                                // Writes the range to CommonParams, turning 60 back into 0.
                                setPriceRange(priceMin, priceMax);
                                reloadCarList();
                                XStatisticManager.trackClick(true, "x_1", "price_filter", "range", priceMin + "-" + priceMax);

                            }
                        });

                        // Characters 5 to 8 of the title are the bracketed unit suffix. They are
                        // drawn gray at 40 px, while the first five characters keep the default
                        // style.
                        SpannableStringBuilder builder = new SpannableStringBuilder("自定义价格（万元）");
                        ForegroundColorSpan color = new ForegroundColorSpan(Color.GRAY);
                        builder.setSpan(color, 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        AbsoluteSizeSpan yourSizeSpan = new AbsoluteSizeSpan(40);
                        builder.setSpan(yourSizeSpan, 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // Removes any click listener from the slider title, so tapping it does
                        // nothing.
                        popChoseBarView.getTitleView().setOnClickListener(null);
                        // A slider from 0 to 60 labelled every ten, with the top stop labelled 不限
                        // ("no limit"), starting at the current priceMin and priceMax. Dragging
                        // only updates those two fields, and nothing is requested until OK is
                        // tapped.
                        popChoseBarView.setData(builder, new String[]{"0", "10", "20", "30", "40", "50", "不限"}, 60, priceMin, priceMax, "万", new RangeBar.OnChangeListener() {
                            @Override
                            public void onRangeChanged(View v, int leftValue, int rightValue, boolean released) {
                                priceMin = leftValue;
                                priceMax = rightValue;
                            }
                        });

                        okView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sortBarAdapter.dismissPopup();

                                // Looks for a preset whose name matches the slider's right-hand
                                // text, so that reopening the popup highlights it. If nothing
                                // matches, priceIndex keeps its previous value.
                                String priceText = popChoseBarView.getRightText().trim();
                                selectPriceByName(priceText);

                                // When the right-hand text is 不限, the price tag is removed rather
                                // than added. Otherwise the range text becomes the tag, with the
                                // same keyword-drop rule as the preset grid.
                                if (!"不限".equals(priceText)) {
                                    updateFilterTags(false, new SubKeyValuePair(priceText, 3));
                                    if (selectedFilters.containsKey(6) && conditionBean != null && !TextUtils.isEmpty(conditionBean.price) && !"0.01".equals(conditionBean.price) && !"0".equals(conditionBean.price)) {
                                        filterParams.remove("keyword");
                                        removeFilterTag(false, 6);
                                    }
                                    saveSearchHistory(priceText.trim(), "");
                                } else {
                                    removeFilterTag(false, 3);
                                }

                                // The slider top is sent as 0; for example, a range from 20 to the
                                // top stop sends pricemin 20 and pricemax 0.
                                filterParams.put("pricemin", priceMin);
                                filterParams.put("pricemax", priceMax == 60 ? 0 : priceMax);
                                setPriceRange(priceMin, priceMax);
                                reloadCarList();
                                XStatisticManager.trackClick(true, "x_1", "price_filter", "range", priceMin + "-" + priceMax);
                            }
                        });
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sortBarAdapter.showPopupAnchored(view, popPriceView);
                            }
                        }, 50);
                    }

                    if (position == 3) {
                        if (sortBarAdapter.popupShowing) {
                            sortBarAdapter.dismissPopup();
                        }
                        openAdvanceFilter();
                    }
                }
            }
        });
    }

    /**
     * Sets priceIndex to the last priceList entry whose name equals price_name, comparing both
     * with 万 removed. For example, "10" and "10万" both match an entry named "10万". An empty name
     * or no match leaves priceIndex unchanged.
     */
    private void selectPriceByName(String price_name) {
        if (!TextUtils.isEmpty(price_name)) {
            for (int i = 0; i < priceList.size(); i++) {
                if (price_name.replace("万", "").equals(priceList.get(i).name.replace("万", ""))) {
                    priceIndex = i;
                }
            }
        }
    }

    /**
     * After the base class handles the state view action, it restarts the list from page one with
     * the current filters.
     */
    @Override
    public void onStateViewAction(View view, PageSate type) {
        super.onStateViewAction(view, type);
        reloadCarList();
    }

    /**
     * The orange text acts as the retry button. When offline it only shows a toast. Otherwise it
     * hides the empty view (state 2) before reloading, so the list is visible while the new page
     * loads.
     */
    private void initEmptyView(View root) {
        emptyView = root.findViewById(R.id.empty_view);
        emptyBlackText = emptyView.findViewById(R.id.tv_state_black_text);
        emptyLogo = emptyView.findViewById(R.id.iv_state_logo);
        emptyGrayText = emptyView.findViewById(R.id.tv_state_gray_text);
        emptyGrayText.setText("别紧张，试试看刷新页面");
        emptyOrangeText = emptyView.findViewById(R.id.tv_state_orange_text);
        emptyOrangeText.setText("刷 新");
        emptyOrangeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.show(R.string.network_error);
                    return;
                }
                showStateView(2);
                onStateViewAction(v, PageSate.AFTERLOGIN);
            }
        });
    }

    /**
     * State 0 is the network error with retry shown, 1 is no cars with retry hidden, and 2 shows
     * the list; any other value changes nothing. States 0 and 1 also stop running refresh and
     * load-more indicators, because the list that would normally stop them is hidden.
     */
    private void showStateView(int type) {
        switch (type) {
            case 0:
                emptyView.setVisibility(View.VISIBLE);
                finishRefresh();
                refreshLayout.setVisibility(View.INVISIBLE);
                emptyLogo.setImageResource(R.drawable.net_work_error_icon);
                emptyBlackText.setText("网络竟然崩溃了");
                emptyOrangeText.setVisibility(View.VISIBLE);
                emptyGrayText.setVisibility(View.VISIBLE);
                break;
            case 1://刷新无车
                emptyView.setVisibility(View.VISIBLE);
                finishRefresh();
                refreshLayout.setVisibility(View.INVISIBLE);
                emptyLogo.setImageResource(R.drawable.icon_find_car_empty);
                emptyBlackText.setText("没有找到相关车辆");
                emptyOrangeText.setVisibility(View.INVISIBLE);
                emptyGrayText.setVisibility(View.INVISIBLE);
                break;
            case 2://有车
                emptyView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Joins the keys of all tags in insertion order with no separator and passes the result as the
     * keyword extra; for example, tags "A" then "B" give "AB". An open sort or price popup is
     * closed first, so it does not stay over the new screen.
     */
    private void openSearchPage() {
        String keyword = "";
        if (selectedFilters.size() > 0) {
            Iterator iter = selectedFilters.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                SubKeyValuePair tag = (SubKeyValuePair) entry.getValue();
                keyword += tag.key;
            }
        }
        if (sortBarAdapter != null && sortBarAdapter.popupShowing) {
            sortBarAdapter.dismissPopup();
        }
        Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
        searchIntent.putExtra("keyword", keyword);
        startActivity(searchIntent);
    }

    /**
     * Closes any open sort or price popup and opens the message list.
     */
    private void openMessage() {
        if (sortBarAdapter != null && sortBarAdapter.popupShowing) {
            sortBarAdapter.dismissPopup();
        }
        Intent messageIntent = new Intent(getActivity(), MessageActivity.class);
        startActivity(messageIntent);
    }

    /**
     * Passes the stored city_id and the cannotBack flag (as can_not_back) to the city screen. The
     * picked city comes back under REQUEST_CITY_CODE.
     */
    private void openCitySelector(boolean cannotBack) {
        if (sortBarAdapter != null && sortBarAdapter.popupShowing) {
            sortBarAdapter.dismissPopup();
        }
        String city_id = SPUtils.getInstance().getString("city_id");
        Intent cityIntent = new Intent(activity, CityActivity.class);
        cityIntent.putExtra("city_id", city_id);
        cityIntent.putExtra("can_not_back", cannotBack);
        // The result arrives in onActivityResult under REQUEST_CITY_CODE.
        startActivityForResult(cityIntent, REQUEST_CITY_CODE);
    }

    /**
     * Opens the advanced filter screen without expecting a result. Its choices arrive later as an
     * AdvanceFilterMsg on RxBus.
     */
    private void openAdvanceFilter() {
        Intent intent = new Intent(activity, AdvanceFliterActivity.class);
        startActivity(intent);
    }

    /**
     * The brand and series choice returns through onActivityResult under REQUEST_BRAND_CODE.
     */
    private void openBrandSelector() {
        Intent brandIntent = new Intent(activity, BrandActivity.class);
        startActivityForResult(brandIntent, REQUEST_BRAND_CODE);
    }

    /**
     * Opens the detail route with the car's carid as car_id.
     */
    private void openCarDetail(CarListBean carInfo) {
        ARouter.getInstance().build("/detail/detail_page")
                .withString("car_id", carInfo.carid)
                .navigation();
    }

    /**
     * Fills sortList, whose row order matches the positions handled in the sort popup; row 0 has
     * an empty key and is never sent. It then replaces priceList with the presets from FilterData.
     * Finally it builds the four sort-bar entries, whose order is what the bar's click handler
     * expects for positions 0 to 3.
     */
    private void initSortData() {
        sortList.add(new SortBean("智能排序", "", 0));
        sortList.add(new SortBean("评分最高", "order_score", 1));
        sortList.add(new SortBean("车价最低", "orderprice", 1));
        sortList.add(new SortBean("车价最高", "orderprice", 2));
        sortList.add(new SortBean("车龄最短", "orderage", 1));
        sortList.add(new SortBean("里程最少", "ordermileage", 1));
        sortList.add(new SortBean("最新发布", "first_publishtime", 1));
        priceList = FilterData.getPriceFilters();

        sortBarItems.add(new NameValueBean(R.drawable.sortbar_selector, sortList.get(sortIndex).name, "search"));
        sortBarItems.add(new NameValueBean(R.drawable.list_black_down_arrow_icon, "品牌", "brand"));
        sortBarItems.add(new NameValueBean(R.drawable.sortbar_selector, "价格", "price"));
        sortBarItems.add(new NameValueBean(R.drawable.list_black_down_arrow_icon, "筛选", "filter"));
    }

    /**
     * Without a stored city name it forces the city picker and defers loading. Otherwise it shows
     * the city name and lets bindViewModules load at once. It then clears carList, loads the
     * filter arrays and registers the view-module observers and the RxBus subscriptions.
     */
    @Override
    public void initData() {
        if (TextUtils.isEmpty(cityService.getCityName())) {
            openCitySelector(true);
            cityReady = false;
        } else {
            cityReady = true;
            cityText.setText(cityService.getCity().getCityname());
        }

        carList.clear();
        Filters.loadArrays(activity);
        bindViewModules();
        observeCollectModule();
        registerRxBusEvents();
    }

    // ═══════════════════ RxBus Events ═══════════════════

    private void registerRxBusEvents() {
        // Collect removed from favorites page
        RxBus.getInstance().subscribe(this, new RxBus.Callback<RemoveCollectMsg>() {
            // Compares every loaded car with every car in the message, so the work grows with rows
            // times message size. Matching rows take the message's iscollect state directly, with
            // no new request. The index i is a data index, and setItemCollectState adds the header
            // offset itself.
            @Override
            public void onEvent(RemoveCollectMsg msg) {
                if (msg.cars != null) {
                    for (int i = 0; i < carListAdapter.getData().size(); i++) {
                        for (int j = 0; j < msg.cars.size(); j++) {
                            if (carListAdapter.getData().get(i).carid.equals(msg.cars.get(j).car_id)) {
                                setItemCollectState(msg.cars.get(j).iscollect ? 1 : 0, i);
                            }
                        }
                    }
                }
            }
        });

        // Search by keyword
        RxBus.getInstance().subscribe(this, new RxBus.Callback<SearchResultMsg>() {
            // A keyword search replaces all of filterParams, so brand, series and price params set
            // on this screen are dropped. When a brand was active, the shared brand and series in
            // CommonParams are also reset to empty.
            @Override
            public void onEvent(SearchResultMsg msg) {
                if (msg != null) {
                    if (filterParams.containsKey("brandid")) {
                        CommonParams.getInstance().setBrandBean(new BrandBean());
                        CommonParams.getInstance().setSerireTPGBean(new SerireTPGBean("0", ""));
                    }
                    // An empty keyword is a full reset: body type, its shared request params, the price
                    // slider and the price highlight return to their defaults.
                    if ("".equals(msg.keyword)) {
                        if (advanceParams.containsKey("structure")) {
                            advanceParams.remove("structure");
                        }
                        if (advanceParams.containsKey("category")) {
                            advanceParams.remove("category");
                        }
                        FilteUIBean bean = CommonParams.getInstance().getFilteUIBean();
                        if (bean != null) {
                            bean.structure.setId("0");
                            bean.lei_bie.setId("0");
                            // The badge is recomputed from the shared UI bean after structure and
                            // lei_bie are set back to "0".
                            sortBarAdapter.updateBadge(FilterUtils.countActiveFilters(getActivity(), bean));
                        }
                        CommonParams.getInstance().setCarTypeParams(null);
                        priceIndex = 0;
                        CommonParams.getInstance().setPriceRange(0, 0);
                        priceMin = 0;
                        priceMax = 60;
                    }

                    // keyword and query are stored even when empty, so an empty search still sends
                    // both keys.
                    filterParams.clear();
                    filterParams.put("keyword", msg.keyword);
                    filterParams.put("query", msg.query);
                    // A non-empty keyword replaces every chip with a single type-6 tag, records it
                    // in history with its query and marks it for the search statistic. An empty
                    // keyword clears every chip.
                    if (!TextUtils.isEmpty(msg.keyword)) {
                        updateFilterTags(true, new SubKeyValuePair(msg.keyword, 6));
                        saveSearchHistory(msg.keyword.trim(), msg.query);
                        searchPending = true;
                    } else {
                        removeFilterTag(true, -1);
                    }
                    reloadCarList();
                }
            }
        });

        // Advanced filter applied
        RxBus.getInstance().subscribe(this, new RxBus.Callback<AdvanceFilterMsg>() {
            @Override
            public void onEvent(AdvanceFilterMsg msg) {
                // Cleared before the null check, so even a null message leaves no advanced filters
                // behind, although only a non-null message triggers a reload.
                advanceParams.clear();
                if (msg != null) {
                    TreeMap<String, Object> params = msg.map;
                    String summary = msg.summary.trim();
                    // Structure takes precedence, and category is examined only when structure is
                    // "0". Structure 1 or 2 and category 7 to 11 map to tag labels, and other ids
                    // set no tag. When both are "0" the type-5 tag is removed. Whenever a
                    // body-type tag is set or removed, a keyword tag whose condition carried a
                    // structure or category is dropped with the keyword param.
                    if (params.containsKey("structure") || params.containsKey("category")) {
                        if (!"0".equals(params.get("structure").toString())) {
                            String body_struct = "";
                            if (params.get("structure").equals("1")) {
                                body_struct = "两厢轿车";

                            } else if (params.get("structure").equals("2")) {
                                body_struct = "三厢轿车";
                            }
                            if (!TextUtils.isEmpty(body_struct)) {
                                updateFilterTags(false, new SubKeyValuePair(body_struct, 5));
                                if (selectedFilters.containsKey(6) && conditionBean != null && (!TextUtils.isEmpty(conditionBean.structure) || !TextUtils.isEmpty(conditionBean.category))) {
                                    filterParams.remove("keyword");
                                    removeFilterTag(false, 6);
                                }
                            }
                        } else if (!"0".equals(params.get("category").toString())) {
                            String category = "";
                            switch (params.get("category").toString()) {
                                case "7":
                                    category = "MPV";
                                    break;
                                case "8":
                                    category = "SUV";
                                    break;
                                case "9":
                                    category = "跑车";
                                    break;
                                case "10":
                                    category = "面包车";
                                    break;
                                case "11":
                                    category = "皮卡";
                                    break;
                            }
                            if (!TextUtils.isEmpty(category)) {
                                updateFilterTags(false, new SubKeyValuePair(category, 5));
                                if (selectedFilters.containsKey(6) && conditionBean != null && (!TextUtils.isEmpty(conditionBean.structure) || !TextUtils.isEmpty(conditionBean.category))) {
                                    filterParams.remove("keyword");
                                    removeFilterTag(false, 6);
                                }
                            }
                        } else {
                            removeFilterTag(false, 5);
                            if (selectedFilters.containsKey(6) && conditionBean != null && (!TextUtils.isEmpty(conditionBean.structure) || !TextUtils.isEmpty(conditionBean.category))) {
                                filterParams.remove("keyword");
                                removeFilterTag(false, 6);
                            }
                        }
                    }

                    // onlycount is removed before merging, so it is never sent with the list
                    // request.
                    if (params.containsKey("onlycount")) {
                        params.remove("onlycount");
                    }
                    advanceParams.putAll(params);
                    reloadCarList();

                    // The summary is saved to history after the reload has started, and the badge
                    // is recounted from the shared UI bean.
                    if (!TextUtils.isEmpty(summary)) {
                        saveSearchHistory(summary.trim(), "");
                    }
                    FilteUIBean bean = CommonParams.getInstance().getFilteUIBean();
                    if (bean != null) {
                        sortBarAdapter.updateBadge(FilterUtils.countActiveFilters(getActivity(), bean));
                    }
                }
            }
        });

        // New message event
        RxBus.getInstance().subscribe(this, new RxBus.Callback<NewMessageEvent>() {
            @Override
            public void onEvent(NewMessageEvent msg) {
                // Shows unread at once and then asks for the real count. That count can later
                // switch hasNewMessage back off in applyUnreadCount.
                hasNewMessage = true;
                refreshUnreadCount();
            }
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the dot's space, so the message icon does not shift.
     */
    private void updateRedDot() {
        redDotView.setVisibility(hasNewMessage ? View.VISIBLE : View.INVISIBLE);
    }

    // ═══════════════════ Car List ViewModule ═══════════════════

    private void bindViewModules() {
        // Registers four observers on one view module, each requested by the generic type of its
        // payload: pages of CarPackageBean, the banner list, a Map<String, Integer> of counts and
        // a Map<String, String> for the service number. The last two differ only in value type, so
        // the TypeToken decides which observer receives each result.
        carListViewModule = createViewModel(CarListViewModule.class);

        // The fragment keeps the view module's own PageHelper and calls refresh and reload on it.
        // Delivered pages arrive as separate PageHelper objects in onSuccess.
        pageHelper = carListViewModule.getPageHelper();
        carListViewModule.getSingleLiveData(new Json.TypeToken<PageHelper<CarPackageBean>>() {
        }.getType()).observe(this, new XplanCallBack() {

            @Override
            public void onSuccess(Object pageHelper) {
                handlePageHelper((PageHelper<CarPackageBean>) pageHelper);
            }

            /**
             * 处理分页PageHelper对象
             */
            private void handlePageHelper(PageHelper<CarPackageBean> pageHelper) {
                // Clearing on the first page makes a refresh replace the list, while later pages
                // append. The state view is set to success before the page's rows are added.
                if (pageHelper.isFirstPage()) {
                    carList.clear();
                }
                showViewState(PageSate.SUCCESS);
                carPackage = pageHelper.data;
                handleCarPackage(carPackage);

                // conditionsList becomes null when the page has no payload. Only its first
                // condition is kept, and it is pushed into the shared filter UI only while a
                // keyword tag (type 6) exists.
                conditionsList = carPackage != null ? carPackage.conditions_list : null;
                if (conditionsList != null && conditionsList.size() > 0) {
                    conditionBean = conditionsList.get(0);
                    if (selectedFilters.containsKey(6)) {
                        applyCondition(conditionBean);
                    }
                }
                // The empty state, the tip text and the recommendation cards change only on the
                // first page, so loading more pages leaves the header as it is.
                if (pageHelper.isFirstPage()) {
                    updateStateByList();
                    showCarTip(carPackage != null ? carPackage.cartext : null);
                    carRecommendCardBeanList.clear();
                    if (carPackage != null && carPackage.recommend_card_data != null) {
                        carRecommendCardBeanList.addAll(carPackage.recommend_card_data);
                    }
                    recommendAdapter.notifyDataSetChanged();
                }

                // Copies the delivered page's offset onto the fragment's own helper, which is the
                // one that load-more calls reload on.
                if (pageHelper.data != null) {
                    CarListFragment.this.pageHelper.setOffset(pageHelper.data.offset);
                }
            }

            @Override
            protected void onComplete() {
                // Stops both the refresh and the load-more indicators when the request completes,
                // whatever it returned.
                super.onComplete();
                finishRefresh();
            }
        });

        carListViewModule.getSingleLiveData(new Json.TypeToken<List<BannerBean>>() {
        }.getType()).observe(this, new XplanCallBack() {

            @Override
            public void onSuccess(Object banners) {
                handleBanners((List<BannerBean>) banners);
            }

            private void handleBanners(List<BannerBean> banners) {
                // Stores the list before initBanner runs, because both initBanner and the banner
                // click listener read the field rather than a parameter.
                CarListFragment.this.banners = banners;
                initBanner();
            }
        });

        carListViewModule.getSingleLiveData(new Json.TypeToken<Map<String, Integer>>() {
        }.getType()).observe(this, new XplanCallBack() {

            @Override
            public void onSuccess(Object results) {
                handleCounts((Map<String, Integer>) results);
            }

            private void handleCounts(Map<String, Integer> results) {
                // The service phone number arrives as Map<String, String>, observed below.
                if (results == null) {
                    return;
                }

                // Only a result that contains count is treated as an unread-message count.
                if (results.containsKey("count")) {
                    applyUnreadCount(results);
                }
            }
        });

        carListViewModule.getSingleLiveData(new Json.TypeToken<Map<String, String>>() {
        }.getType()).observe(this, new XplanCallBack() {

            @Override
            public void onSuccess(Object results) {
                // A null result keeps the current telNumber.
                if (results != null) {
                    setTelNumber((Map<String, ?>) results);
                }
            }
        });

        if (cityReady) {
            reloadCarList();
        }
    }

    private void setTelNumber(Map<String, ?> results) {
        // String.valueOf turns a missing tel_number into the text "null" instead of throwing.
        telNumber = String.valueOf(results.get("tel_number"));
    }

    private void showCallDialog() {
        // Built only once, so the shown content is the number at that moment. onOkClick reads
        // telNumber when it is tapped.
        if (callDialog == null) {
            callDialog = new RoundDialog.Builder(getActivity())
                    .setMessage(telNumber)
                    .setOkText("呼叫").setOnClickCallback(new RoundDialog.OnClickCallback() {
                        @Override
                        public void onCancelClick() {

                        }

                        @SuppressLint("MissingPermission")
                        @Override
                        public void onOkClick() {
                            PhoneUtils.call(telNumber);
                        }
                    }).build();
        }
        callDialog.show();
    }

    /**
     * Copies a search condition into the shared advanced-filter state, starting from defaults when
     * none is stored. A category sets lei_bie and zeroes structure, and a structure does the
     * opposite. Structure is applied second, so it wins in the UI bean when both are set, while
     * the type params map then holds both keys. The badge is recounted from the result.
     */
    private void applyCondition(ConditionBean conditionBean) {
        if (conditionBean != null) {
            FilteUIBean filteUIBean = CommonParams.getInstance().getFilteUIBean();
            TreeMap<String, Object> map = new TreeMap<>();
            if (filteUIBean == null) {
                filteUIBean = FilterUtils.defaultFilter(getActivity());
            }
            if (!TextUtils.isEmpty(conditionBean.category)) {
                filteUIBean.lei_bie.setId(conditionBean.category);
                filteUIBean.structure.setId("0");
                map.put("category", conditionBean.category);
                CommonParams.getInstance().setCarTypeParams(map);
            }
            if (!TextUtils.isEmpty(conditionBean.structure)) {
                filteUIBean.structure.setId(conditionBean.structure);
                filteUIBean.lei_bie.setId("0");
                map.put("structure", conditionBean.structure);
                CommonParams.getInstance().setCarTypeParams(map);
            }
            CommonParams.getInstance().setFilteUIBean(filteUIBean);
            sortBarAdapter.updateBadge(FilterUtils.countActiveFilters(getActivity(), filteUIBean));
        }

    }

    /**
     * A count above zero shows the red dot, and zero or less hides it. A map without count changes
     * nothing.
     */
    private void applyUnreadCount(Map<String, Integer> result) {
        if (result == null || !result.containsKey("count")) {
            return;
        }
        if (result.get("count").intValue() > 0) {
            hasNewMessage = true;
        } else {
            hasNewMessage = false;
        }
        updateRedDot();
    }

    /**
     * Stops both indicators because either a refresh or a load-more may be running when a result
     * or an error arrives.
     */
    private void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * No payload, no list or an empty list shows the no-cars view. Anything else shows the list.
     */
    private void updateStateByList() {
        if (carPackage == null || carPackage.list == null || carPackage.list.size() == 0) {
            showStateView(1);
        } else {
            showStateView(2);
        }
    }

    // ═══════════════════ Collect ViewModule ═══════════════════

    private void observeCollectModule() {
        // The default channel delivers the id of a car just added to favourites: its row turns
        // checked and the remark dialog opens for that car. The remove_collect_type channel
        // unchecks the row and then posts RefreshCollectListMsg, even when the id is null.
        collectViewModule = createViewModel(CollectViewModule.class);
        collectViewModule.getSingleLiveData(Object.class).observe(this, new XplanCallBack<Object>() {
            @Override
            public void onSuccess(Object carID) {
                if (carID != null) {
                    updateCollectStateById(1, carID.toString());
                    // Order matters here: showRemarkDialog creates remarkDialog on first use, so
                    // setCarId must come after it.
                    showRemarkDialog();
                    remarkDialog.setCarId(carID.toString());
                }
            }
        });

        collectViewModule.getSingleLiveData(Object.class, "remove_collect_type").observe(this, new XplanCallBack<Object>() {
            @Override
            public void onSuccess(Object carID) {
                if (carID != null) {
                    updateCollectStateById(0, carID.toString());
                }
                RxBus.getInstance().post(new RefreshCollectListMsg());
            }
        });
    }

    /**
     * Scans the visible range first so that the common case ends early, then the rows above it,
     * then those from the last visible one to the end, and stops at the first match. Together the
     * three loops cover indexes 0 to getItemCount minus 1.
     */
    private void updateCollectStateById(int state, String carID) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) carRecyclerView.getLayoutManager();
        int startIndex = layoutManager.findFirstVisibleItemPosition();
        int stopIndex = layoutManager.findLastVisibleItemPosition();

        for (int i = startIndex; i < stopIndex; i++) {
            if (carListAdapter.getItem(i) != null && carID.equals(carListAdapter.getItem(i).carid)) {
                setItemCollectState(state, i);
                return;
            }
        }

        for (int i = 0; i < startIndex; i++) {
            if (carListAdapter.getItem(i) != null && carID.equals(carListAdapter.getItem(i).carid)) {
                setItemCollectState(state, i);
                return;
            }
        }

        for (int i = stopIndex; i < carListAdapter.getItemCount(); i++) {
            if (carListAdapter.getItem(i) != null && carID.equals(carListAdapter.getItem(i).carid)) {
                setItemCollectState(state, i);
                return;
            }
        }
    }

    /**
     * Writes the state into the data first, so any later rebind shows it. If the row view is on
     * screen, its icon is swapped directly. Otherwise the adapter position (data index plus header
     * count) is refreshed; for example, with one header, data index 4 refreshes position 5.
     */
    private void setItemCollectState(int state, int position) {
        if (carListAdapter.getItem(position) == null) {
            return;
        }

        carListAdapter.getItem(position).is_collected = "" + state;
        ImageView collectView = (ImageView) carListAdapter.getViewByPosition(carRecyclerView, carListAdapter.getHeaderLayoutCount() + position, R.id.iv_item_car_collect);
        if (collectView != null) {
            collectView.setImageResource(state == 1 ? R.drawable.common_collect_checked : R.drawable.common_collect_unchecked);
        } else {
            notifyItemChangedSafely(position + carListAdapter.getHeaderLayoutCount());
        }
    }

    /**
     * A notify during a scroll or a layout pass is postponed and retried every 100 ms until the
     * list is idle and not computing layout.
     */
    private void notifyItemChangedSafely(final int position) {
        if (carRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !carRecyclerView.isComputingLayout()) {
            carListAdapter.notifyItemChanged(position);
        } else {
            carRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyItemChangedSafely(position);
                }
            }, 100);
        }
    }

    /**
     * Created once and reused. Its OK click reports the car id set by the favourite observer
     * together with currentCarType.
     */
    private void showRemarkDialog() {
        if (remarkDialog == null) {
            remarkDialog = new RemarkRoundDialog(getActivity());
            remarkDialog.setOnClickCallback(new RoundDialog.OnClickCallback() {

                @Override
                public void onOkClick() {
                    XStatisticManager.trackClick(true, "x_1", "collect_submit_home", "carid", remarkDialog.getCarId(), "type", currentCarType);
                }

                @Override
                public void onCancelClick() {
                }
            });
        }
        remarkDialog.show();
    }

    // ═══════════════════ Car List Reload ═══════════════════

    private void reloadCarList() {
        // Reload banner if needed
        if (banners == null || banners.size() <= 0) {
            // banners stays null until the banner observer fires, so a banner load that failed is
            // retried on the next reload.
            carListViewModule.loadBanners();
        }

        // The merge order sets precedence: a key in sortParams overrides one in filterParams,
        // which overrides one in advanceParams. For example, pricemin set in both advanceParams
        // and filterParams is sent with the filterParams value.
        requestParams.clear();
        requestParams.putAll(advanceParams);
        requestParams.putAll(filterParams);
        requestParams.putAll(sortParams);
        carListViewModule.loadCarPage(requestParams);

        // Reset UI state for new list
        appBarLayout.setExpanded(true, false);
        // Expanding the bar and scrolling to the top put the user at the start of the new list,
        // and pull-to-refresh is enabled again to match the expanded bar.
        refreshLayout.setEnableRefresh(true);
        carRecyclerView.scrollToPosition(0);

        // When the layout is idle, autoRefresh shows the spinner and goes through onRefresh, which
        // clears carPackage and calls pageHelper.refresh. While a refresh or load-more is already
        // running, the same two steps are done directly.
        if (refreshLayout.getState() != RefreshState.None) {
            carPackage = null;
            pageHelper.refresh();
        } else {
            refreshLayout.autoRefresh();
        }
        // The service phone number is requested on every reload.
        carListViewModule.loadServiceTel();
    }

    private void saveSearchHistory(String content, String query) {
        // Stores the text as tips and the query as value. Every caller except keyword search
        // passes "" as the query.
        History history = new History();
        history.setTips(content);
        history.setValue(query);
        DataSourceManager.getInstance(getActivity()).insert(history);
    }

    private void handleCarPackage(CarPackageBean data) {
        // Appends only non-empty pages, then decides whether load-more stays enabled from this
        // page's size. A null payload skips both steps.
        if (data != null) {
            if (data.list.size() > 0) {
                carList.addAll(data.list);
                notifyListChangedSafely();
            }
            checkEnableLoadMore(data.list.size());
        }

        // 搜索统计：首页搜索
        if (searchPending) {
            searchPending = false;
            String searchWord = "";
            if (filterParams.containsKey("keyword") && filterParams.get("keyword") != null) {
                searchWord = filterParams.get("keyword").toString().trim();
            }
            XStatisticManager.trackClick(true, "x_1", "search_car",
                    "word", searchWord,
                    "input_word", searchWord,
                    "result", carList.size() > 0 ? "1" : "0");
        }
    }

    /**
     * A page shorter than 20 rows is treated as the last one; for example, 19 rows shows the
     * no-more-data footer, and 20 keeps load-more enabled. A final page of exactly 20 therefore
     * ends the list on the following, shorter page.
     */
    public void checkEnableLoadMore(int size) {
        if (size < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.setNoMoreData(false);
            refreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Same postponement as notifyItemChangedSafely, but for the whole list: retried every 100 ms
     * until the list is idle and not computing layout.
     */
    private void notifyListChangedSafely() {
        if (carRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !carRecyclerView.isComputingLayout()) {
            carListAdapter.notifyDataSetChanged();
        } else {
            carRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyListChangedSafely();
                }
            }, 100);
        }
    }

    // ═══════════════════ Collect Toggle ═══════════════════

    private void onCollectToggle(CarListBean carInfo) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("carid", carInfo.carid);
        // is_collected "1" means the car is already a favourite, so it is removed. Any other
        // value, including null, adds it. The outcome returns through the observers set up in
        // observeCollectModule.
        if ("1".equals(carInfo.is_collected)) {
            collectViewModule.removeCollect(params);
        } else {
            collectViewModule.collectCar(params);
        }

        // Kept for the remark dialog statistic. The tracked operation value is the state before
        // the toggle.
        currentCarType = carInfo.is_zg_car;
        XStatisticManager.trackClick(true, "x_1", "collect_home", "carid", carInfo.carid, "type", carInfo.is_zg_car, "operation", carInfo.is_collected);
    }

    // ═══════════════════ Unread Count Refresh ═══════════════════

    private void refreshUnreadCount() {
        // Skipped until bindViewModules has created the view module. The count arrives through the
        // Map<String, Integer> observer.
        if (carListViewModule != null) {
            carListViewModule.loadUnreadMessageCount();
        }
    }

    // ═══════════════════ Filter Tags ═══════════════════

    private void updateFilterTags(boolean reset, SubKeyValuePair filter) {
        // With reset set, all chips are dropped first. A tag with an empty key is not stored, but
        // the checks below still read filter.value, so filter must not be null.
        if (reset) {
            selectedFilters.clear();
        }
        if (filter != null && !TextUtils.isEmpty(filter.key)) {
            // Removing before putting moves a replaced tag to the end of the order; for example,
            // tags brand and price followed by a new brand give price then brand.
            if (selectedFilters.containsKey(filter.value)) {
                selectedFilters.remove(filter.value);
            }
            selectedFilters.put(filter.value, filter);

            if (searchIcon != null) {
                searchIcon.setVisibility(View.GONE);
            }
        }

        // When the last search condition named a brand, choosing a brand or series drops the
        // keyword. When it named any price, choosing a price does the same. Both the keyword and
        // query params go along with the type-6 tag.
        if (conditionBean != null) {
            if ((1 == filter.value || 2 == filter.value) && !TextUtils.isEmpty(conditionBean.brandid) && !"0".equals(conditionBean.brandid)) {
                clearKeywordParams();
                if (selectedFilters.containsKey(6)) {
                    selectedFilters.remove(6);
                }
            }
            if (3 == filter.value && !TextUtils.isEmpty(conditionBean.price)) {
                clearKeywordParams();
                if (selectedFilters.containsKey(6)) {
                    selectedFilters.remove(6);
                }
            }
        }
        refreshFilterPopViews();
    }

    private void clearKeywordParams() {
        // Removes only the two search keys, leaving brand, series and price params in
        // filterParams.
        if (filterParams.containsKey("keyword")) {
            filterParams.remove("keyword");
        }
        if (filterParams.containsKey("query")) {
            filterParams.remove("query");
        }
    }

    /**
     * Removes one tag type, or all tags when reset is set, and redraws the chips. It never reloads
     * the list; callers do that.
     */
    private void removeFilterTag(boolean reset, int type) {
        if (reset) {
            selectedFilters.clear();
        }
        if (selectedFilters.containsKey(type)) {
            selectedFilters.remove(type);
        }
        refreshFilterPopViews();
    }

    private void refreshFilterPopViews() {
        // Returns before initView has found the layout, because the first call can come earlier.
        if (searchPopLayout == null) return;
        searchPopLayout.removeAllViews();

        // Any tag hides the plain search text and the icon and shows the chip scroller instead.
        if (selectedFilters.size() > 0) {
            searchText.setVisibility(View.GONE);
            searchPopScroll.setVisibility(View.VISIBLE);
            searchIcon.setVisibility(View.GONE);
        } else {
            searchPopScroll.setVisibility(View.GONE);
            searchText.setVisibility(View.VISIBLE);
            searchIcon.setVisibility(View.VISIBLE);
        }

        int index = -1;
        Iterator iter = selectedFilters.entrySet().iterator();
        while (iter.hasNext()) {
            index++;
            Map.Entry entry = (Map.Entry) iter.next();
            final SubKeyValuePair tag = (SubKeyValuePair) entry.getValue();
            if (tag != null && !TextUtils.isEmpty(tag.key)) {
                final View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_home_fragment_pop_item, null);

                final TextView contentText = view.findViewById(R.id.tv_pop_content);
                final ImageView ivDel = view.findViewById(R.id.iv_pop_delete);
                contentText.setText(tag.key);

                // Each chip after the first gets a 10 dp left margin, and the first sits flush.
                if (index > 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.leftMargin = activity.getResources().getDimensionPixelOffset(R.dimen.dp_10);
                    searchPopLayout.addView(view, params);
                } else {
                    searchPopLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                }

                // Consuming touches on the chip text keeps a tap there from reaching
                // searchPopLayout's click listener, which would open the search page.
                contentText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });

                // Deleting a chip also undoes its params and shared state, cascading to dependent
                // tags. Brand also removes series and generation, and series removes generation.
                // Price goes back to its defaults, and body type resets the advanced filters. The
                // keyword also resets them when its condition set a structure or category. Finally
                // the tag is removed, the chips are redrawn and the list reloads.
                ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedFilters.size() <= 1) {
                            searchText.setText("");
                        }
                        if (tag.value == -1) {
                            searchText.setText("");
                        } else {
                            if (tag.value == 1) {
                                if (selectedFilters.containsKey(2)) {
                                    removeFilterTag(false, 2);
                                    filterParams.put("serieid", 0);
                                    if (selectedFilters.containsKey(25)) {
                                        removeFilterTag(false, 25);
                                        filterParams.put("generation", 0);
                                    }
                                }
                                // A deleted brand is sent as brandid 0 rather than removed, and
                                // the shared brand, series and generation are emptied.
                                filterParams.put("brandid", 0);
                                CommonParams.getInstance().setBrandBean(new BrandBean());
                                CommonParams.getInstance().setSerireTPGBean(new SerireTPGBean("0", ""));
                                String kw = "";
                                CommonParams.getInstance().setGeneration(kw);
                            }
                            if (tag.value == 2) {
                                if (selectedFilters.containsKey(25)) {
                                    selectedFilters.remove(25);
                                    filterParams.put("generation", 0);
                                }
                                // A deleted series removes serieid outright, while a brand delete
                                // sets it to 0.
                                filterParams.remove("serieid");
                                CommonParams.getInstance().setSerireTPGBean(new SerireTPGBean("0", ""));
                                String kw = "";
                                CommonParams.getInstance().setGeneration(kw);
                            }
                            if (tag.value == 3) {
                                // Price goes back to the full range: the slider to 0 to 60, the
                                // grid to preset 0, the request and CommonParams to 0 and 0. An
                                // open price popup is closed, so it does not show the old values.
                                selectedFilters.remove(3);
                                filterParams.put("pricemin", 0);
                                filterParams.put("pricemax", 0);
                                CommonParams.getInstance().setPriceRange(0, 0);
                                priceMin = 0;
                                priceMax = 60;
                                priceIndex = 0;
                                if (sortBarAdapter != null && sortBarAdapter.popupShowing) {
                                    sortBarAdapter.dismissPopup();
                                }
                            }
                            if (tag.value == 5) {
                                selectedFilters.remove(5);
                                FilteUIBean filteUIBean = FilterUtils.defaultFilter(activity);
                                if (filteUIBean != null) {
                                    CommonParams.getInstance().setFilteUIBean(filteUIBean);
                                    CommonParams.getInstance().reset();
                                    sortBarAdapter.updateBadge(FilterUtils.countActiveFilters(activity, filteUIBean));
                                }
                                advanceParams.clear();
                            }
                            if (tag.value == 6) {
                                selectedFilters.remove(6);
                                if (filterParams.containsKey("keyword")) {
                                    filterParams.remove("keyword");
                                }
                                if (filterParams.containsKey("query")) {
                                    filterParams.remove("query");
                                }
                                if (conditionBean != null && (!TextUtils.isEmpty(conditionBean.structure) || !TextUtils.isEmpty(conditionBean.category))) {
                                    FilteUIBean filteUIBean = FilterUtils.defaultFilter(activity);
                                    if (filteUIBean != null) {
                                        CommonParams.getInstance().setFilteUIBean(filteUIBean);
                                        CommonParams.getInstance().reset();
                                        sortBarAdapter.updateBadge(FilterUtils.countActiveFilters(activity, filteUIBean));
                                    }
                                    advanceParams.clear();
                                }
                            }
                            if (tag.value == 25) {
                                selectedFilters.remove(25);
                                filterParams.remove("generation");
                                String kw = "";
                                CommonParams.getInstance().setGeneration(kw);
                            }
                        }
                        // A single remaining child is the filler view, so the plain search text is
                        // shown again. refreshFilterPopViews below then redraws everything from
                        // the map.
                        searchPopLayout.removeView(view);
                        if (searchPopLayout.getChildCount() == 1) {
                            searchText.setVisibility(View.VISIBLE);
                        }
                        selectedFilters.remove(tag.value);
                        refreshFilterPopViews();
                        reloadCarList();
                    }
                });

                // After the last chip, a weighted filler at least 30 dp wide takes the rest of the
                // row and opens the search page when tapped.
                if (index == selectedFilters.size() - 1) {
                    View filledView = new View(activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.weight = 1;
                    filledView.setMinimumWidth(dip2px(activity,30));
                    filledView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openSearchPage();
                        }
                    });
                    searchPopLayout.addView(filledView, params);
                }
            }
        }
        // getHandler is null while the scroller is detached. In that case no scroll is scheduled;
        // otherwise it jumps to the right end after 100 ms so the newest chip is visible.
        if (searchPopScroll.getHandler() != null) {
            searchPopScroll.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchPopScroll.fullScroll(View.FOCUS_RIGHT);
                }
            }, 100);
        }
    }

    // ═══════════════════ Banner ═══════════════════

    private void initBanner() {
        // Does nothing for an empty list. Otherwise it loads each banner's image_url into the
        // carousel, rotating every 3000 ms. A click opens banner_url in the web view route only
        // when can_open is "1" and the url is non-empty.
        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                bannerImageUrls.add(banners.get(i).image_url);
            }
            // 设置图片加载器
            banner.setImages(bannerImageUrls).setImageLoader(new BannerImageLoader());
            banner.setDelayTime(3000);
            // 图片点击监听
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    BannerBean banner = banners.get(position);
                    String url = banner.banner_url;
                    if ("1".equals(banner.can_open) && !TextUtils.isEmpty(url)) {
                        ARouter.getInstance().build("/common/webview").withString("weburl", url).navigation();
                    }
                }
            });
            banner.start();
        }
    }

    // ═══════════════════ Car Tip Bar ═══════════════════

    private void showCarTip(String cartext) {
        // Shows the tip for 2000 ms and then hides it. An empty tip hides the bar at once.
        if (!TextUtils.isEmpty(cartext)) {
            resultText.setVisibility(View.VISIBLE);
            resultText.setText(cartext);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    resultText.setVisibility(View.GONE);
                }
            }, 2000);
        } else {
            resultText.setVisibility(View.GONE);
        }
    }

    // ═══════════════════ OnClick ═══════════════════

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_search_pop || view.getId() == R.id.ll_search) {
            openSearchPage();
            XStatisticManager.trackClick(true, "x_1", "search_bar");
        }
        if (view.getId() == R.id.rl_msg) {
            // Opening messages clears the red dot locally, and onStart asks for the real count
            // again when the screen returns.
            hasNewMessage = false;
            updateRedDot();
            openMessage();
        }
        if (view.getId() == R.id.rl_kefu) {
            showCallDialog();
        }
    }

    // ═══════════════════ Utils ═══════════════════

    public int dip2px(Context context, float dpValue) {
        // Adds 0.5 before truncating to round to the nearest pixel; for example, 30 dp at density
        // 2.75 gives 82.5 + 0.5, which is 83 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    // ═══════════════════ Activity Results ═══════════════════

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a data intent it returns without reloading. With data, it reloads even for a
        // result code other than RESULT_OK or an unknown request code.
        if (data == null) {
            return;
        }

        if (requestCode == REQUEST_CITY_CODE && Activity.RESULT_OK == resultCode) {
            // Stores the chosen city_id, so the next openCitySelector passes it back to the
            // picker. The filters are left as they are.
            CityBean cityBean = data.getParcelableExtra("city_bean");
            cityText.setText(cityBean.getCityname());
            SPUtils.getInstance().put("city_id", cityBean.getCityid());
        } else if (requestCode == REQUEST_BRAND_CODE && Activity.RESULT_OK == resultCode) {
            BrandBean brandBean = data.getParcelableExtra("brand_bean");
            SerireTPGBean serie = data.getParcelableExtra("serie_bean");
            String selectedBrand = "";
            String selectedSerie = "";
            if (brandBean != null && !TextUtils.isEmpty(brandBean.getBrandname())) {
                selectedBrand = brandBean.getBrandname().trim();
                // 不限品牌 ("any brand") removes the brand tag and its series tag. brandid, and
                // serieid if present, are set to 0 only when brandid was already in the params.
                if ("不限品牌".equals(selectedBrand)) {
                    if (selectedFilters.containsKey(1)) {
                        removeFilterTag(false, 1);
                        if (selectedFilters.containsKey(2)) {
                            removeFilterTag(false, 2);
                        }
                        if (filterParams.containsKey("brandid")) {
                            filterParams.put("brandid", 0);
                            if (filterParams.containsKey("serieid")) {
                                filterParams.put("serieid", 0);
                            }
                        }
                    }
                } else {
                    // A real brand adds or replaces the type-1 tag and sends its brand id.
                    updateFilterTags(false, new SubKeyValuePair(selectedBrand, 1));
                    filterParams.put("brandid", brandBean.getBrandid());
                }
            }
            // Handled like the brand: 不限车系 ("any series") removes the series tag and zeroes
            // serieid if present, and a real series adds the type-2 tag and sends serie.scid.
            if (serie != null && !TextUtils.isEmpty(serie.getSeriename())) {
                selectedSerie = serie.getSeriename().trim();
                if ("不限车系".equals(selectedSerie)) {
                    if (selectedFilters.containsKey(2)) {
                        removeFilterTag(false, 2);
                        if (filterParams.containsKey("serieid")) {
                            filterParams.put("serieid", 0);
                        }
                    }
                } else {
                    updateFilterTags(false, new SubKeyValuePair(selectedSerie, 2));
                    filterParams.put("serieid", serie.scid);
                }
            }

            // History records "brand/series" when both are real choices and the brand alone
            // otherwise; for example, brand "A" with series "B" is saved as "A/B". A series
            // without a real brand saves nothing.
            if (!TextUtils.isEmpty(selectedBrand) && !"不限品牌".equals(selectedBrand)) {
                if (!TextUtils.isEmpty(selectedSerie) && !"不限车系".equals(selectedSerie)) {
                    saveSearchHistory(selectedBrand + "/" + selectedSerie, "");
                } else {
                    saveSearchHistory(selectedBrand, "");
                }
            }
        }
        reloadCarList();
    }

    // ═══════════════════ Adapter Callbacks ═══════════════════

    @Override
    public void OnCollectClick(CarListBean bean) {
        onCollectToggle(bean);
    }

    @Override
    public void OnItemClick(CarListBean bean) {
        // Sold (-1) or removed (-2) cars show a toast, but the detail page still opens for them.
        String status = bean.status;
        if ("-1".equals(status)) {
            ToastUtils.show("该车辆已售出");
        }

        if ("-2".equals(status)) {
            ToastUtils.show("该车辆已下架");
        }

        openCarDetail(bean);
        XStatisticManager.trackClick(true, "x_1", "car_click_home", "carid", bean.carid, "type", bean.is_zg_car);
    }

    @Override
    public void OnCardItemClick(int type, CarRecommendCardBean bean) {
        if (bean != null) {
            switch (type) {
                case 1:
                    filterParams.put("pricemin", bean.param.pricemin);
                    filterParams.put("pricemax", bean.param.pricemax);
                    updateFilterTags(false, new SubKeyValuePair(bean.name, 3));
                    break;
                case 2:
                    FilteUIBean filteUIBean = FilterUtils.defaultFilter(activity);
                    TreeMap<String, Object> map = new TreeMap<>();
                    // Category is applied first and structure second, so the UI bean keeps
                    // structure when both are present, while advanceParams and map hold both.
                    if (!TextUtils.isEmpty(bean.param.category) && !"0".equals(bean.param.category)) {
                        advanceParams.put("category", bean.param.category);
                        filteUIBean.lei_bie.setId(bean.param.category);
                        filteUIBean.lei_bie.setText(bean.name);
                        filteUIBean.structure.setId("0");
                        map.put("category", bean.param.category);
                    }

                    if (!TextUtils.isEmpty(bean.param.structure) && !"0".equals(bean.param.structure)) {
                        advanceParams.put("structure", bean.param.structure);
                        filteUIBean.structure.setId(bean.param.structure);
                        filteUIBean.lei_bie.setId("0");
                        map.put("structure", bean.param.structure);
                    }

                    // The price label is built from the condition; for example, "0" and "10" give
                    // "10万以下", "15" and "0" give "15万以上", and "10" and "20" give "10万-20万".
                    // Integer.parseInt throws on a non-numeric bound.
                    if (conditionBean != null && !TextUtils.isEmpty(conditionBean.pricemin) && !TextUtils.isEmpty(conditionBean.pricemax)) {
                        if ("0".equals(conditionBean.pricemin) && !"0".equals(conditionBean.pricemax)) {
                            updateFilterTags(false, new SubKeyValuePair(conditionBean.pricemax + "万以下", 3));
                        } else if (!"0".equals(conditionBean.pricemin) && "0".equals(conditionBean.pricemax)) {
                            updateFilterTags(false, new SubKeyValuePair(conditionBean.pricemin + "万以上", 3));
                        } else {
                            updateFilterTags(false, new SubKeyValuePair(conditionBean.pricemin + "万-" + conditionBean.pricemax + "万", 3));
                        }
                        filterParams.put("pricemin", conditionBean.pricemin);
                        filterParams.put("pricemax", conditionBean.pricemax);
                        int min = Integer.parseInt(conditionBean.pricemin);
                        int max = Integer.parseInt(conditionBean.pricemax);
                        CommonParams.getInstance().setPriceRange(min, max);
                    }

                    updateFilterTags(false, new SubKeyValuePair(bean.name, 5));
                    CommonParams.getInstance().setFilteUIBean(filteUIBean);
                    CommonParams.getInstance().setCarTypeParams(map);
                    sortBarAdapter.updateBadge(FilterUtils.countActiveFilters(activity, filteUIBean));
                    break;
                case 3:
                    filterParams.put("brandid", bean.param.brandid);
                    filterParams.put("serieid", bean.param.serieid);
                    filterParams.put("generation", bean.param.generation);
                    // Three tags are added in the order brand, series, generation, which is the
                    // order the chips are drawn.
                    updateFilterTags(false, new SubKeyValuePair(bean.param.brandname, 1));
                    updateFilterTags(false, new SubKeyValuePair(bean.param.seriename, 2));
                    updateFilterTags(false, new SubKeyValuePair(bean.name, 25));
                    CommonParams.getInstance().setGeneration(bean.param.generation);
                    setBrandAndSeries(bean.param.brandid, bean.param.serieid, bean.param.seriename);
                    break;
                case 4:
                    filterParams.put("brandid", bean.param.brandid);
                    filterParams.put("serieid", bean.param.serieid);
                    updateFilterTags(false, new SubKeyValuePair(bean.param.brandname, 1));
                    updateFilterTags(false, new SubKeyValuePair(bean.param.seriename, 2));
                    setBrandAndSeries(bean.param.brandid, bean.param.serieid, bean.param.seriename);
                    break;
                default:
                    break;
            }
            reloadCarList();
        }
    }

    /**
     * For example, 20 and 60 are stored as 20 and 0, while 10 and 30 are stored unchanged.
     */
    private void setPriceRange(int pricemin, int pricemax) {
        // Stored as the list request sends it: the slider top 60 (no upper limit) as 0.
        CommonParams.getInstance().setPriceRange(pricemin, pricemax == 60 ? 0 : pricemax);
    }

    /**
     * The shared brand holds only its id, with no name, and the series holds both its id and its
     * name.
     */
    private void setBrandAndSeries(String brandid, String serieid, String seriename) {
        BrandBean currentBrand = new BrandBean();
        currentBrand.setBrandid(brandid);
        SerireTPGBean currentSerie = new SerireTPGBean(serieid, seriename);
        CommonParams.getInstance().setBrandBean(currentBrand);
        CommonParams.getInstance().setSerireTPGBean(currentSerie);
    }

    // ═══════════════════ Lifecycle ═══════════════════

    @Override
    public void onStart() {
        super.onStart();
        // The unread count is refreshed every time the screen starts.
        refreshUnreadCount();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, so no RxBus event reaches this fragment's views
        // after destruction.
        RxBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onError(Throwable throwable) {
        super.onError(throwable);
        // Any error routed here shows the network-error state with its retry button, and it stops
        // running indicators.
        showStateView(0);
    }
}
