/*
 * First step of password recovery: the user requests a code for a phone number, enters the
 * six-character code, and after a successful server check moves on to the reset-password screen.
 * Text watchers recompute phoneValid and codeValid, which together with isCountting enable or
 * disable the get-code and next buttons. Get-code taps pass through the @CheckNetwork aspect
 * before requestVerificationCode runs. A loaded code starts a 60-second countdown that locks the
 * get-code button. Errors from both view-model streams show in the hint view, and a
 * CloseForgetEvent on RxBus closes the screen.
 */
package com.selvovel.xplan.usercomponent.forget;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.support.coreutils.filesystem.SPUtils;
import com.selvovel.supportlib.baseui.widget.ClearableEditText;
import com.selvovel.supportlib.rxjava.rxbus.RxBus;
import com.selvovel.xplan.commonbeans.event.CloseForgetEvent;
import com.selvovel.xplan.commonbeans.user.CodeBean;
import com.selvovel.xplan.net.CheckNetwork;
import com.selvovel.xplan.net.CheckNetworkAspect;
import com.selvovel.xplan.net.XplanCallBack;
import com.selvovel.xplan.ui.XplanBaseActivity;
import com.selvovel.xplan.usercomponent.R;
import com.selvovel.xplan.usercomponent.utils.UserUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 忘记密码第一步
 */

public class ForgetPasswordActivity extends XplanBaseActivity implements View.OnClickListener {

    /**
     * Built once in the static initializer and reused each time getVerification hands control to
     * the aspect.
     */
    private static JoinPoint.StaticPart getVerificationPart = null;

    private ImageButton backButton;
    private TextView titleView;
    private ClearableEditText phoneInput;
    private ClearableEditText verificationInput;
    private TextView getVerificationView;
    private Button nextButton;
    private TextView hintView;
    /**
     * Created on the first countdown and reused afterwards; it stays null until a code has been
     * loaded.
     */
    private MyCountDownTimer countDownTimer;
    private String code;
    /**
     * Set only when a number passes both checks in requestVerificationCode, so the reset screen
     * gets the number the code was sent to, not whatever is typed later.
     */
    private String phoneNumber;
    private ForgetPasswordViewModel viewModel;

    /**
     * True while the countdown runs; it keeps the get-code button disabled even when the phone
     * number is valid.
     */
    public boolean isCountting = false;
    public boolean isGetVerificationEnable = false;
    private boolean phoneValid = false;
    private boolean codeValid = false;

    static {
        initStaticParts();
    }

