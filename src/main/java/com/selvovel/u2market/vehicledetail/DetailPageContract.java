/*
 * Declares the detail page's MVP pair. The presenter requests a car's detail, sets its collected
 * state, shows a detail and reports a tab count. The view receives tabs, detail rows,
 * recommendations, network state and the collect result.
 */
package com.selvovel.u2market.vehicledetail;

import android.content.Context;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.u2market.bean.CarDetailView;

import java.util.List;

public interface DetailPageContract {
    interface View extends BaseView<Presenter> {

        void clearTab();

        /**
         * rowPosition links the tab to a row position in the page's data set.
         */
        void addTab(String title, int rowPosition);

        /**
         * isCacheFresh is passed through unchanged together with the detail and its rows.
         */
        void onCarDetailDataOk(CarDetailView carDetail, List<DetailsPageDataSet> dataSet,
                               boolean isCacheFresh);

        void onCarDetailDataFailure();

        void onRecommendDataOk(List<DetailsPageDataSet> dataSet);

        void onNetWorkOk();

        void onResponseCollect(boolean collect);
    }


    interface Presenter extends BasePresenter{

        void requestCarDetail(Context context, String id);

        void collectCar(Context context,String carId, boolean isCollected);

        void showCarDetail(Context context, CarDetailView carDetail);

        int getTabCount();
    }
}
