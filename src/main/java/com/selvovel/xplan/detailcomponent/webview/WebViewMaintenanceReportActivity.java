/*
 * Shows a vehicle condition summary web page in an X5ProgressWebView, with a bottom bar for
 * contacting the seller. onCreate binds the views and builds a StatusViewManager over the
 * container. initUI then reads the car's details from the launching Intent, loads the page, and
 * labels the bottom buttons. Taps go through onClick: when
 * VehicleDetailsController.hasPhoneContact is true, both bottom buttons open an in-app chat;
 * otherwise one dials a number picked by callConsultNumber and the other opens a discount dialog.
 * The back button and back key step back through web history before finishing the activity.
 */
package com.selvovel.xplan.detailcomponent.webview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.utils.AlertDialogHelper;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.FingerprintUtils;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.helper.VehicleDetailsController;
import com.selvovel.u2market.utils.IWannerDiscountUtils;
import com.selvovel.u2market.vehicledetail.EnterChatUtils;
import com.selvovel.xplan.detailcomponent.R;
import com.selvovel.xplan.detailcomponent.u2market.global.Global;
import com.selvovel.xplan.detailcomponent.u2market.utils.SSEventUtils;
import com.selvovel.xplan.net.XplanCallBack;

/**
 * 车况概要
 */
public class WebViewMaintenanceReportActivity extends BaseActivity {

    private ViewGroup container;                        // 页面容器
    private TextView titleView;                            // 标题
    private TextView backView;                            // 返回按钮
    private X5ProgressWebView webView;                    // webview
    private ImageView shareImage;                        // 分享
    private ImageView refreshImage;                    // 刷新
    private TextView manageView;                        // 查询记录
    private LinearLayout bottomFunctionLayout;            // 底部功能栏
    private RelativeLayout consultPhoneLayout;            // 电话咨询
    private TextView consultPhoneView;                    // 客服
    private TextView consultPriceView;                    // 我要优惠
    private LinearLayout extraNumLayout;                // 分机号

