/*
 * Pairs the car-record presenter, which loads records by car id, with the view callbacks it drives
 * for loading, results and errors.
 */
package com.selvovel.u2market.vehicle_check;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.u2market.bean.VerifyRecordBean;

import java.util.ArrayList;

/**
 * MVP 接口
 */
public class VehicleCheckRecordContract {

    interface Presenter extends BasePresenter {


        void loadRecords(String carid);

    }

    interface View extends BaseView<Presenter> {

        /**
         * Receives null when the response held no data.
         */
        void refreshRecordList(ArrayList<VerifyRecordBean> list);

        void startLoading();

        void finishLoading();

        void loadError();

    }
}
