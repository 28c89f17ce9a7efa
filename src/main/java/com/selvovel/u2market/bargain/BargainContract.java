/*
 * Declares the callbacks the bargain screen gets from its presenter: loading states, errors,
 * loaded offer data and commit results. Its Presenter interface adds nothing to BasePresenter.
 */
package com.selvovel.u2market.bargain;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;

public class BargainContract {

    interface View extends BaseView<Presenter> {
        void startLoading();

        void startLightLoading();

        void finishLoading();

        void loadError(String errorMessage);

        void onRequestSuccess(BargainBean response);

        void onCommitRequestSuccess(EditPhoneBean response,String response_mess,int requestType);
    }

    interface Presenter extends BasePresenter {

    }
}
