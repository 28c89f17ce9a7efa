/*
 * Drives the phone-and-password sign-in screen. Text watchers keep phoneValid and passwordFilled
 * current, and the save button is enabled only when both hold. Tapping it calls login, which
 * passes a closure to CheckNetworkAspect that ends in doLogin, where the phone is checked and
 * LoginViewModel.login is called. The UserBean result comes back through the observer set up in
 * initData, which stores the user and phone in userService, remembers the phone with SPUtils and
 * routes to the electronic-visa or main page. initData relies on the views looked up in initView.
 */
package com.selvovel.xplan.usercomponent.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.support.coreutils.filesystem.SPUtils;
import com.selvovel.supportlib.baseui.widget.ClearableEditText;
import com.selvovel.supportlib.rxjava.rxbus.RxBus;
import com.selvovel.xplan.commonbeans.event.FinishElectronicPageMsg;
import com.selvovel.xplan.commonbeans.event.LogoutEvent;
import com.selvovel.xplan.commonbeans.event.PhoneNumberEvent;
import com.selvovel.xplan.commonbeans.user.UserBean;
import com.selvovel.xplan.net.CheckNetwork;
import com.selvovel.xplan.net.CheckNetworkAspect;
import com.selvovel.xplan.net.XplanCallBack;
import com.selvovel.xplan.routerservice.DetailService;
import com.selvovel.xplan.routerservice.UserService;
import com.selvovel.xplan.ui.XplanBaseActivity;
import com.selvovel.xplan.usercomponent.R;
import com.selvovel.xplan.usercomponent.utils.UserUtils;
import com.selvovel.xplan.utils.XStatisticManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LoginActivity extends XplanBaseActivity implements View.OnClickListener {
    /**
     * Key under which the phone of the last successful sign-in is stored with SPUtils and read
     * back to prefill the phone field.
     */
    public static final String LAST_LOGIN_PHONENUMBER = "last_login_phonenumber";
    /**
     * Sent as the "weburl" string to the "/common/webview" route when the licence text is tapped.
     */
    public static final String LICENCE_URL = "https://pro.example/policyprivacy";
    public static final String LICENCE_DEBUG_URL = "http://pro.test.example:3106/policyprivacy";

    /**
     * Set by the static block through initJoinPoints when the class is initialised, so it is ready
     * before any login call.
     */
    private static JoinPoint.StaticPart loginStaticPart = null;

    private TextView loginText;
    private ClearableEditText phoneNumberInput;
    private ClearableEditText passwordInput;
    private ImageButton passwordModeButton;
    private TextView forgetPasswordText;
    private TextView inputHintText;
    private TextView licenseText;
    private Button saveButton;

    private LoginViewModel loginViewModel;

    /**
     * Current show/hide state of the password, replaced on each mode-button tap by the value
     * UserUtils.togglePasswordVisibility returns.
     */
    private boolean passwordVisible = false;
    /**
     * passwordFilled and phoneValid must both be true for checkLoginButtonEnable to enable the
     * save button.
     */
    private boolean passwordFilled = false;
    private boolean phoneValid = false;
    /**
     * Read from the "can_not_back" extra in initData; when true, onBackPressed does nothing.
     */
    private boolean cannotGoBack = false;

    /**
     * userService, phoneNumber and afterRouteName are package-private so
     * LoginActivity$$ARouter$$Autowired can assign them before initData reads them.
     */
    UserService userService;
    String phoneNumber;

    String afterRouteName;

    static {
        initJoinPoints();
    }

    // Join point description used by CheckNetworkAspect around login()
    private static void initJoinPoints() {
        Factory factory = new Factory("LoginActivity.java", LoginActivity.class);
        loginStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "login", "com.selvovel.xplan.usercomponent.login.LoginActivity", "", "", "", "void"), 273);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        loginText = (TextView) findViewById(R.id.tv_login);
        phoneNumberInput = (ClearableEditText) findViewById(R.id.cet_phonenumber);
        passwordInput = (ClearableEditText) findViewById(R.id.cet_password);
        passwordModeButton = (ImageButton) findViewById(R.id.ib_changepassmode);
        forgetPasswordText = (TextView) findViewById(R.id.tv_forgetpassword);
        inputHintText = (TextView) findViewById(R.id.tv_inputhint);
        licenseText = (TextView) findViewById(R.id.tv_license);
        saveButton = (Button) findViewById(R.id.b_save);
        // A single onClick serves the save button, login title, licence text, mode button and
        // forgotten-password text, dispatching on view id.
        saveButton.setOnClickListener(this);
        loginText.setOnClickListener(this);
        licenseText.setOnClickListener(this);
        passwordModeButton.setOnClickListener(this);
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The show/hide button is visible only while the password field has focus.
                if (hasFocus)
                    passwordModeButton.setVisibility(View.VISIBLE);
                else
                    passwordModeButton.setVisibility(View.GONE);
            }
        });
        passwordInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updatePasswordValid(s.toString());
            }
        });
        phoneNumberInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updatePhoneValid(s.toString());
            }
        });
        forgetPasswordText.setOnClickListener(this);

    }

    /**
     * RxBus cleanup for this screen is done in onDestroy instead.
     */
    @Override
    protected void unregisterRxBus() {
        // 登录页不需要此处理
    }

    @Override
    protected void registerLogoutReceiver() {
        // 登录页不需要此处理
    }

    /**
     * Closes this screen whenever a FinishElectronicPageMsg is posted, until onDestroy unregisters
     * this activity.
     */
    private void subscribeFinishPageEvent() {
        RxBus.getInstance().subscribe(this, new RxBus.Callback<FinishElectronicPageMsg>() {
            @Override
            public void onEvent(FinishElectronicPageMsg msg) {
                LoginActivity.this.finish();
            }
        });
    }

    @Override
    public void initData() {
        subscribeFinishPageEvent();
        // Defaults to false, so back works unless the launcher passes the extra as true.
        cannotGoBack = getIntent().getBooleanExtra("can_not_back", false);
        loginViewModel = createViewModel(LoginViewModel.class);
        // Prefills the last stored phone or an empty string; setText fires the phone watcher, so
        // phoneValid and the button state are recomputed at once.
        phoneNumberInput.setText(SPUtils.getInstance().getString(LAST_LOGIN_PHONENUMBER, ""));

        loginViewModel.getSingleLiveData(UserBean.class).observe(this, new XplanCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean response) {
                onLoginSuccess(response);
            }

            @Override
            public void onError(int code, String message) {
                showError(message);
            }

            public void onLoginSuccess(UserBean userInfo) {
                userService.setUser(userInfo);
                // The stored phone is whatever the field holds when the result arrives.
                userService.setPhone(phoneNumberInput.getText().toString());
                XStatisticManager.trackClick(false, "x_6", "user_login", "tel_num", userService.getPhone());
                SPUtils.getInstance().put(LAST_LOGIN_PHONENUMBER, userService.getPhone(), true);
                // The market module takes the signed-in user from here.
                ARouter.getInstance().navigation(DetailService.class).refresh();


                // An esign of exactly "1" opens the electronic-visa page and leaves this screen
                // open (a FinishElectronicPageMsg can close it); any other value, null included,
                // opens the main page and finishes this screen once the route arrives.
                if ("1".equals(userInfo.esign)) {
                    ARouter.getInstance().build("/user/electronicvisa").navigation(LoginActivity.this);
                } else {
                    ARouter.getInstance().build("/main/mainpage").navigation(LoginActivity.this, new NavCallback() {
                        @Override

                        public void onArrival(Postcard postcard) {
                            LoginActivity.this.finish();
                        }
                    });

                }
            }
        });
        // Posts a LogoutEvent to RxBus subscribers each time initData runs.
        RxBus.getInstance().post(new LogoutEvent());
        // A posted PhoneNumberEvent replaces the phone text and moves focus to the password field.
        RxBus.getInstance().subscribe(this, new RxBus.Callback<PhoneNumberEvent>() {
            @Override
            public void onEvent(PhoneNumberEvent event) {
                phoneNumberInput.setText(event.mPhoneNumber);
                passwordInput.requestFocus();
            }
        });
        // Runs after the stored-phone prefill above, so a routed phoneNumber that is not empty
        // wins over it.
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneNumberInput.setText(phoneNumber);
            passwordInput.requestFocus();
        }
        XStatisticManager.trackPage(false, "x_6", "login_page", "");
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.b_save) {
            login();
        } else if (viewId == R.id.ib_changepassmode) {
            passwordVisible = UserUtils.togglePasswordVisibility(passwordInput, passwordVisible, passwordModeButton);
        } else if (viewId == R.id.tv_forgetpassword) {
            ARouter.getInstance().build("/user/forgetpassword").navigation();
        } else if (viewId == R.id.tv_license) {
            ARouter.getInstance().build("/common/webview").withString("weburl", LICENCE_URL).navigation();
        } else if (viewId == R.id.tv_login) {
            // A tap less than 500 ms after the recorded time counts as a double tap and leaves the
            // time unchanged; otherwise the time is recorded. Taps at 10000 and 10300 ms differ by
            // 300, so the second is a double tap.
            long time = System.currentTimeMillis();
            if (time - lastClickTime < 500) {
                if (!"release".equalsIgnoreCase("release")) {
                    ARouter.getInstance().build("/switchurl/switch").navigation();
                }
            } else {
                lastClickTime = time;
            }
        }
    }

    /**
     * Time in milliseconds of the last login-title tap not counted as a double tap; starts at 0.
     */
    private long lastClickTime;

    /**
     * Static so LoginActivity$AjcClosure1.run can call it with the activity. A phone failing
     * UserUtils.isPhoneNumber shows the phonenumberillegal string in the hint; otherwise the raw
     * field texts go to LoginViewModel.login.
     */
    static final void doLogin(LoginActivity activity, JoinPoint joinPoint) {

        if (!(UserUtils.isPhoneNumber(activity.phoneNumberInput.getText().toString()))) {
            activity.showError(activity.getString(R.string.phonenumberillegal));
        } else {
            activity.loginViewModel.login(activity.phoneNumberInput.getText().toString(), activity.passwordInput.getText().toString());
        }
    }

    // Runs doLogin through CheckNetworkAspect
    @CheckNetwork
    private void login() {
        try {
            JoinPoint joinPoint = Factory.makeJP(loginStaticPart, this, this);
            CheckNetworkAspect aspect = CheckNetworkAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.aroundCheckNetwork(new LoginActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever the advice throws, checked or not, leaves unchanged through sneakyThrow,
            // since login declares no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    private void updatePhoneValid(String phoneNumber) {
        // Only the length is checked here; the full isPhoneNumber check happens in doLogin.
        phoneValid = UserUtils.isPhoneLength(phoneNumber);
        checkLoginButtonEnable();
    }

    private void updatePasswordValid(String password) {
        // Whitespace-only input counts as empty: "   " trims to length 0, so passwordFilled is
        // false, while " a " trims to "a" and counts.
        if (password.trim().length() >= 1) {
            passwordFilled = true;
        } else {
            passwordFilled = false;
        }
        checkLoginButtonEnable();
    }

    private void showError(String errorString) {
        inputHintText.setText(errorString);
    }

    public void checkLoginButtonEnable() {
        saveButton.setEnabled(passwordFilled && phoneValid);
        // Clears any shown error once either input stops being valid; while both stay valid the
        // hint is kept.
        if (!passwordFilled || !phoneValid) inputHintText.setText("");
    }

    @Override
    public void onBackPressed() {
        if (!cannotGoBack) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes this activity's RxBus subscriptions, the finish-page and phone-number callbacks,
        // before the base teardown.
        RxBus.getInstance().unregister(this);
        super.onDestroy();
    }

    // Rethrows a checked Throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the cast is not checked and the
        // original Throwable escapes as is; the RuntimeException return type only lets callers
        // write throw.
        throw (T) thrown;
    }
}
