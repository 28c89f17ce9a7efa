/*
 * A dialog-style form where the user enters a phone number, and an SMS code when one is asked for,
 * to request a car's lowest price. It acts as the View of an AskingPriceContract pair. onCreate
 * binds the views, creates the presenter, reads the car and origin extras and then runs initUI,
 * which prefills the phone, loads the car image and asks the presenter for the inquiry count.
 * Presenter callbacks drive the rest: SMS success starts the 30-second resend countdown, a code
 * failure reveals the code row, and success or failure shows feedback and sends a tracking event
 * built from origin, carId and the submitted number.
 */
package com.selvovel.u2market.askprice;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvovel.commonmodules.base.BaseActivity;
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
import com.selvovel.u2market.view.PushGuideDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AskingPriceActivity extends BaseActivity implements AskingPriceContract.View {
    private EditText phoneEdit;//手机号码
    private EditText codeEdit;//验证码
    private TextView codeTextView;
    private TextView userNumsView, priceView;
    private ImageView carImage;//车辆图片
    private Button commitButton;//提交按钮
    private LinearLayout codeLayout;
    private AskingPriceContract.Presenter presenter;
    private MyCountDownTimer countDownTimer;
    /**
     * This is true while the resend countdown runs. startCountdown sets it and onFinish clears it,
     * and while it is set no new SMS request is made.
     */
    public boolean isCountting = false;
    private String carId;//车辆信息id
    private String carImageUrl;
    private String seriesId;//车系id
    private String cityId;//车的城市id
    /**
     * origin selects both the event name in sendTrackData and the page id in getPid. The values
     * handled are "market", "home_search", "detail" and "price_analysis".
     */
    private String origin; //标识来源
    private String carType;//车型
    /**
     * sendTrackData reads this only when origin matches none of the known values. The default 0,
     * used when the extra is absent, sends no report event.
     */
    private int fromType;//标识报告来源

    private boolean marketToAskingPrice = false;
    /**
     * This holds the number from the last submit tap, not the live field, so tracking events
     * report what was actually submitted.
     */
    private String phoneNum = "";

    private void bindViews() {
        phoneEdit = (EditText) getThis().findViewById(R.id.et_phone_num);
        codeEdit = (EditText) getThis().findViewById(R.id.et_erification_code);
        codeTextView = (TextView) getThis().findViewById(R.id.tv_get_erification_code);
        userNumsView = (TextView) getThis().findViewById(R.id.tv_user_nums);
        priceView = (TextView) getThis().findViewById(R.id.tv_car_price);
        carImage = (ImageView) getThis().findViewById(R.id.iv_car_img);
        commitButton = (Button) getThis().findViewById(R.id.bt_commit);
        codeLayout = (LinearLayout) getThis().findViewById(R.id.ll_erification_code);
        View cancelImage = getThis().findViewById(R.id.iv_cancle);
        View shadowView = getThis().findViewById(R.id.v_shadow);

        cancelImage.setOnClickListener(getThis());
        codeTextView.setOnClickListener(getThis());
        commitButton.setOnClickListener(getThis());
        shadowView.setOnClickListener(getThis());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asking_price);

        bindViews();
        // The return value is not kept. The presenter field is filled only through setPresenter,
        // and initUI calls presenter.requestUserNums, so setPresenter must have run by then.
        new AskingPricePresenter(this, this);

        // The extras are read before initUI because initUI uses carId for the count request and
        // carImageUrl for the picture.
        carId = getIntent().getStringExtra("car_id");
        carImageUrl = getIntent().getStringExtra("webview_goto_url");
        seriesId = getIntent().getStringExtra("seriesid");
        cityId = getIntent().getStringExtra("city_id");
        origin = getIntent().getStringExtra("origin");
        carType = getIntent().getStringExtra("car_type");
        fromType = getIntent().getIntExtra("from", 0);
        marketToAskingPrice = getIntent().getBooleanExtra("market_to_asking_price", false);

        if (marketToAskingPrice) {
            // This sets a static flag on MarketFragment, and nothing in this class clears it.
            MarketFragment.IS_MARKET_TO_ASKING_PRICE = true;
        }

        initUI();
    }

    public void initUI() {
        // A stored number takes precedence; the logged-in user's mobile is used only when nothing
        // is stored.
        String askingPhoneStr = SPUtils.getFreeNumberFromApp();
        if (TextUtils.isEmpty(askingPhoneStr) && UserUtils.isLoggedIn()) {
            askingPhoneStr = CommonGlobal.userLoginInfo.getMobile();
        }

        // Bold marks a filled-in number and normal weight an empty field, and the phone watcher
        // below applies the same rule as the user types.
        if ("".equals(askingPhoneStr)) {
            phoneEdit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            phoneEdit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        phoneEdit.setText(askingPhoneStr);
        // This puts the cursor after the prefilled number.
        phoneEdit.setSelection(askingPhoneStr.length());
        //加载图片
        if (!TextUtils.isEmpty(carImageUrl)) {
            ImageLoader.showImageDefault(carImage, carImageUrl);
        }
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || "".equals(s.toString())) {
                    phoneEdit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    phoneEdit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                askingPriceClickable();
            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // While the code row is hidden, the code field does not affect the button, so
                // changes to it are rechecked only once the row is shown.
                if (codeLayout.getVisibility() == View.VISIBLE) {
                    askingPriceClickable();
                }
            }
        });

        presenter.requestUserNums(carId);

        // This runs last so the button starts in the state the prefilled number allows.
        askingPriceClickable();
    }

    /**
     * 控制询价按钮显示效果和点击事件
     */
    public void askingPriceClickable() {
        // Only length is checked here. An 11-digit number such as 12345678901 enables the button
        // and is then rejected by isValidPhone in onClick, while a 10-digit one such as 1381234567
        // keeps the button grey and unclickable.
        boolean isClickable;
        String phoneNum = phoneEdit.getText().toString();
        // 验证码
        if (codeLayout.getVisibility() == View.VISIBLE) {
            isClickable = !TextUtils.isEmpty(codeEdit.getText().toString())
                    && !TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11;
        } else {
            isClickable = !TextUtils.isEmpty(phoneNum) && phoneNum.toString().length() == 11;
        }

        if (isClickable) {
            commitButton.setBackgroundColor(Color.parseColor("#ff5a37"));
            commitButton.setClickable(true);
        } else {
            commitButton.setBackgroundColor(Color.parseColor("#DCDCDC"));
            commitButton.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        // The ids are tested one after another without else, but each view has its own id, so at
        // most one branch acts on a click.
        if (R.id.iv_cancle == v.getId()) {
            exit();
        }

        if (R.id.tv_get_erification_code == v.getId()) {
            if (!NetworkUtils.isNetworkAvailable(getThis())) {
                Toast.makeText(getThis(), "无网络连接", Toast.LENGTH_SHORT).show();
                return;
            }
            String phoneStr = phoneEdit.getText().toString();
            if (!isValidPhone(phoneStr)) {
                Toast.makeText(getThis(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                return;
            }

            // Taps during a countdown are ignored. The countdown starts only once the presenter
            // reports that the code was sent, so a failed send allows an immediate retry.
            if (!isCountting) {
                presenter.requestSmsCode(phoneStr);
                codeEdit.requestFocus();
            }
        }

        if (R.id.bt_commit == v.getId()) {
            phoneNum = phoneEdit.getText().toString();
            String codeStr = codeEdit.getText().toString();
            if (TextUtils.isEmpty(phoneNum)) {
                Toast.makeText(getThis(), "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!isValidPhone(phoneNum)) {
                Toast.makeText(getThis(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                // An invalid number is still tracked with valid=0 for the three known origins, but
                // unlike sendTrackData this has no report branch for fromType.
                if ("market".equals(origin) || "home_search".equals(origin)) {
                    SSEventUtils.sendEventWithFlag("c", "bottomprice_submit#carid=" + carId + "/tel_num=" + phoneNum + "/page=" + U2Global.marketType + "/type=" + carType + "/valid=0", getPid(), false);
                } else if ("detail".equals(origin)) {
                    SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_vehicle_details#carid=" + carId + "/tel_num=" + phoneNum + "/type=" + carType + "/valid=0/button=1", getPid(), false);
                } else if ("price_analysis".equals(origin)) {
                    SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_vehicle_details#carid=" + carId + "/tel_num=" + phoneNum + "/type=" + carType + "/valid=0/button=2", getPid(), false);
                }
                return;
            }

            // The code is required only once the code row is visible, which happens after
            // requestAskingPriceFailErificationCode; before that, codeStr is passed along even if
            // it is empty.
            if (codeLayout.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(codeStr)) {
                    Toast.makeText(getThis(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!isValidCode(codeStr)) {
                    Toast.makeText(getThis(), "请输入正确数字验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            if (marketToAskingPrice)
                presenter.requestAskingPrice(phoneNum, carId, seriesId, cityId, "4", codeStr);
            else
                presenter.requestAskingPrice(phoneNum, carId, seriesId, cityId, "4", codeStr);

        }

        if (R.id.v_shadow == v.getId()) {
            exit();
        }
    }

    /**
     * valid is "1" after a successful inquiry and "0" after any failure. The event name and the
     * "/button=" value depend on origin. The report event, with its fixed "u2_47" page id, is sent
     * only when origin matches none of these and fromType is nonzero.
     */
    public void sendTrackData(String valid) {
        if ("market".equals(origin) || "home_search".equals(origin)) {
            SSEventUtils.sendEventWithFlag("c", "bottomprice_submit#carid=" + carId + "/tel_num=" + phoneNum + "/page=" + U2Global.marketType + "/type="
                    + carType + "/valid=" + valid, getPid(), false);
        } else if ("detail".equals(origin)) {
            SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_vehicle_details#carid=" + carId + "/tel_num=" + phoneNum + "/type="
                    + carType + "/valid=" + valid + "/button=1", getPid(), false);
        } else if ("price_analysis".equals(origin)) {
            SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_vehicle_details#carid=" + carId + "/tel_num=" + phoneNum + "/type="
                    + carType + "/valid=" + valid + "/button=2", getPid(), false);
        } else if (fromType != 0) {
            SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_report#carid=" + carId + "/tel_num=" + phoneNum + "/from=" + fromType, "u2_47", false);
        }
    }

    @Override
    public void setPresenter(AskingPriceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestSmsCodeSuccess() {
        startCountdown();
        Toast.makeText(getThis(), "验证码已发送成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestSmsCodeFail(String failerMsg) {
        Toast.makeText(getThis(), failerMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestAskingPriceSuccess(String successMsg) {
        // This saves the submitted number through SPUtils, the same helper initUI checks first
        // when prefilling.
        SPUtils.setFreeNumberValue(phoneEdit.getText().toString());

        final AlertDialogHelper dialog = new AlertDialogHelper(getThis());
        dialog.setItems(new String[]{successMsg}, new View.OnClickListener[0]);
        dialog.setConfirmButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.getDialog().dismiss();
                // Confirming closes both the dialog and the activity, since the inquiry is done.
                exit();
            }
        });
        dialog.setCancelButton(null, null);
        dialog.setCancelable(false);

        // This uploads a fingerprint tied to the submitted number using the second fingerprint
        // key.
        FingerprintUtils.uploadFingerprint(phoneEdit.getText().toString(), FingerprintUtils.fingerprintKeyTwo);

        sendTrackData("1");
    }

    public void requestOpenPush() {
        new PushGuideDialog(this, "提交成功",
                new String[]{"您提交了询价。开启通知提醒，爱车降价我们会第一时间通知您"},
                new PushGuideDialog.OnGuideClickListener() {
            @Override
            public void onConfirm() {
                exit();
            }

            @Override
            public void onCancel() {
                exit();
            }
        });
    }

    @Override
    public void requestAskingPriceFailRetry(String errorMsg) {
        final AlertDialogHelper dialog = new AlertDialogHelper(this);

        dialog.setItems(new String[]{errorMsg}, new View.OnClickListener[0]);
        dialog.setConfirmButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the dialog closes, so the user can correct the input and submit again.
                dialog.getDialog().dismiss();
            }
        });
        dialog.setCancelButton(null, null);
        dialog.setCancelable(false);

        sendTrackData("0");
    }

    @Override
    public void requestAskingPriceFailCall(String errorMsg, final String phoneNumber) {
        final AlertDialogHelper dialog = new AlertDialogHelper(this);
        dialog.setItems(new String[]{errorMsg}, new View.OnClickListener[0]);
        dialog.setConfirmButton("拨打", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨打电话
                PhoneCallCommonUtils.callPhone(getThis(), phoneNumber);
                // After the call to the number the presenter supplied is started, the form closes.
                exit();
            }
        });
        dialog.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.getDialog().dismiss();
            }
        });
        dialog.setCancelable(false);
        sendTrackData("0");
    }

    @Override
    public void requestAskingPriceFailErificationCode(String errorMsg) {
        // Once the code row is shown, askingPriceClickable also requires a non-empty code.
        codeLayout.setVisibility(View.VISIBLE);
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        sendTrackData("0");
    }

    @Override
    public void requestUserNumsAskingPreceSuccess(UserNumsAskingPrice userNums) {
        String times = "";
        // A missing count text leaves times empty, which makes the span below zero-length.
        if (!TextUtils.isEmpty(userNums.getTimes_text())) {
            times = userNums.getTimes_text();
        }
        SpannableStringBuilder textBuilder = new SpannableStringBuilder();
        textBuilder.append("已有").append(times).append("通过此功能询到底价");
        // The span starts at 2 because the prefix before times has two characters. With times
        // "1234人" it runs from 2 to 7, end exclusive, and colours just the count in the same
        // orange as the active button.
        textBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5a37")), 2, 2 + times.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        userNumsView.setText(textBuilder);

        priceView.setText("当前报价" + userNums.getFull_price());
    }


    public void requestUserNumsAskingPreceFail(String failerMsg) {
        Toast.makeText(this, failerMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailer() {
        // A generic failure is tracked as an unsuccessful submission.
        sendTrackData("0");
    }

    public void requestImgCodeFail(String errorMsg) {

    }

    public void requestImgCodeSuccess(String imgCodeAddr, String verificationKey) {

    }

    private void startCountdown() {
        if (isCountting) {
            return;
        }
        isCountting = true;
        if (countDownTimer == null) {
            // The timer runs 30 000 ms with a 1 000 ms tick. It is created once and restarted for
            // later sends.
            countDownTimer = new MyCountDownTimer(30 * 1000, 1000);
        }
        countDownTimer.start();
    }

    private boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }

        // The number must be eleven digits: a 1, then a digit from 3 to 9, then nine more digits.
        // matches() requires the whole string to fit, so "13812345678" passes while "12812345678"
        // and any 12-digit string fail.
        Pattern p = Pattern.compile("[1][3456789]\\d{9}");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (countDownTimer != null) {
            // Cancelling stops the ticks from updating codeTextView after the activity is
            // destroyed.
            countDownTimer.cancel();
        }
    }

    private boolean isValidCode(String code) {
        if (code == null) {
            return false;
        }

        // This accepts any 1 to 6 characters and does not check that they are digits.
        return code.length() > 0 && code.length() <= 6;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exit();
    }

    public void exit() {
        // Every close path in this class goes through here: the cancel icon, the shadow, back, and
        // the success, call and push-guide dialogs.
        finish(0, 0);
    }

    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 29 500 ms left shows 29. The label stays disabled for
            // the whole run so it cannot be tapped.
            codeTextView.setText((millisUntilFinished / 1000) + "s后重新发送");
            // 设置不能点击
            codeTextView.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Clearing the flag here is what lets onClick request another code.
            isCountting = false;
            codeTextView.setText("获取验证码");
            // 设置可点击
            codeTextView.setEnabled(true);
        }
    }

    @Override
    public String getPid() {
        // This returns "" for any origin not listed, and for market or home_search when
        // U2Global.marketType is neither "2" nor "3".
        String pid = "";
        if ("market".equals(origin) || "home_search".equals(origin)) {
            if ("2".equals(U2Global.marketType)) {
                pid = "u2_2";
            } else if ("3".equals(U2Global.marketType)) {
                pid = "u2_3";
            }
        } else if ("detail".equals(origin)) {
            pid = "u2_4";
        } else if ("price_analysis".equals(origin)) {
            pid = "u2_12";
        }

        return pid;
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
