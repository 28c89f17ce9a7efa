/*
 * Runs the advanced car-filter screen: a left column of section titles beside a scrolling right
 * column of range bars and option grids, all editing the single FilteUIBean held in filterBean.
 * onCreate binds views in initViews, then initUI loads the bean from a subscription extra, a gson
 * copy of CommonGlobal.filteUiBean or the app module, wires every grid and range bar, builds the
 * titles and pushes the bean into the widgets. Each committed change writes the bean, restyles the
 * reset area and summary texts, calls FilterUtils.cacheAdvancedFilter and asks the server for a
 * match count. Content scrolling selects the matching title through offsets gathered on layout,
 * and a title tap scrolls the content the other way. The search row hands the bean to the shared
 * store or the app module, while the subscription origin posts it as a subscription instead.
 */
package com.selvovel.u2market.advancefilter;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.SearchCount;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.brand.BrandFilterActivity;
import com.selvovel.commonmodules.city.ChooseCityActivity;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.Filters;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.view.ClickRightMenu;
import com.selvovel.commonmodules.view.MyGridView;
import com.selvovel.commonmodules.view.MyScrollView;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.bean.ClickBean;
import com.selvovel.modules.dependence.bean.FilteUIBean;
import com.selvovel.modules.dependence.bean.MySubscriptionBean;
import com.selvovel.xplan.commonbeans.car.RadioBean;
import com.selvovel.xplan.commonbeans.car.RangeBean;
import com.selvovel.modules.dependence.interfaces.ISubscriptionLocalUtils;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.AdvancedCategoryAdapter;
import com.selvovel.u2market.adapter.AdvancedFilterAdapter;
import com.selvovel.u2market.bean.AddSubscriptionResultBean;
import com.selvovel.xplan.commonbeans.car.CarFilterBean;
import com.selvovel.u2market.bean.Category;
import com.selvovel.u2market.bean.CategoryBean;
import com.selvovel.u2market.bean.SubscriptionTagConnect;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.FilterUtils;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.utils.StatisticEventUtils;
import com.selvovel.u2market.view.UxinRangeBarNoDesc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * 筛选界面
 */
public class AdvancedFilterActivity extends BaseActivity implements ClickRightMenu.OnMenuOpenListener, UxinRangeBarNoDesc.OnUxinRangeBarActionUpListener {

    /**
     * Adapter for the body-type grid. Its item order comes from getCategories and must stay in
     * step with categoryIndexMap, which maps category values to these grid positions.
     */
    private AdvancedCategoryAdapter categoryAdapter;
    //热门车
    private AdvancedFilterAdapter hotCarAdapter;
    //排放标准
    private AdvancedFilterAdapter emissionAdapter;
    //颜色
    private AdvancedFilterAdapter colorAdapter;
    //燃料类型
    private AdvancedFilterAdapter fuelAdapter;
    //产地
    private AdvancedFilterAdapter placeAdapter;
    //座位数
    private AdvancedFilterAdapter seatAdapter;
    //国别
    private AdvancedFilterAdapter countryAdapter;
    //视图模式
    private AdvancedFilterAdapter viewPatternAdapter;
    /**
     * Gear box options; the stored bean value is the option id, which buildGearBoxList makes equal
     * to the grid position.
     */
    private AdvancedFilterAdapter gearBoxAdapter;
    /**
     * Vehicle source options; its ids are not in position order, so getCarSourceIndex searches the
     * list to turn an id back into a position.
     */
    private AdvancedFilterAdapter vehicleTypeAdapter;
    /**
     * Lazily built by getCategories and reused, so every call sees the same list instance the
     * adapter holds.
     */
    private ArrayList<CategoryBean> categories;
    /**
     * The filter being edited. Every grid click and range bar writes into it, reset replaces or
     * partly resets it, and it leaves this screen through the search row, the subscription request
     * or FilterUtils.cacheAdvancedFilter.
     */
    private FilteUIBean filterBean;
    /**
     * Set only for the subscription origin when the intent carries the "SUBTAGBEAN" extra; when
     * present its sub_id is sent with the add request and refreshCity shows its city name instead
     * of the stored city.
     */
    private MySubscriptionBean.MySubscriptionItemBean subscriptionItem;
    /**
     * Entry tag from the intent, replaced by "market_half_price_advance" when the half-price flag
     * is set. It picks the title set, hidden groups, statistic event names and where the bean is
     * loaded from and saved to.
     */
    private String origin;
    /**
     * Extra search payload from the intent; requestSearchCount forwards it only while the shared
     * bean has no multi-mode word id.
     */
    private String searchBsmsJson;
    /**
     * Shown for normal filtering; initTitles hides it and shows addSubscriptionLayout for the
     * subscription origin.
     */
    private LinearLayout advancedFilterLayout;
    private LinearLayout addSubscriptionLayout;
    private ViewGroup cityGroup;
    private ViewGroup brandGroup;
    private ViewGroup priceGroup;
    /**
     * Shows the server's cartext after a count request; onClick reads its prefix to tell whether
     * the search row opens nearby results.
     */
    private TextView searchCountText;
    private TextView brandText;
    /**
     * Kept GONE until the first count response, or shown at once by requestSearchCount for the
     * subscription origin.
     */
    private LinearLayout bottomItemLayout;
    /**
     * Reset area; refreshFilterState shows it only while FilterUtils reports the filter as
     * changed.
     */
    private LinearLayout resetInfoLayout;
    private LinearLayout vehicleTypeLayout;
    private LinearLayout hotCarLayout;
    private LinearLayout viewPatternLayout;
    private TextView priceText;
    private TextView vehicleAgeText;
    private TextView displacementText;
    private TextView cityText;
    private TextView mileageText;
    private UxinRangeBarNoDesc displacementRangeBar;
    private UxinRangeBarNoDesc priceRangeBar;
    private UxinRangeBarNoDesc vehicleAgeRangeBar;
    private UxinRangeBarNoDesc mileageRangeBar;
    private MyGridView carModelGrid;
    private MyGridView hotCarGrid;
    private MyGridView emissionGrid;
    private MyGridView colorGrid;
    private MyGridView fuelGrid;
    private MyGridView placeGrid;
    private MyGridView seatGrid;
    private MyGridView countryGrid;
    private MyGridView viewPatternGrid;
    private MyGridView gearBoxGrid;
    private MyGridView vehicleTypeGrid;
    private ClickRightMenu clickRightMenu;
    private StatusViewManager statusViewManager;

    private MyScrollView advanceScrollView;
    private LinearLayout titleLayout;
    private LinearLayout contentLayout;
    private ViewGroup containerGroup;
    private MyScrollView titleScrollView;
    private Button manageButton;
    private TextView resetButton;

    /**
     * Labels of the last chosen option in each grid, used only to build the analytics string in
     * buildSearchParam; they start at "不限" so an untouched grid reports that label.
     */
    private String fuelValue = "不限";
    private String seatValue = "不限";
    private String countryValue = "不限";
    private String carSourceValue = "不限";
    private String colorValue = "不限";
    /**
     * Maps section position to that section's top inside contentLayout. Filled by the global
     * layout listener with dense keys 0, 1, 2 and so on, so a key doubles as a title index.
     */
    private SparseIntArray contentOffsets = new SparseIntArray();
    /**
     * Maps title position to that title view's top, used by scrollToTitle to bring the highlighted
     * title into view.
     */
    private SparseIntArray titleOffsets = new SparseIntArray();
    /**
     * Maps category value strings to their position in getCategories, for selecting the grid item
     * from a category returned by another screen.
     */
    private HashMap<String, Integer> categoryIndexMap = new HashMap<>();
    /**
     * Read from the intent; when true it forces the half-price origin in initUI.
     */
    private boolean halfCarChecked = false;
    private String[] titles;
    /**
     * Currently highlighted title, or -1 before the first selection so selectTitle has no previous
     * title to restore.
     */
    private int selectedTitleIndex = -1;
    private TextView titleText;
    /**
     * True when the list should show two columns; passed to FilterUtils.isFilterChanged and kept
     * in step with the view pattern choice and the stored list show type.
     */
    private boolean doubleColumn = false;

    /**
     * Set while a title tap scrolls the content, so the scroll listener does not fight the tap by
     * reselecting titles mid-scroll; cleared when scrolling stops.
     */
    private boolean scrollingFromTab = false;

    final int modeFirst = 1;
    final int modeSecond = 2;
    final int modeThird = 3;

