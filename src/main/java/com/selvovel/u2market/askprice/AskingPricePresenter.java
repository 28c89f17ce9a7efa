/*
 * Turns each request from the asking-price dialog into an HTTP call through U2MarketModuleImpl's
 * HTTP module and sends the outcome back to the View. Each request starts from the base parameter
 * map built by RequestParamsUtilsU2Market and adds its own fields. JSON responses are parsed with
 * U2Global.gson into a JsonBean wrapper. The asking-price reply carries a status from 1 to 4,
 * which selects one of four View callbacks. Creating an instance is enough to wire it up, because
 * the constructor registers itself with the View.
 */
package com.selvovel.u2market.askprice;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.bean.AskingPrice;
import com.selvovel.u2market.bean.UserNumsAskingPrice;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;

import java.util.TreeMap;

public class AskingPricePresenter implements AskingPriceContract.Presenter {

	private Context context;
	private AskingPriceContract.View view;

	public AskingPricePresenter(AskingPriceContract.View view, Context context) {
		this.view = view;
		// setPresenter is called before context is assigned. The dialog's Builder only stores the
		// reference, so context is set before any request runs.
		this.view.setPresenter(this);
		this.context = context;
	}

	@Override
	public void requestSmsCode(String mobile) {
		TreeMap<String, String> params = RequestParamsUtilsU2Market.buildBaseParams();
		params.put("mobile", mobile);
		U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, MarketURLConfig.getUserSendCode(), params, new BaseU2HttpCallback() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(int statusCode, String response, String source) {
				// Any success counts as sent; the response body is not inspected.
				view.requestSmsCodeSuccess();
			}

			@Override
			public void onFailure(int statusCode, Exception error, String result, String source) {
				// The failure text from the HTTP layer is shown as a toast by the View.
				view.requestSmsCodeFail(result);
			}
		});
	}

	/**
	 * 请求需要的参数
	 * mobile 	string 	必须。手机号码
	 * carid 	int 	必须。车源carid
	 * seriesid 	int 	必须。车系seriesid
	 * cityid 	int 	必须。城市cityid
	 * smscode 	string 	必须。验证码
	 * location_cityid 	int 	定位城市id
	 */
	@Override
	public void requestAskingPrice(String mobile, String carid, String seriesid, String cityid, String from, String smscode) {
		TreeMap<String, String> params = RequestParamsUtilsU2Market.buildBaseParams();

		params.put("mobile", mobile);
		params.put("carid", carid);
		params.put("seriesid", seriesid);
		params.put("cityid", cityid);

		params.put("smscode", smscode);

		// The location city comes from the app module, not from the caller; the from argument is
		// not added to the map.
		params.put("location_cityid", U2MarketModuleImpl.getU2AppModule().getLocationCityId());

		U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, MarketURLConfig.getB2cEnquirySave(), params, new BaseU2HttpCallback() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(int statusCode, String response, String source) {
				Log.e("zm", "onSuccess: origin=" + statusCode + " result=" + response);
				try {
					// Status 1 calls requestAskingPriceFailCall with data as the phone number, 2
					// asks for a code, 3 is success and 4 asks for a retry. Any other status, null
					// data or a parse exception leaves the View uncalled, so no tracking event is
					// sent.
					JsonBean<AskingPrice> askingPriceResultRequest = U2Global.gson.fromJson(response, new TypeToken<JsonBean<AskingPrice>>() {}.getType());
					if (askingPriceResultRequest != null) {
						AskingPrice askingPrice = askingPriceResultRequest.getData();
						if (askingPrice != null) {
							if (askingPrice.getStatus() == 1) {
								view.requestAskingPriceFailCall(askingPriceResultRequest.getMessage(), askingPrice.getData());
							} else if (askingPrice.getStatus() == 2) {
								view.requestAskingPriceFailErificationCode(askingPriceResultRequest.getMessage());
							} else if (askingPrice.getStatus() == 3) {
								view.requestAskingPriceSuccess(askingPriceResultRequest.getMessage());
							} else if (askingPrice.getStatus() == 4) {
								view.requestAskingPriceFailRetry(askingPriceResultRequest.getMessage());
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Exception error, String result, String source) {
				// Lets the View record a failed submit before the error text is shown as a toast.
				if (view != null) {
					view.onFailer();
				}
				Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void requestUserNums(String carid) {
		TreeMap<String, String> params = RequestParamsUtilsU2Market.buildBaseParams();
		params.put("carid", carid);
		U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, MarketURLConfig.getB2cEnquiryTimes(), params, new BaseU2HttpCallback() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(int statusCode, String response, String source) {
				try {
					// The View is called only when the wrapper and its data both parse; otherwise
					// the count and price labels keep their layout text.
					JsonBean<UserNumsAskingPrice> askingPriceUserNumBeanJsonBean = U2Global.gson.fromJson(response, new TypeToken<JsonBean<UserNumsAskingPrice>>() {}.getType());
					if (askingPriceUserNumBeanJsonBean != null) {
						UserNumsAskingPrice askingPriceUserNum = askingPriceUserNumBeanJsonBean.getData();
						if (askingPriceUserNum != null) {
							view.requestUserNumsAskingPreceSuccess(askingPriceUserNum);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Exception error, String result, String source) {
				// A failed count request only shows a toast; the View is not told, and no tracking
				// event is sent.
				Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Nothing needs to be started here; every request is made on demand by the View.
	 */
	@Override
	public void start() {

	}
}
