/*
 * One tab of the inspector screen: it owns its adapter and page counter, requests pages and the
 * profile through the presenter, and merges the rows that come back.
 */
package com.selvovel.u2market.checker_info;

import com.selvovel.u2market.adapter.CheckerInfoAdapter;
import com.selvovel.u2market.bean.CheckVehicleListBean;

public interface IState {
	void showTab();

	CheckerInfoAdapter getAdapter();

	void reloadFirstPage();

	void loadNextPage();

	void loadCheckerInfo();

	void appendVehicleList(CheckVehicleListBean bean, int pageIndex);

	void setLoadMoreVisible(boolean visible);
}
