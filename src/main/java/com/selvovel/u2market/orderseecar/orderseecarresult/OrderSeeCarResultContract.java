/*
 * Pairs an empty presenter interface with a view that adds nothing to BaseView, for the
 * reservation result screen.
 */
package com.selvovel.u2market.orderseecar.orderseecarresult;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;

public class OrderSeeCarResultContract {

    interface Presenter extends BasePresenter{

    }

    interface View extends BaseView<OrderSeeCarResultContract.Presenter>{

    }


}
