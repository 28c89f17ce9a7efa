/*
 * Sends a viewing reservation to the server and passes the outcome back to the view. Creating it
 * is all the activity needs, because the constructor registers it with the view. submitReservation
 * shows loading, builds a sorted parameter map from the common base parameters plus the car, city
 * and date fields, and sends the request. Both callbacks hide loading first; success parses the
 * JSON and reports success, while failure shows a toast and reports failure.
 */
package com.selvovel.u2market.orderseecar;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.bean.ReservationSubmit;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;

import java.util.TreeMap;

public class OrderSeeCarPresenter implements OrderSeeCarContract.Presenter{
    private OrderSeeCarContract.View view;
    public OrderSeeCarPresenter( OrderSeeCarContract.View view){
        this.view=view;
        // Registering here sets the view's presenter field before any submit can happen.
        view.setPresenter(this);
    }

    /**
     * 用户提交预约看车信息
     *
     * @param carId
     * @param carCityId
     * @param carMarketId
     * @param userCityId
     * @param datetime
     */
    @Override
    public void submitReservation(final String carId, String carCityId, String carMarketId, String userCityId, String datetime) {
        // The overlay is shown before the request and hidden first thing in both onSuccess and
        // onFailure.
        view.requestLoadingShow();
        TreeMap<String, String> paramsMap = RequestParamsUtilsU2Market.buildParams();
        paramsMap.put("carid",carId);
        paramsMap.put("car_cityid",carCityId);
        paramsMap.put("car_marketid",carMarketId);
        paramsMap.put("user_cityid",userCityId);
        paramsMap.put("datetime",datetime);
        // search_cityid comes from the city provider here, while user_cityid comes from the
        // caller, so the two values may differ.
        paramsMap.put("search_cityid", CityInfoProvider.getCityView(U2Global.appContext).getSearch_cityid());

        UrlBean submitReservation = MarketURLConfig.getCarReservationSubmit();
        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, submitReservation, paramsMap, new BaseU2HttpCallback() {
            @Override
            public void onSuccess(int code, String response, String t) {
                view.requestLoadingFinsh();
                // If parsing throws, responseBean stays this freshly built instance and the code
                // goes on to check it.
                JsonBean<ReservationSubmit> responseBean = new JsonBean();
                try {
                    responseBean = U2Global.gson.fromJson(response, new TypeToken<JsonBean<ReservationSubmit>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ReservationSubmit reservationSubmit = null;
                // When there is no data, null is still passed to the success callback; otherwise
                // the requested car id is stamped onto the result.
                if (null != responseBean && null != responseBean.getData()) {
                    reservationSubmit = (ReservationSubmit) responseBean.getData();
                    reservationSubmit.setCarId(carId);

                }

                view.requestCarReservationSubmitSuccess(reservationSubmit);
            }

            @Override
            public void onFailure(int code, Exception e, String errorEvent, String errorMsg) {
                view.requestLoadingFinsh();
                // errorEvent, not errorMsg, is the text that is both shown and passed to the
                // failure callback.
                view.showToastTv(errorEvent);
                view.requestCarReservationSubmitFail(errorEvent);

            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void start() {

    }
}
