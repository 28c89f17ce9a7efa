/*
 * Loads recommended nearby cars for an appointment-list entry and hands the view a row list whose
 * first row is the booked car. start() must run first: it creates scheduleData and seeds it with
 * that car as a type 3 row, and loadRecommendCars appends a type 5 title row and one type 6 row
 * per returned car. The carids argument, with entries like "101_1", serves twice: stripped to
 * plain ids for the request, and read back to set each returned car's like state. Only a response
 * that fails to parse reports failure; network failures and empty results still deliver the seeded
 * list.
 */
package com.selvovel.u2market.orderseecar.scheduledetails;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.bean.ScheduleDetail;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class SeeCarScheduleDetailsPresenter implements SeeCarScheduleDetailsContract.Presenter {
    SeeCarScheduleDetailsContract.View view;
    private String carIds;
    private SearchViewListData carInfo;
    ArrayList<SecheduleDataSet> scheduleData;

    /**
     * Registers itself with the view via setPresenter, so constructing it wires both sides.
     */
    public SeeCarScheduleDetailsPresenter(SeeCarScheduleDetailsContract.View view, String carIds, SearchViewListData carInfo) {
        this.view = view;
        this.carIds = carIds;
        this.carInfo = carInfo;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // A fresh list on each start, holding only the booked car until the request adds to it.
        scheduleData = new ArrayList<>();
        SecheduleDataSet dataSet = new SecheduleDataSet();
        dataSet.setItemType(3);
        dataSet.setRecommendData(carInfo);
        scheduleData.add(dataSet);

    }

    @Override
    public void loadRecommendCars(Context context, String carids) {
        // The server gets plain ids: "101_0,102_1" is sent as "101,102".
        String carStr = extractCarIds(carids);
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
        params.put("carids", String.valueOf(carStr));
        // The search city comes from the currently selected city.
        params.put("search_cityid", CityInfoProvider.getCityView(U2Global.appContext).getSearch_cityid());
        U2MarketModuleImpl.getU2HttpModule().request(context,
                MarketURLConfig.getCarReservationLikesCar(), params,
                new BaseU2HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int statusCode, String result, String result2) {

                        // A parse exception reports failure and returns before anything is
                        // appended, so a retry starts from the seeded list.
                        JsonBean<ScheduleDetail> jsonMyCarDetails = null;
                        try {
                            jsonMyCarDetails = U2Global.gson.fromJson(result,
                                    new TypeToken<JsonBean<ScheduleDetail>>() {
                                    }.getType());
                        } catch (Exception e) {
                            view.onRecommendDataFailure();
                            e.printStackTrace();
                            return;
                        }
                        // A null response, null data or empty list all fall through to delivering
                        // the seeded list alone.
                        List<SearchViewListData> dataList = jsonMyCarDetails == null || jsonMyCarDetails.getData() == null
                                ? null : jsonMyCarDetails.getData().getNear_car_list();
                        if (dataList != null && dataList.size() > 0) {
                            SecheduleDataSet dataSet = new SecheduleDataSet();
                            dataSet.setItemType(5);
                            dataSet.setStateTitle(jsonMyCarDetails.getData().getNear_car_list_title());
                            scheduleData.add(dataSet);
                            for (int i = 0; i < dataList.size(); i++) {
                                SearchViewListData recData = dataList.get(i);
                                if (recData != null) {
                                    // Positions follow the response index; null entries are
                                    // skipped but still counted, so positions match the server
                                    // list.
                                    recData.setClickPosition(i);
                                    dataSet = new SecheduleDataSet();
                                    dataSet.setItemType(6);
                                    // Like state is read from the caller's carids string, not from
                                    // the response.
                                    recData.setIsLikeSate(findCarLikeState(carids, recData.getCarid()));
                                    dataSet.setRecommendData(recData);
                                    dataSet.setPosition(i);
                                    scheduleData.add(dataSet);
                                }
                            }
                            view.onRecommendDataOk(scheduleData);
                        } else {
                            view.onRecommendDataOk(scheduleData);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Exception e, String content, String from) {
                        // A network failure still delivers the seeded list, so the view shows the
                        // booked car without a retry prompt.
                        view.onRecommendDataOk(scheduleData);
                    }
                });
    }

    /**
     * Keeps the part before "_" of each entry and drops entries without one: "101_0,bad,102_1"
     * gives "101,102"; if none qualify the result is "".
     */
    private String extractCarIds(String carids){
        StringBuilder sbui = new StringBuilder();
        String[] carIdsT = carids.split(",");
        for (String carStr : carIdsT){
            String[] temp = carStr.split("_");
            if (temp.length ==0 || temp.length<=1)
                continue;
            sbui.append(temp[0]);
            sbui.append(",");
        }

        return sbui.length()>0?sbui.toString().substring(0,sbui.length()-1):"";
    }


    /**
     * 查询车辆用户收藏状态
     */
    private String findCarLikeState(String collectedCarIds, String carId) {

        // Defaults to unliked: "101_0,102_1" with carId "102" gives "1", and carId "103" gives
        // "0".
        String likeState = "0";

        String[] tempIds = collectedCarIds.split(",");
        for (String temp : tempIds) {
            String[] tempChilds = temp.split("_");
            if (tempChilds.length == 0 || tempChilds.length <= 1)
                continue;
            if (tempChilds[0].equals(carId)) {
                return tempChilds[1];
            }
        }

        return likeState;
    }


}