    private CarDetailView carDetailView;        // 车辆详情
    /*车名*/
    private String carName;
    /*车 id*/
    private String carId;
    /*车系id，默认为"0"*/
    private String seriesId = "0";
    /*价格*/
    private String price;
    /*查看详情的地址*/
    private String h5DetailUrl;
    /*是否显示问底价*/
    private String isShowAskPrice;
    /*跳转地址*/
    private String webviewGotoUrl;
    /*车辆类型*/
    private int carType;
    /*分机类型*/
    private String mobileType;
    /*分机电话*/
    private String mobile;
    /*车辆来源: 2个人 */
    private int carSource;
    /*个人电话*/
    private String personTel;
    /*商家电话*/
    private String dealerTel;
    /*优先使用的电话*/
    private String newTel;
    private int checkStatus;
    Button knowNumButton;
    private Dialog dialog;
    private StatusViewManager statusViewManager;
    private String status;
    private String origin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_maintenance);
        initViews();
        // Must be built after initViews has found container and before initUI runs, because
        // loadWebPage shows its loading overlay through this manager.
        statusViewManager = new StatusViewManager(container, getLayoutInflater());
        initUI();
    }

    /**
     * Every clickable view routes its taps to this activity's onClick. knowNumButton and
     * extraNumLayout are found in the activity layout here, but showNumberDialog later points them
     * at the dialog's views instead.
     */
    private void initViews() {
        container = (ViewGroup) findViewById(R.id.vgContainer);
        titleView = (TextView) findViewById(R.id.tvTitle);
        backView = (TextView) findViewById(R.id.tvBack);
        webView = (X5ProgressWebView) findViewById(R.id.wb_webview);
        shareImage = (ImageView) findViewById(R.id.ivShare);
        refreshImage = (ImageView) findViewById(R.id.ivRefresh);
        bottomFunctionLayout = (LinearLayout) findViewById(R.id.ll_bottom_function);
        consultPhoneLayout = (RelativeLayout) findViewById(R.id.rl_consult_phone);
        consultPhoneView = (TextView) findViewById(R.id.tv_consult_phone);
        consultPriceView = (TextView) findViewById(R.id.tv_consult_price);
        extraNumLayout = (LinearLayout) findViewById(R.id.ll_extra_num);
        manageView = (TextView) findViewById(R.id.tvManage);
        knowNumButton = (Button) findViewById(R.id.btn_know_num);

        backView.setOnClickListener(this);
        manageView.setOnClickListener(this);
        consultPriceView.setOnClickListener(this);
        consultPhoneView.setOnClickListener(this);
        consultPhoneLayout.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        refreshImage.setOnClickListener(this);

    }

    /**
     * Used only by the price button when the car has no phone contact; it opens the discount
     * dialog.
     */
    IWannerDiscountUtils iWannerDiscountUtils = new IWannerDiscountUtils();
    /**
     * Set once in initUI to 1 or 2; it is passed as text to the discount dialog and written as
     * "/from=" into event strings.
     */
    private int fromType;

    public void initUI() {
        Intent intent = getIntent();
        carName = intent.getStringExtra("carname");
        carId = intent.getStringExtra("carid");
        // Replaces the "0" default with the extra's value, which is null when the Intent lacks
        // "seriesid"; that value is passed on to the discount dialog.
        seriesId = intent.getStringExtra("seriesid");
        price = intent.getStringExtra("price");
        h5DetailUrl = intent.getStringExtra("h5_detail_url");
        isShowAskPrice = intent.getStringExtra("is_show_ask_price");
        webviewGotoUrl = intent.getStringExtra("webview_goto_url");
        carType = intent.getIntExtra("car_type", 0);
        mobileType = intent.getStringExtra("mobile_type");
        mobile = intent.getStringExtra("mobile");
        carSource = intent.getIntExtra("car_source", 0);
        personTel = intent.getStringExtra("person_tel");
        dealerTel = intent.getStringExtra("dealer_tel");
        /*carDetailView*/
        String car_detail = getIntent().getStringExtra("car_detail");
        // Parsed from the JSON string in "car_detail"; hasPhoneContact and the chat calls read
        // this object.
        carDetailView = U2Global.gson.fromJson(car_detail, CarDetailView.class);

        intent.getBooleanExtra("is_zg_car", false);
        intent.getBooleanExtra("is_local_take_look", false);
        checkStatus = intent.getIntExtra("check_status", 0);
        origin = intent.getStringExtra("origin");
        status = intent.getStringExtra("status");
        // The match is exact and case-sensitive, so only the origin "mainteancehistory" gives
        // fromType 2 (sent as "/from=2"); a null or any other origin gives 1.
        if ("mainteancehistory".equals(origin)) {
            fromType = 2;
        } else {
            fromType = 1;
        }
        shareImage.setVisibility(View.GONE);
        if (carName == null) {
            carName = "";
        }
        // A fixed title that stays until the page reports a non-empty title through
        // onReceivedTitle, which then replaces it.
        titleView.setText("车况概要");
        manageView.setText("查询记录");
        // The params are LinearLayout.LayoutParams, so tvManage is expected to sit in a
        // LinearLayout. The right margin is 20dp turned into pixels by dipTopx.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(0, 0, dipTopx(this, 20f), 0);
        manageView.setLayoutParams(layoutParams);

        // Runs before the bottom bar is set up; it does nothing when h5DetailUrl is empty, leaving
        // the page blank with no overlay.
        loadWebPage();

        //客服初始化
        if (VehicleDetailsController.hasPhoneContact(carDetailView)) {
            consultPriceView.setText("我要优惠");
        } else if ("1".equals(isShowAskPrice)) {
            consultPriceView.setText("我要优惠");
        } else {
            consultPriceView.setVisibility(View.GONE);
            consultPhoneView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f85d00));
            consultPhoneView.setTextColor(Color.WHITE);
        }

        // The label follows the same test that onClick uses to choose between chat and a phone
        // call.
        if (VehicleDetailsController.hasPhoneContact(carDetailView)) {
            consultPhoneView.setText("在线客服");
        } else {
            consultPhoneView.setText("电话客服");
        }

        // With refresh and share both hidden, the ivRefresh branch of onClick is reached only if
        // the icon is made visible again.
        refreshImage.setVisibility(View.GONE);
    }


    /**
     * 加载页面
     *
     */
    @SuppressLint("JavascriptInterface")
    private void loadWebPage() {
        // A null or empty URL returns before the loading overlay is shown.
        if (TextUtils.isEmpty(h5DetailUrl)) {
            return;
        }
        statusViewManager.showLoadingOverlay();
        // Goes through X5ProgressWebView.loadUrl, which adds app and device query parameters only
        // for the main web host.
        webView.loadUrl(h5DetailUrl);
        // Replaces the ProgressWebChromeClient set in X5ProgressWebView's constructor, so progress
        // must be forwarded to updateProgress here or the bar would stop moving.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webView.updateProgress(view, newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                if (!TextUtils.isEmpty(title))
                    titleView.setText(title);
                super.onReceivedTitle(webView, title);
            }
        });
        // onPageFinished is what removes the loading overlay that loadWebPage showed.
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                statusViewManager.hideAll();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                System.out.println("dbg---shouldOverrideUrlLoading-url=" + url);
                System.out.println("dbg---shouldOverrideUrlLoading-Global.urlConfig.url_maintance_confirm_query().getUrl()=" + Global.urlConfig.url_maintance_confirm_query().getUrl());
                // Any URL containing "nav_to_login" is handed to XplanCallBack as an expired
                // login. Returning true stops the web view from opening it.
                if (url.contains("nav_to_login")) {
                    XplanCallBack.handleErrorCode(XplanCallBack.CODE_LOGIN_EXPIRED);
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Swaps the overlay for a no-network view. Its retry calls loadWebPage again,
                // which shows the loading overlay, reloads the URL and installs fresh clients.
                statusViewManager.hideAll();
                statusViewManager.showNoNetworkWithRetry(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadWebPage();
                    }
                });
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels any request with a certificate error, so that content never loads; this
                // method shows no retry view.
                handler.cancel();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back first walks the web view's history and finishes the activity only when there is
        // nothing left to go back to.
        if (id == R.id.tvBack) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                getThis().finish();
            }

        } else if (id == R.id.ivRefresh) {
            webView.reload();
            // The bottom bar stays hidden after a refresh; nothing in this class shows it again.
            bottomFunctionLayout.setVisibility(View.GONE);

        } else if (id == R.id.tvManage) {

        } else if (id == R.id.rl_consult_phone || id == R.id.tv_consult_phone) {//咨询客服
            if (VehicleDetailsController.hasPhoneContact(carDetailView)) {
                //在线
                EnterChatUtils.enterChat("1", carDetailView, getThis(), "WebViewMaintenanceReportActivity");
                // Logs the chat tap as "button=1" under "u2_47", the same id getPid returns. The
                // price button logs "button=2".
                SSEventUtils.sendEvent("c", "im_report#carid=" + carId + "/type=" + carDetailView.getIs_zg_car() + "/button=1", "u2_47", false);
            } else {
                if ("1".equals(mobileType)) {
                    handleMobileType();
                } else {
                    callConsultNumber();
                }
            }
        } else if (id == R.id.tv_consult_price) {//咨询价格
            if (VehicleDetailsController.hasPhoneContact(carDetailView)) {
                //在线
                EnterChatUtils.enterChat("2", carDetailView, getThis(), "WebViewMaintenanceReportActivity");
                SSEventUtils.sendEvent("c", "im_report#carid=" + carId + "/type=" + carDetailView.getIs_zg_car() + "/button=2", "u2_47", false);
            } else {

                iWannerDiscountUtils.
                        showDialog(getThis(), carId, seriesId, "vehicle_condition_summary", "", fromType + "");
                SSEventUtils.sendEvent("c", "bottomprice_report#carid=" + carId + "/from=" + fromType, getPid(), false);
            }

        }

    }


    /**
     * 拨打咨询电话
     */
    private void callConsultNumber() {
        // A logged-in user's mobile is uploaded with fingerprintKeyThree before every call
        // attempt.
        if (UserUtils.isLoggedIn()) {
            FingerprintUtils.uploadFingerprint(UserUtils.getLoginInfo().getMobile(), FingerprintUtils.fingerprintKeyThree);
        }
        String telNumber;
        // The number is the first non-empty value in this order: newTel, then mobile, then
        // personTel when carSource is 2, otherwise dealerTel. For example, with newTel and mobile
        // empty and carSource 2, personTel is dialled.
        if (!TextUtils.isEmpty(newTel)) {
            System.out.println("dbg-VehicleDetailsActivity.call()-newTelNumber=" + newTel);
            telNumber = newTel;
        } else if (!TextUtils.isEmpty(mobile)) {
            telNumber = mobile;
        } else {
            if (carSource == 2) {
                System.out.println("dbg-VehicleDetailsActivity.call()-个人=" + personTel);
                telNumber = personTel;
            } else {
                telNumber = dealerTel;
                System.out.println("dbg-VehicleDetailsActivity.call()-商家=" + telNumber);
            }
        }
        // The event records the number actually chosen, including any extension after a comma.
        SSEventUtils.sendEvent("c", "consulting_car#carid=" + carId + "/400_num=" + telNumber + "/from=" + fromType,
                getPid(), false);
        //号码中逗号之后为分机号，需要截取出来
        if (telNumber.indexOf(",") > 0) {
            String secondNumber = telNumber.substring(telNumber.indexOf(",") + 1);
            if (!TextUtils.isEmpty(secondNumber)) {
                showNumberDialog(secondNumber, telNumber);
            } else {
                callPhone(telNumber);
            }
        } else {
            callPhone(telNumber);
        }
    }

    /**
     * 显示分机号，将数字插入好
     *
     * @param secondNumber
     */
    private void showNumberDialog(String secondNumber, final String fullNumber) {
        //将分机号拆成单个字符
        char[] split = secondNumber.toCharArray();
        // Each showing builds a new Dialog and replaces the dialog field. The knowNumButton
        // listener checks that field.
        dialog = new Dialog(this, R.style.umeng_socialize_popup_dialog);
        View contentView = LayoutInflater.from(getThis()).inflate(R.layout.call_consult_dialog, null);
        ViewUtils.inject(getThis(), contentView);
        // Both fields now point into the dialog's layout, not the activity's, from the first
        // dialog onward.
        extraNumLayout = (LinearLayout) contentView.findViewById(R.id.ll_extra_num);
        knowNumButton = (Button) contentView.findViewById(R.id.btn_know_num);
        // One square tile per character, sized by vehicle_detail_call_num. For "123" this makes
        // three tiles, each with a left margin, in the order the digits are dialled.
        for (int i = 0; i < split.length; i++) {
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.vehicle_detail_call_num),
                    getResources().getDimensionPixelSize(R.dimen.vehicle_detail_call_num));
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.vehicle_detail_call_num_marginleft);
            layoutParams.gravity = Gravity.CENTER;
            textView.setText(split[i] + "");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimensionPixelSize(R.dimen.c16));
            textView.setTextColor(getResources().getColor(R.color.white));
            //设置水平垂直方向居中
            textView.setGravity(Gravity.CENTER);
            textView.getPaint().setFakeBoldText(true);
            textView.setBackgroundResource(R.drawable.bg_call_consult_number);
            extraNumLayout.addView(textView, layoutParams);
        }
        Window dialogWindow = dialog.getWindow();
        // Zero decor padding together with MATCH_PARENT width and height makes the dialog window
        // fill the screen.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.setContentView(contentView);
        // The dialog and its button listener are set up only while the activity is not finishing;
        // otherwise the dialog is never shown.
        if (!isFinishing()) {
            dialog.show();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            knowNumButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole number, comma and extension included, to callPhone. The
                    // dialog only lets the user see the extension first.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        callPhone(fullNumber);
                    }
                }
            });

        }
    }

    /**
     * 400 打电话
     *
     * @param mobile 400
     */
    private void callPhone(String mobile) {
        //先判断是否具有通话权限
        if (ApkUtils.checkAppOp(getApplicationContext(), 13) == 1) {
            showPhonePermissionDialog();
        } else {
            PhoneCallCommonUtils.callPhone(getThis(), mobile);
        }
    }

    /**
     * When ApkUtils.isMiui is true, a custom dialog is shown whose tvOpen button opens the system
     * app-permission editor for this package and then closes. Otherwise an AlertDialogHelper is
     * set up whose two buttons both just dismiss it.
     */
    private void showPhonePermissionDialog() {
        //小米跳转设置界面
        if (ApkUtils.isMiui()) {
            final Dialog tipDialog = new Dialog(getThis(), R.style.umeng_socialize_popup_dialog);
            View contentView = LayoutInflater.from(getThis()).inflate(R.layout.dialog_call_tip_miui, null);//设置布局
            tipDialog.setContentView(contentView);
            if (tipDialog != null && !tipDialog.isShowing()) {
                tipDialog.show();
            }
            TextView tvOpen = (TextView) contentView.findViewById(R.id.tvOpen);
            tvOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tipDialog != null && tipDialog.isShowing()) {
                        Intent intentCallP = new Intent("miui.intent.action.APP_PERM_EDITOR");
                        intentCallP.setClassName("com.miui.securitycenter",
                                "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                        intentCallP.putExtra("extra_pkgname", getThis().getPackageName());
                        getThis().startActivity(intentCallP);
                        tipDialog.dismiss();
                    }
                }
            });
        } else {
            final AlertDialogHelper helper = new AlertDialogHelper(getThis());
            helper.setTitle("您的手机需要开启通话权限才可以拨打电话");
            helper.setConfirmButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helper.getDialog().dismiss();
                }
            });

            helper.setCancelButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helper.getDialog().dismiss();
                }
            });
        }
    }

    private void handleMobileType() {
    }

    /**
     * The back key goes back in web history, or finishes on ACTION_DOWN, and always returns true
     * so the base class never sees it. Other keys go to super.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                //退出网页
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    getThis().finish();
                    return true;
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dipTopx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public String getPid() {
        // The same id is written as a literal in the chat events in onClick.
        return "u2_47";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
