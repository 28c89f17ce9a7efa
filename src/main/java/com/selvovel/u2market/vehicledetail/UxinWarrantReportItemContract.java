/*
 * Pairs a report-item screen with its presenter: the view exposes loading, list, title, toast and
 * failure callbacks plus the Intent inputs, while the presenter adds nothing beyond BasePresenter.
 */
package com.selvovel.u2market.vehicledetail;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.u2market.bean.UxinWarrantReportH5Bean;

import java.util.ArrayList;

public interface UxinWarrantReportItemContract {

    interface view extends BaseView<presenter>{

        void onLoadingStart();

        void onLoadingFinsh();

        int getClickItemIndex();

        UxinWarrantReportH5Bean getUxinWarrantReportH5Bean();

        void updateListView(ArrayList<String> details);

        void showToast(String msg);

        void showTitleText(String title);

        void onFailure();
    }

    interface presenter extends BasePresenter{

    }
}
