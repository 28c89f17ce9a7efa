/*
 * Builds an advanced car-filter screen: a column of section titles beside a scrolling column of
 * option grids and three range bars. Each grid click or range release writes the choice into the
 * FilteUIBean state and into one of three parameter maps. updateQuery then merges those maps with
 * brand, series, generation and price from CommonParams and passes them to the view model, whose
 * CarPackageBean result fills the search button text. initData restores state from CommonParams or
 * defaults, paints it onto the views, creates the view model and only then sends the first query.
 * The search button stores the state back into CommonParams, posts an AdvanceFilterMsg on RxBus
 * with the merged parameters and a slash-joined summary, reports statistics and closes the screen.
 */
package com.selvovel.xplan.listcomponent.advancefilter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selvovel.supportlib.rxjava.rxbus.RxBus;
import com.selvovel.xplan.commonbeans.car.CarFilterBean;
import com.selvovel.xplan.commonbeans.car.CarPackageBean;
import com.selvovel.xplan.commonbeans.car.CategoryBean;
import com.selvovel.xplan.commonbeans.car.ClickBean;
import com.selvovel.xplan.commonbeans.car.FilteUIBean;
import com.selvovel.xplan.commonbeans.car.RadioBean;
import com.selvovel.xplan.commonbeans.car.RangeBean;
import com.selvovel.xplan.commonbeans.event.AdvanceFilterMsg;
import com.selvovel.xplan.listcomponent.R;
import com.selvovel.xplan.listcomponent.advancefilter.adapter.AdvanceCategoryAdapter;
import com.selvovel.xplan.listcomponent.advancefilter.adapter.AdvanceFilterAdapter;
import com.selvovel.xplan.listcomponent.car.utils.CommonParams;
import com.selvovel.xplan.listcomponent.car.utils.FilterData;
import com.selvovel.xplan.listcomponent.car.utils.FilterUtils;
import com.selvovel.xplan.listcomponent.car.utils.Filters;
import com.selvovel.commonmodules.view.ClickRightMenu;
import com.selvovel.commonmodules.view.MyGridView;
import com.selvovel.commonmodules.view.MyScrollView;
import com.selvovel.xplan.listcomponent.car.widget.RangeBarNoDesc;
import com.selvovel.xplan.net.XplanCallBack;
import com.selvovel.xplan.ui.XplanBaseActivity;
import com.selvovel.xplan.utils.XStatisticManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Acts as the click listener for the search, reset, bottom and title views, and as the range-bar
 * listener for all three bars. The ClickRightMenu menu callbacks are implemented but empty.
 */
public class AdvanceFliterActivity extends XplanBaseActivity implements View.OnClickListener, ClickRightMenu.OnMenuOpenListener, RangeBarNoDesc.OnRangeBarActionUpListener {

    private LinearLayout searchLayout;
    private ViewGroup container;
    /**
     * Visible only while the filter state differs from the default; a click on it runs
     * resetFilters.
     */
    private LinearLayout resetLayout;
    private TextView searchCountText;//搜索数量文字
    private LinearLayout bottomLayout;

    private AdvanceCategoryAdapter categoryAdapter;//车型Adapter
    private AdvanceFilterAdapter hotCarAdapter;//热门车型
    private AdvanceFilterAdapter gearBoxAdapter;//变速箱Adapter
    private AdvanceFilterAdapter sourceTypeAdapter;//车源类型Adapter
    private AdvanceFilterAdapter emissionAdapter;//排放标准Adapter
    private AdvanceFilterAdapter colorAdapter;//颜色Adapter
    private AdvanceFilterAdapter fuelAdapter;//燃料Adapter
    private AdvanceFilterAdapter placeAdapter;//产地Adapter
    private AdvanceFilterAdapter seatAdapter;//座位数Adapter
    private AdvanceFilterAdapter countryAdapter;//国别Adapter

    private MyScrollView contentScroll;//内容View
    private MyScrollView titleScroll;//tab视图标题
    private LinearLayout contentLayout;
    private LinearLayout titleLayout;

    private FilteUIBean filterUi;//筛选状态
    /**
     * Receives every merged query through filterCars and delivers CarPackageBean results to the
     * observer set up in observeCarPackage.
     */
    private AdvanceFilterViewModule viewModel;
    private String[] titles;//tab标题
    /**
     * Maps a section number to the top of its child in contentLayout. It is refilled on every
     * layout of contentScroll, and its keys run 0, 1, 2 with no gaps.
     */
    private SparseIntArray contentOffsets = new SparseIntArray();
    /**
     * Maps a title index to the top of its view in titleLayout; scrollTitleTo reads it.
     */
    private SparseIntArray titleOffsets = new SparseIntArray();
    private MyGridView carModelGrid;//车型GridView
    private MyGridView hotCarGrid;//热门车型
    private MyGridView gearBoxGrid;//变速箱GridView
    private MyGridView vehicleTypeGrid;//车源类型GridView
    private MyGridView emissionGrid;//排放标准GridView
    private MyGridView colorGrid;//颜色GridView
    private MyGridView fuelGrid;//燃料GridView
    private MyGridView placeGrid;//产地GridView
    private MyGridView seatGrid;//座位数GridView
    private MyGridView countryGrid;//国别GridView

    private RangeBarNoDesc vehicleAgeBar;//车龄
    private RangeBarNoDesc liChengBar;//里程
    private RangeBarNoDesc paiLiangBar;//排量
    private TextView vehicleAgeText;
    private TextView liChengText;
    private TextView paiLiangText;

    /**
     * Each label holds the display name of its grid's current choice. buildSummary skips any label
     * equal to the unrestricted default, which is "不限车型" for the car type and "不限" for every other
     * grid.
     */
    private String carTypeLabel = "不限车型";//车型标签
    private String hotCarLabel = "不限";
    private String gearboxLabel = "不限";//变速形式标签
    private String emissionLabel = "不限";//排放标准标签
    private String fuelLabel = "不限";//燃料标签
    private String seatLabel = "不限";//座位数
    private String countryTypeLabel = "不限";//国产进口
    private String originLabel = "不限";//产地
    private String sourceTypeLabel = "不限";//车源类型
    private String colorLabel = "不限";//颜色
    /**
     * Range strings used only for statistics; reportStatistics rebuilds all three before each
     * report.
     */
    private String mileageQuery = "0";//里程
    private String displacementQuery = "0";//排量
    private String ageQuery = "0";//车龄
    /**
     * Set from the count text each time reportStatistics runs.
     */
    private String buttonState = "1";//1为有车  2为无车

    /**
     * Scratch list that buildSummary clears and refills on every call.
     */
    private List<String> selectedLabels = new ArrayList<>();

    /**
     * Index of the highlighted title, or -1 before the first highlight; highlightTitle uses it to
     * restyle the previously highlighted title.
     */
    private int currentTitleIndex = -1;
    /**
     * Set when a title tap starts a programmatic scroll, so that onScrollChanged does not move the
     * highlight mid-scroll. The scroll-stopped listener clears it again.
     */
    private boolean ignoreScroll = false;

    /**
     * Rebuilt from scratch on every updateQuery and sent only to the view model.
     */
    private TreeMap<String, Object> queryParams = new TreeMap<>();
    /**
     * Grid and range selections keyed by request parameter name. restoreFilterParams and
     * resetFilters replace it with a new map instead of clearing it.
     */
    private TreeMap<String, Object> filterParams = new TreeMap<>();
    /**
     * Holds at most one key at a time, because the source-type handler clears it before adding.
     */
    private TreeMap<String, Object> qualityParams = new TreeMap<>();
    /**
     * Holds only the key of the chosen car category, because each category click clears it first.
     */
    private TreeMap<String, Object> carParams = new TreeMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.list_advancefilter_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs before any view setup; the range-text helpers later read Filters.vehicleAgeValues,
        // liChengValues and displacementValues.
        Filters.loadArrays(this);

