/*
 * Pass tab state. It keeps a row list shared with its adapter and a page counter, and requests
 * status-1 pages through the presenter. Returned rows replace the list on page 1 and are appended
 * on later pages. An empty page rolls the counter back.
 */
package com.selvovel.u2market.checker_info;

import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.adapter.CheckerInfoAdapter;
import com.selvovel.u2market.bean.CheckVehicleListBean;

import java.util.ArrayList;
import java.util.List;

public class PassState implements IState {
	private IContext host;
	private CheckerInfoAdapter adapter;
	private List<SearchViewListData> items;
	/**
	 * Advanced before each next-page request and corrected when the response arrives.
	 */
	private int pageIndex = 1;
	private CheckerInfoContract.Presenter presenter;
	private int inspectorId;

	public PassState(IContext host, CheckerInfoContract.Presenter presenter, int inspectorId) {
		this.host = host;
		items = new ArrayList<>();
		this.presenter = presenter;
		this.inspectorId = inspectorId;
		// The adapter is given the same items list, so changing items and notifying the adapter
		// updates the rows shown.
		adapter = new CheckerInfoAdapter(host.getContext(), items, true);
	}

	@Override
	public void showTab() {
		if (host != null){
			host.showPassUI();
		}
	}

	@Override
	public CheckerInfoAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void reloadFirstPage() {
		pageIndex = 1;
		if (presenter != null) {
			presenter.loadVehicleList(inspectorId, 1, pageIndex);
		}
	}

	@Override
	public void loadNextPage() {
		// Example: with page 3 loaded, reaching the bottom requests page 4. If page 4 comes back
		// empty, appendVehicleList sets the counter back to 3, so the next bottom scroll asks for
		// page 4 again.
		pageIndex += 1;
		if (presenter != null) {
			presenter.loadVehicleList(inspectorId, 1, pageIndex);
		}
	}

	@Override
	public void loadCheckerInfo() {
		if (presenter != null) {
			presenter.loadCheckerInfo(inspectorId);
		}
	}

	@Override
	public void appendVehicleList(CheckVehicleListBean bean, int pageIndex) {
		if (bean == null) {
			return;
		}
		if (pageIndex == 1) {
			// Page 1 replaces the rows, so a pull-to-refresh or retry does not duplicate them.
			items.clear();
			adapter.notifyDataSetChanged();
		}
		if (bean.getList().size() > 0) {
			items.addAll(bean.getList());
			adapter.notifyDataSetChanged();
			this.pageIndex = pageIndex;
		} else {
			// An empty page is not counted, so the next request repeats that page number.
			this.pageIndex = pageIndex - 1;
		}
	}

	@Override
	public void setLoadMoreVisible(boolean visible) {
		// The adapter shows or hides its loading footer.
		adapter.setLoading(visible);
	}
}
