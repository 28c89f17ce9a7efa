/*
 * Defines the callbacks the price-analysis presenter makes into its screen: startLoading when the
 * request starts, then finishLoading and onRequestSuccess on success, or loadError on failure.
 */
package com.selvovel.u2market.price_analysis;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.u2market.bean.PriceAnalysisBean;

public class PriceAnalysisContract {


    interface View extends BaseView<Presenter> {

        void onRequestSuccess(PriceAnalysisBean bean);

        void startLoading();

        void finishLoading();

        void loadError();

    }

    interface Presenter extends BasePresenter {

    }
}
