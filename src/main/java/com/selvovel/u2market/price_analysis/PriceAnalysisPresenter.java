/*
 * Requests the price analysis for one car and reports the result to its view. The constructor
 * registers itself with the view. loadPriceAnalysis adds the car and city to the common
 * parameters, sends the request, parses the response as a JsonBean wrapping PriceAnalysisBean, and
 * passes the data, or null, to onRequestSuccess.
 */
package com.selvovel.u2market.price_analysis;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.bean.PriceAnalysisBean;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;

import java.util.TreeMap;

public class PriceAnalysisPresenter implements PriceAnalysisContract.Presenter {
    private PriceAnalysisContract.View view;

    public PriceAnalysisPresenter(PriceAnalysisContract.View view) {
        this.view = view;
        // Registers this presenter with the view as soon as it is built, before any request is
        // made.
        this.view.setPresenter(this);
    }


    @Override
    public void start() {

    }

    public void loadPriceAnalysis(String carId) {
        final TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
        params.put("carid", carId);
        // The city comes from the app module's current city, not from the screen's intent.
        params.put("cityid", U2MarketModuleImpl.getU2AppModule().getCityId());

        UrlBean urlBean = MarketURLConfig.getPriceAnalysisDetail();

        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, urlBean, params, new BaseU2HttpCallback() {

            @Override
            public void onStart() {
                // Unlike the other callbacks, this one uses view without a null check.
                view.startLoading();
            }

            @Override
            public void onSuccess(int httpCode, String response, String headers) {
                if (view != null) {
                    view.finishLoading();
                }

                // A parse failure is only printed. Gson can also return null for an empty
                // response, which the check below covers, so a bad response reaches the view as a
                // null bean.
                JsonBean<PriceAnalysisBean> priceAnalysisJson = new JsonBean<>();
                try {
                    priceAnalysisJson = U2Global.gson.fromJson(response, new TypeToken<JsonBean<PriceAnalysisBean>>() {
                    }.getType());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                PriceAnalysisBean bean = null;
                if (priceAnalysisJson != null && priceAnalysisJson.getData() != null) {
                    bean = priceAnalysisJson.getData();
                }
                if (view != null) {
                    // A null bean is still delivered as a success, and the activity then keeps its
                    // existing rows.
                    view.onRequestSuccess(bean);
                }
            }

            @Override
            public void onFailure(int s, Exception e, String response, String headers) {
                if (view != null) {
                    view.loadError();
                }
            }
        });


    }
}
