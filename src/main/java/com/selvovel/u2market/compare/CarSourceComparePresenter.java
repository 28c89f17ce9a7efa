/*
 * Fetches car details for a comma-joined id string and returns them to the compare view. The
 * constructor registers itself with the view through setPresenter, so creating it connects both
 * sides. loadCompareCars builds the request from shared base params, the search city id and the
 * ids, and picks the URL and list_type from compareSource. On success the JSON is parsed into a
 * car list and sent to the view along with the requested ids.
 */
package com.selvovel.u2market.compare;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.SearchView;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;

import java.util.ArrayList;
import java.util.TreeMap;

public class CarSourceComparePresenter implements CarSourceCompareContract.Presenter {

    private CarSourceCompareContract.View view;

    public CarSourceComparePresenter(CarSourceCompareContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }


    @Override
    public void start() {

    }

    @Override
    public void loadCompareCars(String compareSource, final String carIdStr) {
        view.requestLoadingShow();
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
        params.put("search_cityid", CityInfoProvider.getCityView(U2Global.appContext).getSearch_cityid());
        params.put("caridlist", carIdStr);

        UrlBean urlBean = null;
        // Known sources map to a URL and list_type: history gives 4 and favorites gives 5, both on
        // the footprint URL, and compare gives 8 on the compare-list URL. Any other source leaves
        // urlBean null.
        if ("add_compare_from_seen_history".equals(compareSource)) {
            urlBean = MarketURLConfig.getCarListFootprint();
            params.put("list_type", "4");
        } else if ("add_compare_from_collect".equals(compareSource)){
            urlBean = MarketURLConfig.getCarListFootprint();
            params.put("list_type", "5");
        } else if ("add_compare_from_compare".equals(compareSource)) {
            urlBean = MarketURLConfig.getCompareOldCarList();
            params.put("list_type", "8");
        }

        U2MarketModuleImpl.getU2HttpModule().request(
                U2Global.appContext, urlBean, params,
                new BaseU2HttpCallback() {
                    @Override
                    public void onSuccess(int statusCode, String resultObj, String optCode) {
                        // Loading ends before parsing, so the overlay is hidden even when parsing
                        // fails.
                        view.requestLoadingFinsh();
                        JsonBean<SearchView> jsonBean = new JsonBean<>();
                        try {
                            // A parse error is only logged. A missing data section leaves the list
                            // null, which the view filters down to no rows and shows as empty.
                            jsonBean = U2Global.gson.fromJson(resultObj, new TypeToken<JsonBean<SearchView>>() {}.getType());
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        ArrayList<SearchViewListData> carList = null;
                        if(null!=jsonBean && null!=jsonBean.getData() ){
                            carList = jsonBean.getData().getList();
                        }

                        // The requested id string goes back with the list; the view hands both to
                        // UserDataSyncUtils.
                        view.requestCarListSuccess(carList, carIdStr);
                    }

                    @Override
                    public void onFailure(int statusCode, Exception e, String msg, String optCode) {
                        view.showToastTv(msg);
                        view.requestCarListFail();
                    }

                    @Override
                    public void onStart() {
                    }
                });
    }
}
