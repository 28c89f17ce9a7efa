/*
 * Runs a car-list sort bar with sort, price and brand tabs plus an advanced-filter button, all
 * dispatched through one onClick by view id. The sort tab builds a dropdown of sort rows on first
 * use; picking a row stores a code in sortType, shows its label on the tab and reports the code to
 * OnSortChangeListener. The price tab builds a PriceFilterPopWindow on first use, hands it a
 * filter bean from one of two sources, and forwards picked bounds to OnPriceChoosedListener. The
 * brand tab and advanced-filter button only recolour tabs, send statistics events and call their
 * listeners. The sort popup's row views stay null until that popup is built, so code touching them
 * builds it first.
 */
package com.selvovel.u2market.sortbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.modules.dependence.bean.FilteUIBean;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.view.AutoLineFeedLayout;
import com.selvovel.xplan.listcomponent.car.widget.BadgeView;

import java.util.HashMap;

/**
 * Serves as the click listener for both the bar's own views and every row of the sort popup, so
 * both kinds of click arrive in onClick.
 */
public class SortBar implements View.OnClickListener {

    private Context context;
    private View rootView;
    /**
     * Written by each sort-row click and by setSortState, and read back through getSortType.
     */
    private int sortType = 0;//排序方式。0-智能排序，1-价格最高，2-价格最低，3-里程最少，4-车龄最短，7-最新发布，8-提车最快
    /**
     * Filled from R.color.a3 and R.color.a4 in the constructor; selectTab and the sort popup's
     * dismiss listener read those same resources again instead of these fields.
     */
    private final int normalColor;
    private final int selectedColor;
    private String source;//来自哪里（如：(频道)：home_new_market）;

    private View priceContainer;
    private LinearLayout priceLayout;
    private TextView priceText;
    private ImageView priceIcon;


    private LinearLayout brandLayout;
    private TextView brandText;
    private ImageView brandIcon;
    private LinearLayout brandTabLayout;
    private TextView filterText;
    private AutoLineFeedLayout searchRecommendLayout;
    private ImageView filterIcon;
    private RelativeLayout nearestDistanceLayout;
    private View advancedFilterButton;
    private String filterType = "0"; //为"0"时直购城市显示提车最快

    /**
     * Within this class it is only ever cleared, when the advanced-filter button is clicked.
     */
    public boolean advancedFilterEnabled = true;

    private OnBrandChoosedListener brandChoosedListener;
    private BadgeView badgeView;

    /**
     * Stays null until initPriceFilter runs from selectTab or setFilterData; refreshPriceFilter
     * uses it without a null check, so one of those must run first.
     */
    private PriceFilterPopWindow priceFilterPopWindow;

    private HashMap<String, String> params = new HashMap<>();

    /**
     * Set to true by the constructor and passed as fullRange when the price tab opens the popup;
     * refreshPriceTab passes false instead.
     */
    private boolean priceFullRangeOnOpen = false;

    /**
     * Passed as the first argument of every updateRange call on the price popup.
     */
    private boolean priceSelectable = true;
    private LinearLayout sortLayout;
    private TextView sortText;
    private ImageView sortIcon;
    /**
     * Null until initSortPopup runs; the row text and icon fields and nearestDistanceLayout are
     * filled at the same moment, so they are null before it too.
     */
    private PopupWindow sortPopupWindow;
    private TextView defaultText;
    private ImageView defaultIcon;
    private TextView priceLowText;
    private ImageView priceLowIcon;
    private TextView priceHighText;
    private ImageView priceHighIcon;
    private TextView ageLowText;
    private ImageView ageLowIcon;
    private TextView kmLowText;
    private ImageView kmLowIcon;
    private TextView publishTimeText;
    private ImageView publishTimeIcon;
    private TextView nearestText;
    private ImageView nearestIcon;
    private OnAdvancedFilterChoosedListener advancedFilterListener;
    private OnSortChangeListener sortChangeListener;
    private TextView transparentRankText;
    public OnPriceChoosedListener priceChoosedListener;
    /**
     * Compared in selectTab against three literal values to decide which filter bean the price
     * popup gets.
     */
    private String listType;

