package com.selvovel.u2market.askprice;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.u2market.bean.UserNumsAskingPrice;

/**
 * Pairs the asking-price presenter with its view. For each price submission the presenter calls at
 * most one of the View's result callbacks.
 */
public class AskingPriceContract {

	interface Presenter extends BasePresenter {

		/**
		 * 请求验证码
		 * mobile 	string 	必须。手机号码
		 */
		public void requestSmsCode(String phone);

		/**
		 * 提交询底价
		 * mobile 	string 	必须。手机号码
		 * carid 	int 	必须。车源carid
		 * seriesid 	int 	必须。车系seriesid
		 * cityid 	int 	必须。城市cityid
		 * smscode 	string 	必须。验证码
		 * location_cityid 	int 	定位城市id
		 */
		public void requestAskingPrice(String phone, String carId,
				String seriesId, String cityId, String code, String smsCode);

		/**
		 * 请求已询底价人数
		 */
		public void requestUserNums(String carid);

	}

	/**
	 * The status numbers in the callback docs match the status field the presenter reads: 1 call,
	 * 2 code needed, 3 success, 4 retry.
	 */
	interface View extends BaseView<Presenter> {

		/**
		 * 请求验证码成功
		 */
		void requestSmsCodeSuccess();

		/**
		 * 请求验证码失败
		 */
		void requestSmsCodeFail(String message);

		/**
		 * 提交成功,返回的响应信息
		 * 成功：3
		 */
		public void requestAskingPriceSuccess(String resultMsg);

		/**
		 * 提交失败,需重新提交
		 * 状态：4
		 */

		public void requestAskingPriceFailRetry(String message);

		/**
		 * 提交失败,提示拨打电话
		 * 状态：1
		 */
		void requestAskingPriceFailCall(String message, String phoneNumber);

		/**
		 * 需要验证码
		 * 状态：2
		 */
		public void requestAskingPriceFailErificationCode(String resultMsg);

		/**
		 * Called only when the count reply parses to a non-null data object.
		 */
		public void requestUserNumsAskingPreceSuccess(UserNumsAskingPrice askingPrice);

		/**
		 * Called when the price submission request itself fails. The dialog tracks this as an
		 * unsuccessful submit.
		 */
		public void onFailer();
	}

}
