/*
 * Sends two server requests through the shared HTTP module: one page of an inspector's vehicle
 * list, and the inspector's profile. Each response is parsed with Gson into a JsonBean and its
 * data, or null, is passed to the view. The list request drives the view's loading, finish and
 * error status; the profile request reports nothing on start or failure. status and pageIndex are
 * final so the callback can send them back unchanged, which lets the view pick the tab and choose
 * between replacing and appending.
 */
package com.selvovel.u2market.checker_info;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.bean.CheckVehicleListBean;
import com.selvovel.u2market.bean.CheckerInfoBean;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;

import java.util.TreeMap;

public class CheckerInfoPresenter implements CheckerInfoContract.Presenter {

	private CheckerInfoContract.View view;

	public CheckerInfoPresenter(CheckerInfoContract.View v) {
		this.view = v;
	}
	@Override
	public void start() {

	}

	@Override
	public void loadVehicleList(int inspectorId, final int status, final int pageIndex) {
		TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
		params.put("inspector_id", String.valueOf(inspectorId));
		params.put("status", String.valueOf(status));
		params.put("page", String.valueOf(pageIndex));
		// Only status 1 requests carry the extra list_type parameter; other statuses send just id,
		// status and page.
		if(status == 1){
			params.put("list_type", "16");
		}
		UrlBean url = MarketURLConfig.getInspectorCarList();
		U2MarketModuleImpl.getU2HttpModule()
				.request(U2Global.appContext, url, params, new BaseU2HttpCallback() {
					@Override
					public void onSuccess(int statusCode, String jsonString, String s1) {
						if(view != null){
							// Status views are hidden before parsing, so they hide even when
							// parsing fails.
							view.finishLoading();
						}
						// Starts as an empty bean. If Gson throws, it stays empty; fromJson also
						// returns null for empty input. Both cases end with data null.
						JsonBean<CheckVehicleListBean> result = new JsonBean<>();
						try {
							result = U2Global.gson.fromJson(jsonString, new TypeToken<JsonBean<CheckVehicleListBean>>() {
							}.getType());
						} catch (Exception e) {
							e.printStackTrace();
						}
						CheckVehicleListBean data = null;
						if (result != null && result.getData() != null) {
							data = result.getData();
						}
						if(view != null){
							// Echoes the requested status and page so the view routes the rows to
							// the tab that asked for them.
							view.refreshVehicleList(data, status, pageIndex);
						}
					}

					@Override
					public void onStart() {
						view.startLoading();
					}

					@Override
					public void onFailure(int statusCode, Exception e, String s, String s1) {
						// A failed list request shows the no-network view with retry.
						if(view != null){
							view.loadError();
						}
					}
				});
	}

	@Override
	public void loadCheckerInfo(int inspectorId) {
		TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
		params.put("inspector_id", String.valueOf(inspectorId));
		UrlBean url = MarketURLConfig.getInspectorInfo();
		U2MarketModuleImpl.getU2HttpModule()
				.request(U2Global.appContext, url, params, new BaseU2HttpCallback() {
					@Override
					public void onSuccess(int statusCode, String jsonString, String s1) {
						// Same parse pattern as the list request; a null profile is passed on and
						// the view ignores it.
						JsonBean<CheckerInfoBean> result = new JsonBean<>();
						try {
							result = U2Global.gson.fromJson(jsonString, new TypeToken<JsonBean<CheckerInfoBean>>() {
							}.getType());
						} catch (Exception e) {
							e.printStackTrace();
						}
						CheckerInfoBean data = null;
						if (result != null && result.getData() != null) {
							data = result.getData();
						}
						if(view != null){
							view.refreshCheckerInfo(data);
						}
					}

					@Override
					public void onStart() {
					}

					// Profile failures are not shown to the user.
					@Override
					public void onFailure(int statusCode, Exception e, String s, String s1) {
					}
				});
	}
}
