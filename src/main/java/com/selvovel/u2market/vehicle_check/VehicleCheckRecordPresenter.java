/*
 * Loads a car's status-tracking records over HTTP and hands them to the view. The constructor
 * registers itself with the view. loadRecords sends the car id to the check-list URL, and the
 * callback maps start, success and failure onto the view's loading, list and error methods.
 */
package com.selvovel.u2market.vehicle_check;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.bean.VerifyRecordBean;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * MVP 接口实现
 */
public class VehicleCheckRecordPresenter implements VehicleCheckRecordContract.Presenter {

    private VehicleCheckRecordContract.View view;

    public VehicleCheckRecordPresenter(VehicleCheckRecordContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }


    @Override
    public void loadRecords(String carId) {

        // A fresh base parameter map for each call, with the car id added under "carid".
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
        params.put("carid", carId);
        UrlBean urlbean = MarketURLConfig.getCarCheckLists();
        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, urlbean, params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                view.startLoading();
            }

            @Override
            public void onSuccess(int code, String content, String msg) {
                // Loading is hidden before parsing, so a body that fails to parse still ends the
                // loading view.
                view.finishLoading();
                JsonBean<ArrayList<VerifyRecordBean>> jsonBean = new JsonBean<>();
                // If parsing throws, jsonBean keeps the blank instance made above; Gson returns
                // null for an empty body, which the check below covers.
                try {
                    jsonBean = U2Global.gson.fromJson(content, new TypeToken<JsonBean<ArrayList<VerifyRecordBean>>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stays null unless data parsed, and the view ignores null, so a bad body leaves
                // the list as it was instead of showing an error.
                ArrayList<VerifyRecordBean> list = null;
                if (jsonBean != null && jsonBean.getData() != null){
                    list = jsonBean.getData();
                }

                view.refreshRecordList(list);
            }

            @Override
            public void onFailure(int statusCode, Exception e, String msg, String callbackTag) {
                // Every failure shows the retry view; the status code, exception and message are
                // not used.
                view.loadError();
            }
        });

    }

    @Override
    public void start() {

    }

}
