package com.selvovel.u2market.checker_info;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.u2market.bean.CheckVehicleListBean;
import com.selvovel.u2market.bean.CheckerInfoBean;

public class CheckerInfoContract {
	interface View extends BaseView<Presenter> {

		/**
		 * status is the requested tab's (1 pass, -1 refuse) and pageIndex the page that was
		 * requested, so the view can replace on page 1 and append on later pages of that tab.
		 */
		void refreshVehicleList(CheckVehicleListBean bean, int status, int pageIndex);

		void refreshCheckerInfo(CheckerInfoBean bean);

		void startLoading();

		void finishLoading();

		void loadError();
	}

	interface Presenter extends BasePresenter {

		/**
		 * status is 1 for the pass tab and -1 for the refuse tab.
		 */
		void loadVehicleList(int inspectorId, int status, int pageIndex);

		void loadCheckerInfo(int inspectorId);
	}
}
