/*
 * Dialog pinned to the top of the screen that lets the user swipe through recently browsed cars
 * and open one. onCreate sets up the window, binds the views, and calls loadData. loadData builds
 * a comma-joined id list from the app module, leaving out the current car, then requests the car
 * list through the cache layer. deliver parses the response, reorders it by browse order, and
 * hands it to showData, which trims it to 20 cards and installs the adapter; every failure path
 * ends in the empty state instead. The fields carIds, itemCount and adapter link loading, the page
 * title and click handling. Tracking events are sent on show, dismiss, cancel, the first page
 * change and item clicks.
 */
package com.selvovel.u2market.footprint;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.selvovel.cache.CacheCallback;
import com.selvovel.cache.CacheKey;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.SearchView;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.utils.UserDataSyncUtils;
import com.selvovel.httpLib.cache.UxinCacheBean;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.utils.URLUtils;
import com.selvovel.u2market.vehicledetail.VehicleDetailsActivity;

import java.util.ArrayList;
import java.util.TreeMap;

/*
 * 我的足迹Dialog
 */
public class FootprintDialog extends Dialog {

    /**
     * Stays 0 until showData runs; it is the denominator of the "n/total" title.
     */
    private int itemCount = 0;
    private Context context;
    private FootAdapter adapter;
    private TouchViewPager viewPager;
    private TextView titleText;
    private TextView noHistoryText;
    private RelativeLayout loadingLayout;
    private String currentCarId;
    /**
     * Set when the dialog is shown; the dismiss listener subtracts it to report the viewing time.
     */
    private long showStartMillis = 0;
    /**
     * Keeps car_slide_footprint to at most one event per dialog instance.
     */
    private boolean slideReported = false;

