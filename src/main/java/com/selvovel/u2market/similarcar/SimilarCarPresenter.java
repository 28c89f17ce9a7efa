/*
 * Fetches cars similar to a given car id and reports the outcome to a SimilarCarContract.View.
 * Each loadSimilarCars call sends one request through the shared U2 HTTP module. On success the
 * callback hides loading and unwraps the JSON envelope into a SimilarCarBean; a parse exception is
 * caught and logged rather than thrown, and onRequestSuccess is still called. Transport failures
 * go to loadError instead.
 */
package com.selvovel.u2market.similarcar;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.bean.SimilarCarBean;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;

import java.util.TreeMap;

public class SimilarCarPresenter implements SimilarCarContract.Presenter {
    private SimilarCarContract.View view;
    public  SimilarCarPresenter(SimilarCarContract.View view) {
        this.view=view;
        // Registers itself with the view at construction; SimilarCarActivity's setPresenter
        // ignores it.
        view.setPresenter(this);
    }

    public void loadSimilarCars(String carId) {
        // The shared base parameters come first, then carid is added; the TreeMap keeps keys in
        // sorted order.
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
        params.put("carid",carId);
        UrlBean urlBean = MarketURLConfig.getSimilarList();
        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, urlBean, params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                view.startLoading();
            }

            @Override
            public void onSuccess(int statusCode, String response, String response2) {
                if (view != null) {
                    // Loading is hidden before parsing, so it is cleared whether or not the body
                    // parses.
                    view.finishLoading();
                }
                JsonBean jsonBean = new JsonBean();
                try {
                    // A parse exception is caught and printed, leaving jsonBean as the fresh
                    // instance above. Gson returns null for an empty body, which the null check
                    // below covers.
                    jsonBean = U2Global.gson.fromJson(response, new TypeToken<JsonBean<SimilarCarBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SimilarCarBean similarCarBean = null;
                if (jsonBean != null && jsonBean.getData() != null) {
                    similarCarBean = (SimilarCarBean) jsonBean.getData();
                }
                if (view != null) {
                    // A null bean still goes to the view, which then shows only the source car and
                    // a count of "0".
                    view.onRequestSuccess(similarCarBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String response, String response2) {
                if (view != null) {
                    view.loadError();
                }
            }
        });

    }


    @Override
    public void start() {

    }
}
