/*
 * Declares the two-way link between the schedule details screen and its presenter: the presenter
 * loads recommended cars for a carids string and answers through the view's success or failure
 * callback.
 */
package com.selvovel.u2market.orderseecar.scheduledetails;

import android.content.Context;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;

import java.util.ArrayList;

public interface SeeCarScheduleDetailsContract {

    interface View extends BaseView<SeeCarScheduleDetailsContract.Presenter> {


        void onRecommendDataOk(ArrayList<SecheduleDataSet> secheduleDataSet);

        void onRecommendDataFailure();
    }

    interface Presenter extends BasePresenter {


        void loadRecommendCars(Context context, String carids);
    }
}