    /**
     * initViews must run before anything else touches the tabs. If the price tab is ever used,
     * context must be an Activity, because initPriceFilter casts it.
     */
    public SortBar(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        initViews(rootView);
        normalColor = context.getResources().getColor(R.color.a3);
        selectedColor = context.getResources().getColor(R.color.a4);
        setPriceFullRangeOnOpen(true);

    }


    /**
     * Only four views get this class as their click listener: the advanced-filter button, the sort
     * layout, llBrand2 and llPrice. Clicks come from llPrice, yet both popups are anchored on
     * priceLayout (linLayPrice).
     */
    private void initViews(View rootView) {

        advancedFilterButton = rootView.findViewById(R.id.btAdvancedFilter);
        sortLayout = rootView.findViewById(R.id.linLaySort);
        sortText = rootView.findViewById(R.id.tvSort);
        sortIcon = rootView.findViewById(R.id.ivSort);
        priceContainer = rootView.findViewById(R.id.llPrice);
        priceLayout = rootView.findViewById(R.id.linLayPrice);
        priceText = rootView.findViewById(R.id.tvPrice);
        priceIcon = rootView.findViewById(R.id.ivPrice);
        brandLayout = rootView.findViewById(R.id.linLayBrand);
        brandText = rootView.findViewById(R.id.tvBrand);
        brandIcon = rootView.findViewById(R.id.ivBrand);

        brandTabLayout = rootView.findViewById(R.id.llBrand2);
        filterText = (TextView) rootView.findViewById(R.id.tv_filter);
        searchRecommendLayout = (AutoLineFeedLayout) rootView.findViewById(R.id.ll_search_recommend);

        filterIcon = rootView.findViewById(R.id.iv_filter);


        advancedFilterButton.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
        brandTabLayout.setOnClickListener(this);
        priceContainer.setOnClickListener(this);

    }

