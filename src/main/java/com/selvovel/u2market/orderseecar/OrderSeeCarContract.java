/*
 * Pairs the reservation screen with its presenter: the View side receives the loading, success,
 * failure and toast callbacks, and the Presenter side takes a single submission call.
 */
package com.selvovel.u2market.orderseecar;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.u2market.bean.ReservationSubmit;

public class OrderSeeCarContract {
    interface View extends BaseView<Presenter>{
        void requestLoadingShow();
        void requestLoadingFinsh();
        /**
         * The argument can be null when the server response carried no data.
         */
        void requestCarReservationSubmitSuccess(ReservationSubmit reservationSubmit);
        void requestCarReservationSubmitFail(String errorMsg);
        void showToastTv(String errorMsg);

    }

    /**
     * The datetime argument is a day in "yyyy-MM-dd" form, or empty when the activity could not
     * parse the chosen time.
     */
    interface Presenter extends BasePresenter{
        /**
         * 用户提交预约看车信息
         * @param carId
         * @param carCityId
         * @param carMarketId
         * @param userCityId
         * @param datetime
         *
         */
        void submitReservation(String carId,String carCityId,String carMarketId,String userCityId,String datetime);
    }
}
