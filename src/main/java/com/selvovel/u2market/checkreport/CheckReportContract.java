/*
 * Pairs the check report view, which hears loading start, loading finish and the parsed report,
 * with a presenter that adds nothing to BasePresenter.
 */
package com.selvovel.u2market.checkreport;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.u2market.bean.CheckReportBean;

public class CheckReportContract {
    interface View extends BaseView<Presenter> {
        void onStartLoading();

        void onFinishLoading();

        void onRequestSuccess(CheckReportBean bean);
    }

    interface Presenter extends BasePresenter {
    }
}