    public FootprintDialog(Context context, String currentCarId) {
        super(context);
        this.context = context;
        this.currentCarId = currentCarId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before any content is set, because Android rejects window feature requests
        // after content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_footprint, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Forces the content to the full display width in pixels.
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        this.setContentView(view, params);
        // A tap outside cancels the dialog, and a cancel also dismisses it, so both
        // close_footprint and footprint_quit are sent.
        this.setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Anchors the dialog at the top of the screen instead of the centre.
        wl.gravity = Gravity.TOP;
        window.setAttributes(wl);
        // The views must be bound before loadData, because loadData can call showEmpty
        // immediately, and showEmpty touches loadingLayout and noHistoryText.
        initViews();
        loadData();
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                SSEventUtils.sendEventWithFlag("w", "footprint_page", getPageId(), false);
                showStartMillis = System.currentTimeMillis();
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                long duration = System.currentTimeMillis() - showStartMillis;
                // Integer division truncates to whole seconds; for example, 2500 ms is reported as
                // time=2.
                SSEventUtils.sendEventWithFlag("q", "footprint_quit" + "#time=" + duration / 1000, getPageId(), false);
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                SSEventUtils.sendEventWithFlag("c", "close_footprint", getPageId(), false);
            }
        });
    }

    @Override
    public void show() {
        // On a repeat show, the pager goes back to the first card. On the first show, onCreate has
        // not run yet, so viewPager is still null and this step is skipped.
        if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
            viewPager.setCurrentItem(0);
        }
        super.show();
    }

    private void initViews() {
        viewPager = (TouchViewPager) findViewById(R.id.foot_pager);
        titleText = (TextView) findViewById(R.id.foot_title);
        noHistoryText = (TextView) findViewById(R.id.foot_nohis);
        loadingLayout = (RelativeLayout) findViewById(R.id.foot_loading);
        viewPager.setPageTransformer(false, new FootTransform());
        // Keeps up to three pages alive on each side, so the scaled neighbouring cards stay built.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position is 0-based; for example, position 2 of 5 cards gives "(3/5)".
                titleText.setText(String.format("浏览历史(%d/%d)", position + 1, itemCount));
                // Any selection change sets the flag, including show() moving the pager back to
                // page 0.
                if (!slideReported) {
                    slideReported = true;
                    SSEventUtils.sendEventWithFlag("c", "car_slide_footprint", getPageId(), true);
                }
            }
        });
        viewPager.setOnPagerItemClickListener(new TouchViewPager.OnPagerItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // getItem returns null for an index outside the list, and the null check skips
                // such clicks.
                SearchViewListData item = adapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(context, VehicleDetailsActivity.class);
                    intent.putExtra("car_id", item.getCarid());
                    context.startActivity(intent);
                    // Dismissing after the detail screen starts also sends the quit event through
                    // the dismiss listener.
                    dismiss();
                    SSEventUtils.sendEventWithFlag("c", "car_click_footprint" + "#rank=" + (position + 1) + "/carid=" + item.getCarid(), "u2_90", false);
                }
            }
        });
    }

    /**
     * Passes the joined id string and the list to UserDataSyncUtils, first applying the scan order
     * and then sorting by scan index. It reads the carIds field, so it only makes sense after
     * loadData has built that field.
     */
    private void sortByBrowseOrder(ArrayList<SearchViewListData> dataList) {
        /** 根据用户站数据同步-扫描过排序 **/
        UserDataSyncUtils.applyScanOrder(carIds, dataList);

        /** 根据用户站数据同步 -排序 **/
        UserDataSyncUtils.sortByScanIndex(dataList);
    }

    private void showData(ArrayList<SearchViewListData> dataList) {
        if (dataList != null && dataList.size() > 0) {
            // Sorting runs before this trim, so the first 20 cards in sorted order are kept. The
            // subList is copied into a new list; for example, 25 results become 20 and the title
            // reads "(1/20)".
            if(dataList.size() > 20)
                dataList = new ArrayList<>(dataList.subList(0, 20));
            itemCount = dataList.size();
            adapter = new FootAdapter(context, dataList);
            viewPager.setAdapter(adapter);
            titleText.setText(String.format("浏览历史(%d/%d)", 1, itemCount));
        } else {
            showEmpty();
        }
    }

    /**
     * Hides the spinner and shows the no-history text; the pager itself is left unchanged.
     */
    private void showEmpty() {
        hideLoading();
        noHistoryText.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Comma-joined browsed ids without the current car; loadData writes it and sortByBrowseOrder
     * reads it.
     */
    private String carIds = "";

    private void loadData() {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
        // Reset on each load, so ids are never appended to an earlier list.
        carIds = "";
        // Without an app module, no caridlist is added and the request is still sent.
        if (U2MarketModuleImpl.getU2AppModule() != null) {
            String cars = U2MarketModuleImpl.getU2AppModule().getBrowsedCarIds();

            if (TextUtils.isEmpty(cars)) {
                showEmpty();
                return;
            }
            // 排除当前车辆
            String[] carIds_ = cars.split(",");
            // Every occurrence of the current id is skipped, and a comma goes before each id
            // except the first; for example, "7,3,9" with current car "3" becomes "7,9".
            for (int i = 0; i < carIds_.length; i++) {
                if (!TextUtils.equals(currentCarId, carIds_[i])) {
                    if (!TextUtils.isEmpty(carIds))
                        carIds += ",";
                    carIds += carIds_[i];
                }
            }
            // Nothing is requested when the current car was the only id.
            if (TextUtils.isEmpty(carIds)) {
                showEmpty();
                return;
            }
            params.put("caridlist", carIds);
        }

        params.put("list_type", "14");
        params.put("search_cityid", CityInfoProvider.getCityView(U2Global.appContext).getCityid());
        carIds = carIds;
        // The cache entry is keyed on the footprint URL together with the full parameter map, so
        // the id list and city are part of the key.
        final CacheKey cacheKey = new CacheKey(MarketURLConfig.getCarListFootprint().getUrl(), params);
        U2MarketModuleImpl.getU2HttpModule().loadFromCache(context, cacheKey, new CacheCallback(cacheKey) {
            @Override
            public boolean isValid(UxinCacheBean bean) {
                // A cached bean counts as valid only while its timestamp is under 300000 ms (5
                // minutes) from now in either direction.
                return bean != null && (Math.abs(bean.ts - System.currentTimeMillis()) < 5 * 60 * 1000);
            }

            @Override
            public UxinCacheBean fetchBean(CacheKey cache) {
                String cachedUrl = URLUtils.appendParams(cache.baseUrl, cache.params);

                // A synchronous request, run through the cache layer's fetch path instead of
                // inline.
                String responseStr = U2MarketModuleImpl.getU2HttpModule().requestSync(FootprintDialog.this.context, cache.baseUrl, cache.params);
                // An empty response yields no bean; a null bean that reaches deliver ends in the
                // error branch.
                if (TextUtils.isEmpty(responseStr)) {
                    return null;
                }

                UxinCacheBean b = new UxinCacheBean();
                // Any non-empty error message makes deliver treat the response as an error, even
                // when a body is present.
                b.errMessage = U2MarketModuleImpl.getU2HttpModule().getErrorMessage(cache.baseUrl, responseStr);
                b.cacheKey = cachedUrl;
                b.cacheValue = responseStr;
                // This timestamp is what isValid later measures against the 5-minute window.
                b.ts = System.currentTimeMillis();
                return b;
            }

            @Override
            public void deliver(UxinCacheBean bean) {
                // The spinner is hidden first, whatever the outcome.
                hideLoading();
                if(bean != null && TextUtils.isEmpty(bean.errMessage)){
                    // json 解析为javabean
                    JsonBean<SearchView> jsonBean = new JsonBean<>();
                    try{
                        // A parse failure is only logged and leaves the default JsonBean in place;
                        // the check below sends it to the empty state if its data is null.
                        jsonBean = U2Global.gson.fromJson(bean.cacheValue, new TypeToken<JsonBean<SearchView>>() {
                        }.getType());
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                    if (jsonBean == null || jsonBean.getData() == null) {
                        showEmpty();
                        return;
                    }

                    SearchView carList = jsonBean.getData();
                    if (carList == null) {
                        Toast.makeText(context, "无记录", Toast.LENGTH_SHORT).show();
                        showEmpty();
                        return;
                    }
                    sortByBrowseOrder(carList.getList());
                    showData(carList.getList());
                } else {
                    showEmpty();
                    Toast.makeText(context, "返回错误", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The same page id is written out literally in the item-click event.
     */
    private String getPageId() {
        return "u2_90";
    }


}
