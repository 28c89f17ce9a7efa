/*
 * Pairs the similar-car screen with its presenter: a load calls startLoading, then either
 * finishLoading followed by onRequestSuccess, or loadError.
 */
package com.selvovel.u2market.similarcar;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.u2market.bean.SimilarCarBean;

public class SimilarCarContract {
    interface View extends BaseView<Presenter> {
        void onRequestSuccess(SimilarCarBean similarCarBean);
        void startLoading();
        void finishLoading();
        void loadError();
    }
    interface Presenter extends BasePresenter {
    }

}
