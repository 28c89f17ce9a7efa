/*
 * Builds and runs the full-screen "ask for the lowest price" dialog. The nested Builder is both
 * the click handler and the contract View: create() inflates the layout, binds the views, creates
 * the presenter (which wires itself back through setPresenter) and only then calls initData,
 * because initData already uses the presenter. Clicks are checked locally and then passed to the
 * presenter. The presenter's replies come back through the View methods, which show toasts or
 * alert dialogs, start the 30-second SMS countdown, reveal the code field, and send tracking
 * events through trackSubmit. The codeSending flag and the visibility of the code layout are the
 * shared state that decide what the user can do next.
 */
package com.selvovel.u2market.askprice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseUI;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.AlertDialogHelper;
import com.selvovel.commonmodules.utils.FingerprintUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.UserNumsAskingPrice;
import com.selvovel.u2market.global.ImageLoader;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.market.MarketFragment;
import com.selvovel.u2market.utils.SSEventUtils;

public class AskingPriceDialog extends Dialog {

	public AskingPriceDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Serves as the OnClickListener for the cancel view, the get-code view, the commit button and
	 * the shadow view, and as the View that AskingPricePresenter calls back after each request.
	 */
	public static class Builder implements BaseUI, AskingPriceContract.View {

		private AskingPriceContract.Presenter presenter;

		@Override
		public Object getThis() {
			return self();
		}

		@Override
		public void setPresenter(AskingPriceContract.Presenter presenter) {
			// Reached from the AskingPricePresenter constructor, so a presenter exists as soon as
			// create() has built one.
			attachPresenter(presenter);
		}

		private String seriesId;// 车系id
		private String carId;// 车源carid
		private String cityId;// 城市cityid
		private String type;
		private String imageUrl;
		private String source;
		/**
		 * Set true by startCountdown once the server accepts an SMS request, and set false again
		 * in MyCountDownTimer.onFinish; while it is true, taps on the get-code view send no new
		 * request.
		 */
		public boolean codeSending = false;// 手机号验证码发送标志
		private String phoneNumber;
		/**
		 * When true, create() sets MarketFragment.IS_MARKET_TO_ASKING_PRICE.
		 */
		private boolean fromMarket = false;// 是否从主页二手车列表进入
		/**
		 * Read only in the last branch of trackSubmit; a value of 0 sends no event there.
		 */
		private int from;

		public void setSource(String source) {
			this.source = source;
		}

		private Context context;

		private AskingPriceDialog dialog;//询底价弹窗
		private MyCountDownTimer countDownTimer;

		private TextView getCodeView, userNumsView, carPriceView;
		private Button commitButton;
		private EditText phoneEdit, codeEdit;
		private LinearLayout codeLayout, titleLayout;
		private ImageView carImageView;

		/**
		 *
		 * @param context 上下文
		 * @param carid 车源 id
		 * @param imageUrl 车源图片
		 * @param seriesId 车系 id
		 * @param cityId 城市 id
		 * @param source 入口
		 * @param type 类型
		 * @param from 业务来源
		 * @param fromMarket boolean
		 */
		public Builder(Context context,String carid,String imageUrl,
					   String seriesId, String cityId, String source, String type,
					   int from, boolean fromMarket) {
			this.context = context;
			this.carId = carid;
			this.imageUrl = imageUrl;
			this.seriesId = seriesId;
			this.cityId = cityId;
			this.source = source;
			this.type = type;
			this.from = from;
			this.fromMarket = fromMarket;
		}

		/**
		 * 创建询底价弹窗
		 */
		public AskingPriceDialog create() {
			// The steps must stay in this order: views are bound before the presenter is made, and
			// the presenter is attached before initData calls requestUserNums, which would
			// otherwise run on a null presenter.
			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			dialog = new AskingPriceDialog(context, R.style.umeng_socialize_popup_dialog);
			View layout = layoutInflater.inflate(R.layout.activity_asking_price, null);
			Window window = dialog.getWindow();
			// Padding is removed, the background is made transparent and MATCH_PARENT is set on
			// both sides, so the inflated layout, including its shadow view, fills the whole
			// screen.
			window.getDecorView().setPadding(0, 0, 0, 0);
			window.setBackgroundDrawableResource(android.R.color.transparent);
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
			window.setAttributes(layoutParams);
			window.setWindowAnimations(R.style.PopupDialAnimation); // 添加动画
			dialog.setContentView(layout);
			bindViews(layout);
			// presenter 在构造时会回调 setPresenter 绑定到当前 Builder
			new AskingPricePresenter(this,context);
			if(fromMarket){
				MarketFragment.IS_MARKET_TO_ASKING_PRICE = true;
			}
			initData();
			return dialog;
		}