    // AspectJ join point used to run the @CheckNetwork advice around getVerification
    private static void initStaticParts() {
        Factory factory = new Factory("ForgetPasswordActivity.java", ForgetPasswordActivity.class);
        getVerificationPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getVerification", "com.selvovel.xplan.usercomponent.forget.ForgetPasswordActivity", "", "",
                        "", "void"), 240);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_forgetpassword;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        backButton = findViewById(R.id.ib_back);
        titleView = findViewById(R.id.tv_forgetpassword);
        phoneInput = findViewById(R.id.cet_inputphonenumber);
        verificationInput = findViewById(R.id.cet_inputverification);
        getVerificationView = findViewById(R.id.tv_getverification);
        nextButton = findViewById(R.id.b_next);
        hintView = findViewById(R.id.tv_inputhint);
        backButton.setOnClickListener(this);
        getVerificationView.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validation runs before the hint is cleared because setTvHintEmpty reads the
                // updated flags.
                onPhoneChanged(s.toString());
                setTvHintEmpty();
            }


        });

        verificationInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onCodeChanged(s.toString());
                setTvHintEmpty();
                code = s.toString();
            }
        });
    }

    @Override
    public void initData() {
        viewModel = createViewModel(ForgetPasswordViewModel.class);
        // Prefills the last login phone number, or an empty string if none is saved; setText fires
        // the phone watcher, so the button states are computed at once.
        phoneInput.setText(SPUtils.getInstance().getString("last_login_phonenumber", ""));
        viewModel.getSingleLiveData(CodeBean.class).observe(this, new XplanCallBack<CodeBean>() {
            @Override
            public void onSuccess(CodeBean data) {
                onCodeLoaded(data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hintView.setText(errorMsg);
            }
        });

        // The check result's body is never read; any success counts as a passed check.
        viewModel.getSingleLiveData(Object.class).observe(this, new XplanCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                ARouter.getInstance().build("/user/resetpassword").withBoolean("isForget", true).withString("phoneNumber", phoneNumber).withString("code", code).navigation();
                // Calling onFinish directly re-enables the get-code button and restores its label,
                // and cancel then stops further ticks.
                if (countDownTimer != null) {
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hintView.setText(errorMsg);
            }
        });

        // Subscribed by event class; onDestroy unregisters by that same class.
        RxBus.getInstance().subscribe(CloseForgetEvent.class, new RxBus.Callback<CloseForgetEvent>() {
            @Override
            public void onEvent(CloseForgetEvent closeForgetEvent) {
                finish();
            }
        });
    }

    private void onPhoneChanged(String number) {
        // Only the length check applies while typing; the full number check waits until a code is
        // requested.
        phoneValid = UserUtils.isPhoneLength(number);
        updateVerificationButton(); //检查获取验证码按钮是否可用
        checkNextButtonEnable(); //检查下一步按钮是否可用
    }

    private void onCodeChanged(String code) {
        // Valid only when the trimmed text has exactly six characters: " 12345 " trims to length 5
        // and fails, while "123456" passes.
        if (TextUtils.isEmpty(code) || code.trim().length() != 6) {
            codeValid = false;
        } else {
            codeValid = true;
        }
        checkNextButtonEnable(); //检查下一步按钮是否可用
    }

    public void checkNextButtonEnable() {
        nextButton.setEnabled(codeValid && phoneValid);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_back) {
            finish();
        } else if (id == R.id.tv_getverification) {
            getVerification();
        } else if (id == R.id.b_next) {
            checkoutVerificationAndPhoneNumber();
        }
    }

    public void checkoutVerificationAndPhoneNumber() {
        // Sends the field texts as typed, not the phoneNumber saved when the code was requested.
        viewModel.checkCode(phoneInput.getText().toString(), verificationInput.getText().toString());
    }

    /**
     * The bean's contents are not read; a successful response alone starts the countdown and moves
     * focus to the code field.
     */
    private void onCodeLoaded(CodeBean codeBean) {
        startCountDown();
        verificationInput.requestFocus();
    }

    /**
     * Runs when the aspect lets the call proceed. Both failed checks show the same illegal-number
     * hint; only a number passing both is stored and sent to getCode.
     */
    static final void requestVerificationCode(ForgetPasswordActivity activity, JoinPoint joinPoint) {
        String phoneNumber = activity.phoneInput.getText().toString();
        if (UserUtils.isPhoneLength(phoneNumber)) {
            if (UserUtils.isPhoneNumber(phoneNumber)) {
                activity.phoneNumber = phoneNumber;
                activity.viewModel.getCode(phoneNumber);
            } else {
                activity.hintView.setText(R.string.phonenumberillegal);
            }
        } else {
            activity.hintView.setText(R.string.phonenumberillegal);
        }
    }

    @CheckNetwork
    private void getVerification() {
        // Builds the join point for this call and passes the closure to the around advice, so the
        // request runs only if the advice proceeds; any throwable is rethrown unchanged.
        try {
            JoinPoint joinPoint = Factory.makeJP(getVerificationPart, this, this);
            CheckNetworkAspect aspect = CheckNetworkAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.aroundCheckNetwork(new ForgetPasswordActivity$GetVerificationClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void updateVerificationButton() {
        getVerificationView.setEnabled(phoneValid && !isCountting);
    }

    /**
     * The hint is cleared only when both fields are invalid, so an error message stays on screen
     * while either field is valid.
     */
    public void setTvHintEmpty() {
        if (!phoneValid && !codeValid) {
            hintView.setText("");
        }
    }

    private void startCountDown() {
        // Prevents a running countdown from being restarted, which would reset its remaining time.
        if (isCountting) {
            return;
        }
        isCountting = true;
        getVerificationView.setEnabled(false);
        if (countDownTimer == null) {
            // 60000 ms in 1000 ms steps, so the label updates about once per second.
            countDownTimer = new MyCountDownTimer(60000, 1000);
        }
        countDownTimer.start();
    }

    class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Skips label updates while finishing; l / 1000 gives whole seconds, e.g. 42700 ms
            // shows 42s.
            if (!isFinishing())
                getVerificationView.setText(getString(R.string.re_send_verifaction) + l / 1000 + "s");
        }

        @Override
        public void onFinish() {
            finishCountDown();
        }
    }

    private void finishCountDown() {
        // The flag is cleared before updateVerificationButton runs, so the button is re-enabled if
        // the phone number is still valid.
        isCountting = false;
        updateVerificationButton();
        getVerificationView.setText(getString(R.string.get_verification));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister(CloseForgetEvent.class);
    }

    // Rethrows any throwable from the advice without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape without a throws clause; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