    /**
     * Returns an empty string when the sort text view was not found in rootView.
     */
    public String getSortText() {
        if (sortText != null) {
            return sortText.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * Called lazily from the first setBadgeCount; the badge is bound to filterText, the
     * advanced-filter label.
     */
    private void initBadge() {
        badgeView = new BadgeView(context);
        // 将这个badge“绑定”在这个TextView上面
        badgeView.setTargetView(filterText);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setTextSize(7);
        badgeView.setBadgePadding(30, 0, 0, 10);
        badgeView.setBadgeBackground(9, Color.parseColor("#ff5a37"));
        // 设置bv显示位置,这里是右对齐,上对齐,详见Gravity
        badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);

    }


    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Gives every sort row colour a7 and hides its check icon. Callers then colour one row a4 and
     * show its icon, so a single row ends marked. The sort popup must already be built.
     */
    private void resetSortItems() {
        defaultText.setTextColor(context.getResources().getColor(R.color.a7));
        defaultIcon.setVisibility(View.GONE);

        priceLowText.setTextColor(context.getResources().getColor(R.color.a7));
        priceLowIcon.setVisibility(View.GONE);

        priceHighText.setTextColor(context.getResources().getColor(R.color.a7));
        priceHighIcon.setVisibility(View.GONE);

        ageLowText.setTextColor(context.getResources().getColor(R.color.a7));
        ageLowIcon.setVisibility(View.GONE);

        kmLowText.setTextColor(context.getResources().getColor(R.color.a7));
        kmLowIcon.setVisibility(View.GONE);

        publishTimeText.setTextColor(context.getResources().getColor(R.color.a7));
        publishTimeIcon.setVisibility(View.GONE);

        nearestText.setTextColor(context.getResources().getColor(R.color.a7));
        nearestIcon.setVisibility(View.GONE);
    }

    /**
     * 排序筛选修改监听
     */
    public interface OnSortChangeListener {
        /**
         * Receives one of the codes listed on the sortType field.
         */
        public void onSortChange(int sortType);
    }

    public void setOnSortChangeListener(OnSortChangeListener sortChangeListener) {
        this.sortChangeListener = sortChangeListener;
    }

    /**
     * Highlights the tab whose id is given and opens or closes its popup. For any id other than
     * the three tab ids, the only effect is the sort label's colour reset below.
     */
    public void selectTab(int id) {
        int defaultTextColor = context.getResources().getColor(R.color.a3);
        int selectedTextColor = context.getResources().getColor(R.color.a4);
        // This reset runs for every id, so the sort label ends unhighlighted unless the sort tab
        // itself was chosen.
        sortText.setTextColor(defaultTextColor);
        if (id == R.id.linLaySort) {
            sortText.setTextColor(selectedTextColor);
            brandText.setTextColor(defaultTextColor);
            priceText.setTextColor(defaultTextColor);

            priceIcon.setBackgroundResource(R.drawable.liebiaoye_sortbar_default_down);
            brandIcon.setBackgroundResource(R.drawable.liebiaoye_sortbar_default_down);
            sortIcon.setBackgroundResource(R.drawable.liebiaoye_sortbar_pressed_up);

            if (sortPopupWindow == null) {
                initSortPopup();
            }

            // A second click on the tab closes the open popup. The dismiss listener from
            // initSortPopup then puts the tab back to its plain colour and down arrow.
            if (sortPopupWindow.isShowing()) {
                sortPopupWindow.dismiss();
            } else {
                // The vertical offset comes from dimension c01, and the anchor is priceLayout, the
                // same as in showPriceFilter.
                int pix = (int) (context.getResources().getDimension(R.dimen.c01));
                showPopupAsDropDown(sortPopupWindow, priceLayout, 0, pix);
            }
            // The nearest row (code 8) shows only when getZhigou() returns "1" and filterType is
            // "0". For example, "1" with filterType "2" hides it, and so does "0" with any
            // filterType.
            if ("1".equals(CityInfoProvider.getCityView(U2Global.appContext).getZhigou())) {//直购城市
                nearestDistanceLayout.setVisibility(View.VISIBLE);
                if ("0".equals(filterType)) {
                    nearestDistanceLayout.setVisibility(View.VISIBLE);
                } else {
                    nearestDistanceLayout.setVisibility(View.GONE);
                }
            } else {
                nearestDistanceLayout.setVisibility(View.GONE);
            }

        } else if (id == R.id.llBrand2) {
            sortText.setTextColor(defaultTextColor);
            sortIcon.setBackgroundResource(R.drawable.liebiaoye_sortbar_default_down);
            priceText.setTextColor(defaultTextColor);
            priceIcon.setBackgroundResource(R.drawable.liebiaoye_sortbar_default_down);

            if (this.brandChoosedListener != null) {
                brandChoosedListener.onBrandTabClick();
            }
        } else if (id == R.id.llPrice) {
            sortText.setTextColor(defaultTextColor);

            brandText.setTextColor(defaultTextColor);
            brandIcon.setBackgroundResource(R.drawable.liebiaoye_sortbar_default_down);

            sortIcon.setBackgroundResource(R.drawable.liebiaoye_sortbar_default_down);
            priceText.setTextColor(selectedTextColor);
            priceIcon.setBackgroundResource(R.drawable.liebiaoye_sortbar_pressed_up);

            // Closes the sort popup first, so the two popups never show together.
            if (sortPopupWindow != null && sortPopupWindow.isShowing()) {
                sortPopupWindow.dismiss();
            }
            if (priceFilterPopWindow == null) {
                initPriceFilter();
            }
            // If the module accessor returns null, setFilterBean is skipped and the popup keeps
            // whatever bean it had before.
            if ("web_runCarList".equals(listType) || "recognize_runcarlist".equals(listType) || "subscript_enter_advance".equals(listType) || "home_new_market".equals(source)) {//二手车列表新框架传筛选对象
                if (U2MarketModuleImpl.getU2AppModule() != null) {
                    priceFilterPopWindow.setFilterBean(U2MarketModuleImpl.getU2AppModule().getFilter());
                }
            } else {//二手车列表老框架
                priceFilterPopWindow.setFilterBean(CommonGlobal.filteUiBean);
            }
            // Same toggle as the sort tab; the price popup's dismiss listener puts the price tab
            // back to its plain colour.
            if (priceFilterPopWindow.isShowing()) {
                priceFilterPopWindow.dismiss();
            } else {
                showPriceFilter(priceFullRangeOnOpen);
            }
        }
    }

    /**
     * 以下拉方式弹出窗口，API 24 及以上时高度限制为锚点下方的剩余空间
     */
    public static void showPopupAsDropDown(PopupWindow mPopupWindow, View v, int xOff, int yOff) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            int h = v.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            mPopupWindow.setHeight(h);
            mPopupWindow.showAsDropDown(v, xOff, yOff);
        } else {
            mPopupWindow.showAsDropDown(v, xOff, yOff);
        }

    }

    public void resetSortIcon() {
        sortIcon.setBackgroundResource(R.drawable.liebiaoye_sortbar_default_down);
    }

    @Override
    public void onClick(View v) {
        // Bar tabs, sort rows and the rank label all come through here. Unknown ids fall through
        // to selectTab.
        int id = v.getId();
        if (id == R.id.btAdvancedFilter) {
            // Cleared before the statistics event and the listener call.
            advancedFilterEnabled = false;
            if (U2MarketModuleImpl.getStatUmengModule() != null) {
                U2MarketModuleImpl.getStatUmengModule().onEvent(context, "Market_tofilter");
            }
            if (this.advancedFilterListener != null) {
                advancedFilterListener.onAdvancedFilterClick();
            }
        } else if (id == R.id.linLaySort) {
            selectTab(v.getId());
        } else if (id == R.id.llBrand2) {
            if (U2MarketModuleImpl.getStatUmengModule() != null) {
                U2MarketModuleImpl.getStatUmengModule().onEvent(context, "List_brand");
            }
            selectTab(v.getId());
        } else if (id == R.id.llPrice) {
            selectTab(v.getId());
        } else if (id == R.id.relativeDefault) {
            // Each sort row does the same steps in turn: set the code, dismiss the popup, set the
            // label, notify the listener, then mark the row through resetSortItems. Dismissing
            // fires the popup's dismiss listener, which unhighlights the sort tab.
            sortType = 0;
            // Called with no null check: row ids can only arrive after initSortPopup has built the
            // popup.
            sortPopupWindow.dismiss();
            sortText.setText("智能排序");
            if (sortChangeListener != null) {
                sortChangeListener.onSortChange(sortType);
                resetSortItems();
                defaultText.setTextColor(context.getResources().getColor(R.color.a4));
                defaultIcon.setVisibility(View.VISIBLE);
            }
            if (U2MarketModuleImpl.getStatUmengModule() != null) {
                U2MarketModuleImpl.getStatUmengModule().onEvent(context, "List_sort");
            }
        } else if (id == R.id.relativePriceLow) {
            sortType = 2;
            sortPopupWindow.dismiss();
            sortText.setText("价格最低");
            if (sortChangeListener != null) {
                sortChangeListener.onSortChange(sortType);
                resetSortItems();
                priceLowText.setTextColor(context.getResources().getColor(R.color.a4));
                priceLowIcon.setVisibility(View.VISIBLE);
            }
            if (U2MarketModuleImpl.getStatUmengModule() != null) {
                U2MarketModuleImpl.getStatUmengModule().onEvent(context, "List_price1sort");
            }
        } else if (id == R.id.relativePriceHight) {
            sortType = 1;
            sortText.setText("价格最高");
            sortPopupWindow.dismiss();
            if (sortChangeListener != null) {
                sortChangeListener.onSortChange(sortType);
            }
            resetSortItems();
            priceHighText.setTextColor(context.getResources().getColor(R.color.a4));
            priceHighIcon.setVisibility(View.VISIBLE);
            if (U2MarketModuleImpl.getStatUmengModule() != null) {
                U2MarketModuleImpl.getStatUmengModule().onEvent(context, "List_price2sort");
            }
        } else if (id == R.id.relativeAgeLow) {
            sortType = 4;
            sortText.setText("车龄最短");
            sortPopupWindow.dismiss();
            if (sortChangeListener != null) {
                sortChangeListener.onSortChange(sortType);
            }
            resetSortItems();
            ageLowText.setTextColor(context.getResources().getColor(R.color.a4));
            ageLowIcon.setVisibility(View.VISIBLE);
            if (U2MarketModuleImpl.getStatUmengModule() != null) {
                U2MarketModuleImpl.getStatUmengModule().onEvent(context, "List_agesort");
            }
        } else if (id == R.id.relativeKmLow) {
            sortType = 3;
            sortPopupWindow.dismiss();
            sortText.setText("里程最少");
            if (sortChangeListener != null) {
                sortChangeListener.onSortChange(sortType);
            }
            resetSortItems();
            kmLowText.setTextColor(context.getResources().getColor(R.color.a4));
            kmLowIcon.setVisibility(View.VISIBLE);
            if (U2MarketModuleImpl.getStatUmengModule() != null) {
                U2MarketModuleImpl.getStatUmengModule().onEvent(context, "List_mileagesort");
            }
        } else if (id == R.id.rlPublishTimeNew) {
            sortType = 7;
            sortPopupWindow.dismiss();
            sortText.setText("最新发布");
            if (sortChangeListener != null) {
                sortChangeListener.onSortChange(sortType);
            }
            resetSortItems();
            publishTimeText.setTextColor(context.getResources().getColor(R.color.a4));
            publishTimeIcon.setVisibility(View.VISIBLE);
            if (U2MarketModuleImpl.getStatUmengModule() != null) {
                U2MarketModuleImpl.getStatUmengModule().onEvent(context, "List_mileagesort");
            }
        } else if (id == R.id.rlNearestDistance) {
            // No statistics event is sent for this row.
            sortType = 8;
            sortPopupWindow.dismiss();
            sortText.setText("提车最快");
            if (sortChangeListener != null) {
                sortChangeListener.onSortChange(sortType);
            }
            resetSortItems();
            nearestText.setTextColor(context.getResources().getColor(R.color.a4));
            nearestIcon.setVisibility(View.VISIBLE);
        } else if (id == R.id.tvTransparentRank) {
            if (sortPopupWindow != null && sortPopupWindow.isShowing()) {
                sortPopupWindow.dismiss();
            }
        } else {
            // Any other id reaching here only resets the sort label's colour in selectTab.
            selectTab(v.getId());
        }
    }


    public int getSortType() {
        return sortType;
    }

    /**
     * Acts only when the label is exactly the literal "品牌"; it then sets the normal colour and the
     * down arrow. Any other text leaves the current colours alone, and null returns at once.
     */
    public void unhighlightBrandIfUnset(String brandText) {
        if (brandText == null) {
            return;
        }

        if ("品牌".equals(brandText)) {
            this.brandText.setTextColor(normalColor);
            this.brandIcon.setBackgroundResource(R.drawable.liebiaoye_sortbar_default_down);
        }

    }

    /** Shows the chosen brand (and series) on the brand tab. */
    public void setBrandText(String text) {
        brandText.setText(text);
        unhighlightBrandIfUnset(text);
    }

    /** Re-applies the brand tab's colours for the label it shows. */
    public void refreshBrandState() {
        unhighlightBrandIfUnset(brandText.getText().toString());
    }

    /** Colours the advanced-filter tab as chosen or not. */
    public void setAdvancedFilterSelected(boolean selected) {
        filterText.setTextColor(selected ? selectedColor : normalColor);
    }

    /**
     * Applies a sort state from outside without calling the listener. A null name keeps the
     * current label. Only code 0 marks a row, and it builds the popup first so the row views
     * exist; other codes leave the row marks as they are.
     */
    public void setSortState(String name, int sortType) {
        if (name != null) {
            sortText.setText(name);
        }
        this.sortType = sortType;

        if (sortType == 0) {
            if (sortPopupWindow == null) {
                initSortPopup();
            }
            resetSortItems();
            defaultText.setTextColor(context.getResources().getColor(R.color.a4));
            defaultIcon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A count of 0 hides the badge and shows filterIcon. Any other value, including a negative
     * one, shows the badge and hides the icon.
     */
    public void setBadgeCount(int count) {
        if (badgeView == null) {
            initBadge();
        }
        badgeView.setBadgeCount(count);
        if (count == 0) {
            badgeView.setVisibility(View.GONE);
            filterIcon.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.VISIBLE);
            filterIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Requires the price popup to exist already; the first argument is never read.
     */
    public void refreshPriceFilter(String unused, boolean fullRange) {

        priceFilterPopWindow.updateRange(priceSelectable, fullRange);
    }

    public void setPriceSelectable(boolean priceSelectable) {
        this.priceSelectable = priceSelectable;
    }

    /**
     * Colours the tabs as selectTab does for the price tab, but hands the popup no new filter
     * bean. The show is posted to priceLayout's message queue, so it runs after the current work
     * on the UI thread, and only if the price popup was built before.
     */
    public void refreshPriceTab() {
        brandText.setTextColor(normalColor);
        sortText.setTextColor(normalColor);
        brandIcon.setBackgroundResource(R.drawable.liebiaoye_sortbar_default_down);
        sortIcon.setBackgroundResource(R.drawable.liebiaoye_sortbar_default_down);
        priceText.setTextColor(selectedColor);
        priceIcon.setBackgroundResource(R.drawable.liebiaoye_sortbar_pressed_up);
        if (priceFilterPopWindow != null) {
            priceLayout.post(new Runnable() {
                @Override
                public void run() {
                    showPriceFilter(false);
                }
            });

        }
    }

    public void setPriceFullRangeOnOpen(boolean fullRange) {
        this.priceFullRangeOnOpen = fullRange;
    }

    /**
     * The range is updated before the popup is shown; the anchor and offset are the same as for
     * the sort popup.
     */
    private void showPriceFilter(boolean fullRange) {

        priceFilterPopWindow.updateRange(priceSelectable, fullRange);
        int pix = (int) (context.getResources().getDimension(R.dimen.c01));
        showPopupAsDropDown(priceFilterPopWindow, priceLayout, 0, pix);
    }


    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * The popup is sized to the full screen width and height and is focusable; on API 24 and
     * above, showPopupAsDropDown later replaces its height. The non-null background lets outside
     * touches and the back key dismiss it on older platform versions.
     */
    private void initSortPopup() {
        View sortView = LayoutInflater.from(context).inflate(R.layout.popupwindow_sort, null);
        initSortViews(sortView);
        sortPopupWindow = new PopupWindow(sortView, ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context), true);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        sortPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from a row click, a second tab click, the rank
                // label or an outside touch.
                sortIcon.setBackgroundResource(R.drawable.liebiaoye_sortbar_default_down);
                sortText.setTextColor(context.getResources().getColor(R.color.a3));
            }
        });

    }

    /**
     * Binds the row text and icon views, then registers this class on eight views: six row
     * layouts, the rank label and nearestDistanceLayout. Their clicks then arrive in onClick.
     * nearestDistanceLayout is both a click target and the view whose visibility selectTab
     * toggles.
     */
    private void initSortViews(View sortView) {
        defaultText = (TextView) sortView.findViewById(R.id.tvDefault);
        defaultIcon = (ImageView) sortView.findViewById(R.id.ivDefault);

        priceLowText = (TextView) sortView.findViewById(R.id.tvPriceLow);
        priceLowIcon = (ImageView) sortView.findViewById(R.id.ivPriceLow);

        priceHighText = (TextView) sortView.findViewById(R.id.tvPriceHight);
        priceHighIcon = (ImageView) sortView.findViewById(R.id.ivPriceHight);

        ageLowText = (TextView) sortView.findViewById(R.id.tvAgeLow);
        ageLowIcon = (ImageView) sortView.findViewById(R.id.ivAgeLow);

        kmLowText = (TextView) sortView.findViewById(R.id.tvKmLow);
        kmLowIcon = (ImageView) sortView.findViewById(R.id.ivKmLow);

        publishTimeText = (TextView) sortView.findViewById(R.id.tvPublishTimeNew);
        publishTimeIcon = (ImageView) sortView.findViewById(R.id.ivPublishTimeNew);

        nearestText = (TextView) sortView.findViewById(R.id.tvNearestDistance);
        nearestIcon = (ImageView) sortView.findViewById(R.id.ivNearestDistance);
        transparentRankText = (TextView) sortView.findViewById(R.id.tvTransparentRank);
        nearestDistanceLayout = (RelativeLayout) sortView.findViewById(R.id.rlNearestDistance);

        View defaultLayout = sortView.findViewById(R.id.relativeDefault);
        View priceLowLayout = sortView.findViewById(R.id.relativePriceLow);
        View priceHightLayout = sortView.findViewById(R.id.relativePriceHight);
        View ageLowLayout = sortView.findViewById(R.id.relativeAgeLow);
        View kmLowLayout = sortView.findViewById(R.id.relativeKmLow);
        View publishTimeLayout = sortView.findViewById(R.id.rlPublishTimeNew);

        defaultLayout.setOnClickListener(this);
        priceLowLayout.setOnClickListener(this);
        priceHightLayout.setOnClickListener(this);
        ageLowLayout.setOnClickListener(this);
        kmLowLayout.setOnClickListener(this);
        transparentRankText.setOnClickListener(this);
        publishTimeLayout.setOnClickListener(this);
        nearestDistanceLayout.setOnClickListener(this);
    }

    public void setOnPriceChoosedListener(OnPriceChoosedListener priceChoosedListener) {
        this.priceChoosedListener = priceChoosedListener;
    }

    public void setOnAdvancedFilterChoosedListener(OnAdvancedFilterChoosedListener advancedFilterChoosedListener) {
        this.advancedFilterListener = advancedFilterChoosedListener;
    }

    public void setOnBrandChoosedListener(OnBrandChoosedListener brandChoosedListener) {
        this.brandChoosedListener = brandChoosedListener;
    }

    /**
     * Receives the min and max strings from the price popup; its label argument is not passed on.
     */
    public interface OnPriceChoosedListener {
        public void onPriceChoosed(String min, String max);
    }

    private void initPriceFilter() {
        // Throws ClassCastException when context is not an Activity.
        priceFilterPopWindow = new PriceFilterPopWindow((Activity) context, false);
        priceFilterPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                priceText.setTextColor(normalColor);
                priceIcon.setBackgroundResource(R.drawable.liebiaoye_sortbar_default_down);
            }
        });
        priceFilterPopWindow.setPriceClickListener(new PriceFilterPopWindow.OnPriceClickListener() {
            @Override
            public void onPriceSelected(String minPrice, String maxPrice, String priceLabel) {
                // Called with no null check, so a listener must be set before the user picks a
                // price.
                priceChoosedListener.onPriceChoosed(minPrice, maxPrice);
            }
        });
        // Clicking the popup's priceUpLayout closes it, and the dismiss listener above then
        // unhighlights the price tab.
        priceFilterPopWindow.priceUpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (priceFilterPopWindow.isShowing()) {
                    priceFilterPopWindow.dismiss();
                }
            }
        });
    }

    /**
     * The bean set here is replaced the next time the price tab opens through selectTab, unless
     * the new-list branch there finds no module.
     */
    public void setFilterData(FilteUIBean data) {
        if (priceFilterPopWindow == null) {
            initPriceFilter();
        }
        priceFilterPopWindow.setFilterBean(data);
    }

    /**
     * Called when the advanced-filter button is clicked, after advancedFilterEnabled has been
     * cleared.
     */
    public interface OnAdvancedFilterChoosedListener {
        public void onAdvancedFilterClick();
    }

    /**
     * Called when the llBrand2 tab is clicked, after the sort and price tabs have been reset to
     * their plain look.
     */
    public interface OnBrandChoosedListener {
        public void onBrandTabClick();
    }
}
