package com.selvovel.u2market.orderseecar.schedule;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.commonmodules.bean.SeeCarSchedulePacking;

import java.util.ArrayList;

public class SeeCarScheduleContract {

    public interface View extends BaseView<Presenter> {

        void requestListSuccess(ArrayList<SeeCarSchedulePacking> packings);

        void requestLoadingShow();

        public void requestCarListFail();

    }

    public interface Presenter extends BasePresenter {

        /**
         * haveLoadingMore is true for a pull-up load. It is false for the first load, a pull-down
         * refresh and a reload after returning.
         */
        public void loadData(boolean haveLoadingMore);

    }
}