		private void bindViews(View v) {
			phoneEdit = (EditText) v.findViewById(R.id.et_phone_num);
			codeEdit = (EditText) v.findViewById(R.id.et_erification_code);
			getCodeView = (TextView) v.findViewById(R.id.tv_get_erification_code);
			userNumsView = (TextView) v.findViewById(R.id.tv_user_nums);
			carPriceView = (TextView) v.findViewById(R.id.tv_car_price);
			carImageView = (ImageView) v.findViewById(R.id.iv_car_img);
			commitButton = (Button) v.findViewById(R.id.bt_commit);
			codeLayout = (LinearLayout) v.findViewById(R.id.ll_erification_code);
			titleLayout = (LinearLayout) v.findViewById(R.id.ll_title);

			// Touching the title area hides the soft keyboard. Returning false leaves the touch
			// unconsumed, so it still reaches other handlers.
			titleLayout.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					if (manager.isActive()) {
						manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
					return false;
				}
			});

			View carCancelView = v.findViewById(R.id.iv_cancle);
			View shadowView = v.findViewById(R.id.v_shadow);
			// The cancel view and the shadow view only dismiss the dialog; the get-code view and
			// the commit button are handled in onClick.
			carCancelView.setOnClickListener(AskingPriceDialog.Builder.this);
			getCodeView.setOnClickListener(self());
			commitButton.setOnClickListener(self());
			shadowView.setOnClickListener(self());
		}

		@Override
		public void onClick(View view) {
			if (R.id.iv_cancle == view.getId()) {
				dialog.dismiss();
			} else if (R.id.tv_get_erification_code == view.getId()) {
				//获取验证码
				if (!NetworkUtils.isNetworkAvailable(context)) { //判断网络
					Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
					return;
				}
				phoneNumber = phoneEdit.getText().toString();
				// A new SMS request is sent only for a valid number and only while no countdown is
				// running. The countdown itself starts later, in requestSmsCodeSuccess, not here.
				if (!isValidPhone(phoneNumber)) {
					Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
				} else if (!codeSending) {
					presenter.requestSmsCode(phoneNumber);
					//光标聚焦到验证码输入框
					codeEdit.requestFocus();
				}
			} else if (R.id.bt_commit == view.getId()) {
				//提交
				phoneNumber = phoneEdit.getText().toString();
				String smsCode = codeEdit.getText().toString();
				// The checks run in this order: phone missing, phone invalid (which also records a
				// tracking event), then, only if the code row is visible, code missing or code
				// longer than six characters.
				if (TextUtils.isEmpty(phoneNumber)) {
					Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
					return;
				} else {
					if (!isValidPhone(phoneNumber)) {
						Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
						//埋点记录
						if ("market".equals(source) || "home_search".equals(source)) {
							//主页
							String pid = "";
							if (context instanceof BaseActivity) {
								pid = ((BaseActivity) context).getPid();
							} else if (context instanceof BaseActivity) {
								pid = ((BaseActivity) context).getPid();
							}
							// Each source sends its own event string for the rejected number;
							// sources that match none of these branches send nothing here.
							SSEventUtils.sendEventWithFlag("c", "bottomprice_submit#carid=" + carId + "/tel_num=" + phoneNumber + "/page=" + U2Global.marketType + "/type="
									+ type + "/valid=0", pid, false);
						} else if ("detail".equals(source)) {
							//详情
							SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_vehicle_details#carid=" + carId + "/tel_num=" + phoneNumber + "/type=" + type
									+ "/valid=0/button=1", "u2_4", false);
						} else if ("detail_top".equals(source)) {
							SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_vehicle_details#carid=" + carId + "/tel_num=" + phoneNumber + "/type=" + type
									+ "/valid=1/button=1", "u2_4", false);
						} else if ("detail_bottom".equals(source)) {
							SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_vehicle_details#carid=" + carId + "/tel_num=" + phoneNumber + "/type=" + type
									+ "/valid=1/button=3", "u2_4", false);
						} else if ("price_analysis".equals(source)) {
							//报价分析
							SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_vehicle_details#carid=" + carId + "/tel_num=" + phoneNumber
									+ "/type=" + type + "/valid=0/button=2", "u2_12", false);
						}
						return;
					}

					// The code row becomes visible only after the server answers with status 2, so
					// a first submit may go out with an empty smsCode.
					if (codeLayout.getVisibility() == View.VISIBLE) {
						if (TextUtils.isEmpty(smsCode)) {
							Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
							return;
						} else {
							if (!isValidCode(smsCode)) {
								Toast.makeText(context, "请输入正确数字验证码", Toast.LENGTH_SHORT).show();
								return;
							}
						}

					}

					boolean isFromRaiding = fromMarket;
					presenter.requestAskingPrice(phoneNumber, carId, seriesId, cityId, "4", smsCode);
				}
			} else if (R.id.v_shadow == view.getId()) {
				dialog.dismiss();
			}
		}

		/**
		 * 事件提交中采集
		 */
		public void trackSubmit(String valid) {
			// The valid argument is "1" after a successful submit and "0" after any failure. The
			// source picks the event name and page id. For example, source "detail_bottom" with
			// valid "0" sends bottomprice_submit_vehicle_details with /valid=0/button=3 under
			// "u2_4". An unrecognised source sends an event only when from is non-zero.
			if ("market".equals(source) || "home_search".equals(source)) {
				//主页
				String pid = "";
				if (context instanceof BaseActivity) {
					pid = ((BaseActivity) context).getPid();
				} else if (context instanceof BaseActivity) {
					pid = ((BaseActivity) context).getPid();
				}
				SSEventUtils.sendEventWithFlag("c", "bottomprice_submit#carid=" + carId + "/tel_num=" + phoneNumber + "/page=" + U2Global.marketType + "/type="
						+ type + "/valid=" + valid, pid, false);
			} else if ("detail".equals(source)) {
				//详情
				SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_vehicle_details#carid=" + carId + "/tel_num=" + phoneNumber + "/type=" + type
						+ "/valid=" + valid + "/button=1", "u2_4", false);
			} else if ("detail_top".equals(source)) {
				SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_vehicle_details#carid=" + carId + "/tel_num=" + phoneNumber + "/type=" + type
						+ "/valid=" + valid + "/button=1", "u2_4", false);
			} else if ("detail_bottom".equals(source)) {
				SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_vehicle_details#carid=" + carId + "/tel_num=" + phoneNumber + "/type=" + type
						+ "/valid=" + valid + "/button=3", "u2_4", false);
			} else if ("price_analysis".equals(source)) {
				//报价分析
				SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_vehicle_details#carid=" + carId + "/tel_num=" + phoneNumber
						+ "/type=" + type + "/valid=" + valid + "/button=2", "u2_12", false);
			} else if ("check_report".equals(source)) {
				String pid = "";
				if (context instanceof BaseActivity) {
					pid = ((BaseActivity) context).getPid();
				} else if (context instanceof BaseActivity) {
					pid = ((BaseActivity) context).getPid();
				}
				SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_examine#carid=" + carId + "/tel_num=" + phoneNumber + "/valid=" + valid, pid, false);
				Log.e("zhangsan ", "bottomprice_submit_examine#carid=" + carId + "/tel_num="+ phoneNumber);
			} else if ("Vehicle_source".equals(source)) {
				SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_track#carid=" + carId + "/tel_num=" + phoneNumber + "/valid=" + valid, "u2_14", false);
			} else {
				if (from != 0) {
					SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_report#carid=" + carId + "/tel_num=" + phoneNumber + "/from=" + from, "u2_47", false);
				}
			}
		}

		/**
		 * 手机号验证合法性
		 */
		private boolean isValidPhone(String phoneNumber) {
			if (TextUtils.isEmpty(phoneNumber)) {
				return false;
			} else {
				// Accepts exactly 11 digits that start with 1 and have 3 to 9 as the second digit:
				// 13812345678 matches, while 12812345678 and 1381234567 (10 digits) do not.
				String regex = "[1][3456789]\\d{9}";
				return phoneNumber.matches(regex);
			}
		}

		/**
		 * 验证码验证合法性
		 */
		private boolean isValidCode(String smsCode) {
			if (smsCode == null) {
				return false;
			} else {
				// Only the length is checked: any value of 1 to 6 characters passes, and an empty
				// string fails.
				return smsCode.length() > 0 && smsCode.length() <= 6;
			}
		}

		//开始倒计时
		private void startCountdown() {
			// A second success callback during a running countdown neither restarts the countdown
			// nor resets it.
			if (codeSending) {
				return;
			}
			codeSending = true;
			// The timer is created once and reused. It runs 30000 ms and ticks every 1000 ms, so
			// the label counts down roughly from 30 to 1.
			if (countDownTimer == null) {
				countDownTimer = new MyCountDownTimer(30000, 1000);
			}
			countDownTimer.start();
		}

		public void attachPresenter(AskingPriceContract.Presenter presenter) {
			this.presenter = presenter;
		}

		@Override
		public void requestSmsCodeSuccess() {
			startCountdown();
			Toast.makeText(context, "验证码已发送成功", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void requestSmsCodeFail(String message) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void requestAskingPriceSuccess(String message) {
			//提交成功
			SPUtils.setFreeNumberValue(phoneEdit.getText().toString());

			final AlertDialogHelper alertDialogHelper = new AlertDialogHelper(context);
			// The server message is the only item. Confirming closes both this alert and the
			// asking-price dialog.
			alertDialogHelper.setItems(new String[]{message}, new View.OnClickListener[0]);
			alertDialogHelper.setConfirmButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialogHelper.getDialog().dismiss();
					dialog.dismiss();
				}
			});
			// With no cancel button and cancelable set to false, the alert can only be left
			// through the confirm button.
			alertDialogHelper.setCancelButton(null, null);
			alertDialogHelper.setCancelable(false);
			//提交指纹
			FingerprintUtils.uploadFingerprint(phoneEdit.getText().toString(), FingerprintUtils.fingerprintKeyTwo);
			trackSubmit("1");//成功提交埋点记录
		}

		@Override
		public void requestAskingPriceFailRetry(String message) {
			//提交失败,提示重新提交
			final AlertDialogHelper alertDialogHelper = new AlertDialogHelper(context);
			alertDialogHelper.setItems(new String[]{message}, new View.OnClickListener[0]);
			alertDialogHelper.setConfirmButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the alert is closed; the asking-price dialog stays open so the user can
					// submit again.
					alertDialogHelper.getDialog().dismiss();
				}
			});
			alertDialogHelper.setCancelButton(null, null);
			alertDialogHelper.setCancelable(false);
			trackSubmit("0");//提交失败埋点记录
		}

		@Override
		public void requestAskingPriceFailCall(String message, final String phone) {
			//提交失败,提示拨打电话
			final AlertDialogHelper alertDialogHelper = new AlertDialogHelper(context);
			alertDialogHelper.setItems(new String[]{message}, new View.OnClickListener[0]);
			alertDialogHelper.setConfirmButton("拨打", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Starts the call to the number the server returned and closes the
					// asking-price dialog. The alert itself is dismissed only by the cancel
					// button.
					PhoneCallCommonUtils.callPhone(context,phone);
					dialog.dismiss();
				}
			});
			alertDialogHelper.setCancelButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialogHelper.getDialog().dismiss();
				}
			});
			alertDialogHelper.setCancelable(false);
			trackSubmit("0");//提交失败埋点记录
		}

		@Override
		public void requestAskingPriceFailErificationCode(String message) {
			//需要验证码
			codeLayout.setVisibility(View.VISIBLE);
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			trackSubmit("0");//提交失败埋点记录
		}

		@Override
		public void requestUserNumsAskingPreceSuccess(UserNumsAskingPrice userNums) {
			//获取已有人数
			String times = "";
			if (!TextUtils.isEmpty(userNums.getTimes_text())) {
				times = userNums.getTimes_text();
			}
			SpannableStringBuilder style = new SpannableStringBuilder();
			style.append("已有").append(times).append("通过此功能询到底价");
			// The colour covers the inserted count, which starts at index 2 after the
			// two-character prefix. For times "1234人" (5 characters) the span is 2 to 7; an empty
			// times gives an empty span from 2 to 2.
			style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5a37")), 2, 2 + times.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			userNumsView.setText(style);
			//显示当前报价
			carPriceView.setText("当前报价" + userNums.getFull_price());
		}

		@Override
		public void onFailer() {
			//失败埋点记录
			trackSubmit("0");
		}

		/**
		 * 初始化数据
		 */
		public void initData() {

			// The saved number takes priority, and the logged-in user's mobile is used only when
			// nothing is saved. The code below calls phone.length(), so phone must not be null
			// here.
			String phone = SPUtils.getFreeNumberFromApp();//获取存储的电话号码
			if (TextUtils.isEmpty(phone) && com.selvovel.commonmodules.utils.UserUtils.isLoggedIn()) {
				phone = CommonGlobal.userLoginInfo.getMobile();
			}

			if ("".equals(phone)) {
				phoneEdit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			} else {
				phoneEdit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			}

			phoneEdit.setText(phone);
			phoneEdit.setSelection(phone.length());

			if (!TextUtils.isEmpty(imageUrl)) {
				ImageLoader.showImageDefault(carImageView,imageUrl);
			}

			// The number is shown bold when non-empty and normal when empty, and every edit
			// re-evaluates the commit button.
			phoneEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					if (editable == null || "".equals(editable.toString())) {
						phoneEdit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
					} else {
						phoneEdit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					}

					updateCommitButton();
				}
			});

			codeEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					// While the code row is hidden, edits to the code do not change the button
					// state.
					if (codeLayout.getVisibility() == View.VISIBLE) {
						updateCommitButton();
					}
				}
			});


			//请求已询底价人数
			presenter.requestUserNums(carId);

			// Sets the starting button state for the pre-filled number, for example clickable at
			// once when a saved 11-digit number was loaded.
			updateCommitButton();
		}

		/**
		 * 更新提交按钮的状态(默认状态是未能点击状态等所有参数都填写准确时能点击)
		 */
		public void updateCommitButton() {
			// Only the length is checked here (11 characters, plus a non-empty code when the code
			// row is visible); the full format check happens in onClick.
			String phone = phoneEdit.getText().toString();
			boolean canCommit = false;
			if (codeLayout.getVisibility() == View.VISIBLE) {
				if (!TextUtils.isEmpty(codeEdit.getText().toString()) && !TextUtils.isEmpty(phone) && phone.length() == 11) {
					canCommit = true;
				} else {
					canCommit = false;
				}
			} else {
				if (!TextUtils.isEmpty(phone) && phone.toString().length() == 11) {
					canCommit = true;
				} else {
					canCommit = false;
				}
			}
			if (canCommit) {
				commitButton.setBackgroundColor(Color.parseColor("#ff5a37"));
				commitButton.setClickable(true);
			} else {
				commitButton.setBackgroundColor(Color.parseColor("#DCDCDC"));
				commitButton.setClickable(false);
			}
		}

		public Builder self() {
			return this;
		}

		/**
		 * 倒计时内部类
		 */
		class MyCountDownTimer extends CountDownTimer {

			public MyCountDownTimer(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);
			}

			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division drops the fraction, for example 25400 ms left shows "25s后重新发送".
				// The view is disabled for the whole countdown.
				getCodeView.setText(millisUntilFinished / 1000 + "s后重新发送");
				getCodeView.setEnabled(false);
			}

			@Override
			public void onFinish() {
				// Clears the flag so the next tap on the view can send a new SMS request.
				codeSending = false;
				getCodeView.setText("获取验证码");
				getCodeView.setEnabled(true);
			}
		}
	}
}