    /**
     * homeOrigin comes from the "mHomeOrigin" extra. areaId and provinceId come from a loaded
     * subscription or the city picker, and are sent with the add request only when non-empty and
     * not "0".
     */
    private String homeOrigin = "", areaId = "", provinceId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before initUI, because initUI reads the view fields it assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_filtes);
        initViews();
        initUI();
    }

    public void initUI() {
        // A trigger width of 0 keeps the swipe-back gesture from starting, so horizontal drags
        // stay with the range bars.
        if (swipeBackLayout != null) {
            swipeBackLayout.setBackTriggerWidth(0);
        }
        origin = getIntent().getStringExtra("origin");
        homeOrigin = getIntent().getStringExtra("mHomeOrigin");
        halfCarChecked = getIntent().getBooleanExtra("isHalfCarChecked", false);
        searchBsmsJson = getIntent().getStringExtra("search_bsms");
        // The half-price flag overrides whatever origin the intent gave, which then affects
        // loading, titles and analytics.
        if (halfCarChecked) {
            origin = "market_half_price_advance";
        }

        // Drives the loading overlay inside containerGroup during network requests.
        statusViewManager = new StatusViewManager(containerGroup, getLayoutInflater());

        // Keys are category values and values are grid positions, in the same order getCategories
        // adds them: "0" at 0, "13" at 1, "8" at 2 and so on.
        categoryIndexMap.put("0", 0);
        categoryIndexMap.put("13", 1);
        categoryIndexMap.put("8", 2);
        categoryIndexMap.put("12", 3);
        categoryIndexMap.put("7", 4);
        categoryIndexMap.put("9", 5);
        categoryIndexMap.put("10", 6);
        categoryIndexMap.put("11", 7);
        // The half-price direct entry has no vehicle source section.
        if ("half_price_direct".equals(origin)) {
            vehicleTypeLayout.setVisibility(View.GONE);
        }
        // Must run before initTitles and refreshFilterViews, which read filterBean; the click
        // handlers below also write into it.
        this.loadSubscriptionOrFilter();

        // A transparent selector leaves the adapter's selected index as the only visible
        // highlight.
        this.carModelGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        this.categoryAdapter = new AdvancedCategoryAdapter(getThis(), this.getCategories());
        this.carModelGrid.setAdapter(this.categoryAdapter);

        this.hotCarAdapter = new AdvancedFilterAdapter(getThis(), this.buildHotCarList());
        this.hotCarGrid.setAdapter(this.hotCarAdapter);
        // Each option grid follows the same pattern: position 0 is the "不限" entry and hides the
        // section's red dot, any other position shows it; then the adapter selection moves, the
        // option id goes into the bean, and the screen restyles, caches and requests a new count.
        this.hotCarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (position == 0) {
                    setRedPointVisibility(findTitleIndex("热门车"), View.GONE);
                } else {
                    setRedPointVisibility(findTitleIndex("热门车"), View.VISIBLE);
                }
                hotCarAdapter.setSelectedIndex(position);
                CarFilterBean filter = hotCarAdapter.getFilter(position);
                // Stores the option id rather than the position, since refreshFilterViews maps ids
                // back to positions.
                filterBean.hot_car.setIndex(filter.getId());

                // Restyle first so the reset area reflects the new bean, then cache and refetch
                // the count with the updated values.
                refreshFilterState();
                FilterUtils.cacheAdvancedFilter(getThis());
                requestSearchCount();
            }
        });

        this.gearBoxAdapter = new AdvancedFilterAdapter(this, this.buildGearBoxList());
        this.gearBoxGrid.setAdapter(this.gearBoxAdapter);
        this.gearBoxGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (position == 0) {
                    setRedPointVisibility(findTitleIndex("变速箱"), View.GONE);
                } else {
                    setRedPointVisibility(findTitleIndex("变速箱"), View.VISIBLE);
                }
                gearBoxAdapter.setSelectedIndex(position);
                CarFilterBean filter = gearBoxAdapter.getFilter(position);
                // The gear box id goes straight into bian_su_xiang, which getGearBoxIndex later
                // uses as the grid position.
                filterBean.bian_su_xiang.setIndex(filter.getId());

                refreshFilterState();
                FilterUtils.cacheAdvancedFilter(getThis());
                requestSearchCount();
            }
        });

        this.emissionAdapter = new AdvancedFilterAdapter(getThis(), this.buildEmissionList());
        this.emissionGrid.setAdapter(this.emissionAdapter);
        this.emissionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (position == 0) {
                    setRedPointVisibility(findTitleIndex("排放标准"), View.GONE);
                } else {
                    setRedPointVisibility(findTitleIndex("排放标准"), View.VISIBLE);
                }
                emissionAdapter.setSelectedIndex(position);
                CarFilterBean filter = emissionAdapter.getFilter(position);


                // The emission bean may be absent in a loaded filter, so it is created on first
                // use; getEmissionFilterId treats absence as 0.
                if (filterBean.getEmission_standard() == null) {
                    RadioBean radioBean = new RadioBean();
                    radioBean.setIndex(filter.getId());
                    filterBean.setEmission_standard(radioBean);
                } else {
                    filterBean.getEmission_standard().setIndex(filter.getId());
                }

                refreshFilterState();
                FilterUtils.cacheAdvancedFilter(getThis());
                requestSearchCount();
            }
        });

        this.vehicleTypeAdapter = new AdvancedFilterAdapter(this, this.buildVehicleTypeList());
        this.vehicleTypeGrid.setAdapter(this.vehicleTypeAdapter);
        // Vehicle source choices are spread across several bean fields rather than one index;
        // getCarSourceIndex reads them back in a fixed precedence to restore the selection.
        this.vehicleTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    setRedPointVisibility(findTitleIndex("车源类型"), View.GONE);
                } else {
                    setRedPointVisibility(findTitleIndex("车源类型"), View.VISIBLE);
                }
                vehicleTypeAdapter.setSelectedIndex(position);
                // Kept for the analytics string built in buildSearchParam.
                carSourceValue = vehicleTypeAdapter.getFilter(position).getName();

                int sourceTypeId = vehicleTypeAdapter.getFilter(position).getId();
                // Ids 2 and 4 end with car_source_type at 0 and the id in quality_query_type, and
                // the four flag beans are rebuilt with 0. For id 4 getCarSourceIndex then finds
                // quality_query_type 4 and returns position 2.
                if (sourceTypeId == 2 || sourceTypeId == 4) {
                    filterBean.car_source_type.setIndex(sourceTypeId);
                    filterBean.quality_query_type.setIndex(sourceTypeId);
                    filterBean.car_source_type.setIndex(0);
                    filterBean.setVideo_check(new RadioBean("0", 0));
                    filterBean.setSuper_value(new RadioBean("0", 0));
                    filterBean.setFenqi(new RadioBean("0", 0));
                    filterBean.setSantian(new RadioBean("0", 0));

                } else if (sourceTypeId == 5) {
                    filterBean.car_source_type.setIndex(5);
                    filterBean.quality_query_type.setIndex(0);
                    filterBean.setVideo_check(new RadioBean("0", 5));
                    filterBean.setSuper_value(new RadioBean("0", 0));
                    filterBean.setFenqi(new RadioBean("0", 0));
                    filterBean.setSantian(new RadioBean("0", 0));
                } else if (sourceTypeId == 6) {
                    filterBean.car_source_type.setIndex(6);
                    filterBean.quality_query_type.setIndex(0);
                    filterBean.setVideo_check(new RadioBean("0", 0));
                    filterBean.setSuper_value(new RadioBean("0", sourceTypeId));
                    filterBean.setFenqi(new RadioBean("0", 0));
                    filterBean.setSantian(new RadioBean("0", 0));
                } else if (sourceTypeId == 1) {
                    filterBean.car_source_type.setIndex(1);

                    filterBean.quality_query_type.setIndex(0);
                    filterBean.setVideo_check(new RadioBean("0", 0));
                    filterBean.setSuper_value(new RadioBean("0", 0));
                    filterBean.setFenqi(new RadioBean("0", 1));
                    filterBean.setSantian(new RadioBean("0", 0));
                } else if (sourceTypeId == 7) {
                    filterBean.car_source_type.setIndex(sourceTypeId);
                    filterBean.setVideo_check(new RadioBean("0", 0));
                    filterBean.setSuper_value(new RadioBean("0", 0));
                    filterBean.setFenqi(new RadioBean("0", 0));
                    filterBean.setSantian(new RadioBean("0", 7));
                } else {
                    filterBean.setVideo_check(new RadioBean("0", 0));
                    filterBean.setSuper_value(new RadioBean("0", 0));
                    filterBean.car_source_type.setIndex(sourceTypeId);
                    filterBean.setFenqi(new RadioBean("0", 0));
                    filterBean.setSantian(new RadioBean("0", 0));

                    filterBean.quality_query_type.setIndex(0);
                }
                // Same restyle, cache and count sequence as the other grids.
                refreshFilterState();

                FilterUtils.cacheAdvancedFilter(getThis());
                requestSearchCount();
            }
        });

        this.colorAdapter = new AdvancedFilterAdapter(getThis(), this.buildColorList());
        this.colorGrid.setAdapter(this.colorAdapter);
        this.colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (position == 0) {
                    setRedPointVisibility(findTitleIndex("颜色"), View.GONE);
                } else {
                    setRedPointVisibility(findTitleIndex("颜色"), View.VISIBLE);
                }
                colorAdapter.setSelectedIndex(position);
                CarFilterBean filter = colorAdapter.getFilter(position);
                // Colour is stored as a fresh ClickBean whose id is the option id as a string,
                // because refreshFilterViews compares yan_se ids as strings against the list.
                ClickBean cb = new ClickBean();
                cb.setId(String.valueOf(filter.getId()));
                cb.setText(filter.getName());
                filterBean.yan_se = cb;
                // Remembered for the analytics string.
                colorValue = filter.getName();
                refreshFilterState();
                FilterUtils.cacheAdvancedFilter(getThis());
                requestSearchCount();
            }
        });

        this.fuelAdapter = new AdvancedFilterAdapter(getThis(), this.buildFuelList());
        this.fuelGrid.setAdapter(this.fuelAdapter);
        this.fuelGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (position == 0) {
                    setRedPointVisibility(findTitleIndex("燃料类型"), View.GONE);
                } else {
                    setRedPointVisibility(findTitleIndex("燃料类型"), View.VISIBLE);
                }
                fuelAdapter.setSelectedIndex(position);
                CarFilterBean filter = fuelAdapter.getFilter(position);
                filterBean.fuel_type.setIndex(filter.getId());
                // Remembered for the analytics string.
                fuelValue = filter.getName();
                refreshFilterState();
                FilterUtils.cacheAdvancedFilter(getThis());
                requestSearchCount();
            }
        });

        this.placeAdapter = new AdvancedFilterAdapter(getThis(), this.buildPlaceList());
        this.placeGrid.setAdapter(this.placeAdapter);
        this.placeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (position == 0) {
                    setRedPointVisibility(findTitleIndex("产地"), View.GONE);
                } else {
                    setRedPointVisibility(findTitleIndex("产地"), View.VISIBLE);
                }
                placeAdapter.setSelectedIndex(position);
                CarFilterBean filter = placeAdapter.getFilter(position);
                // The place grid writes into guo_bie; buildPlaceList uses ids 3 and 2, so the
                // stored value is not the grid position.
                filterBean.guo_bie.setIndex(filter.getId());
                refreshFilterState();
                FilterUtils.cacheAdvancedFilter(getThis());
                requestSearchCount();
            }
        });

        this.seatAdapter = new AdvancedFilterAdapter(getThis(), this.buildSeatList());
        this.seatGrid.setAdapter(this.seatAdapter);
        this.seatGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (position == 0) {
                    setRedPointVisibility(findTitleIndex("座位数"), View.GONE);
                } else {
                    setRedPointVisibility(findTitleIndex("座位数"), View.VISIBLE);
                }
                seatAdapter.setSelectedIndex(position);
                CarFilterBean filter = seatAdapter.getFilter(position);
                filterBean.seat_num.setIndex(filter.getId());
                // Remembered for the analytics string.
                seatValue = filter.getName();
                refreshFilterState();
                FilterUtils.cacheAdvancedFilter(getThis());
                requestSearchCount();
            }
        });


        this.countryAdapter = new AdvancedFilterAdapter(getThis(), this.buildCountryList());
        this.countryGrid.setAdapter(this.countryAdapter);
        this.countryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (position == 0) {
                    setRedPointVisibility(findTitleIndex("国别"), View.GONE);
                } else {
                    setRedPointVisibility(findTitleIndex("国别"), View.VISIBLE);
                }

                countryAdapter.setSelectedIndex(position);
                CarFilterBean filter = countryAdapter.getFilter(position);
                // The country bean may be absent in a loaded filter, so it is created and attached
                // on first use.
                RadioBean radioBean = filterBean.getCountry_type();
                if (radioBean == null) {
                    radioBean = new RadioBean();
                    filterBean.setCountry_type(radioBean);
                }

                radioBean.setIndex(filter.getId());
                refreshFilterState();
                FilterUtils.cacheAdvancedFilter(getThis());
                requestSearchCount();
            }
        });

        this.viewPatternAdapter = new AdvancedFilterAdapter(getThis(), this.buildViewPatternList());
        this.viewPatternGrid.setAdapter(this.viewPatternAdapter);
        this.viewPatternGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // View pattern changes only how results are listed, so this handler sets the
                // stored list show type (5 for single column, 6 for double) and doubleColumn, then
                // restyles, without caching or requesting a count.
                viewPatternAdapter.setSelectedIndex(position);
                CarFilterBean filter = viewPatternAdapter.getFilter(position);
                RadioBean radioBean = filterBean.viewPattern;
                if (radioBean == null) {
                    radioBean = new RadioBean();
                    filterBean.viewPattern = radioBean;
                }
                radioBean.setIndex(filter.getId());
                if (position == 0) {
                    setRedPointVisibility(findTitleIndex("视图模式"), View.GONE);
                    SPUtils.setListShowType(getThis(), 5);
                    doubleColumn = false;
                } else {
                    SPUtils.setListShowType(getThis(), 6);
                    setRedPointVisibility(findTitleIndex("视图模式"), View.VISIBLE);
                    doubleColumn = true;
                }

                refreshFilterState();
            }
        });

        // Order matters: initTitles builds the title views and sets the view pattern, which
        // refreshFilterViews needs to toggle red dots, and refreshFilterState runs last to style
        // the texts that refreshFilterViews filled.
        this.initTitles();
        this.refreshFilterViews(); // 按此方法顺序刷新
        this.refreshFilterState();
        // This activity receives drag and release callbacks from all four range bars and tells
        // them apart by view id.
        this.displacementRangeBar.setOnUxinRangeBarActionUpListener(this);
        this.vehicleAgeRangeBar.setOnUxinRangeBarActionUpListener(this);
        this.mileageRangeBar.setOnUxinRangeBarActionUpListener(this);
        this.priceRangeBar.setOnUxinRangeBarActionUpListener(this);
        // Hidden until the first count result arrives; requestSearchCount makes it visible again.
        bottomItemLayout.setVisibility(View.GONE);

        clickRightMenu.setOnMenuOpenListener(this);
        // On finger lift the scroll view starts watching for the fling to end, which later fires
        // onScrollStopped; returning false lets normal scrolling continue.
        advanceScrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    advanceScrollView.startScrollCheck();
                }
                return false;
            }
        });
        advanceScrollView.setOnScrollStoppedListener(new MyScrollView.OnScrollStoppedListener() {

            @Override
            public void onScrollStopped() {
                // Ends the tab-driven scroll window, so later user scrolls select titles again.
                scrollingFromTab = false;
            }
        });
        advanceScrollView.setMyScrollViewListener(new MyScrollView.MyScrollViewListener() {

            @Override
            public void onScrollChanged(ScrollView mscrollView, int x,
                                         int y, int oldx, int oldy) {
                // While a title tap is scrolling the content, the title it selected must not be
                // overridden.
                if (scrollingFromTab) {
                    return;
                }
                // A vertical move larger than the touch slop closes the right menu if it is open,
                // so small jitters leave it alone.
                if (Math.abs(oldy - y) > ViewConfiguration
                        .getTouchSlop()) {
                    if (clickRightMenu.isOpen) {
                        clickRightMenu.closeMenu();
                    }
                }

                // 根据内容滚动位置选中对应的左侧标题
                for (int i = 0; i < contentOffsets.size(); i++) {
                    // Keys are dense from 0, so key equals the loop index. Example: offsets {0:0,
                    // 1:300, 2:700} and y 450 give key 1, since 450 lies in [300, 700), and title
                    // 1 is selected; y 900 matches the last key, which has no upper bound.
                    int key = contentOffsets.keyAt(i);
                    int value = contentOffsets.get(key);


                    if (key == contentOffsets.size() - 1) {
                        if (y >= value) {
                            selectTitle(i);
                            break;
                        }
                    } else {
                        int next = contentOffsets.get(key + 1);
                        if (y >= value && y < next) {
                            selectTitle(i);
                            break;
                        }
                    }

                }
            }
        });
        // First count request for the filter as loaded.
        requestSearchCount();
    }


    /**
     * Looks up every view, registers the activity as click listener for the clickable rows,
     * installs the layout listeners that record title and section offsets, and wires the body-type
     * grid. Grid adapters are attached later in initUI.
     */
    private void initViews() {

        LinearLayout llSearch = (LinearLayout) getThis().findViewById(R.id.ll_search);
        advancedFilterLayout = (LinearLayout) getThis().findViewById(R.id.advanced_filte_lly);
        addSubscriptionLayout = (LinearLayout) getThis().findViewById(R.id.add_subscription_filte_lly);
        TextView tvAddSub = (TextView) this.findViewById(R.id.tv_add_sub);
        this.displacementRangeBar = (UxinRangeBarNoDesc) getThis().findViewById(R.id.rsbPaiLiang);
        displacementText = (TextView) getThis().findViewById(R.id.tvPaiLiangSelected);
        titleText = (TextView) getThis().findViewById(R.id.tvTitle);
        containerGroup = (ViewGroup) getThis().findViewById(R.id.vgContainer);
        titleScrollView = (MyScrollView) getThis().findViewById(R.id.scroll_title);
        titleLayout = (LinearLayout) this.findViewById(R.id.ll_title);
        advanceScrollView = (MyScrollView) getThis().findViewById(R.id.msvAdvance);
        contentLayout = (LinearLayout) this.findViewById(R.id.ll_content);
        viewPatternLayout = (LinearLayout) this.findViewById(R.id.llViewPattern);
        ImageButton btBack = (ImageButton) getThis().findViewById(R.id.imgBtBack);
        manageButton = (Button) getThis().findViewById(R.id.btManage);
        this.resetButton = (TextView) this.findViewById(R.id.reset_sub);
        // The manage button stays hidden; it is still recoloured by refreshFilterState and handled
        // in onClick together with reset_sub.
        manageButton.setVisibility(View.GONE);
        this.bottomItemLayout = (LinearLayout) getThis().findViewById(R.id.advanced_bottom_item_lly);
        this.resetInfoLayout = (LinearLayout) getThis().findViewById(R.id.resetinfo_lly);
        searchCountText = (TextView) getThis().findViewById(R.id.advanced_search_counttv);
        brandText = (TextView) getThis().findViewById(R.id.tvPinPai);
        this.brandGroup = (ViewGroup) getThis().findViewById(R.id.vgPinPai);

        this.cityGroup = (ViewGroup) getThis().findViewById(R.id.vgcity);
        this.cityText = (TextView) getThis().findViewById(R.id.tvcity);
        this.priceGroup = (ViewGroup) getThis().findViewById(R.id.vgJiaGe);
        this.priceText = (TextView) getThis().findViewById(R.id.tvPriceSelected);
        this.vehicleAgeText = (TextView) getThis().findViewById(R.id.tvVehicleAgeSelected);
        this.mileageText = (TextView) getThis().findViewById(R.id.tvLiChengSelected);


        priceRangeBar = (UxinRangeBarNoDesc) getThis().findViewById(R.id.rsbJiaGe);
        vehicleAgeRangeBar = (UxinRangeBarNoDesc) getThis().findViewById(R.id.rsbVehicleAge);
        mileageRangeBar = (UxinRangeBarNoDesc) getThis().findViewById(R.id.rsbLiCheng);

        carModelGrid = (MyGridView) getThis().findViewById(R.id.gv_car_model);
        clickRightMenu = (ClickRightMenu) getThis().findViewById(R.id.id_menu);
        vehicleTypeLayout = (LinearLayout) getThis().findViewById(R.id.LL_VehicleType);
        // Runs after every layout pass, so title offsets stay current when titles are rebuilt or
        // views change size.
        this.titleScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                for (int i = 0; i < titleLayout.getChildCount(); i++) {
                    View child = titleLayout.getChildAt(i);
                    if (child != null) {
                        titleOffsets.put(i, child.getTop());
                    }
                }
            }
        });
        advanceScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // j counts only the sections kept, which keeps contentOffsets keys dense and in
                // title order.
                int j = 0;
                for (int i = 0; i < contentLayout.getChildCount(); i++) {
                    View child = contentLayout.getChildAt(i);
                    if (i == 0) {
                        contentOffsets.put(j, child.getTop());
                        j++;
                    }
                    // After the first child, children whose top is 0 are skipped so they do not
                    // get an offset slot; the first child is always kept even though its top is
                    // normally 0.
                    if (i != 0 && child.getTop() != 0) {
                        contentOffsets.put(j, child.getTop());
                        j++;
                    }
                }
            }
        });

        // Title item views also use this activity as listener, so onClick must tell them apart
        // from these rows by id.
        btBack.setOnClickListener(getThis());
        cityGroup.setOnClickListener(getThis());
        brandGroup.setOnClickListener(getThis());
        resetButton.setOnClickListener(this);
        llSearch.setOnClickListener(getThis());
        tvAddSub.setOnClickListener(getThis());

        resetInfoLayout.setOnClickListener(getThis());
        hotCarLayout = (LinearLayout) this.findViewById(R.id.llHotCar);
        this.hotCarGrid = (MyGridView) this.findViewById(R.id.gvHotCar);
        this.emissionGrid = (MyGridView) this.findViewById(R.id.gvEmission);
        this.gearBoxGrid = (MyGridView) this.findViewById(R.id.gvGearBox);
        this.vehicleTypeGrid = (MyGridView) this.findViewById(R.id.gvVehicleType);
        this.colorGrid = (MyGridView) getThis().findViewById(R.id.gvColor);
        this.fuelGrid = (MyGridView) getThis().findViewById(R.id.gvFuels);
        this.placeGrid = (MyGridView) getThis().findViewById(R.id.gvPlace);
        this.seatGrid = (MyGridView) getThis().findViewById(R.id.gvSeat);
        this.countryGrid = (MyGridView) getThis().findViewById(R.id.gvCountry);

        this.viewPatternGrid = (MyGridView) this.findViewById(R.id.gvViewPattern);
        // Two grid values describe sedan body structures rather than categories, so they write
        // structure and reset lei_bie; getCategoryIndex and buildSearchParam reverse this mapping.
        carModelGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (position == 0) {
                    setRedPointVisibility(findTitleIndex("车型"), View.GONE);
                } else {
                    setRedPointVisibility(findTitleIndex("车型"), View.VISIBLE);
                }
                categoryAdapter.setSelectedIndex(position);

                CategoryBean item = (CategoryBean) parent.getAdapter().getItem(position);
                // Value "12" maps to structure "1" and "13" to structure "2"; every other value is
                // stored as the category with structure reset to "0".
                if ("12".equals(item.value)) {
                    filterBean.structure.setId("1");
                    filterBean.lei_bie.setId("0");
                } else if ("13".equals(item.value)) {
                    filterBean.structure.setId("2");
                    filterBean.lei_bie.setId("0");
                } else {
                    filterBean.lei_bie.setId(item.value);
                    filterBean.lei_bie.setText(item.name);
                    filterBean.structure.setId("0");
                }
                refreshFilterState();
                FilterUtils.cacheAdvancedFilter(getThis());
                requestSearchCount();
            }
        });
    }

    /**
     * Builds the body-type options once, picking texts and values from Filters at indices 0, 13,
     * 8, 12, 7, 9, 10, 11; this order is what categoryIndexMap and getCategoryIndex assume.
     */
    private ArrayList<CategoryBean> getCategories() {
        if (categories == null) {
            categories = new ArrayList<CategoryBean>();
            categories.add(new CategoryBean(R.drawable.shaixuan_mg_buxian, Filters.categoryTexts[0], Filters.categoryValues[0]));
            categories.add(new CategoryBean(R.drawable.shaixuan_mg_sanxiang, Filters.categoryTexts[13], Filters.categoryValues[13]));
            categories.add(new CategoryBean(R.drawable.shaixuan_mg_suv, Filters.categoryTexts[8], Filters.categoryValues[8]));
            categories.add(new CategoryBean(R.drawable.shaixuan_mg_liangxiang, Filters.categoryTexts[12], Filters.categoryValues[12]));
            categories.add(new CategoryBean(R.drawable.shaixuan_mg_mpv, Filters.categoryTexts[7], Filters.categoryValues[7]));
            categories.add(new CategoryBean(R.drawable.shaixuan_mg_paoche, Filters.categoryTexts[9], Filters.categoryValues[9]));
            categories.add(new CategoryBean(R.drawable.shaixuan_mg_mianbaoche, Filters.categoryTexts[10], Filters.categoryValues[10]));
            categories.add(new CategoryBean(R.drawable.shaixuan_mg_pika, Filters.categoryTexts[11], Filters.categoryValues[11]));
        }
        return categories;
    }

    /**
     * Option ids match positions here: 0 for "不限", 1 for "今日新上"; buildSearchParam relies on id 1.
     */
    ArrayList<CarFilterBean> buildHotCarList() {
        ArrayList<CarFilterBean> filters = new ArrayList<CarFilterBean>();
        filters.add(new CarFilterBean(0, "不限"));
        filters.add(new CarFilterBean(1, "今日新上"));
        return filters;
    }

    /**
     * Uses the three-argument constructor with 0 as first argument where buildColorList passes a
     * drawable; ids 0 to 2 equal positions and are read back directly by getGearBoxIndex.
     */
    private ArrayList<CarFilterBean> buildGearBoxList() {
        ArrayList<CarFilterBean> filters = new ArrayList<CarFilterBean>();
        filters.add(new CarFilterBean(0, 0, "不限"));
        filters.add(new CarFilterBean(0, 1, "手动"));
        filters.add(new CarFilterBean(0, 2, "自动"));
        return filters;
    }

    /**
     * Ids equal positions, and buildSearchParam uses the stored id to index Filters.emissionTexts.
     */
    private ArrayList<CarFilterBean> buildEmissionList() {
        ArrayList<CarFilterBean> filters = new ArrayList<CarFilterBean>();
        filters.add(new CarFilterBean(0, "不限"));
        filters.add(new CarFilterBean(1, "国三及以上"));
        filters.add(new CarFilterBean(2, "国四及以上"));
        filters.add(new CarFilterBean(3, "国五"));
        return filters;
    }

    /**
     * Ids run 0, 2, 4, 5, 6, 7, 1 in display order, so id 1 sits at position 6; the vehicle source
     * handler branches on these ids, and the "分期购" entry is what refreshFilterState and reset look
     * for.
     */
    private ArrayList<CarFilterBean> buildVehicleTypeList() {
        ArrayList<CarFilterBean> filters = new ArrayList<CarFilterBean>();
        filters.add(new CarFilterBean(0, "不限"));
        filters.add(new CarFilterBean(2, "全国购认证"));
        filters.add(new CarFilterBean(4, "一成购"));
        filters.add(new CarFilterBean(5, "视频检测"));
        filters.add(new CarFilterBean(6, "超值"));
        filters.add(new CarFilterBean(7, "三天无理由"));
        filters.add(new CarFilterBean(1, "分期购"));
        return filters;
    }

    /**
     * Ids do not follow position after red: blue is id 11 at position 9, and brown and green swap
     * 13 and 12. refreshFilterViews therefore matches by id rather than index.
     */
    private ArrayList<CarFilterBean> buildColorList() {
        ArrayList<CarFilterBean> filters = new ArrayList<CarFilterBean>();
        filters.add(new CarFilterBean(0, 0, "不限颜色"));
        filters.add(new CarFilterBean(R.drawable.ic_advanced_filter_color_black, 1, "黑色"));
        filters.add(new CarFilterBean(R.drawable.ic_advanced_filter_color_darkgrey, 2, "深灰色"));
        filters.add(new CarFilterBean(R.drawable.ic_advanced_filter_color_grey, 3, "银灰色"));
        filters.add(new CarFilterBean(R.drawable.ic_advanced_filter_color_white, 4, "白色"));
        filters.add(new CarFilterBean(R.drawable.ic_advanced_filter_color_champagne, 5, "香槟色"));
        filters.add(new CarFilterBean(R.drawable.ic_advanced_filter_color_yellow, 6, "黄色"));
        filters.add(new CarFilterBean(R.drawable.ic_advanced_filter_color_orange, 7, "橙色"));
        filters.add(new CarFilterBean(R.drawable.ic_advanced_filter_color_red, 8, "红色"));
        filters.add(new CarFilterBean(R.drawable.ic_advanced_filter_color_blue, 11, "蓝色"));
        filters.add(new CarFilterBean(R.drawable.ic_advanced_filter_color_pink, 9, "粉红色"));
        filters.add(new CarFilterBean(R.drawable.ic_advanced_filter_color_purple, 10, "紫色"));
        filters.add(new CarFilterBean(R.drawable.ic_advanced_filter_color_brown, 13, "咖啡色"));
        filters.add(new CarFilterBean(R.drawable.ic_advanced_filter_color_green, 12, "绿色"));
        filters.add(new CarFilterBean(R.drawable.ic_advanced_filter_color_colorful, 14, "多彩色"));
        filters.add(new CarFilterBean(R.drawable.ic_advanced_filter_color_other, 15, "其它"));

        return filters;
    }

    private ArrayList<CarFilterBean> buildFuelList() {
        ArrayList<CarFilterBean> filters = new ArrayList<CarFilterBean>();
        filters.add(new CarFilterBean(0, "不限"));
        filters.add(new CarFilterBean(1, "汽油"));
        filters.add(new CarFilterBean(2, "柴油"));
        filters.add(new CarFilterBean(3, "电动"));
        filters.add(new CarFilterBean(4, "油电混合"));
        return filters;
    }

    /**
     * Position 1 carries id 3 and position 2 id 2, so the stored guo_bie value differs from the
     * grid position.
     */
    private ArrayList<CarFilterBean> buildPlaceList() {
        ArrayList<CarFilterBean> filters = new ArrayList<CarFilterBean>();
        filters.add(new CarFilterBean(0, "不限"));
        filters.add(new CarFilterBean(3, "合资"));
        filters.add(new CarFilterBean(2, "进口"));
        return filters;
    }

    /**
     * Ids 0 to 5 equal positions.
     */
    private ArrayList<CarFilterBean> buildSeatList() {
        ArrayList<CarFilterBean> filters = new ArrayList<CarFilterBean>();
        filters.add(new CarFilterBean(0, "不限"));
        filters.add(new CarFilterBean(1, "2座"));
        filters.add(new CarFilterBean(2, "4座"));
        filters.add(new CarFilterBean(3, "5座"));
        filters.add(new CarFilterBean(4, "7座"));
        filters.add(new CarFilterBean(5, "7座以上"));

        return filters;
    }

    /**
     * Ids 0 to 8 equal positions; buildSearchParam uses the stored id to index the country text
     * resource array.
     */
    private ArrayList<CarFilterBean> buildCountryList() {
        ArrayList<CarFilterBean> filters = new ArrayList<CarFilterBean>();
        filters.add(new CarFilterBean(0, "不限"));
        filters.add(new CarFilterBean(1, "德系"));
        filters.add(new CarFilterBean(2, "日系"));
        filters.add(new CarFilterBean(3, "韩系"));
        filters.add(new CarFilterBean(4, "美系"));
        filters.add(new CarFilterBean(5, "法系"));
        filters.add(new CarFilterBean(6, "国产"));
        filters.add(new CarFilterBean(7, "非国产"));
        filters.add(new CarFilterBean(8, "非日系"));

        return filters;
    }

    /**
     * Position 0 is single column and 1 double; the handler and initTitles treat any non-zero
     * position as double.
     */
    private ArrayList<CarFilterBean> buildViewPatternList() {
        ArrayList<CarFilterBean> filters = new ArrayList<CarFilterBean>();
        filters.add(new CarFilterBean(0, "单列"));
        filters.add(new CarFilterBean(1, "双列"));
        return filters;
    }

    /**
     * Shows the reset area and darker button colours while FilterUtils says the filter differs,
     * otherwise hides it and greys the buttons. The summary texts are restyled in both cases by
     * their own "不限" prefix.
     */
    private void refreshFilterState() {
        // With the list as built here the "分期购" entry is present, so the flag passed on is true.
        ArrayList<CarFilterBean> list = buildVehicleTypeList();
        boolean hasInstallment = false;
        for (int i = 0; i < list.size(); i++) {
            if ("分期购".equals(list.get(i).getName())) {
                hasInstallment = true;
                break;
            }
        }


        if (FilterUtils.isFilterChanged(this.filterBean, origin, hasInstallment, doubleColumn)) {
            this.resetInfoLayout.setVisibility(View.VISIBLE);
            this.manageButton.setTextColor(this.getResources().getColor(R.color.a4));
            this.resetButton.setTextColor(this.getResources().getColor(R.color.a4));
            this.resetButton.setClickable(true);
            this.applyTextStyle(cityText);
            this.applyTextStyle(brandText);

            this.applyTextStyle(displacementText);
            this.applyTextStyle(priceText);
            this.applyTextStyle(vehicleAgeText);
            this.applyTextStyle(mileageText);
        } else {
            this.manageButton.setTextColor(this.getResources().getColor(R.color.a6));
            this.resetButton.setTextColor(this.getResources().getColor(R.color.a6));
            applyTextStyle(cityText);
            applyTextStyle(brandText);

            applyTextStyle(displacementText);
            applyTextStyle(priceText);
            applyTextStyle(vehicleAgeText);
            applyTextStyle(mileageText);
            this.resetInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Index -1 means the title is not in the current set, for example a section the subscription
     * title array lacks, and is ignored. The title views must already exist, so this needs
     * createTitleViews to have run.
     */
    private void setRedPointVisibility(int index, int visibility) {
        if (index != -1) {
            titleLayout.getChildAt(index).findViewById(R.id.iv_red_point).setVisibility(visibility);
        }
    }

    /**
     * Linear search over the current title array; returns -1 when no title matches, which
     * setRedPointVisibility treats as nothing to do. Calling it before initTitles would fail
     * because titles is still null.
     */
    private int findTitleIndex(String title) {
        for (int i = 0; i < titles.length; i++) {
            if (title.equals(titles[i])) return i;
        }
        return -1;
    }

    /**
     * Grey for texts starting with "不限", orange for any other non-empty text, nothing for null or
     * empty; the boolean result tells whether a value is set.
     */
    private boolean applyTextStyle(TextView textView) {
        if (textView != null && !TextUtils.isEmpty(textView.getText().toString())) {
            if (textView.getText().toString().startsWith("不限")) {
                textView.setTextColor(this.getResources().getColor(R.color.color_999999));
                return false;
            } else {
                textView.setTextColor(this.getResources().getColor(R.color.color_f85d00));
                return true;
            }
        }
        return false;
    }

    /**
     * Picks the title array and screen heading by origin and hides groups the entry already fixed,
     * then rebuilds title views and applies the stored list show type to the view pattern grid and
     * bean.
     */
    private void initTitles() {
        Resources resources = getResources();
        this.titles = resources.getStringArray(R.array.advance_filter_titles);
        // Entries that arrive with a brand already chosen hide the brand row; price entries hide
        // the price row.
        if ("brand_direct".equals(origin) || "brand_filter_direct".equals(origin)
                || "half_price_direct_by_home_recommend".equals(origin)) {
            titleText.setText("其他条件");
            this.hideBrandGroup();
        } else if ("price_direct".equals(origin)) {
            this.hidePriceGroup();
            titleText.setText("其他条件");
        } else if ("subscript_enter_advance".equals(origin)) {
            titles = resources.getStringArray(R.array.subscribe_advance_filter_titles);
            titleText.setText("订阅车源");
            this.advancedFilterLayout.setVisibility(View.GONE);
            this.addSubscriptionLayout.setVisibility(View.VISIBLE);

            this.brandGroup.setVisibility(View.VISIBLE);


            this.priceGroup.setVisibility(View.VISIBLE);
            this.cityGroup.setVisibility(View.VISIBLE);
            hotCarLayout.setVisibility(View.GONE);
            viewPatternLayout.setVisibility(View.GONE);
            // Blanks the last title so it shows no label and no longer matches by its former text
            // in findTitleIndex.
            titles[titles.length - 1] = "";
        } else {
            titleText.setText("高级筛选");
        }
        this.createTitleViews();

        // Stored list show type, defaulting to 5; 5 means single column and any other value
        // double.
        int listShowType = SPUtils.getListShowType(getThis(), 5);

        // The bean's view pattern may be absent in a loaded filter, so it is created before its
        // index is set.
        if (filterBean.viewPattern == null) {
            filterBean.viewPattern = new RadioBean();
        }
        if (listShowType == 5) {
            this.viewPatternAdapter.setSelectedIndex(0);
            filterBean.viewPattern.setIndex(0);
            setRedPointVisibility(findTitleIndex("视图模式"), View.GONE);
            doubleColumn = false;

        } else {
            setRedPointVisibility(findTitleIndex("视图模式"), View.VISIBLE);
            this.viewPatternAdapter.setSelectedIndex(1);
            filterBean.viewPattern.setIndex(1);
            doubleColumn = true;
        }
    }

    /**
     * Rebuilds the title column from titles. Each item's view id is set to its position, so
     * onClick can use the id both as title index and as contentOffsets key; only the first item
     * starts with a white background.
     */
    private void createTitleViews() {
        titleLayout.removeAllViews();

        for (int i = 0; i < this.titles.length; i++) {
            String title = titles[i];
            View itemView = LayoutInflater.from(getThis()).inflate(R.layout.advance_title, titleLayout, false);
            TextView titleText = (TextView) itemView.findViewById(R.id.tv_title);
            if (i == 0) {
                itemView.setBackgroundColor(Color.WHITE);
            }
            titleText.setText(title);
            itemView.setId(i);
            itemView.setOnClickListener(this);

            titleLayout.addView(itemView);
        }
    }

    /**
     * Returns early when the title is already selected, so repeated scroll callbacks in one
     * section do nothing. Otherwise it scrolls the title column, highlights the new item and
     * restores the previous one to the normal background and weight.
     */
    private void selectTitle(int index) {
        if (index == selectedTitleIndex) return;
        scrollToTitle(index);

        titleLayout.getChildAt(index).setBackgroundColor(Color.WHITE);
        TextView textView = (TextView) titleLayout.getChildAt(index).findViewById(R.id.tv_title);
        textView.setTextColor(Color.parseColor("#1b1b1b"));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (selectedTitleIndex != -1) {
            titleLayout.getChildAt(selectedTitleIndex).setBackgroundColor(Color.parseColor("#f9f9f9"));
            TextView previousTitleText = (TextView) titleLayout.getChildAt(selectedTitleIndex).findViewById(R.id.tv_title);
            previousTitleText.setTextColor(Color.parseColor("#333333"));
            previousTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        selectedTitleIndex = index;
    }

    /**
     * Uses the offset recorded by the title layout listener; SparseIntArray.get returns 0 for an
     * index not yet recorded, which scrolls to the top.
     */
    private void scrollToTitle(int index) {
        View view = titleLayout.getChildAt(index);
        if (view == null) return;
        titleScrollView.smoothScrollTo(0, titleOffsets.get(index));
    }

    /**
     * Used for the price entry, whose price range is already fixed.
     */
    private void hidePriceGroup() {
        this.priceGroup.setVisibility(View.GONE);
    }

    /**
     * Used for brand entries, whose brand is already fixed.
     */
    private void hideBrandGroup() {
        this.brandGroup.setVisibility(View.GONE);
    }

    /**
     * One handler for every clickable row and every title item. Title items carry their position
     * as id, so any id that matches none of the named views falls to the last branch and is used
     * as a title index.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_add_sub) {
            SubscriptionTagConnect subscriptionTagConnect = new SubscriptionTagConnect(this, homeOrigin);
            if (U2MarketModuleImpl.getU2AppModule() != null) {
                ISubscriptionLocalUtils subscriptionLocalUtils = U2MarketModuleImpl.getU2AppModule().getSubscriptionUtils();
                String filterUIBeanString = filterBean.getFilterUIBeanString();
                // A subscription whose filter string matches an existing one is refused with a
                // toast instead of a second request; without the app module nothing happens.
                boolean subscribed = subscriptionLocalUtils.isSubscribed(filterBean.getFilterUIBeanString());
                if (subscribed) {
                    Toast.makeText(this, "您的订阅条件已存在！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    requestAddSubscription();
                }
            }
        } else if (viewId == R.id.imgBtBack) {
            finish();
        } else if (viewId == R.id.btManage || viewId == R.id.reset_sub) {
            // Full reset: the bean is rebuilt for this origin but the city is carried over,
            // because the city is chosen separately from the other filters.
            ClickBean cityClickBean = filterBean.getCity();
            filterBean = FilterUtils.buildFilterBean(getThis(), origin);
            refreshFilterViews(); // 按此方法顺序刷新
            // The city is restored after refreshFilterViews, which may have written the stored
            // city into the new bean through refreshCity.
            filterBean.setCity(cityClickBean);
            cityText.setText(cityClickBean.getText());
            refreshFilterState();
        } else if (viewId == R.id.resetinfo_lly) {

            if ("brand_direct".equals(origin)) {
                StatisticEventUtils.onEvent(getThis(), "Quick_brand_others_reset");
            } else if ("price_direct".equals(origin)) {
                StatisticEventUtils.onEvent(getThis(), "Quick_price_others_reset");
            } else {
                StatisticEventUtils.onEvent(getThis(), "Market_filter_reset");
            }
            if ("subscript_enter_advance".equals(origin)) {
                filterBean = FilterUtils.buildFilterBean(getThis(), origin);
            } else {
                // The flag tells resetPartialFilter whether the source list includes "分期购"; with
                // the list as built here it is present.
                boolean hasInstallment = false;
                List<CarFilterBean> list = buildVehicleTypeList();
                for (int i = 0; i < list.size(); i++) {
                    if ("分期购".equals(list.get(i).getName())) {//判断车源类型里有无分期购
                        hasInstallment = true;
                        break;
                    }
                }

                if (hasInstallment) {
                    FilterUtils.resetPartialFilter(filterBean, origin, true);
                } else {
                    FilterUtils.resetPartialFilter(filterBean, origin, false);
                }
            }


            // View pattern always returns to single column and type 5 in storage, since neither
            // reset path is shown to touch it.
            viewPatternAdapter.setSelectedIndex(0);
            setRedPointVisibility(findTitleIndex("视图模式"), View.GONE);
            doubleColumn = false;

            SPUtils.setListShowType(getThis(), 5);
            // Cache, refresh widgets, refetch count and restyle, so the screen and stored filter
            // agree after reset.
            FilterUtils.cacheAdvancedFilter(getThis());
            refreshFilterViews(); // 按此方法顺序刷新
            requestSearchCount();
            refreshFilterState();
            SSEventUtils.sendEventWithFlag("c", "more_filter_reset#page=" + U2Global.marketType, getPid(), true);
        } else if (viewId == R.id.vgPinPai) {
            StatisticEventUtils.onEvent(getThis(), "Market_filter_brand");
            Intent intent = new Intent(getThis(), BrandFilterActivity.class);
            if ("half_price_direct".equals(origin)) {
                intent.putExtra("origin", "half_price_direct");
            } else {
                intent.putExtra("origin", "advancedfilteractivity");
            }
            startActivityForResult(intent, 1);
        } else if (viewId == R.id.ll_search) {
            // A count text starting with "查看周边" means the result opens nearby listings, reported
            // as button "2" instead of "1".
            String searchCountResultString = searchCountText.getText().toString();
            boolean openNearBy = searchCountResultString.startsWith("查看周边");
            SSEventUtils.sendEventWithFlag("c", "more_filter#" + (openNearBy ? buildSearchParam("2") : buildSearchParam("1")), getPid(), true);

            // Origins that edit the shared bean write it back to CommonGlobal.filteUiBean; the
            // others save it through the app module. loadSubscriptionOrFilter reads from the same
            // place, so load and save stay paired.
            if (this.shouldUseCurrentFilter()) {
                CommonGlobal.filteUiBean = filterBean;
            } else if (U2MarketModuleImpl.getU2AppModule() != null) {
                U2MarketModuleImpl.getU2AppModule().saveFilter(filterBean);
            }
            if ("brand_direct".equals(origin)) {
                StatisticEventUtils.onEvent(getThis(), "Quick_brand_others_result");
            } else if ("price_direct".equals(origin)) {
                StatisticEventUtils.onEvent(getThis(), "Quick_price_others_result");
            } else if ("market_half_price".equals(origin) || "half_price".equals(origin)) {
                StatisticEventUtils.onEvent(getThis(), "Halflist_filter_result");
            } else {
                StatisticEventUtils.onEvent(getThis(), "Market_filter_result");
            }
            StatisticEventUtils.onEvent(getThis(), "list_enter");
            // RESULT_OK tells the caller to reload with the new filter.
            setResult(RESULT_OK);
            getThis().finish();
        } else if (viewId == R.id.vgcity) {
            StatisticEventUtils.onEvent(getThis(), "Market_filter_city");

            Intent intent = new Intent(getThis(), ChooseCityActivity.class);
            intent.putExtra("origin", "subscript_enter_advance");
            startActivityForResult(intent, 3);
        } else {
            // Raises the flag before scrolling so the content scroll listener does not reselect
            // titles while the smooth scroll runs.
            scrollingFromTab = true;
            selectTitle(v.getId());
            SSEventUtils.sendEventWithFlag("c", "navigation_more_filter#tab=" + titles[v.getId()], getPid(), true);
            advanceScrollView.smoothScrollTo(0, contentOffsets.get(v.getId()));
        }
    }

    /**
     * Builds a slash-separated key=value string of the current choices for analytics, for example
     * "carcat=不限/cartypeid=SUV/carage=0/…/button=1/…/view=单列". Range fields use "0" for an open
     * range, "a-b" for a bounded one, and "a-0" when only the lower bound is set.
     */
    private String buildSearchParam(String button) {
        String carcat;
        String carAge;
        // Category text, with "不限车型" shortened to "不限" and overridden by the sedan structure
        // labels when structure is "1" or "2".
        String templeText = filterBean.getLei_bie().getText();
        if (templeText.equals("不限车型")) {
            templeText = "不限";
        }

        if (filterBean.structure != null) {
            if (!"0".equals(filterBean.structure.getId())) {
                if ("1".equals(filterBean.structure.getId())) {
                    templeText = "两箱轿车";
                } else if ("2".equals(filterBean.structure.getId())) {
                    templeText = "三箱轿车";
                }
            }
        }
        carcat = templeText;

        String serieid = filterBean.getPin_pai().getId();
        RangeBean jiaGeBean = filterBean.getJia_ge();
        RangeBean cheLingBean = filterBean.getChe_ling();
        RangeBean liChengBean = filterBean.getLi_cheng();
        RangeBean paiLiangBean = filterBean.getPai_liang();

        String jiage = "";
        if (jiaGeBean.getRightIndex() < 60 || jiaGeBean.getLeftIndex() > 0) {
            if (jiaGeBean.getRightIndex() < 60 && jiaGeBean.getLeftIndex() > 0) {
                jiage = jiaGeBean.getLeftIndex() + "-" + jiaGeBean.getRightIndex();
            } else if (jiaGeBean.getLeftIndex() > 0) {
                jiage = jiaGeBean.getLeftIndex() + "-" + 0;
            } else {
                jiage = "0-" + jiaGeBean.getRightIndex();
            }
        }

        // Example with indices: left 0 and right 6 give "0"; left 2 and right 4 give "2-4"; left 2
        // and right 6 give "2-0"; left 0 and right 3 give "0-3".
        String ageDesc;
        if (cheLingBean.getRightIndex() >= 6 && cheLingBean.getLeftIndex() <= 0) {
            ageDesc = "0";
        } else if (cheLingBean.getRightIndex() < 6 && cheLingBean.getLeftIndex() > 0) {
            ageDesc = cheLingBean.getLeftIndex() + "-" + cheLingBean.getRightIndex();
        } else if (cheLingBean.getLeftIndex() > 0) {
            ageDesc = cheLingBean.getLeftIndex() + "-" + 0;
        } else {
            ageDesc = "0-" + cheLingBean.getRightIndex();
        }
        carAge = ageDesc;

        // Same scheme with 15 as the upper threshold, plus left 0 and right 0 giving "0", because
        // the mileage bar stores an open upper end as right index 0.
        String mileageDesc;
        if (liChengBean.getRightIndex() >= 15 && liChengBean.getLeftIndex() <= 0) {
            mileageDesc = "0";

        } else if (liChengBean.getRightIndex() < 15 && liChengBean.getLeftIndex() > 0) {
            mileageDesc = liChengBean.getLeftIndex() + "-" + liChengBean.getRightIndex();
        } else if (liChengBean.getLeftIndex() > 0) {
            mileageDesc = liChengBean.getLeftIndex() + "-" + 0;
        } else if (liChengBean.getLeftIndex() == 0 && liChengBean.getRightIndex() == 0) {
            mileageDesc = "0";
        } else {
            mileageDesc = "0-" + liChengBean.getRightIndex();
        }

        // Same scheme with 51 as the upper threshold: left 0 and right 51 give "0", left 5 and
        // right 20 give "5-20".
        String paiLiangDesc;
        if (paiLiangBean.getRightIndex() >= 51 && paiLiangBean.getLeftIndex() <= 0) {
            paiLiangDesc = "0";
        } else if (paiLiangBean.getRightIndex() < 51 && paiLiangBean.getLeftIndex() > 0) {
            paiLiangDesc = paiLiangBean.getLeftIndex() + "-" + paiLiangBean.getRightIndex();
        } else if (paiLiangBean.getLeftIndex() > 0) {
            paiLiangDesc = paiLiangBean.getLeftIndex() + "-" + 0;
        } else {
            paiLiangDesc = "0-" + paiLiangBean.getRightIndex();
        }

        // Gear box ids 1 and 2 map to their labels; any other id reports "不限".
        String bianSuXiang = "不限";
        if (filterBean.bian_su_xiang.getIndex() == 1) {
            bianSuXiang = "手动";
        } else if (filterBean.bian_su_xiang.getIndex() == 2) {
            bianSuXiang = "自动";
        }

        // The stored emission id indexes Filters.emissionTexts directly, so ids must stay within
        // that array.
        String emissionText = "不限";
        if (filterBean.getEmission_standard() != null) {
            int publicEmissionStandardIndex = filterBean.getEmission_standard().getIndex();
            if (publicEmissionStandardIndex >= 0) {
                emissionText = Filters.emissionTexts[publicEmissionStandardIndex];
            }
        }

        // The stored place id indexes the filte_GuoBie_text resource array, so that array must
        // cover ids up to 3.
        String guo_bie = "";
        if (filterBean.getGuo_bie() != null) {
            String[] guoBieText = getResources().getStringArray(R.array.filte_GuoBie_text);
            int guoBieIndex = filterBean.getGuo_bie().getIndex();

            if (guoBieIndex >= 0) {
                guo_bie = guoBieText[guoBieIndex];
            }
        }

        "1".equals(filterBean.only_local);
        // Stays empty when the bean has no hot car value; id 1 reports "今日新上", anything else "不限".
        String hotCar = "";

        if (filterBean.hot_car != null) {
            if (filterBean.hot_car.getIndex() == 1) {
                hotCar = "今日新上";
            } else {
                hotCar = "不限";
            }
        }

        // Page defaults to "2" and becomes "5" for the new-market home entry.
        String page = "2";
        String viewPatternDesc;
        if (!halfCarChecked) {
            page = "2";
        }
        if ("home_new_market".equals(homeOrigin)) {
            page = "5";
        }
        // Overwrites countryValue from the resource array by stored index, so the reported country
        // reflects the bean rather than the last grid click.
        if (filterBean.getCountry_type() != null) {
            String[] countryTypeDesc = getResources().getStringArray(R.array.filte_country_type_text);
            countryValue = countryTypeDesc[filterBean.getCountry_type().getIndex()];
        }
        // Index 0 is single column and anything else double, matching the view pattern grid.
        if (filterBean.viewPattern.getIndex() == 0) {
            viewPatternDesc = "单列";
        } else {
            viewPatternDesc = "双列";
        }

        return "carcat=" + carSourceValue +
                "/cartypeid=" + carcat +
                "/carage=" + carAge +
                "/mile=" + mileageDesc +
                "/engine=" + bianSuXiang +
                "/countryid=" + countryValue
                + "/colourid=" + colorValue
                + "/displace=" + paiLiangDesc
                + "/fule=" + fuelValue
                + "/seat=" + seatValue
                + "/page=" + page
                + "/button=" + button    //查看周边为2，否则为1
                + "/standard=" + emissionText
                + "/origin=" + guo_bie
                + "/hotcar=" + hotCar
                + "/view=" + viewPatternDesc;

    }

    /**
     * 添加订阅
     */
    public void requestAddSubscription() {
        // Posts the current filter as a subscription. Query params come from
        // FilterUtils.buildQueryParams over the base request params and the bean.
        TreeMap<String, String> params = FilterUtils.buildQueryParams(RequestParamsUtilsU2Market.buildParams(), this.filterBean);
        params.put("is_del", "0");
        // Present only when the screen was opened from an existing subscription, sending that
        // subscription's id along.
        if (subscriptionItem != null) {
            params.put("sub_id", subscriptionItem.getSub_id());
        }

        // Area and province come from the loaded subscription or the city picker; empty or "0"
        // values are left out.
        if (!TextUtils.isEmpty(areaId) && !"0".equals(areaId)) {
            params.put("areaid", areaId);
        }
        if (!TextUtils.isEmpty(provinceId) && !"0".equals(provinceId)) {
            params.put("provinceid", provinceId);
        }
        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, MarketURLConfig.getSubAdd(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                statusViewManager.showLoadingOverlay();
            }

            // Any success response counts the subscription locally when the parsed data is
            // non-null and the app module exists, then returns RESULT_OK and closes the screen
            // whether or not data was present.
            @Override
            public void onSuccess(int statusCode, String content, String resultMessage) {
                statusViewManager.hideAll();
                JsonBean<AddSubscriptionResultBean> result = U2Global.gson.fromJson(content, new TypeToken<JsonBean<AddSubscriptionResultBean>>() {
                }.getType());
                AddSubscriptionResultBean resultData = result.getData();
                if (resultData != null) {
                    if (U2MarketModuleImpl.getU2AppModule() != null) {
                        int subscript_num = U2MarketModuleImpl.getU2AppModule().getSubscriptionCount();
                        U2MarketModuleImpl.getU2AppModule().setSubscriptionCount(subscript_num + 1);
                    }
                }
                setResult(RESULT_OK);
                AdvancedFilterActivity.this.finish();
            }

            // The response content is shown as the toast text and the screen stays open for
            // another try.
            @Override
            public void onFailure(int statusCode, Exception error, String content, String resultMessage) {
                statusViewManager.hideAll();
                Toast.makeText(AdvancedFilterActivity.this, content, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills filterBean by origin: the subscription origin from the passed subscription or a
     * default filter, origins that edit the shared bean from CommonGlobal.filteUiBean, others from
     * the app module's saved filter. Then clamps an out-of-range vehicle age.
     */
    private void loadSubscriptionOrFilter() {
        if ("subscript_enter_advance".equals(this.origin)) {
//            透传订阅数据
            subscriptionItem = (MySubscriptionBean.MySubscriptionItemBean) getIntent().getSerializableExtra(
                    "SUBTAGBEAN");
            if (subscriptionItem != null) {
                filterBean = FilterUtils.fromSubscriptionItem(subscriptionItem);
                areaId = subscriptionItem.getQuery_data().getAreaid();
                provinceId = subscriptionItem.getQuery_data().getProvinceid();
            } else {
                filterBean = FilterUtils.createDefaultFilter(U2Global.appContext);
            }

        } else if (shouldUseCurrentFilter()) {
            // Serialising to JSON and parsing back gives an independent copy, so edits here reach
            // the shared bean only when the search row writes it back.
            String json = U2Global.gson.toJson(CommonGlobal.filteUiBean);
            filterBean = U2Global.gson.fromJson(json, FilteUIBean.class);
        } else if (U2MarketModuleImpl.getU2AppModule() != null) {
            String json = U2Global.gson.toJson(U2MarketModuleImpl.getU2AppModule().getFilter());
            filterBean = U2Global.gson.fromJson(json, FilteUIBean.class);
        }


        // If che_ling's left index is greater than the integer parsed from the second-to-last age
        // option, the range is reset to the last two indices, pinning it to the top of the bar.
        String maxCheLing = FilterUtils.optionAt(Filters.ageValues, Filters.ageValues.length - 2);
        if (filterBean.che_ling != null) {
            if (filterBean.che_ling.getLeftIndex() > Integer.parseInt(maxCheLing)) {
                filterBean.che_ling.setLeftIndex(Filters.ageValues.length - 2);
                filterBean.che_ling.setRightIndex(Filters.ageValues.length - 1);
            }
        }
    }

    /**
     * Pushes the bean into every widget: city and brand text, the four range bars and their texts,
     * each grid's selected position and each section's red dot. Needs titles and adapters to
     * exist.
     */
    private void refreshFilterViews() {
        refreshCity();
        updateBrandText();

        // 价格
        int leftIndex = filterBean.jia_ge.getLeftIndex();
        int rightIndex = filterBean.jia_ge.getRightIndex();

        priceRangeBar.setRangeIndices(leftIndex, rightIndex);
        updatePriceText(leftIndex, rightIndex);

        // 车龄
        leftIndex = filterBean.che_ling.getLeftIndex();
        rightIndex = filterBean.che_ling.getRightIndex();
        vehicleAgeRangeBar.setRangeIndices(leftIndex, rightIndex);
        updateVehicleAgeText(leftIndex, rightIndex);
        // 里程
        if (filterBean.getLi_cheng().getLeftIndex() > 14 &&
                filterBean.li_cheng.getRightIndex() == 0) {
            // A mileage right index of 0 means no upper bound, so the bar is drawn up to position
            // 16; a left index above 14 is drawn as 14 to 16. A left index of exactly 14 with
            // right 0 falls to the last branch and draws 14 to 0.
            mileageRangeBar.setRangeIndices(14, 16);
        } else if (filterBean.getLi_cheng().getLeftIndex() < 14 &&
                filterBean.li_cheng.getRightIndex() == 0) {
            mileageRangeBar.setRangeIndices(filterBean.li_cheng.getLeftIndex(), 16);
        } else {
            mileageRangeBar.setRangeIndices(filterBean.li_cheng.getLeftIndex(), filterBean.li_cheng.getRightIndex());
        }
        // Passing true keeps a right index of 0 as it is instead of rewriting the bean during a
        // refresh.
        updateMileageText(true, filterBean.li_cheng.getLeftIndex(), filterBean.li_cheng.getRightIndex());

        // 排量
        displacementRangeBar.setRangeIndices(filterBean.pai_liang.getLeftIndex(), filterBean.pai_liang.getRightIndex());

        updateDisplacementText(filterBean.pai_liang.getLeftIndex(), filterBean.pai_liang.getRightIndex());

        // Each range index helper returns 0 for the full range, so 0 hides the dot.
        if (getVehicleAgeIndex() == 0) {
            setRedPointVisibility(findTitleIndex("车龄"), View.GONE);
        } else {
            setRedPointVisibility(findTitleIndex("车龄"), View.VISIBLE);
        }

        if (getMileageIndex() == 0) {
            setRedPointVisibility(findTitleIndex("里程"), View.GONE);
        } else {
            setRedPointVisibility(findTitleIndex("里程"), View.VISIBLE);
        }

        // getMileageIndex returns 0 for an open upper end, for example left 3 and right 0, so a
        // non-zero lower bound shows the dot here.
        if(null!=filterBean&&null!=filterBean.li_cheng&&filterBean.li_cheng.getLeftIndex()!=0){
            setRedPointVisibility(findTitleIndex("里程"), View.VISIBLE);
        }

        if (getDisplacementIndex() == 0) {
            setRedPointVisibility(findTitleIndex("排量"), View.GONE);
        } else {
            setRedPointVisibility(findTitleIndex("排量"), View.VISIBLE);
        }

        if (getPriceIndex() == 0) {
            setRedPointVisibility(findTitleIndex("价格"), View.GONE);
        } else {
            setRedPointVisibility(findTitleIndex("价格"), View.VISIBLE);
        }

//        车型状态
        categoryAdapter.setSelectedIndex(getCategoryIndex());
        // getCategoryIndex folds the structure values back into grid positions, so the sedan
        // structures select their own items.
        if (getCategoryIndex() == 0) {
            setRedPointVisibility(findTitleIndex("车型"), View.GONE);
        } else {
            setRedPointVisibility(findTitleIndex("车型"), View.VISIBLE);
        }

//        变速箱
        gearBoxAdapter.setSelectedIndex(getGearBoxIndex());
        if (getGearBoxIndex() == 0) {
            setRedPointVisibility(findTitleIndex("变速箱"), View.GONE);
        } else {
            setRedPointVisibility(findTitleIndex("变速箱"), View.VISIBLE);
        }
//            车源类型
        vehicleTypeAdapter.setSelectedIndex(getCarSourceIndex());
        if (getCarSourceIndex() == 0) {
            setRedPointVisibility(findTitleIndex("车源类型"), View.GONE);
        } else {
            setRedPointVisibility(findTitleIndex("车源类型"), View.VISIBLE);
        }
//            热门车
        int hotCarFilterId = getHotCarFilterId();

        // Finds the position whose id matches the stored value; when none matches, the selection
        // and dot are left as they were.
        List<CarFilterBean> filters = buildHotCarList();
        for (int i = 0; i < filters.size(); i++) {
            if (hotCarFilterId == filters.get(i).getId()) {
                if (i == 0) {
                    setRedPointVisibility(findTitleIndex("热门车"), View.GONE);
                } else {
                    setRedPointVisibility(findTitleIndex("热门车"), View.VISIBLE);
                }
                hotCarAdapter.setSelectedIndex(i);
                break;
            }
        }

//        排放标准
        int emissionFilterId = getEmissionFilterId();

        List<CarFilterBean> list = buildEmissionList();
        for (int i = 0; i < list.size(); i++) {
            if (emissionFilterId == list.get(i).getId()) {
                if (i == 0) {
                    setRedPointVisibility(findTitleIndex("排放标准"), View.GONE);
                } else {
                    setRedPointVisibility(findTitleIndex("排放标准"), View.VISIBLE);
                }
                this.emissionAdapter.setSelectedIndex(i);
                break;
            }
        }

//        颜色
        String yan_se_id = filterBean.yan_se.getId();
        // Matched by id as a string because color ids skip around in the list; an unmatched id
        // leaves the grid unchanged.
        List<CarFilterBean> colorFilters = buildColorList();
        for (int i = 0; i < colorFilters.size(); i++) {
            if (yan_se_id.equals(String.valueOf(colorFilters.get(i).getId()))) {
                if (i == 0) {
                    setRedPointVisibility(findTitleIndex("颜色"), View.GONE);
                } else {
                    setRedPointVisibility(findTitleIndex("颜色"), View.VISIBLE);
                }
                this.colorAdapter.setSelectedIndex(i);
                break;
            }
        }

//        燃料类型
        int fuel_type = filterBean.fuel_type.getIndex();
        // Fuel ids equal positions, but the search keeps the same id-to-position pattern as the
        // other grids.
        List<CarFilterBean> fuelFilters = buildFuelList();
        for (int i = 0; i < fuelFilters.size(); i++) {
            if (fuel_type == fuelFilters.get(i).getId()) {
                if (i == 0) {
                    setRedPointVisibility(findTitleIndex("燃料类型"), View.GONE);
                } else {
                    setRedPointVisibility(findTitleIndex("燃料类型"), View.VISIBLE);
                }
                this.fuelAdapter.setSelectedIndex(i);
                break;
            }
        }

//        产地
        int guo_bie = filterBean.guo_bie.getIndex();
        // Needed because place ids 3 and 2 sit at positions 1 and 2.
        List<CarFilterBean> placeFilters = buildPlaceList();
        for (int i = 0; i < placeFilters.size(); i++) {
            if (guo_bie == placeFilters.get(i).getId()) {
                if (i == 0) {
                    setRedPointVisibility(findTitleIndex("产地"), View.GONE);
                } else {
                    setRedPointVisibility(findTitleIndex("产地"), View.VISIBLE);
                }
                placeAdapter.setSelectedIndex(i);
                break;
            }

        }

//        座位数
        int seatIndex = filterBean.seat_num.getIndex();
        List<CarFilterBean> seatFilters = buildSeatList();
        for (int i = 0; i < seatFilters.size(); i++) {
            if (seatIndex == seatFilters.get(i).getId()) {
                if (i == 0) {
                    setRedPointVisibility(findTitleIndex("座位数"), View.GONE);
                } else {
                    setRedPointVisibility(findTitleIndex("座位数"), View.VISIBLE);
                }
                this.seatAdapter.setSelectedIndex(i);
                break;
            }

        }

//        国别
        int countryIndex = filterBean.getCountry_type() == null ? 0 : filterBean.getCountry_type().getIndex();
        List<CarFilterBean> countryFilters = buildCountryList();
        for (int i = 0; i < countryFilters.size(); i++) {
            if (countryIndex == countryFilters.get(i).getId()) {
                if (i == 0) {
                    setRedPointVisibility(findTitleIndex("国别"), View.GONE);
                } else {
                    setRedPointVisibility(findTitleIndex("国别"), View.VISIBLE);
                }
                this.countryAdapter.setSelectedIndex(i);
                break;
            }
        }

        // Any non-empty city text shows the city dot; nothing here hides it.
        if (!TextUtils.isEmpty(cityText.getText()))
            setRedPointVisibility(findTitleIndex("城市"), View.VISIBLE);
    }

    /**
     * Derives the source grid position from several bean fields. Later checks override earlier
     * ones: super_value 6 beats santian 7, which beats video_check 5, which beats the quality or
     * fenqi checks; fenqi 1 counts only when quality_query_type is not 4. Example:
     * quality_query_type 4 alone gives id 4, position 2. An unmatched id gives 0.
     */
    private int getCarSourceIndex() {
        int sourceTypeId = filterBean.car_source_type.getIndex();
        if (filterBean.quality_query_type != null && filterBean.quality_query_type.getIndex() == 2) {
            sourceTypeId = 2;
        }
        if (filterBean.quality_query_type != null && filterBean.quality_query_type.getIndex() == 4) {
            sourceTypeId = 4;
        } else if (filterBean.getFenqi() != null && filterBean.getFenqi().getIndex() == 1) {
            sourceTypeId = 1;
        }
        if (filterBean.getVideo_check() != null && filterBean.getVideo_check().getIndex() == 5) {
            sourceTypeId = 5;
        }
        if (filterBean.getSantian() != null && filterBean.getSantian().getIndex() == 7) {
            sourceTypeId = 7;
        }
        if (filterBean.getSuper_value() != null && filterBean.getSuper_value().getIndex() == 6) {
            sourceTypeId = 6;
        }
        List<CarFilterBean> list = buildVehicleTypeList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == sourceTypeId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Structure "1" and "2" are looked up as values "12" and "13", matching how the grid handler
     * stored them; an unknown value selects position 0.
     */
    private int getCategoryIndex() {
        String id = filterBean.lei_bie.getId();
        if ("1".equals(filterBean.structure.getId())) {
            id = "12";// 两箱轿车
        } else if ("2".equals(filterBean.structure.getId())) {
            id = "13";
        }
        List<CategoryBean> categories = getCategories();
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).value.equals(id)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * A missing emission bean reads as 0, the "不限" option.
     */
    private int getEmissionFilterId() {
        RadioBean radioBean = filterBean.getEmission_standard();
        if (radioBean == null) {
            return 0;
        }
        return radioBean.getIndex();
    }

    /**
     * True for every origin except the listed run-list, subscription, advanced, half-price entries
     * and the new-market home origin. It decides both where loadSubscriptionOrFilter reads the
     * bean and where the search row saves it.
     */
    private boolean shouldUseCurrentFilter() {
        return !"web_runCarList".equals(origin) && !"recognize_runcarlist".equals(origin)
                && !"subscript_enter_advance".equals(origin) && !"advanced_filter".equals(origin) &&
                !"market_half_price".equals(origin) && !"half_price_direct".equals(origin) &&
                !"home_new_market".equals(homeOrigin);
    }


    /**
     * Used directly as the grid position because gear box ids equal positions.
     */
    private int getGearBoxIndex() {
        return filterBean.bian_su_xiang.getIndex();
    }

    private int getHotCarFilterId() {
        return filterBean.hot_car.getIndex();
    }

    /**
     * Returns 0 when the bar spans the full range (left 0 and right at the last index), otherwise
     * the right index if positive, else 0. Example: left 0 and right 10 give 10, which turns the
     * dot on.
     */
    private int getDisplacementIndex() {
        int left = filterBean.pai_liang.getLeftIndex();
        int right = filterBean.pai_liang.getRightIndex();
        if (left == 0 && Filters.displacementValues.length - 1 == right) {
            return 0;
        } else {
            if (right > 0) {
                return right;
            } else {
                return 0;
            }
        }
    }

    /**
     * Same rule as displacement. A right index of 0 with a positive left index also returns 0,
     * which is why callers check the left index separately.
     */
    private int getMileageIndex() {
        int left = filterBean.li_cheng.getLeftIndex();
        int right = filterBean.li_cheng.getRightIndex();
        if (left == 0 && Filters.mileageValues.length - 1 == right) {
            return 0;
        } else {
            if (right > 0) {
                return right;
            } else {
                return 0;
            }
        }
    }

    /**
     * Same rule over Filters.ageValues.
     */
    private int getVehicleAgeIndex() {
        int left = filterBean.che_ling.getLeftIndex();
        int right = filterBean.che_ling.getRightIndex();

        if (left == 0 && Filters.ageValues.length - 1 == right) {
            return 0;
        } else {
            if (right > 0) {
                return right;
            } else {
                return 0;
            }
        }
    }

    /**
     * Same rule over Filters.priceValues.
     */
    private int getPriceIndex() {
        int left = filterBean.jia_ge.getLeftIndex();
        int right = filterBean.jia_ge.getRightIndex();

        if (left == 0 && Filters.priceValues.length - 1 == right) {
            return 0;
        } else {
            if (right > 0) {
                return right;
            } else {
                return 0;
            }
        }
    }

    /**
     * Asks the search endpoint for a match count with the current bean and shows the returned
     * text. Subscription mode skips the request and just reveals the bottom bar.
     */
    private void requestSearchCount() {
        if ("subscript_enter_advance".equals(origin)) {
//            透传订阅时不请求对码总数
            bottomItemLayout.setVisibility(View.VISIBLE);
            return;
        }
        // buildCountParams adds "onlycount" before FilterUtils expands the bean into query fields.
        TreeMap<String, String> params = buildCountParams();
        // City, area and province come from the stored city view rather than the bean; area and
        // province are sent only when non-empty and not "0".
        params.put("search_cityid", CityInfoProvider.getCityView(this).getSearch_cityid());
        if (!TextUtils.isEmpty(CityInfoProvider.getCityView(this).getAreaid()) && !"0".equals(CityInfoProvider.getCityView(this).getAreaid())) {
            params.put("areaid", CityInfoProvider.getCityView(this).getAreaid());
        }

        if (!TextUtils.isEmpty(CityInfoProvider.getCityView(this).getProvinceid()) && !"0".equals(CityInfoProvider.getCityView(this).getProvinceid())) {
            params.put("provinceid", CityInfoProvider.getCityView(this).getProvinceid());
        }
        // search_bsms is sent only while the shared bean holds no multi-mode word id.
        if (!TextUtils.isEmpty(searchBsmsJson) && (CommonGlobal.filteUiBean.getMulti_mode_word() == null || TextUtils.isEmpty(CommonGlobal.filteUiBean.getMulti_mode_word().getId())))
            params.put("search_bsms", searchBsmsJson);

        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, MarketURLConfig.getCarSearch(), params, new BaseU2HttpCallback() {

            @Override
            public void onStart() {
                statusViewManager.showLoadingOverlay();
            }

            @Override
            public void onSuccess(int statusCode, String content, String resultMessage) {
                // Starts with an empty bean so a parse exception still reaches the null-data
                // branch, which toasts and logs.
                JsonBean<SearchCount> bean = new JsonBean<SearchCount>();
                try {
                    bean = U2Global.gson.fromJson(content, new TypeToken<JsonBean<SearchCount>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getThis(), "返回数据异常", Toast.LENGTH_SHORT).show();
                }
                SearchCount searchCount = bean == null ? null : bean.getData();
                // The bottom bar appears on any success response, including unparsable ones.
                bottomItemLayout.setVisibility(View.VISIBLE);
                // A non-empty total is required before the count text is used; an empty cartext
                // leaves the previous text in place.
                if (searchCount != null && searchCount.total != null && !TextUtils.isEmpty(searchCount.total)) {
                    String cartext = searchCount.getCartext();
                    if (!TextUtils.isEmpty(cartext)) {
                        searchCountText.setText(cartext);
                    }

                    if ("0".endsWith(searchCount.total)) {
                        StatisticEventUtils.onEvent(getThis(), "Market_search_noresult");
                    }
                    statusViewManager.hideAll();

                } else {
                    Toast.makeText(getThis(), "返回数据异常", Toast.LENGTH_SHORT).show();
                    Log.e("SearchCount", "result=" + content);
                }
            }

            // Failure shows the response content and hides the overlay.
            @Override
            public void onFailure(int statusCode, Exception ex, String content, String resultMessage) {
                Toast.makeText(getThis(), content, Toast.LENGTH_SHORT).show();
                statusViewManager.hideAll();
            }
        });

    }

    /**
     * Shared follow-up for radio toggles: restyle, cache and refetch the count.
     */
    public void onRadioButtonCheckedChange(CompoundButton view, int isChecked) {
        refreshFilterState();
        FilterUtils.cacheAdvancedFilter(getThis());
        requestSearchCount();
    }

    /**
     * Called when a bar is released: updates the dot and text for that bar, writes both indices
     * into the bean, restyles, and then for every bar caches and refetches the count. Drags update
     * only bean, text and style.
     */
    @Override
    public void onRangeReleased(UxinRangeBarNoDesc view) {
        int id = view.getId();
        if (id == R.id.rsbJiaGe) {
            // Price, age and mileage releases all log this event name as written.
            StatisticEventUtils.onEvent(getThis(), "Market_filter_pirce");

            if (getPriceIndex() == 0) {
                setRedPointVisibility(findTitleIndex("价格"), View.GONE);
            } else {
                setRedPointVisibility(findTitleIndex("价格"), View.VISIBLE);
            }
            // 价格
            filterBean.jia_ge.setLeftIndex(view.getLeftIndex());
            filterBean.jia_ge.setRightIndex(view.getRightIndex());

            updatePriceText(view.getLeftIndex(), view.getRightIndex());
            refreshFilterState();

        } else if (id == R.id.rsbVehicleAge) {
            StatisticEventUtils.onEvent(getThis(), "Market_filter_pirce");

            if (getVehicleAgeIndex() == 0) {
                setRedPointVisibility(findTitleIndex("车龄"), View.GONE);
            } else {
                setRedPointVisibility(findTitleIndex("车龄"), View.VISIBLE);
            }
            // 车龄
            filterBean.che_ling.setLeftIndex(view.getLeftIndex());
            filterBean.che_ling.setRightIndex(view.getRightIndex());
            updateVehicleAgeText(view.getLeftIndex(), view.getRightIndex());
            refreshFilterState();

        } else if (id == R.id.rsbLiCheng) {
            StatisticEventUtils.onEvent(getThis(), "Market_filter_pirce");

            if (getMileageIndex() == 0) {
                setRedPointVisibility(findTitleIndex("里程"), View.GONE);
            } else {
                setRedPointVisibility(findTitleIndex("里程"), View.VISIBLE);
            }
            // A non-zero lower mileage bound keeps the dot visible even when getMileageIndex
            // returned 0 for an open upper end.
            if(null!=filterBean&&null!=filterBean.li_cheng&&filterBean.li_cheng.getLeftIndex()!=0){
                setRedPointVisibility(findTitleIndex("里程"), View.VISIBLE);
            }

            // 里程
            filterBean.li_cheng.setLeftIndex(view.getLeftIndex());
            filterBean.li_cheng.setRightIndex(view.getRightIndex());
            // Passing false lets updateMileageText turn a right pin at the last index into right
            // index 0 in the bean.
            updateMileageText(false, view.getLeftIndex(), view.getRightIndex());
            refreshFilterState();
        } else if (id == R.id.rsbPaiLiang) {
            // 排量
            if (getDisplacementIndex() == 0) {
                setRedPointVisibility(findTitleIndex("排量"), View.GONE);
            } else {
                setRedPointVisibility(findTitleIndex("排量"), View.VISIBLE);
            }

            filterBean.pai_liang.setLeftIndex(view.getLeftIndex());
            filterBean.pai_liang.setRightIndex(view.getRightIndex());
            updateDisplacementText(view.getLeftIndex(), view.getRightIndex());
            refreshFilterState();

        }
        // Runs for any bar, so the stored filter and count follow each release.
        FilterUtils.cacheAdvancedFilter(getThis());
        requestSearchCount();
    }

    /**
     * Live updates while dragging: bean, summary text and styling only, with no caching or count
     * request until release.
     */
    @Override
    public void onRangeDragged(UxinRangeBarNoDesc view, int leftPinIndex, int rightPinIndex) {
        int id = view.getId();
        if (id == R.id.rsbJiaGe) {
            // 价格
            filterBean.jia_ge.setLeftIndex(view.getLeftIndex());
            filterBean.jia_ge.setRightIndex(view.getRightIndex());

            updatePriceText(view.getLeftIndex(), view.getRightIndex());
            refreshFilterState();
        } else if (id == R.id.rsbVehicleAge) {
            // 车龄
            filterBean.che_ling.setLeftIndex(view.getLeftIndex());
            filterBean.che_ling.setRightIndex(view.getRightIndex());
            updateVehicleAgeText(view.getLeftIndex(), view.getRightIndex());
            refreshFilterState();
        } else if (id == R.id.rsbLiCheng) {
            // 里程
            filterBean.li_cheng.setLeftIndex(view.getLeftIndex());
            filterBean.li_cheng.setRightIndex(view.getRightIndex());
            updateMileageText(false, view.getLeftIndex(), view.getRightIndex());
            refreshFilterState();

        } else if (id == R.id.rsbPaiLiang) {
            // 排量
            filterBean.pai_liang.setLeftIndex(view.getLeftIndex());
            filterBean.pai_liang.setRightIndex(view.getRightIndex());
            updateDisplacementText(view.getLeftIndex(), view.getRightIndex());
            refreshFilterState();

        }
    }

    /**
     * Formats the price summary from option values: full range gives "不限", left 0 with right above
     * 1 gives "<value>万以内", right at the end gives "<value>万以上", anything else a "万" range.
     */
    private void updatePriceText(int leftIndex, int rightIndex) {
        Log.e("FilterLog", "FilterUtils.getVal(Filters.valArr_JiaGe, leftIndex)-------->" + FilterUtils.optionAt(Filters.priceValues, leftIndex));
        Log.e("FilterLog", "FilterUtils.getVal(Filters.valArr_JiaGe, rightIndex)-------->" + FilterUtils.optionAt(Filters.priceValues, rightIndex));
        // Clamps a right index past the end to the last option so lookups and the full-range test
        // still work.
        if (rightIndex >= Filters.priceValues.length) {
            rightIndex = Filters.priceValues.length - 1;
        }
        if (leftIndex == 0 && Filters.priceValues.length - 1 == rightIndex) {
            priceText.setText("不限");
        } else if (leftIndex == 0 && rightIndex > 1) {
            priceText.setText(FilterUtils.optionAt(Filters.priceValues, rightIndex) + "万以内");
        } else if (leftIndex > 0 && Filters.priceValues.length - 1 == rightIndex) {
            priceText.setText(FilterUtils.optionAt(Filters.priceValues, leftIndex) + "万以上");
        } else {
            priceText.setText(FilterUtils.optionAt(Filters.priceValues, leftIndex) + "万-"
                    + FilterUtils.optionAt(Filters.priceValues, rightIndex) + "万");
        }
    }

    /**
     * Same cases as price, except the "以内" text uses the right index itself, not its option value.
     * Left 0 and right 1 falls through to the range text.
     */
    private void updateVehicleAgeText(int leftIndex, int rightIndex) {
        if (leftIndex == 0 && Filters.ageValues.length - 1 == rightIndex) {
            vehicleAgeText.setText("不限");
        } else if (leftIndex == 0 && rightIndex > 1) {
            vehicleAgeText.setText(rightIndex + "年以内");
        } else if (leftIndex > 0 && Filters.ageValues.length - 1 == rightIndex) {
            vehicleAgeText.setText(FilterUtils.optionAt(Filters.ageValues, leftIndex) + "年以上");
        } else {
            vehicleAgeText.setText(FilterUtils.optionAt(Filters.ageValues, leftIndex) + "年-"
                    + FilterUtils.optionAt(Filters.ageValues, rightIndex) + "年");
        }
    }

    /**
     * Mileage uses right index 0 for an open upper end. Outside refreshes, a right pin at the last
     * index is rewritten to 0 in the bean before formatting.
     */
    private void updateMileageText(boolean isInit, int leftIndex, int rightIndex) {
        if (!isInit && Filters.mileageValues.length - 1 == rightIndex) {
            filterBean.li_cheng.setRightIndex(0);
            rightIndex = 0;
        }

        // Example: left 0 and right 5 give "5万公里以内"; left 3 and right 0 give "3万公里以上", built from
        // the index, not the option value.
        if (leftIndex == 0 && rightIndex == 0) {
            mileageText.setText("不限");
        } else if (leftIndex == 0 && rightIndex > 1) {
            mileageText.setText(rightIndex + "万公里以内");
        } else if (leftIndex > 0 && Filters.mileageValues.length - 1 == rightIndex) {
            mileageText.setText(FilterUtils.optionAt(Filters.mileageValues, leftIndex) + "万公里以上");
        } else if (rightIndex == 0 && leftIndex > 0) {
            mileageText.setText(leftIndex + "万公里以上");
        } else {
            mileageText.setText(FilterUtils.optionAt(Filters.mileageValues, leftIndex) + "万公里-"
                    + FilterUtils.optionAt(Filters.mileageValues, rightIndex) + "万公里");
        }
    }

    /**
     * Same cases as price, using Filters.displacementValues and the "L" unit.
     */
    private void updateDisplacementText(int leftIndex, int rightIndex) {
        if (leftIndex == 0 && Filters.displacementValues.length - 1 == rightIndex) {
            displacementText.setText("不限");
        } else if (leftIndex == 0 && rightIndex > 1) {
            displacementText.setText(FilterUtils.optionAt(Filters.displacementValues, rightIndex) + "L以内");
        } else if (leftIndex > 0 && Filters.displacementValues.length - 1 == rightIndex) {
            displacementText.setText(FilterUtils.optionAt(Filters.displacementValues, leftIndex) + "L以上");
        } else {
            displacementText.setText(FilterUtils.optionAt(Filters.displacementValues, leftIndex) + "L-"
                    + FilterUtils.optionAt(Filters.displacementValues, rightIndex) + "L");
        }
    }

    /**
     * Only RESULT_OK results are applied; each applied result is then cached and a new count
     * requested.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Code 12 rebuilds titles and widgets from the current bean.
            if (requestCode == 12) {
                this.initTitles();
                this.refreshFilterViews();
            } else if (requestCode == 1) {
                // Brand result: the brand replaces pin_pai, and the series replaces che_xi only
                // when one came back.
                Serie serie = data.getParcelableExtra("serie");
                Brand brand = data.getParcelableExtra("brand");

                filterBean.pin_pai.setId(brand.getBrandid());
                filterBean.pin_pai.setText(brand.getBrandname());
                if (serie != null) {
                    filterBean.che_xi.setId(serie.getSerieid());
                    filterBean.che_xi.setText(serie.getSeriename());
                }
                updateBrandText();
                brandText.setTextColor(getThis().getResources().getColor(R.color.a4));
                refreshFilterState();
            } else if (requestCode == 2) {
                // Category result: the category goes into lei_bie, and the grid item is selected
                // only when categoryIndexMap knows the id and that position is among the grid's
                // current children; otherwise the selection is cleared with -1.
                Category category = data.getParcelableExtra("categry");

                filterBean.lei_bie.setId(category.getid());
                filterBean.lei_bie.setText(category.getname());
                boolean isItemChecked = false;
                for (int j = 0; j < carModelGrid.getChildCount(); j++) {
                    if (categoryIndexMap.get(category.getid()) != null && j == categoryIndexMap.get(category.getid())) {
                        categoryAdapter.setSelectedIndex(j);
                        isItemChecked = true;
                    }
                }
                if (!isItemChecked) {
                    categoryAdapter.setSelectedIndex(-1);
                }
                refreshFilterState();
                StatisticEventUtils.onEvent(getThis(), "Market_filter_type");
            } else if (requestCode == 3) {
                // In subscription mode the city comes from the returned city view, and its area
                // and province are kept for the add request.
                if ("subscript_enter_advance".equals(origin)) {
                    CityView cityBean = data.getParcelableExtra("locationCityView");
                    if (cityBean != null) {
                        String cityid = cityBean.getCityid();
                        String search_cityid = cityBean.getSearch_cityid();
                        String cityname = cityBean.getCityname();
                        areaId = cityBean.getAreaid();
                        provinceId = cityBean.getProvinceid();

                        // search_cityid takes precedence over cityid when present.
                        if (TextUtils.isEmpty(search_cityid)) {
                            filterBean.city.setId(cityid);
                        } else {
                            filterBean.city.setId(search_cityid);
                        }
                        filterBean.city.setText(cityname);
                        if (!TextUtils.isEmpty(cityname)) {
                            cityText.setText(cityname);
                            cityText.setTextColor(getThis().getResources().getColor(R.color.a4));
                        }
                    }
                } else {
                    // Outside subscription mode refreshCity reads the stored city again and writes
                    // it into the bean.
                    refreshCity();
                    cityText.setTextColor(getThis().getResources().getColor(R.color.a4));
                }
            }
            FilterUtils.cacheAdvancedFilter(getThis());
            requestSearchCount();
        }
    }


    /**
     * Base request params plus "onlycount" = "1", then FilterUtils.buildFullParams adds the bean's
     * fields.
     */
    private TreeMap<String, String> buildCountParams() {
        TreeMap<String, String> query = RequestParamsUtilsU2Market.buildParams();
        query.put("onlycount", "1");
        return FilterUtils.buildFullParams(query, filterBean);
    }

    /**
     * Brand id "0" means no brand and shows "不限". Otherwise the text is the brand name, followed
     * by " - " and the series name when one is set, for example "Brand - Series".
     */
    private void updateBrandText() {
        String brandText = "" + filterBean.pin_pai.getText();
        if (!filterBean.pin_pai.getId().equals("0")) {
            if (!TextUtils.isEmpty(filterBean.che_xi.getText())) {
                brandText = brandText + " - ";
                brandText = brandText + filterBean.che_xi.getText();
            }

            setRedPointVisibility(findTitleIndex("品牌"), View.VISIBLE);
        } else {
            brandText = "不限";
            setRedPointVisibility(findTitleIndex("品牌"), View.GONE);
        }
        this.brandText.setText(brandText);
    }

    /**
     * A loaded subscription shows its own city name and leaves the bean's city untouched;
     * otherwise the stored city is shown and written into the bean. Any exception hides the city
     * row.
     */
    private void refreshCity() {
        try {
            CityView cityBean = SPUtils.getCityView(getThis());
            if (subscriptionItem != null && subscriptionItem.getQuery_data() != null) {
                cityText.setText(subscriptionItem.getQuery_data().getCity_name());
            } else {
                cityText.setText(cityBean.getCityname());
                filterBean.city.setId(String.valueOf(cityBean.getCityid()));

                filterBean.city.setText(cityBean.getCityname());
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.cityGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMenuOpen() {
    }

    @Override
    public void onMenuClose() {
    }


    /**
     * Page start and end events are paired by the same page name across resume and pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        com.selvovel.xplan.detailcomponent.u2market.utils.StatisticEventUtils.onPageStart("AdvancedFilterActivity", this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.selvovel.xplan.detailcomponent.u2market.utils.StatisticEventUtils.onPageEnd("AdvancedFilterActivity", this);
    }

    /**
     * Page id sent with every SSEventUtils event from this screen.
     */
    @Override
    public String getPid() {
        return "u2_19";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

}
