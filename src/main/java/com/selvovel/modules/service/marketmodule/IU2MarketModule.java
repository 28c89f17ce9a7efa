package com.selvovel.modules.service.marketmodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.router.framework.IPluginModule;

import java.util.TreeMap;

/**
 * Contract for the used-car market module; both open methods take the caller's Intent as input.
 */
public interface IU2MarketModule extends IPluginModule {
    void openMarket(Activity activity, Intent intent);//打开二手车市场 求提供入参

    /**
     * Opens the car detail page (VehicleDetailsActivity) with the caller's Intent; no result comes back.
     */
    void openVehicleDetail(Activity activity, Intent intent);//打开车辆详情页

    //获取通用请求参数(os、cityid、u/x、channel)
    TreeMap<String, String> getCommonParams();

    //获取不含cityid的通用请求参数
    TreeMap<String, String> getCommonParamsWithoutCity();

    //获取城市对象
    CityView getCityView(Context activity);

    void preload(Context context);

    /** Opens the market's filter page (the same page as openMarket). */
    void startFilterPage(Activity activity, Intent intent);

    /** Told by the brand filter that it changed the filter bean. */
    void onFilterChanged(Activity activity);
}
