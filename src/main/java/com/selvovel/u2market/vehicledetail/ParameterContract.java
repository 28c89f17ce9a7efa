/*
 * Declares the view/presenter pair for loading vehicle parameters: the presenter adds no methods,
 * and the view receives either the parsed ParameterBean or an error message.
 */
package com.selvovel.u2market.vehicledetail;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.u2market.vehicledetail.bean.ParameterBean;

public class ParameterContract {
    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView<Presenter> {
        void onRequestParameterSuccess(ParameterBean parameterBean);
        void onRequestParameterFailure(String errorMsg);
    }
}
