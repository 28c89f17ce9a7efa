/*
 * Fetches the city list, shapes it for the choose-city screen and handles taps on the located-city
 * header. loadCityList sends the request through the HTTP module. On success, handleResponse
 * parses the same JSON twice: into title and row pairs for the adapter, filtered by the view's
 * origin and sell mode, and into a flat list with section markers that is passed to the location
 * request. The raw response is then cached under the request URL. The location module answers
 * through onLocationSuccess, which stores locationCity, and onCityItemClick reads it to choose a
 * View callback by origin.
 */
package com.selvovel.commonmodules.city;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.CityPackage;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.ZhuGeEvent;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.bean.CityViewCacheBean;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.dependence.interfaces.OnLocationSuccessListener;
import com.selvovel.modules.impl.CommonLibModuleImpl;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class ChooseCityPresenter implements ChooseCityContract.Presenter ,OnLocationSuccessListener {

    private UrlBean urlBean;
    private ArrayList<CityView> cityViews = new ArrayList<>();
    private ArrayList<CityPackage> cityPackages = new ArrayList<>();
    /**
     * Filled only by addSellerCityGroup, so it stays empty outside the c2b_seller_car origin and
     * the sidebar keeps its existing letters.
     */
    private ArrayList<String> cityLetters = new ArrayList<>();
    /**
     * Null until onLocationSuccess delivers a city. A null value makes a header tap retry the
     * location.
     */
    private CityView locationCity;
    private ChooseCityContract.View view;

    public ChooseCityPresenter(ChooseCityContract.View view) {
        this.view = view;
        // The presenter registers with the view at construction, so the view can call back into it
        // right away.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        loadCityList();
    }

    @Override
    public void loadCityList() {
        TreeMap<String, String> treeMap = CommonLibModuleImpl.getU2MarketModule().getCommonParams();
        urlBean = CommonLibModuleImpl.getUrlConfigModule().getCityListUrl();
        // Without an HTTP module the method returns silently, and no loading or failure state is
        // shown.
        if (CommonLibModuleImpl.getU2HttpModule() == null)
            return;
        CommonLibModuleImpl.getU2HttpModule().request(CommonGlobal.appContext, urlBean, treeMap, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                view.onLoadingStart();
            }

            @Override
            public void onSuccess(int statusCode, String responseString, String origin) {
                handleResponse(responseString);

                // 缓存城市列表
                CityViewCacheBean cache = new CityViewCacheBean();
                // The raw body is cached under the request URL string, unparsed.
                cache.setUrl(urlBean.getUrl());
                cache.setResult(responseString);
                if (CommonLibModuleImpl.getU2AppModule() != null)
                    CommonLibModuleImpl.getU2AppModule().getCityCache().saveOrUpdateCache(cache);

                view.onLoadingFinsh();
            }

            @Override
            public void onFailure(int statusCode, Exception exception, String responseString, String origin) {
                view.onFailure();
            }
        });
    }

    private void handleResponse(String result) {
        // The two parses are independent. The flat parse inserts markers into its own lists, which
        // leaves the grouped rows untouched.
        cityPackages = parseGroupedCities(result);
        cityViews = parseFlatCities(result);
        requestLocation(cityViews);
        view.setCityListData(cityPackages, cityLetters);
    }

    /**
     * 分组解析
     */
    private ArrayList<CityPackage> parseGroupedCities(String result) {

        ArrayList<CityPackage> groupedRows = new ArrayList<>();
        try {
            Type cityType = new TypeToken<JsonBean<Map<String, List<CityView>>>>() {
            }.getType();
            JsonBean<Map<String, List<CityView>>> jsonBean = CommonGlobal.gson.fromJson(result, cityType);
            // Any exception, such as one caused by missing data, is caught below, so the method
            // returns the rows built so far, possibly none.
            Map<String, List<CityView>> map = jsonBean.getData();
            // Keys are visited in the order the parsed map yields them. setSelectedShow is called
            // for every kept key, always with the same value within one origin branch.
            for (String key : map.keySet()) {
                // “卖车”特殊处理
                if ("seller_car_collection".equals(view.getOrgin())) {
                    if (key.contains("热")) {
                        continue;
                    }
                    view.setSelectedShow(false);
                    addCityGroup(groupedRows, map, key);
                    continue;
                }
                if ("c2b_to_evaluate".equals(view.getOrgin())) {
                    if (key.contains("热")) {
                        continue;
                    }
                    view.setSelectedShow(true);
                    addCityGroup(groupedRows, map, key);
                    continue;
                }

                if ("c2b_seller_car".equals(view.getOrgin())) {

                    // Sell mode skips every key containing 热, while other c2b_seller_car modes
                    // skip only keys containing 热门区域. Both keep only cities whose is_sell_car is
                    // "1".
                    if ("sell".equals(view.getSellOrCard())) {
                        if (key.contains("热")) {
                            continue;
                        }
                        view.setSelectedShow(true);
                        addSellerCityGroup(groupedRows, map, key);
                        continue;
                    }

                    if (key.contains("热门区域")) {
                        continue;
                    }
                    view.setSelectedShow(false);
                    addSellerCityGroup(groupedRows, map, key);
                    continue;
                }

                // For any other origin, keys containing 热门区域 are skipped, selection is enabled and
                // every city is kept.
                if (key.contains("热门区域")) {
                    continue;
                }
                view.setSelectedShow(true);
                addCityGroup(groupedRows, map, key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return groupedRows;
    }

    private ArrayList<CityView> parseFlatCities(String result) {

        ArrayList<CityView> resultCityViews = new ArrayList<>();
        try {
            Type cityType = new TypeToken<JsonBean<Map<String, List<CityView>>>>() {
            }.getType();
            JsonBean<Map<String, List<CityView>>> jsonBean = CommonGlobal.gson.fromJson(result, cityType);
            Map<String, List<CityView>> map = jsonBean.getData();
            for (String key : map.keySet()) {
                if ("seller_car_collection".equals(view.getOrgin())) {
                    // For seller_car_collection the flat list drops the "#" group.
                    if ("#".equals(key)) {
                        continue;
                    }
                    view.setSelectedShow(false);
                    addFlatCityGroup(resultCityViews, map, key);
                    continue;
                }
                addFlatCityGroup(resultCityViews, map, key);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultCityViews;
    }

    private void addCityGroup(ArrayList<CityPackage> cityPackages, Map<String, List<CityView>> map, String key) {
        // Example: key "A" with two cities adds two entries, a title entry "A" and then one row
        // entry holding both cities.
        CityPackage cityPackage = new CityPackage();
        cityPackage.itemType = CityPackage.TITLE;
        cityPackage.setCityTitle(key);
        cityPackages.add(cityPackage);
        List<CityView> groupCities = map.get(key);

        CityPackage citiesRow = new CityPackage();
        citiesRow.setCityViewList(groupCities);
        cityPackages.add(citiesRow);
    }

    private void addSellerCityGroup(ArrayList<CityPackage> cityPackages, Map<String, List<CityView>> map, String key) {
        List<CityView> groupCities = map.get(key);
        List<CityView> newCityViews = new ArrayList<>();

        // Null entries are skipped. A null group list throws here and is caught by
        // parseGroupedCities.
        for (int i = 0; i < groupCities.size(); i++) {
            CityView cityView = groupCities.get(i);
            if (cityView != null && "1".equals(cityView.getIs_sell_car())) {
                newCityViews.add(cityView);
            }
        }

        // Example: a "B" group with three cities, one of them marked "1", yields title B, a
        // one-city row, and the letter B. A group with none marked adds no title, no row and no
        // letter.
        if (newCityViews.size() > 0) {
            CityPackage cityPackage = new CityPackage();
            cityPackage.itemType = CityPackage.TITLE;
            cityPackage.setCityTitle(key);
            cityPackages.add(cityPackage);
            cityLetters.add(key);
            CityPackage citiesRow = new CityPackage();
            citiesRow.setCityViewList(newCityViews);
            cityPackages.add(citiesRow);
        }
    }

    private void addFlatCityGroup(ArrayList<CityView> cityViews, Map<String, List<CityView>> map, String key) {
        // The 热门城市 group never enters the flat list.
        if ("热门城市".equals(key)) {
            return;
        }
        CityView sectionMarker = new CityView();
        sectionMarker.itemType = CityView.TITLE;
        sectionMarker.setPy(key);
        List<CityView> groupCities = map.get(key);
        // The marker is inserted into the parsed group list itself. The flat result then looks
        // like [A marker, A cities…, B marker, B cities…].
        groupCities.add(0, sectionMarker);
        cityViews.addAll(groupCities);
    }

    private void requestLocation(ArrayList<CityView> cityViews) {
        if (CommonLibModuleImpl.getU2AppModule() != null)
            CommonLibModuleImpl.getU2AppModule().requestLocation(cityViews, this);
    }

    @Override
    public void onCityItemClick(int position) {
        // Only position 0, the located-city header, is handled. Taps at other positions do nothing
        // here.
        switch (position) {
            case 0:
                if (locationCity != null) {
                    // For the c2b_seller_car origin a header tap with a located city does nothing.
                    if (!"c2b_seller_car".equals(view.getOrgin())) {
                        //点击数据埋点
                        try {
                            JSONObject properties = ZhuGeEvent.newProperties();
                            properties.put("定位城市", locationCity.getCityname());
                            // Tracking failures are swallowed so they cannot block the pick.
                            ZhuGeEvent.track(CommonGlobal.appContext, "C-城市筛选页-城市筛选", properties);
                        } catch (Exception e) {
                        }

                        view.onStatisticEventItemClick();
                        if ("seller_car_collection".equals(view.getOrgin()) ||
                                "c2b_seller_car".equals(view.getOrgin())) {
                            view.onLocationItemClickOrgin_Seller_Car_Collection();
                            return;
                        }
                        if ("subscript_enter_advance".equals(view.getOrgin())) {
                            view.onLocationItemClickOrgin_Subscript_Enter_Advance();
                            return;
                        }
                        // Example: stored city id "1" and located id "2" set the changed flag. An
                        // empty located id or equal ids leave the flag unset.
                        if (!TextUtils.isEmpty(locationCity.getCityid()) &&
                                !CommonLibModuleImpl.getU2MarketModule().getCityView(CommonGlobal.appContext).getCityid().equals(locationCity.getCityid())) {
                            view.setCityChanged(true);
                        }

                        view.onLocationItemClickOrgin_other();
                    }
                } else {
                    // With no located city yet, the tap retries the location using the last flat
                    // list.
                    requestLocation(cityViews);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public CityView getLocationCity() {
        return locationCity;
    }

    /**
     * A null city (location failed) empties the row's name, which then asks for a retry.
     */
    @Override
    public void onLocationSuccess(CityView cityView) {
        // Stored for onCityItemClick and for the activity's getLocationCity calls.
        locationCity = cityView;
        view.setLocationCityName(cityView == null ? null : cityView.getCityname());
    }

}
