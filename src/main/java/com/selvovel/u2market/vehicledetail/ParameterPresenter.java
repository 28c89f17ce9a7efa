/*
 * Fetches a vehicle's parameter data through the app's shared HTTP module and reports the outcome
 * to the contract view. requestParameter adds the car and mode ids to the common request
 * parameters. The callback then parses the response and calls the view's success or failure
 * method.
 */
package com.selvovel.u2market.vehicledetail;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;
import com.selvovel.u2market.vehicledetail.bean.ParameterBean;

import java.lang.reflect.Type;
import java.util.TreeMap;

public class ParameterPresenter implements ParameterContract.Presenter {

    private ParameterContract.View view;

    ParameterPresenter(ParameterContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    /**
     * carId and modeId go out as "carid" and "modeid", and the TreeMap keeps all parameters sorted
     * by key.
     */
    public void requestParameter(String carId, String modeId) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
        params.put("carid", carId);
        params.put("modeid", modeId);

        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext,
                MarketURLConfig.getModeParamsView(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int i, String s, String s1) {
                try {
                    // The anonymous TypeToken subclass keeps the generic JsonBean<ParameterBean>
                    // type at runtime, which Gson needs in order to build the data field as a
                    // ParameterBean.
                    Type type = new TypeToken<JsonBean<ParameterBean>>() {
                    }.getType();
                    JsonBean<ParameterBean> jsonBean = U2Global.gson.fromJson(s, type);
                    // Only response code 2 reaches the view. Any other code, or an exception while
                    // parsing, calls neither view callback, so the view gets no signal at all in
                    // those cases.
                    if (jsonBean.getCode() == 2) {
                        view.onRequestParameterSuccess(jsonBean.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Exception e, String s, String s1) {
                // The first string argument of the failure callback is passed through unchanged as
                // the error message.
                view.onRequestParameterFailure(s);
            }
        });

    }
}
