/*
 * Presenter for the seen-car list. Each method builds the shared request parameters, sends one
 * HTTP request and reports the outcome to the View passed to its constructor. The constructor
 * registers itself with that view through setPresenter. loadCarList and deleteCars bracket their
 * requests with requestLoadingShow and requestLoadingFinsh, while loadGuessYouLike shows no
 * loading state and reports to the view only on success.
 */
package com.selvovel.u2market.seecarlist;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.SearchView;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.bean.GuessYouLikeBean;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

public class SeeCarListPresenter implements SeeCarListContract.Presenter {
    private SeeCarListContract.View view;

    public SeeCarListPresenter(SeeCarListContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadCarList(int page) {
        view.requestLoadingShow();
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
        params.put("page", page + "");
        params.put("search_cityid", CityInfoProvider.getCityView(U2Global.appContext).getSearch_cityid());
        UrlBean urlBean = MarketURLConfig.getCarViewListCar();

        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, urlBean, params, new BaseU2HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String content, String allHeaders) {
                view.requestLoadingFinsh();
                ArrayList<SearchViewListData> dataList = null;
                ArrayList<String> time_arr = null;
                int page_limit = 0;
                JsonBean<SearchView> jsonBeans = new JsonBean<SearchView>();
                try {
                    jsonBeans = U2Global.gson.fromJson(content, new TypeToken<JsonBean<SearchView>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When the parsed bean is null or carries no data, the view still gets
                // requestCarListSuccess, but with a null list, a null time array and a page limit
                // of 0.
                if (null != jsonBeans && null != jsonBeans.getData()) {
                    dataList = jsonBeans.getData().getList();
                    time_arr = jsonBeans.getData().getTime_arr();
                    page_limit = jsonBeans.getData().getPage_limit();
                }
                view.requestCarListSuccess(dataList, time_arr, page_limit);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String allHeaders) {
                view.requestLoadingFinsh();
                // On failure the raw response body is shown as the toast text before
                // requestCarListFail is called.
                view.showToastTv(content);
                view.requestCarListFail();
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void deleteCars(boolean isBatchDelete, HashMap selectedCarIds, String carId, boolean isAllSelected) {
        // An empty, non-null map ends the call before any request, even for a single delete that
        // only uses carId; a null map passes this check.
        if (selectedCarIds != null && selectedCarIds.size() <= 0) {
            return;
        }
        view.requestLoadingShow();
        StringBuilder carIdBuilder = new StringBuilder();
        // A batch delete with everything selected sends "all". Any other batch delete joins the
        // map keys: keys 12 and 34 give "12,34". Otherwise carId is sent as given.
        if (isBatchDelete) {
            if (isAllSelected) {
                carIdBuilder.append("all");
            } else {
                for (Object key : selectedCarIds.keySet()) {
                    carIdBuilder.append(key).append(",");
                }
                if (carIdBuilder.length() > 0) {
                    carIdBuilder.deleteCharAt(carIdBuilder.length() - 1);
                }
            }
        } else {
            carIdBuilder.append(carId);
        }
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
        params.put("carid", carIdBuilder.toString());
        UrlBean urlBean = MarketURLConfig.getCarViewDelCar();

        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, urlBean, params, new BaseU2HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String content, String allHeaders) {
                view.requestLoadingFinsh();
                // The success callback receives the original arguments unchanged, so the view can
                // remove the same rows it asked to delete.
                view.requestDeleteListCarsSuccess(isBatchDelete, selectedCarIds, carId);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String allHeaders) {
                view.requestLoadingFinsh();
                view.showToastTv(content);
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void loadGuessYouLike() {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
        params.put("search_cityid", CityInfoProvider.getCityView(U2Global.appContext).getSearch_cityid());
        // Asks for list_type 3 for the current city.
        params.put("list_type", "3");
        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, MarketURLConfig.getHomeGuessYouLike(), params, new BaseU2HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String content, String allHeaders) {
                JsonBean<GuessYouLikeBean> jsonBeans = new JsonBean<GuessYouLikeBean>();
                try {
                    jsonBeans = U2Global.gson.fromJson(content, new TypeToken<JsonBean<GuessYouLikeBean>>() {
                    }.getType());
                    // If the response carries no data, this call throws inside the try, and the
                    // callback returns without telling the view.
                    view.onGuessLikeDataOk(jsonBeans.getData().getList());
                } catch (Exception e) {
                    return;
                }
                if (jsonBeans.getData() == null) {
                    return;
                }

            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String allHeaders) {

            }

            @Override
            public void onStart() {

            }
        });

    }

}
