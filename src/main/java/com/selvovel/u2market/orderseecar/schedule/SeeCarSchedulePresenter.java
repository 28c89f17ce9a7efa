/*
 * Fetches one page of car-viewing schedules for the current search city and flattens it into
 * header and car rows for the view. loadData sets the page, shows loading and sends the request.
 * The callback parses the JSON body into a JsonBean of SeeCarScheduleInfo. A parse error, missing
 * data or an empty list all end in view.requestCarListFail. Otherwise buildPackings turns the
 * saler list into rows, which go to view.requestListSuccess. pageNumber persists between calls, so
 * an append request continues from whatever page the last call used.
 */
package com.selvovel.u2market.orderseecar.schedule;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.SeeCarInfo;
import com.selvovel.commonmodules.bean.SeeCarSaler;
import com.selvovel.commonmodules.bean.SeeCarScheduleInfo;
import com.selvovel.commonmodules.bean.SeeCarSchedulePacking;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;

import java.util.ArrayList;
import java.util.TreeMap;

public class SeeCarSchedulePresenter implements SeeCarScheduleContract.Presenter {

    /**
     * The contract view that receives loading, success and failure callbacks; the constructor
     * registers this presenter with it.
     */
    private SeeCarScheduleContract.View view;
    private ArrayList<SeeCarSchedulePacking> packings = new ArrayList<>();
    private ArrayList<SeeCarInfo> carList = new ArrayList<>();
    private ArrayList<SeeCarSaler> salers = new ArrayList<>();
    private int pageNumber;

    public SeeCarSchedulePresenter(SeeCarScheduleContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadData(boolean isAppend) {
        // A fresh load resets to page 1, while an append advances the counter, so the first call
        // after construction should be a fresh load.
        if (!isAppend) {
            pageNumber = 1;
        } else {
            pageNumber++;
        }

        view.requestLoadingShow();

        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();

        // The search city id comes from the globally provided city view, so the list follows
        // whichever city is currently selected.
        params.put("search_cityid", CityInfoProvider.getCityView(U2Global.appContext).getSearch_cityid());
        params.put("page", String.valueOf(pageNumber));

        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, MarketURLConfig.getCarReservationPlanList(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int i, String s, String s1) {

                // The TypeToken keeps the generic SeeCarScheduleInfo type so Gson can fill the
                // nested data and list.
                JsonBean<SeeCarScheduleInfo> jsonBean = null;
                try {
                    jsonBean = U2Global.gson.fromJson(s, new TypeToken<JsonBean<SeeCarScheduleInfo>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    view.requestCarListFail();
                    return;
                }

                // An empty or missing list is reported through the same failure callback as a
                // network error.
                if (jsonBean.getData() == null || jsonBean.getData().getList() == null || jsonBean.getData().getList().size() == 0) {
                    view.requestCarListFail();
                } else {
                    packings = buildPackings(jsonBean.getData().getList());
                    view.requestListSuccess(packings);
                }
            }

            @Override
            public void onFailure(int i, Exception e, String s, String s1) {
                view.requestCarListFail();
            }
        });
    }

    /**
     * Builds the flat row list: each saler contributes one type 1 header row followed by type 2
     * rows for its matching cars. A car is kept only when it is non-null and both the saler's and
     * the car's main_clueid are non-empty and equal. For example, with cars A (match), B
     * (different clue) and C (match), the result is header(city of A), A at position 1, C at
     * position 2.
     */
    private ArrayList<SeeCarSchedulePacking> buildPackings(ArrayList<SeeCarSaler> salers) {

        ArrayList<SeeCarSchedulePacking> values = new ArrayList<>();

        int position = 0;
        for (SeeCarSaler saler : salers) {
            if (saler == null) {
                continue;
            }
            SeeCarSchedulePacking scSalerBaoz = new SeeCarSchedulePacking();
            scSalerBaoz.setCarSaler(saler);
            scSalerBaoz.setType(1);
            position = 0;
            for (int i = 0; i < saler.getCar_list().size(); i++) {
                if (saler.getCar_list().get(i) == null || TextUtils.isEmpty(saler.getMain_clueid())
                        || TextUtils.isEmpty(saler.getCar_list().get(i).getMain_clueid())
                        || !saler.getMain_clueid().equals(saler.getCar_list().get(i).getMain_clueid())) {
                    continue;
                }
                // the saler header goes in front of the saler's first car
                if (position == 0) {
                    scSalerBaoz.setCityname(saler.getCar_list().get(i).getCityname());
                    values.add(scSalerBaoz);
                    position = 0;
                }
                position++;
                SeeCarSchedulePacking scCarBaoz = new SeeCarSchedulePacking();
                // Each car row carries the saler's ended flag and a 1-based index counted only
                // over kept cars.
                saler.getCar_list().get(i).setIs_ended(saler.getIs_ended());
                saler.getCar_list().get(i).setPosition(position);
                scCarBaoz.setCityname(saler.getCar_list().get(i).getCityname());
                scCarBaoz.setCarInfo(saler.getCar_list().get(i));
                scCarBaoz.setType(2);
                scCarBaoz.setCarSaler(saler);
                values.add(scCarBaoz);
            }

        }
        return values;
    }

    @Override
    public void start() {

    }
}
