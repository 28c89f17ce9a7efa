/*
 * Pairs the compare screen with its presenter: loadCompareCars starts a fetch, and the result
 * comes back through the view's loading, success, failure and toast methods.
 */
package com.selvovel.u2market.compare;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.ArrayList;

public class CarSourceCompareContract {

    interface View extends BaseView<Presenter> {
        void requestLoadingShow();

        void requestLoadingFinsh();

        void requestCarListSuccess(ArrayList<SearchViewListData> carList, String id_scan_str);

        void requestCarListFail();

        void showToastTv(String msg);
    }

    interface Presenter extends BasePresenter {
        void loadCompareCars(String compareSource, String carIdStr);
    }

}