        searchLayout = (LinearLayout) this.findViewById(R.id.ll_search);
        container = (ViewGroup) this.findViewById(R.id.vgContainer);
        titleScroll = (MyScrollView) findViewById(R.id.scroll_title);
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        contentScroll = (MyScrollView) findViewById(R.id.msvAdvance);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        bottomLayout = (LinearLayout) findViewById(R.id.advanced_bottom_item_lly);
        searchCountText = (TextView) findViewById(R.id.advanced_search_counttv);//搜索数量文字
        resetLayout = (LinearLayout) findViewById(R.id.resetinfo_lly);

        // Global layout listeners fire after every layout pass, so both offset tables follow later
        // size changes instead of being read once.
        titleScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                for (int i = 0; i < titleLayout.getChildCount(); i++) {
                    View view = titleLayout.getChildAt(i);
                    if (view != null) {
                        titleOffsets.put(i, view.getTop());
                    }
                }
            }
        });
        contentScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // keystate numbers the recorded sections consecutively. Children after the first
                // whose top is 0 get no key, so a section key can differ from the child's index.
                int keystate = 0;
                for (int i = 0; i < contentLayout.getChildCount(); i++) {
                    View view = contentLayout.getChildAt(i);
                    // The first child always gets key 0, whatever its top.
                    if (i == 0) {
                        contentOffsets.put(keystate++, view.getTop());
                    }
                    if (i != 0) {
                        if (view.getTop() != 0) {
                            contentOffsets.put(keystate++, view.getTop());
                        } else {
                            continue;
                        }
                    }
                }
            }
        });

        // All three views share onClick, which tells them apart by view id.
        searchLayout.setOnClickListener(this);
        resetLayout.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        // The range bars and their texts must be looked up here, before applyFilterStateToViews uses
        // them.
        initTitleTabs();
        initFilterGrids();
        initRangeBars();
    }

    /**
     * Looks up the ten grids, gives each an adapter from FilterData and a click handler, and then
     * wires the content scroll listeners. Every handler follows the same pattern: position 0 hides
     * the section's red point and any other position shows it; it then marks the adapter
     * selection, records the choice in filterUi and a parameter map, updates the label and calls
     * updateQuery.
     */
    private void initFilterGrids() {
        carModelGrid = (MyGridView) findViewById(R.id.gv_car_model);
        hotCarGrid = (MyGridView) findViewById(R.id.gvHotCar);
        emissionGrid = (MyGridView) findViewById(R.id.gvEmission);
        gearBoxGrid = (MyGridView) findViewById(R.id.gvGearBox);
        vehicleTypeGrid = (MyGridView) findViewById(R.id.gvVehicleType);
        colorGrid = (MyGridView) findViewById(R.id.gvColor);
        fuelGrid = (MyGridView) findViewById(R.id.gvFuels);
        placeGrid = (MyGridView) findViewById(R.id.gvPlace);
        seatGrid = (MyGridView) findViewById(R.id.gvSeat);
        countryGrid = (MyGridView) findViewById(R.id.gvCountry);

        // 隐藏GridView的默认点击黑块
        carModelGrid.setSelector(new ColorDrawable(0));

        // 车型
        categoryAdapter = new AdvanceCategoryAdapter(this, FilterData.getCategories());
        carModelGrid.setAdapter(categoryAdapter);
        carModelGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cleared first so that a previous category's key does not linger when the new
                // category uses a different key.
                carParams.clear();
                if (position == 0) {
                    // indexOfTitle matches the exact title string. If an entry in
                    // advance_filter_title is renamed, the lookup returns -1 and that section's
                    // red point is no longer updated.
                    setRedPointVisible(indexOfTitle("车型"), View.GONE);
                } else {
                    setRedPointVisible(indexOfTitle("车型"), View.VISIBLE);
                }

                categoryAdapter.setSelectedIndex(position);
                CategoryBean bean = categoryAdapter.getCategory(position);
                // Structure and lei_bie categories exclude each other: choosing one sets the
                // other's id to "0", which getCategoryIndex reads back when restoring.
                if ("structure".equals(bean.key)) {
                    filterUi.structure.setId(bean.keyValue);
                    filterUi.lei_bie.setId("0");
                } else {
                    filterUi.lei_bie.setId(bean.keyValue);
                    filterUi.lei_bie.setText(bean.name);
                    filterUi.structure.setId("0");
                }
                carParams.put(bean.key, bean.keyValue);
                carTypeLabel = bean.name.toString();
                updateQuery();
            }
        });

        // 热门车款
        hotCarAdapter = new AdvanceFilterAdapter(this, FilterData.getHotCarFilters());
        hotCarGrid.setAdapter(hotCarAdapter);
        hotCarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    setRedPointVisible(indexOfTitle("热门车"), View.GONE);
                } else {
                    setRedPointVisible(indexOfTitle("热门车"), View.VISIBLE);
                }
                hotCarAdapter.setSelectedIndex(position);
                CarFilterBean bean = hotCarAdapter.getFilter(position);
                // Stores the filter id, not the grid position. applyFilterStateToViews maps the id back
                // to a position.
                filterUi.hot_car.setIndex(bean.getId());
                // Position 0 gets no special case here; its id is sent under hot_mode_groupid like
                // any other.
                filterParams.put("hot_mode_groupid", bean.getId());

                hotCarLabel = bean.getName();
                updateQuery();
            }
        });

        // 变速箱
        gearBoxAdapter = new AdvanceFilterAdapter(this, FilterData.getGearboxFilters());
        gearBoxGrid.setAdapter(gearBoxAdapter);
        gearBoxGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    setRedPointVisible(indexOfTitle("变速箱"), View.GONE);
                } else {
                    setRedPointVisible(indexOfTitle("变速箱"), View.VISIBLE);
                }
                gearBoxAdapter.setSelectedIndex(position);
                CarFilterBean bean = gearBoxAdapter.getFilter(position);
                filterUi.bian_su_xiang.setIndex(bean.getId());

                // Position 0 removes the gearbox key entirely instead of sending a value. Any
                // other position maps the filter id to a request value: id 1 sends 2, and any
                // other id sends 1.
                if (position == 0) {
                    //不限
                    if (filterParams.containsKey("gearbox")) {
                        filterParams.remove("gearbox");
                    }
                } else {
                    if (1 == bean.getId()) {
                        filterParams.put("gearbox", 2);
                    } else {
                        filterParams.put("gearbox", 1);
                    }
                }

                gearboxLabel = bean.getName();
                updateQuery();
            }
        });

        // 排放标准
        emissionAdapter = new AdvanceFilterAdapter(this, FilterData.getEmissionFilters());
        emissionGrid.setAdapter(emissionAdapter);
        emissionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    setRedPointVisible(indexOfTitle("排放标准"), View.GONE);
                } else {
                    setRedPointVisible(indexOfTitle("排放标准"), View.VISIBLE);
                }
                emissionAdapter.setSelectedIndex(position);

                CarFilterBean bean = emissionAdapter.getFilter(position);
                filterUi.emission_standard.setIndex(bean.getId());
                // Unlike the gearbox grid, position 0 still sends its id under emission_standard.
                filterParams.put("emission_standard", bean.getId());

                emissionLabel = bean.getName();
                updateQuery();
            }
        });

        // 车源类型
        sourceTypeAdapter = new AdvanceFilterAdapter(this, FilterData.getCertificationFilters());
        vehicleTypeGrid.setAdapter(sourceTypeAdapter);
        vehicleTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cleared first, so switching between source types leaves exactly one quality key,
                // or none for types that add no key.
                qualityParams.clear();
                if (position == 0) {
                    setRedPointVisible(indexOfTitle("车源类型"), View.GONE);
                } else {
                    setRedPointVisible(indexOfTitle("车源类型"), View.VISIBLE);
                }
                sourceTypeAdapter.setSelectedIndex(position);

                sourceTypeLabel = sourceTypeAdapter.getFilter(position).getName();
                int typeId = sourceTypeAdapter.getFilter(position).getId();
                // Ids 1 and 2 send quality_query_type 5 and 6 respectively. They also reset the
                // video_check, super_value, fenqi and santian beans.
                if (typeId == 1 || typeId == 2) {
                    filterUi.car_source_type.setIndex(typeId);
                    filterUi.quality_query_type.setIndex(typeId);

                    filterUi.car_source_type.setIndex(0);
                    filterUi.setVideo_check(new RadioBean("0", 0));
                    filterUi.setSuper_value(new RadioBean("0", 0));
                    filterUi.setFenqi(new RadioBean("0", 0));
                    filterUi.setSantian(new RadioBean("0", 0));
                    if (typeId == 1) {
                        qualityParams.put("quality_query_type", 5);
                    }
                    if (typeId == 2) {
                        qualityParams.put("quality_query_type", 6);
                    }
                } else if (typeId == 3) {
                    filterUi.car_source_type.setIndex(3);
                    filterUi.quality_query_type.setIndex(0);
                    filterUi.getVideo_check().setIndex(1);
                    filterUi.getSuper_value().setIndex(0);
                    filterUi.setVideo_check(new RadioBean("0", 3));
                    filterUi.setSuper_value(new RadioBean("0", 0));
                    filterUi.setFenqi(new RadioBean("0", 0));
                    filterUi.setSantian(new RadioBean("0", 0));
                    qualityParams.put("filter_video_check", 1);
                } else if (typeId == 4) {
                    filterUi.car_source_type.setIndex(4);
                    filterUi.quality_query_type.setIndex(0);
                    filterUi.getVideo_check().setIndex(0);
                    filterUi.getSuper_value().setIndex(1);
                    filterUi.setVideo_check(new RadioBean("0", 0));
                    filterUi.setSuper_value(new RadioBean("0", 4));
                    filterUi.setFenqi(new RadioBean("0", 0));
                    filterUi.setSantian(new RadioBean("0", 0));
                    qualityParams.put("filter_supervalue", 1);
                } else if (typeId == 6) {
                    filterUi.car_source_type.setIndex(6);
                    filterUi.quality_query_type.setIndex(0);
                    filterUi.setVideo_check(new RadioBean("0", 0));
                    filterUi.setSuper_value(new RadioBean("0", 0));
                    filterUi.setFenqi(new RadioBean("0", 6));
                    filterUi.setSantian(new RadioBean("0", 0));
                    qualityParams.put("mortgage", 1);
                } else {
                    filterUi.setVideo_check(new RadioBean("0", 0));
                    filterUi.setSuper_value(new RadioBean("0", 0));
                    filterUi.setFenqi(new RadioBean("0", 0));
                    filterUi.car_source_type.setIndex(typeId);
                    filterUi.quality_query_type.setIndex(0);
                }

                updateQuery();
            }
        });

        // 颜色
        colorAdapter = new AdvanceFilterAdapter(this, FilterData.getColorFilters());
        colorGrid.setAdapter(colorAdapter);
        colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    setRedPointVisible(indexOfTitle("颜色"), View.GONE);
                } else {
                    setRedPointVisible(indexOfTitle("颜色"), View.VISIBLE);
                }
                colorAdapter.setSelectedIndex(position);

                CarFilterBean bean = colorAdapter.getFilter(position);
                ClickBean clickBean = new ClickBean();
                clickBean.setId(String.valueOf(bean.getId()));
                clickBean.setText(bean.getName());
                // Color is stored as a new ClickBean with the id as a string. applyFilterStateToViews
                // matches it by string against String.valueOf of each filter id.
                filterUi.yan_se = clickBean;

                filterParams.put("color", bean.getId());
                colorLabel = bean.getName();
                updateQuery();
            }
        });

        // 燃料
        fuelAdapter = new AdvanceFilterAdapter(this, FilterData.getFuelFilters());
        fuelGrid.setAdapter(fuelAdapter);
        fuelGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    setRedPointVisible(indexOfTitle("燃料类型"), View.GONE);
                } else {
                    setRedPointVisible(indexOfTitle("燃料类型"), View.VISIBLE);
                }
                fuelAdapter.setSelectedIndex(position);

                CarFilterBean bean = fuelAdapter.getFilter(position);
                filterUi.fuel_type.setIndex(bean.getId());
                filterParams.put("fueltype", bean.getId());

                fuelLabel = bean.getName();
                updateQuery();
            }
        });

        // 产地
        placeAdapter = new AdvanceFilterAdapter(this, FilterData.getPlaceFilters());
        placeGrid.setAdapter(placeAdapter);
        placeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    setRedPointVisible(indexOfTitle("产地"), View.GONE);
                } else {
                    setRedPointVisible(indexOfTitle("产地"), View.VISIBLE);
                }
                placeAdapter.setSelectedIndex(position);
                CarFilterBean bean = placeAdapter.getFilter(position);
                filterUi.guo_bie.setIndex(bean.getId());
                // The place grid writes into guo_bie under the country key; the country grid below
                // uses country_type for both.
                filterParams.put("country", bean.getId());


                originLabel = bean.getName();
                updateQuery();
            }
        });

        // 座位数
        seatAdapter = new AdvanceFilterAdapter(this, FilterData.getSeatFilters());
        seatGrid.setAdapter(seatAdapter);
        seatGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    setRedPointVisible(indexOfTitle("座位数"), View.GONE);
                } else {
                    setRedPointVisible(indexOfTitle("座位数"), View.VISIBLE);
                }

                seatAdapter.setSelectedIndex(position);
                CarFilterBean bean = seatAdapter.getFilter(position);
                filterUi.seat_num.setIndex(bean.getId());
                seatLabel = bean.getName();
                filterParams.put("seatnum", bean.getId());

                updateQuery();
            }
        });

        // 国别
        countryAdapter = new AdvanceFilterAdapter(this, FilterData.getBrandOriginFilters());
        countryGrid.setAdapter(countryAdapter);
        countryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    setRedPointVisible(indexOfTitle("国别"), View.GONE);
                } else {
                    setRedPointVisible(indexOfTitle("国别"), View.VISIBLE);
                }
                countryAdapter.setSelectedIndex(position);

                CarFilterBean bean = countryAdapter.getFilter(position);
                // Stored in country_type, which applyFilterStateToViews reads through
                // getCountry_type.
                filterUi.country_type.setIndex(bean.getId());
                filterParams.put("country_type", bean.getId());

                countryTypeLabel = bean.getName();
                updateQuery();
            }
        });

        // Returning false leaves the touch to the scroll view. On finger lift the scroll view
        // starts its scroll check, which leads to the onScrollStopped callback.
        contentScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent theMotion) {
                if (theMotion.getAction() == MotionEvent.ACTION_UP) {
                    contentScroll.startScrollCheck();
                }
                return false;
            }
        });
        // Turns title tracking back on once a title-tap scroll has settled.
        contentScroll.setOnScrollStoppedListener(new MyScrollView.OnScrollStoppedListener() {
            @Override
            public void onScrollStopped() {
                ignoreScroll = false;
            }
        });
        contentScroll.setMyScrollViewListener(new MyScrollView.MyScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int scrollX, int scrollY, int oldx, int oldy) {
                // While a title-tap scroll is running, the tapped title stays highlighted and the
                // sections it passes are ignored.
                if (ignoreScroll) {
                    return;
                }
                // Finds the section whose span contains scrollY. Key k covers offsets from its own
                // up to the next key's, and the last key covers everything from its offset down.
                // Example: offsets 0, 400, 900 and scrollY 500 select key 1.
                for (int i = 0; i < contentOffsets.size(); i++) {
                    int k = contentOffsets.keyAt(i);
                    int offset = contentOffsets.get(k);
                    if (k == contentOffsets.size() - 1) {
                        if (scrollY < offset) {
                            continue;
                        }
                    } else {
                        int offsets = contentOffsets.get(k + 1);
                        if (scrollY < offset || scrollY >= offsets) {
                            continue;
                        }
                    }
                    // i equals the key here because the keys are consecutive from 0, and it is
                    // used directly as the title index.
                    highlightTitle(i);
                    break;
                }

            }
        });
    }

    //设置标题状态
    private void applyFilterStateToViews() {
        // Paints filterUi onto every range bar, range text, grid selection, label and red point,
        // and sends no query. The reset button's visibility is judged from the bean stored in
        // CommonParams, or from the default when none is stored, and not from filterUi.
        FilteUIBean f = CommonParams.getInstance().getFilteUIBean();
        if (FilterUtils.isFilterModified(f == null ? FilterUtils.defaultFilter(this) : f)) {
            resetLayout.setVisibility(View.VISIBLE);
        } else {
            resetLayout.setVisibility(View.GONE);
        }

        /*** rangeBar ***/
        // 车龄
        int leftVehicleI = filterUi.che_ling.getLeftIndex();
        int rightVehicleI = filterUi.che_ling.getRightIndex();

        vehicleAgeBar.setThumbIndices(leftVehicleI, rightVehicleI);
        updateAgeText(leftVehicleI, rightVehicleI);

        //里程
        if (filterUi.getLi_cheng().getLeftIndex() > 14 && filterUi.li_cheng.getRightIndex() == 0) {
            liChengBar.setThumbIndices(14, 16);
        } else if (filterUi.getLi_cheng().getLeftIndex() < 14 && filterUi.li_cheng.getRightIndex() == 0) {
            liChengBar.setThumbIndices(filterUi.li_cheng.getLeftIndex(), 16);
        } else {
            liChengBar.setThumbIndices(filterUi.li_cheng.getLeftIndex(), filterUi.li_cheng.getRightIndex());
        }
        updateMileageText(filterUi.li_cheng.getLeftIndex(), filterUi.li_cheng.getRightIndex());

        // 排量
        paiLiangBar.setThumbIndices(filterUi.pai_liang.getLeftIndex(), filterUi.pai_liang.getRightIndex());
        updateDisplacementText(filterUi.pai_liang.getLeftIndex(), filterUi.pai_liang.getRightIndex());

        // getAgeIndex and its siblings return 0 for the full range, so a red point shows only for
        // a narrowed range whose right index is above 0.
        if (getAgeIndex() == 0) {
            setRedPointVisible(indexOfTitle("车龄"), View.GONE);
        } else {
            setRedPointVisible(indexOfTitle("车龄"), View.VISIBLE);
        }
        if (getMileageIndex() == 0) {
            setRedPointVisible(indexOfTitle("里程"), View.GONE);
        } else {
            setRedPointVisible(indexOfTitle("里程"), View.VISIBLE);
        }
        // getMileageIndex returns 0 whenever the right index is 0, even if the left thumb moved.
        // This extra check shows the mileage point whenever the left index is not 0; example: left
        // 3, right 0 gives index 0 but the point still shows.
        if (null != filterUi && null != filterUi.li_cheng) {
            if (filterUi.li_cheng.getLeftIndex() != 0) {
                setRedPointVisible(indexOfTitle("里程"), View.VISIBLE);
            }
        }
        if (getDisplacementIndex() == 0) {
            setRedPointVisible(indexOfTitle("排量"), View.GONE);
        } else {
            setRedPointVisible(indexOfTitle("排量"), View.VISIBLE);
        }
        /*** rangeBar ***/

        // 车型
        categoryAdapter.setSelectedIndex(getCategoryIndex());
        carTypeLabel = categoryAdapter.getCategory(getCategoryIndex()).name.toString();
        if (getCategoryIndex() == 0) {
            setRedPointVisible(indexOfTitle("车型"), View.GONE);
        } else {
            setRedPointVisible(indexOfTitle("车型"), View.VISIBLE);
        }

        // 变速箱
        gearBoxAdapter.setSelectedIndex(getGearBoxIndex());
        gearboxLabel = gearBoxAdapter.getFilter(getGearBoxIndex()).getName();
        if (getGearBoxIndex() == 0) {
            setRedPointVisible(indexOfTitle("变速箱"), View.GONE);
        } else {
            setRedPointVisible(indexOfTitle("变速箱"), View.VISIBLE);
        }

        // 车源类型
        sourceTypeAdapter.setSelectedIndex(getSourceTypeIndex());
        sourceTypeLabel = sourceTypeAdapter.getFilter(getSourceTypeIndex()).getName();
        if (getSourceTypeIndex() == 0) {
            setRedPointVisible(indexOfTitle("车源类型"), View.GONE);
        } else {
            setRedPointVisible(indexOfTitle("车源类型"), View.VISIBLE);
        }

        // 热门车型
        int hotCarFilterId = getHotCarFilterId();
        ArrayList<CarFilterBean> hotcarFilters = FilterData.getHotCarFilters();
        for (int i = 0; i < hotcarFilters.size(); i++) {
            if (hotCarFilterId == hotcarFilters.get(i).getId()) {
                if (i == 0) {
                    setRedPointVisible(indexOfTitle("热门车"), View.GONE);
                } else {
                    setRedPointVisible(indexOfTitle("热门车"), View.VISIBLE);
                }
                hotCarAdapter.setSelectedIndex(i);
                hotCarLabel = hotcarFilters.get(i).getName();
                break;
            }
        }

        // 排放标准
        int emissionFilterId = getEmissionFilterId();
        ArrayList<CarFilterBean> emissionFilters = FilterData.getEmissionFilters();
        for (int i = 0; i < emissionFilters.size(); i++) {
            if (emissionFilterId == emissionFilters.get(i).getId()) {
                if (i == 0) {
                    setRedPointVisible(indexOfTitle("排放标准"), View.GONE);
                } else {
                    setRedPointVisible(indexOfTitle("排放标准"), View.VISIBLE);
                }
                emissionAdapter.setSelectedIndex(i);
                emissionLabel = emissionFilters.get(i).getName();
                break;
            }
        }
        // 颜色
        String colorFilterId = filterUi.yan_se.getId();
        ArrayList<CarFilterBean> colorFilters = FilterData.getColorFilters();
        for (int i = 0; i < colorFilters.size(); i++) {
            if (colorFilterId.equals(String.valueOf(colorFilters.get(i).getId()))) {
                if (i == 0) {
                    setRedPointVisible(indexOfTitle("颜色"), View.GONE);
                } else {
                    setRedPointVisible(indexOfTitle("颜色"), View.VISIBLE);
                }
                colorAdapter.setSelectedIndex(i);
                // Position 0 always gets the label "不限", whatever the first filter is named, so
                // buildSummary leaves it out.
                colorLabel = i == 0 ? "不限" : colorFilters.get(i).getName();
                break;
            }
        }


        // 燃料
        int fuelFilterId = filterUi.fuel_type.getIndex();
        ArrayList<CarFilterBean> fuelFilters = FilterData.getFuelFilters();
        for (int i = 0; i < fuelFilters.size(); i++) {
            if (fuelFilterId == fuelFilters.get(i).getId()) {
                if (i == 0) {
                    setRedPointVisible(indexOfTitle("燃料类型"), View.GONE);
                } else {
                    setRedPointVisible(indexOfTitle("燃料类型"), View.VISIBLE);
                }
                fuelAdapter.setSelectedIndex(i);
                fuelLabel = fuelFilters.get(i).getName();
                break;
            }
        }

        // 产地
        int placeFilterId = filterUi.guo_bie.getIndex();
        ArrayList<CarFilterBean> placeFilters = FilterData.getPlaceFilters();

        for (int i = 0; i < placeFilters.size(); i++) {
            if (placeFilterId == placeFilters.get(i).getId()) {
                if (i == 0) {
                    setRedPointVisible(indexOfTitle("产地"), View.GONE);
                } else {
                    setRedPointVisible(indexOfTitle("产地"), View.VISIBLE);
                }
                placeAdapter.setSelectedIndex(i);
                originLabel = placeFilters.get(i).getName();
                break;
            }
        }

        // 座位数
        int seatFilterId = filterUi.seat_num.getIndex();
        ArrayList<CarFilterBean> seatFilters = FilterData.getSeatFilters();
        for (int i = 0; i < seatFilters.size(); i++) {
            if (seatFilterId == seatFilters.get(i).getId()) {
                if (i == 0) {
                    setRedPointVisible(indexOfTitle("座位数"), View.GONE);
                } else {
                    setRedPointVisible(indexOfTitle("座位数"), View.VISIBLE);
                }
                seatAdapter.setSelectedIndex(i);
                seatLabel = seatFilters.get(i).getName();
                break;
            }
        }

        // 国别
        int countryFilterId = filterUi.getCountry_type().getIndex();
        ArrayList<CarFilterBean> countryFilters = FilterData.getBrandOriginFilters();
        for (int i = 0; i < countryFilters.size(); i++) {
            if (countryFilterId == countryFilters.get(i).getId()) {
                if (i == 0) {
                    setRedPointVisible(indexOfTitle("国别"), View.GONE);
                } else {
                    setRedPointVisible(indexOfTitle("国别"), View.VISIBLE);
                }
                countryAdapter.setSelectedIndex(i);
                countryTypeLabel = countryFilters.get(i).getName();
                break;
            }
        }
    }

    private void restoreFilterParams() {
        // 筛选参数
        filterParams = CommonParams.getInstance().getFilterParams();
        if (filterParams == null) {
            filterParams = FilterUtils.defaultParams();
        }
        // 车源类型参数
        qualityParams = CommonParams.getInstance().getSourceTypeParams();
        if (qualityParams == null) {
            qualityParams = new TreeMap<>();
        }
        // 车型参数
        carParams = CommonParams.getInstance().getCarTypeParams();
        if (carParams == null) {
            carParams = new TreeMap<>();
        }

        updateQuery();
    }

    private void initRangeBars() {
        // This activity receives the drag and release callbacks of all three bars and tells them
        // apart by view id.
        vehicleAgeBar = (RangeBarNoDesc) findViewById(R.id.rsbVehicleAge);
        liChengBar = (RangeBarNoDesc) findViewById(R.id.rsbLiCheng);
        paiLiangBar = (RangeBarNoDesc) findViewById(R.id.rsbPaiLiang);

        vehicleAgeBar.setOnRangeBarActionUpListener(this);
        liChengBar.setOnRangeBarActionUpListener(this);
        paiLiangBar.setOnRangeBarActionUpListener(this);

        vehicleAgeText = (TextView) findViewById(R.id.tvVehicleAgeSelected);
        liChengText = (TextView) findViewById(R.id.tvLiChengSelected);
        paiLiangText = (TextView) findViewById(R.id.tvPaiLiangSelected);
    }

    //加载tab标题
    private void initTitleTabs() {
        // Inflates one title view per entry of advance_filter_title and gives each a view id equal
        // to its index. onClick relies on that id to find both the title and its section offset.
        titles = getResources().getStringArray(R.array.advance_filter_title);
        titleLayout.removeAllViews();
        for (int index = 0; index < titles.length; index++) {
            String title = titles[index];
            View view = LayoutInflater.from(this).inflate(R.layout.list_advancefilter_title, titleLayout, false);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            // Index 0 starts with the highlighted background, but currentTitleIndex stays -1 until
            // highlightTitle first runs.
            if (index == 0) {
                view.setBackgroundColor(Color.WHITE);
            }

            tv_title.setText(title);
            view.setId(index);
            view.setOnClickListener(this);
            titleLayout.addView(view);
        }
    }

    //设置标题样式
    private void highlightTitle(int index) {
        // A repeated call for the current title does nothing, so onScrollChanged does not restyle
        // the titles on every scroll step.
        if (index == currentTitleIndex) {
            return;
        }
        scrollTitleTo(index);
        titleLayout.getChildAt(index).setBackgroundColor(Color.WHITE);
        TextView tv_title = (TextView) titleLayout.getChildAt(index).findViewById(R.id.tv_title);
        tv_title.setTextColor(Color.parseColor("#1b1b1b"));
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The previous title, if any, goes back to the plain background, colour and weight.
        if (currentTitleIndex != -1) {
            titleLayout.getChildAt(currentTitleIndex).setBackgroundColor(Color.parseColor("#f9f9f9"));
            tv_title = (TextView) titleLayout.getChildAt(currentTitleIndex).findViewById(R.id.tv_title);
            tv_title.setTextColor(Color.parseColor("#333333"));
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        currentTitleIndex = index;
    }

    private void scrollTitleTo(int index) {
        // Skips indices that have no title view. titleOffsets.get returns 0 for an index that was
        // never recorded.
        if (titleLayout.getChildAt(index) == null) {
            return;
        }
        titleScroll.smoothScrollTo(0, titleOffsets.get(index));
    }

    //设置每个标题红色标记
    private void setRedPointVisible(int index, int visible) {
        // -1 is what indexOfTitle returns for a title missing from the array, so such sections are
        // skipped without error.
        if (index != -1) {
            View titleView = titleLayout.getChildAt(index);
            View redPointView = titleView.findViewById(R.id.iv_red_point);
            redPointView.setVisibility(visible);
        }
    }

    private int indexOfTitle(String title) {
        // Linear search by exact string; the first match wins.
        for (int i = 0; i < titles.length; i++) {
            if (title.equals(titles[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Required by ClickRightMenu.OnMenuOpenListener; both menu callbacks are left empty.
     */
    @Override
    public void onMenuOpen() {

    }

    @Override
    public void onMenuClose() {

    }

    @Override
    public void initData() {
        // Uses the bean that onClick last stored in CommonParams when there is one, otherwise a
        // fresh FilterUtils.defaultFilter.
        filterUi = CommonParams.getInstance().getFilteUIBean();
        if (filterUi == null) {
            filterUi = FilterUtils.defaultFilter(this);
        }

        // applyFilterStateToViews sends no query, so it can run before the view model exists.
        applyFilterStateToViews();
        // The view model must exist before restoreFilterParams, because its updateQuery calls
        // viewModel.filterCars.
        observeCarPackage();
        restoreFilterParams();
    }


    private void observeCarPackage() {
        // Observed with this activity as owner; each result passed to onSuccess goes to
        // applyCarPackage.
        viewModel = createViewModel(AdvanceFilterViewModule.class);
        viewModel.getSingleLiveData(CarPackageBean.class).observe(this, new XplanCallBack<CarPackageBean>() {
            @Override
            public void onSuccess(CarPackageBean carPackageBean) {
                applyCarPackage(carPackageBean);
            }
        });
    }

    private void applyCarPackage(CarPackageBean packageBean) {
        // A null result or one with empty cartext is ignored entirely, leaving both the count text
        // and the reset button unchanged.
        if (packageBean != null && !TextUtils.isEmpty(packageBean.cartext)) {
            // Unlike applyFilterStateToViews, this judges filterUi itself, so the reset button
            // follows the live selection once a result arrives.
            if (FilterUtils.isFilterModified(filterUi)) {
                resetLayout.setVisibility(View.VISIBLE);
            } else {
                resetLayout.setVisibility(View.GONE);
            }
            searchCountText.setText(packageBean.cartext);
        }
    }

    //重置按钮
    private void resetFilters() {
        // 车型
        categoryAdapter.setSelectedIndex(0);
        highlightTitle(0);

        filterUi = FilterUtils.defaultFilter(this);
        selectedLabels.clear();
        // The range helpers called inside this write into the old filterParams, which the next
        // line replaces. The range keys sent afterwards are therefore those of
        // FilterUtils.defaultParams.
        applyFilterStateToViews();

        filterParams = FilterUtils.defaultParams();
        // These two maps are emptied in place rather than replaced.
        qualityParams.clear();
        carParams.clear();

        updateQuery();
    }

    private void updateQuery() {
        // The merge order sets precedence: a key in carParams overrides qualityParams, which
        // overrides filterParams.
        queryParams.clear();
        queryParams.putAll(filterParams);
        queryParams.putAll(qualityParams);
        queryParams.putAll(carParams);

        // With no brand, both brandid and serieid are 0. With a brand but no series, serieid is 0.
        // With a series, a non-empty scid is sent in place of serieid. generation is added only
        // when a series is set and the stored generation is non-empty.
        if (CommonParams.getInstance().getBrandBean() != null) {
            queryParams.put("brandid", CommonParams.getInstance().getBrandBean().getBrandid());
            if (CommonParams.getInstance().getSerireTPGBean() != null) {
                if (!android.text.TextUtils.isEmpty(CommonParams.getInstance().getSerireTPGBean().scid)) {
                    queryParams.put("serieid", CommonParams.getInstance().getSerireTPGBean().scid);
                } else {
                    queryParams.put("serieid", CommonParams.getInstance().getSerireTPGBean().serieid);
                }

                if (!android.text.TextUtils.isEmpty(CommonParams.getInstance().getGeneration())) {
                    queryParams.put("generation", CommonParams.getInstance().getGeneration());
                }
            } else {
                queryParams.put("serieid", 0);
            }
        } else {
            queryParams.put("brandid", 0);
            queryParams.put("serieid", 0);
        }

        // The price bounds come only from CommonParams, because no handler here changes them.
        queryParams.put("pricemin", CommonParams.getInstance().getPriceMin());
        queryParams.put("pricemax", CommonParams.getInstance().getPriceMax());

        viewModel.filterCars(queryParams);
    }

    /**
     * Turns the current selection into strings and sends one click event through
     * XStatisticManager. It also rewrites carTypeLabel from "不限车型" to "不限".
     */
    private void reportStatistics() {
        if (carTypeLabel.equals("不限车型")) {
            carTypeLabel = "不限";
        }
        RangeBean vehicleAgeRange = filterUi.getChe_ling();
        RangeBean mileageRange = filterUi.getLi_cheng();
        RangeBean displacementRange = filterUi.getPai_liang();
        // Each range becomes "0" when it runs from left 0 up to at least a fixed right value (6
        // for age, 15 for mileage, 51 for displacement). Otherwise it becomes "L-R" when both ends
        // are inside, "L-0" for an open top and "0-R" for an open bottom. Example: age left 2,
        // right 4 gives "2-4"; left 2, right 6 gives "2-0".
        if (vehicleAgeRange.getRightIndex() >= 6 && vehicleAgeRange.getLeftIndex() <= 0) {
            ageQuery = "0";
        } else if (vehicleAgeRange.getRightIndex() < 6 && vehicleAgeRange.getLeftIndex() > 0) {
            ageQuery = vehicleAgeRange.getLeftIndex() + "-" + vehicleAgeRange.getRightIndex();
        } else if (vehicleAgeRange.getLeftIndex() > 0) {
            ageQuery = vehicleAgeRange.getLeftIndex() + "-0";
        } else {
            ageQuery = "0-" + vehicleAgeRange.getRightIndex();
        }
        if (mileageRange.getRightIndex() >= 15 && mileageRange.getLeftIndex() <= 0) {
            mileageQuery = "0";
        } else if (mileageRange.getRightIndex() < 15 && mileageRange.getLeftIndex() > 0) {
            mileageQuery = mileageRange.getLeftIndex() + "-" + mileageRange.getRightIndex();
        } else if (mileageRange.getLeftIndex() > 0) {
            mileageQuery = mileageRange.getLeftIndex() + "-0";
        } else if (mileageRange.getLeftIndex() == 0 && mileageRange.getRightIndex() == 0) {
            mileageQuery = "0";
        } else {
            mileageQuery = "0-" + mileageRange.getRightIndex();
        }
        if (displacementRange.getRightIndex() >= 51 && displacementRange.getLeftIndex() <= 0) {
            displacementQuery = "0";
        } else if (displacementRange.getRightIndex() < 51 && displacementRange.getLeftIndex() > 0) {
            displacementQuery = displacementRange.getLeftIndex() + "-" + displacementRange.getRightIndex();
        } else if (displacementRange.getLeftIndex() > 0) {
            displacementQuery = displacementRange.getLeftIndex() + "-0";
        } else {
            displacementQuery = "0-" + displacementRange.getRightIndex();
        }

        // Reads the count text set by applyCarPackage: "2" when it starts with "暂无符合车辆", otherwise
        // "1".
        if (searchCountText.getText().toString().startsWith("暂无符合车辆")) {
            buttonState = "2";
        } else {
            buttonState = "1";
        }

        XStatisticManager.trackClick(true, "x_19", "more_filter", "carcat", sourceTypeLabel, "cartypeid", carTypeLabel,
                "carage", ageQuery, "mile", mileageQuery, "engine", gearboxLabel, "countryid", countryTypeLabel,
                "colourid", colorLabel, "displace", displacementQuery, "fule", fuelLabel, "seat", seatLabel, "button", buttonState,
                "standard", emissionLabel, "origin", originLabel, "hotcar", hotCarLabel);
    }

    //滚动条
    @Override
    public void onRangeReleased(RangeBarNoDesc rangeBar) {
        // The red point is judged from filterUi before the new indices are copied in. It relies on
        // onRangeDragged having already written them during the drag.
        int id = rangeBar.getId();
        // Bars are told apart by view id. A bar with any other id skips the state update but still
        // triggers updateQuery.
        if (id == R.id.rsbVehicleAge) {
            // 车龄
            if (getAgeIndex() == 0) {
                setRedPointVisible(indexOfTitle("车龄"), View.GONE);
            } else {
                setRedPointVisible(indexOfTitle("车龄"), View.VISIBLE);
            }

            // The indices are copied after the red-point check, so filterUi holds the bar's final
            // indices even if no drag callback ran.
            filterUi.che_ling.setLeftIndex(rangeBar.getLeftIndex());
            filterUi.che_ling.setRightIndex(rangeBar.getRightIndex());
            updateAgeText(rangeBar.getLeftIndex(), rangeBar.getRightIndex());
        } else if (id == R.id.rsbLiCheng) {
            // 里程
            if (getMileageIndex() == 0) {
                setRedPointVisible(indexOfTitle("里程"), View.GONE);
            } else {
                setRedPointVisible(indexOfTitle("里程"), View.VISIBLE);
            }

            filterUi.li_cheng.setLeftIndex(rangeBar.getLeftIndex());
            filterUi.li_cheng.setRightIndex(rangeBar.getRightIndex());
            updateMileageText(rangeBar.getLeftIndex(), rangeBar.getRightIndex());
        } else if (id == R.id.rsbPaiLiang) {
            // 排量
            if (getDisplacementIndex() == 0) {
                setRedPointVisible(indexOfTitle("排量"), View.GONE);
            } else {
                setRedPointVisible(indexOfTitle("排量"), View.VISIBLE);
            }
            filterUi.pai_liang.setLeftIndex(rangeBar.getLeftIndex());
            filterUi.pai_liang.setRightIndex(rangeBar.getRightIndex());
            updateDisplacementText(rangeBar.getLeftIndex(), rangeBar.getRightIndex());
        }

        // Each release sends one query, after the bar's text helper has refreshed its range keys
        // in filterParams.
        updateQuery();
    }

    /**
     * Updates the state and the text while dragging but sends no query. The query is sent only on
     * release in onRangeReleased.
     */
    @Override
    public void onRangeDragged(RangeBarNoDesc rangeBar, int left, int right) {
        // The left and right parameters go unused; the indices are read from the bar itself.
        int id = rangeBar.getId();
        if (id == R.id.rsbVehicleAge) {
            // 车龄
            filterUi.che_ling.setLeftIndex(rangeBar.getLeftIndex());
            filterUi.che_ling.setRightIndex(rangeBar.getRightIndex());
            updateAgeText(rangeBar.getLeftIndex(), rangeBar.getRightIndex());
        } else if (id == R.id.rsbLiCheng) {
            // 里程
            filterUi.li_cheng.setLeftIndex(rangeBar.getLeftIndex());
            filterUi.li_cheng.setRightIndex(rangeBar.getRightIndex());
            updateMileageText(rangeBar.getLeftIndex(), rangeBar.getRightIndex());
        } else if (id == R.id.rsbPaiLiang) {
            // 排量
            filterUi.pai_liang.setLeftIndex(rangeBar.getLeftIndex());
            filterUi.pai_liang.setRightIndex(rangeBar.getRightIndex());
            updateDisplacementText(rangeBar.getLeftIndex(), rangeBar.getRightIndex());
        }
    }

    /**
     * Maps a pair of thumb indices to the display text and the agemin/agemax parameters, where 0
     * on either side means no bound. With n values: (0, n-1) shows "不限" with both set to 0; (0, r)
     * for r≥1 sets only an upper bound; (l, n-1) for l>0 sets only a lower bound; anything else,
     * including (0, 0), sends both ends.
     */
    private void updateAgeText(int left, int right) {
        if (left == 0 && (Filters.vehicleAgeValues.length - 1 == right)) {
            vehicleAgeText.setText("不限");
            filterParams.put("agemin", 0);
            filterParams.put("agemax", 0);
        } else if (left == 0 && right >= 1) {
            vehicleAgeText.setText(getVal(Filters.vehicleAgeValues, right) + "年以内");
            filterParams.put("agemin", 0);
            filterParams.put("agemax", getVal(Filters.vehicleAgeValues, right));
        } else if (left > 0 && Filters.vehicleAgeValues.length - 1 == right) {
            vehicleAgeText.setText(getVal(Filters.vehicleAgeValues, left) + "年以上");
            filterParams.put("agemin", getVal(Filters.vehicleAgeValues, left));
            filterParams.put("agemax", 0);
        } else {
            vehicleAgeText.setText(getVal(Filters.vehicleAgeValues, left) + "年-" + getVal(Filters.vehicleAgeValues, right) + "年");
            filterParams.put("agemin", getVal(Filters.vehicleAgeValues, left));
            filterParams.put("agemax", getVal(Filters.vehicleAgeValues, right));
        }

    }

    /**
     * The same four cases as updateAgeText, over Filters.displacementValues, with the L unit and
     * the displacementmin/displacementmax keys.
     */
    private void updateDisplacementText(int left, int right) {
        if (left == 0 && (Filters.displacementValues.length - 1 == right)) {
            paiLiangText.setText("不限");
            filterParams.put("displacementmin", 0);
            filterParams.put("displacementmax", 0);
        } else if (left == 0 && right >= 1) {
            paiLiangText.setText(getVal(Filters.displacementValues, right) + "L以内");
            filterParams.put("displacementmin", 0);
            filterParams.put("displacementmax", getVal(Filters.displacementValues, right));
        } else if (left > 0 && Filters.displacementValues.length - 1 == right) {
            paiLiangText.setText(getVal(Filters.displacementValues, left) + "L以上");
            filterParams.put("displacementmin", getVal(Filters.displacementValues, left));
            filterParams.put("displacementmax", 0);
        } else {
            paiLiangText.setText(getVal(Filters.displacementValues, left) + "L-" + getVal(Filters.displacementValues, right) + "L");
            filterParams.put("displacementmin", getVal(Filters.displacementValues, left));
            filterParams.put("displacementmax", getVal(Filters.displacementValues, right));
        }
    }

    /**
     * The same four cases over Filters.liChengValues, filling mileagemin/mileagemax. A pair (0, 0)
     * reaches the final branch and sends the first value as both ends.
     */
    private void updateMileageText(int left, int right) {
        if (left == 0 && (Filters.liChengValues.length - 1 == right)) {
            liChengText.setText("不限");
            filterParams.put("mileagemin", 0);
            filterParams.put("mileagemax", 0);
        } else if (left == 0 && right >= 1) {
            liChengText.setText(getVal(Filters.liChengValues, right) + "万公里以内");
            filterParams.put("mileagemin", 0);
            filterParams.put("mileagemax", getVal(Filters.liChengValues, right));
        } else if (left > 0 && Filters.liChengValues.length - 1 == right) {
            liChengText.setText(getVal(Filters.liChengValues, left) + "万公里以上");
            filterParams.put("mileagemin", getVal(Filters.liChengValues, left));
            filterParams.put("mileagemax", 0);
        } else {
            liChengText.setText(getVal(Filters.liChengValues, left) + "万公里-" + getVal(Filters.liChengValues, right) + "万公里");
            filterParams.put("mileagemin", getVal(Filters.liChengValues, left));
            filterParams.put("mileagemax", getVal(Filters.liChengValues, right));
        }
    }

    /**
     * Returned as stored; applyFilterStateToViews uses it directly as an adapter position.
     */
    private int getGearBoxIndex() {
        return filterUi.bian_su_xiang.getIndex();
    }

    /**
     * A filter id, not a position; applyFilterStateToViews searches the hot-car filters for it.
     */
    private int getHotCarFilterId() {
        return filterUi.hot_car.getIndex();
    }

    /**
     * Red-point helper: returns 0 for the full range or for a right index of 0, otherwise the
     * right index. Example: left 2, right 5 gives 5; left 2, right 0 gives 0.
     */
    private int getDisplacementIndex() {
        int left = filterUi.pai_liang.getLeftIndex();
        int right = filterUi.pai_liang.getRightIndex();
        if (left == 0 && (Filters.displacementValues.length - 1 == right)) {
            return 0;
        } else if (right > 0) {
            return right;
        }
        return 0;
    }

    /**
     * Same rule as getDisplacementIndex, applied to li_cheng and Filters.liChengValues.
     */
    private int getMileageIndex() {
        int left = filterUi.li_cheng.getLeftIndex();
        int right = filterUi.li_cheng.getRightIndex();
        if (left == 0 && (Filters.liChengValues.length - 1 == right)) {
            return 0;
        } else if (right > 0) {
            return right;
        }
        return 0;
    }

    /**
     * Same rule as getDisplacementIndex, applied to che_ling and Filters.vehicleAgeValues.
     */
    private int getAgeIndex() {
        int left = filterUi.che_ling.getLeftIndex();
        int right = filterUi.che_ling.getRightIndex();
        if (left == 0 && (Filters.vehicleAgeValues.length - 1 == right)) {
            return 0;
        } else if (right > 0) {
            return right;
        }
        return 0;
    }

    /**
     * Derives the source-type id from several beans, with later checks winning: car_source_type,
     * then quality_query_type 1, then quality 2 or else fenqi 6, then video_check 3, then
     * super_value 4. The id is then mapped to its grid position, or 0 when no filter has it;
     * example: quality 2 with super_value 4 yields the position of id 4.
     */
    private int getSourceTypeIndex() {
        int index = filterUi.car_source_type.getIndex();
        if (filterUi.quality_query_type != null && filterUi.quality_query_type.getIndex() == 1) {
            index = 1;
        }
        if (filterUi.quality_query_type != null && filterUi.quality_query_type.getIndex() == 2) {
            index = 2;
        } else if (filterUi.getFenqi() != null && filterUi.getFenqi().getIndex() == 6) {
            index = 6;
        }
        if (filterUi.getVideo_check() != null && filterUi.getVideo_check().getIndex() == 3) {
            index = 3;
        }
        if (filterUi.getSuper_value() != null && filterUi.getSuper_value().getIndex() == 4) {
            index = 4;
        }
        List<CarFilterBean> certs = FilterData.getCertificationFilters();
        for (int i = 0; i < certs.size(); i++) {
            CarFilterBean cert = certs.get(i);
            if (cert.getId() == index) {
                return i;
            }
        }
        return 0;
    }

    /**
     * A structure id of "1" or "2" takes precedence over lei_bie; the first category whose
     * keyValue equals the result gives the position, or 0 when none does. Example: structure "2"
     * with lei_bie "5" looks up "2". lei_bie's id must not be null unless structure overrides it.
     */
    private int getCategoryIndex() {
        String cate = filterUi.lei_bie.getId();
        if ("1".equals(filterUi.structure.getId())) {
            cate = "1";
        } else if ("2".equals(filterUi.structure.getId())) {
            cate = "2";
        }
        List<CategoryBean> types = FilterData.getCategories();
        for (int i = 0; i < types.size(); i++) {
            CategoryBean item = types.get(i);
            if (cate.equals(item.keyValue)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * A missing emission bean reads as id 0.
     */
    private int getEmissionFilterId() {
        RadioBean bean = filterUi.getEmission_standard();
        if (bean == null) {
            return 0;
        }
        return bean.getIndex();
    }

    /**
     * Bounds-tolerant lookup: a null array gives "", a negative index is clamped to 0, and an
     * index past the end returns the index itself as text. Example: a five-entry array with index
     * 7 returns "7", and an empty array with index 0 returns "0".
     */
    public static String getVal(String[] arr, int i) {
        if (arr == null) {
            return "";
        }
        if (i < 0) {
            i = 0;
        }
        if (i >= arr.length) {
            return "" + i;
        }
        return arr[i];
    }

    @Override
    public void onClick(View v) {
        // Search: hands the three maps and filterUi to CommonParams for the next visit, then posts
        // the merged parameters and summary on RxBus.
        if (v.getId() == R.id.ll_search) {// 结果
            CommonParams.getInstance().setFilterParams(filterParams);
            CommonParams.getInstance().setCarTypeParams(carParams);
            CommonParams.getInstance().setSourceTypeParams(qualityParams);
            CommonParams.getInstance().setFilteUIBean(filterUi);

            AdvanceFilterMsg msg = new AdvanceFilterMsg();
            TreeMap<String, Object> map = new TreeMap<>();

            // Here qualityParams is merged last, so on a shared key it overrides carParams, which
            // is the reverse of updateQuery's order.
            map.putAll(filterParams);
            map.putAll(carParams);
            map.putAll(qualityParams);

            msg.map = map;//存储的是参数
            msg.summary = buildSummary().trim();//标签

            RxBus.getInstance().post(msg);

            // Runs after buildSummary, so the carTypeLabel rewrite inside it does not reach the
            // posted summary.
            reportStatistics();
            finish();
        } else if (v.getId() == R.id.resetinfo_lly) {// 重置
            resetFilters();
        } else {
            // Any other id is a title view, whose id is its index. ignoreScroll keeps the
            // highlight on the tapped title while the content scrolls to that section's top; an
            // unrecorded section offset reads as 0.
            ignoreScroll = true;
            highlightTitle(v.getId());
            String title = titles[v.getId()];
            contentScroll.smoothScrollTo(0, contentOffsets.get(v.getId()));
        }
    }

    private String buildSummary() {

        // Collects, in a fixed order, every label that differs from its unrestricted value plus
        // the three range texts, and joins them with "/". Example: labels A and B give "A/B"; with
        // nothing chosen the result is "".
        if (selectedLabels != null) {
            selectedLabels.clear();

            if (!"不限车型".equals(carTypeLabel)) {
                selectedLabels.add(carTypeLabel);
            }
            if (!"不限".equals(sourceTypeLabel)) {
                selectedLabels.add(sourceTypeLabel);
            }

            if (!"不限".equals(gearboxLabel)) {
                selectedLabels.add(gearboxLabel);
            }
            if (!"不限".equals(hotCarLabel)) {
                selectedLabels.add(hotCarLabel);
            }

            if (!"不限".equals(emissionLabel)) {
                selectedLabels.add(emissionLabel);
            }
            if (!"不限".equals(colorLabel)) {
                selectedLabels.add(colorLabel);
            }

            if (!"不限".equals(fuelLabel)) {
                selectedLabels.add(fuelLabel);
            }
            if (!"不限".equals(seatLabel)) {
                selectedLabels.add(seatLabel);
            }

            if (!"不限".equals(originLabel)) {
                selectedLabels.add(originLabel);
            }
            if (!"不限".equals(countryTypeLabel)) {
                selectedLabels.add(countryTypeLabel);
            }

            // Range texts are compared after trimming, because the helpers write "不限" for a full
            // range.
            if (!"不限".equals(vehicleAgeText.getText().toString().trim())) {
                selectedLabels.add(vehicleAgeText.getText().toString().trim());
            }
            if (!"不限".equals(liChengText.getText().toString().trim())) {
                selectedLabels.add(liChengText.getText().toString().trim());
            }

            if (!"不限".equals(paiLiangText.getText().toString().trim())) {
                selectedLabels.add(paiLiangText.getText().toString().trim());
            }
            if (selectedLabels.size() > 0) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < selectedLabels.size(); i++) {
                    sb.append(selectedLabels.get(i) + "/");
                }
                // Drops the trailing slash that the loop leaves after the last label.
                return sb.substring(0, sb.length() - 1);
            }
        }
        return "";
    }
}
