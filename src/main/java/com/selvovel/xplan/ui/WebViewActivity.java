/*
 * Hosts a web page in a WebView and connects it to native features. initData tags the start URL
 * with a source marker, records it in history and loads it, while the nested WebViewClient passes
 * its page callbacks to this activity. URLs under the custom scheme are split into an action (the
 * host) and a JSON object (the text after "params="), then dispatched to native work such as
 * dialing, sharing, routing, reporting identity or picking a photo. Results go back to the page
 * through invokeJsCallback, and the bridge registered as "android" feeds the page title into the
 * title bar. Flags set by these actions change what the right title button and the back key do
 * later.
 */
package com.selvovel.xplan.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.selvovel.android.permissionplus.annotation.NeedPermission;
import com.selvovel.support.coreutils.format.StringUtils;
import com.selvovel.support.coreutils.image.ImageUtils;
import com.selvovel.support.coreutils.info.PhoneUtils;
import com.selvovel.support.coreutils.system.AppUtils;
import com.selvovel.supportlib.baseui.camera.CameraUtils;
import com.selvovel.supportlib.baseui.widget.CommonBackTitle;
import com.selvovel.supportlib.rxjava.rxbus.RxBus;
import com.selvovel.xplan.commonbase.R;
import com.selvovel.xplan.commonbeans.collect.ShareTypeInfo;
import com.selvovel.xplan.commonbeans.event.FinishElectronicPageMsg;
import com.selvovel.xplan.commonbeans.share.XplanShareInfo;
import com.selvovel.xplan.commonwidget.RoundDialog;
import com.selvovel.xplan.config.Config;
import com.selvovel.xplan.net.HttpManager;
import com.selvovel.xplan.net.XplanCallBack;
import com.selvovel.xplan.routerservice.CityService;
import com.selvovel.xplan.routerservice.UserService;
import com.selvovel.xplan.ui.widget.BottomSheetSelectCameraDialog;
import com.selvovel.xplan.ui.widget.XWebview;
import com.selvovel.xplan.ui.widget.share.ShareBottomDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLDecoder;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends XplanBaseActivity implements IWebViewClient,
        BottomSheetSelectCameraDialog.SelectCameraInterface {

    /**
     * Request code for the album picker; onActivityResult matches it to send the chosen image to
     * compressAndUpload, so it must differ from REQUEST_IMAGE_CAPTURE.
     */
    public static final int REQUEST_CODE_ALBUM = 819;
    /**
     * Request code for the camera intent; on success the fixed file pic_id.jpg in the image
     * directory is compressed and uploaded.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 273;
    /**
     * Custom scheme the page uses to call native actions; shouldOverrideUrlLoading checks both the
     * URL prefix and the parsed scheme against it before dispatching.
     */
    public static final String SCHEME = "spacex";
    private XWebview webView;
    private ProgressBar progressBar;
    /**
     * Set for host lookup, proxy authentication, connect and timeout errors; cleared at every page
     * start.
     */
    private boolean loadError;
    /**
     * Initial visibility of the right title button, applied once in initView; later call_tel and
     * cancel_super_finance actions set that visibility from the page's isVisible flag.
     */
    boolean callPhone;
    //取消申请和回到线索页面
    private boolean backClue = false;
    //横条标题栏
    private CommonBackTitle titleBar;
    /**
     * Starts with the launch URL. get_user_info only answers while the current page's host equals
     * the host of the first entry, so if onPageStarted trims the only entry, getFirst throws and
     * that action is swallowed.
     */
    private LinkedList<String> history = new LinkedList<>();
    /**
     * True only after a cancel_super_finance action; while set, the right title button opens the
     * cancel confirmation instead of dialing. Every custom-scheme URL resets it before dispatch.
     */
    private boolean cancelSuperFinance = false;
    /**
     * Supplies the city name sent as cityid in the identity payloads.
     */
    CityService cityService;
    /**
     * Supplies uid, phone and the logged-in user's checkurl used in shouldOverrideUrlLoading.
     */
    UserService userService;
    /**
     * First entry of the call_tel action's tel array; dialed by the right title button when
     * cancelSuperFinance is false.
     */
    private String telephone;
    /**
     * True from onPageStarted until onPageFinished or an error; a page start while it is still
     * true drops the last history entry.
     */
    private boolean loading;
    private BottomSheetSelectCameraDialog cameraDialog;
    /**
     * URL of the latest call_take_photo request; its sn query parameter is sent back with the
     * uploaded picture id.
     */
    String takePhotoUrl;
    /**
     * sn from the latest cancel_super_finance action, sent back when the user confirms cancelling.
     */
    private String serialNumber;
    /**
     * Set when navigation reaches the user's checkurl; the next back press posts
     * FinishElectronicPageMsg and finishes instead of stepping back through the page history.
     */
    private boolean finishOnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //键盘动态模式
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_webviewactivity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        webView = (XWebview) findViewById(R.id.wv_content);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        titleBar = (CommonBackTitle) findViewById(R.id.common_title);
        // The left button acts like the back key, so the backClue and finishOnBack flags apply to
        // it as well.
        titleBar.setLeftContainerClickListener(new CommonBackTitle.OnLeftContainerClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });

        // The right button has two roles: the cancel confirmation while cancelSuperFinance is set,
        // otherwise dialing telephone; with neither it does nothing.
        titleBar.setRightContainerClickListener(new CommonBackTitle.OnRightContainerClickListener() {
            @Override
            public void onRightClick() {
                if (cancelSuperFinance) {
                    RoundDialog roundDialog = new RoundDialog.Builder(WebViewActivity.this)
                            .setMessage("是否取消申请,取消后数据不保留")
                            .setTitleSize(16)
                            .setTitleMargins(40, 40)
                            .setCancelText("暂不取消")
                            .setOkText("取消申请")
                            .setOnClickCallback(new RoundDialog.OnClickCallback() {
                                @Override
                                public void onOkClick() {
                                    // On confirm, the device, user, app and city identity plus
                                    // serialNumber is sent to the page, which does the cancelling;
                                    // the dialog itself does not finish the screen or clear the
                                    // flag.
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        // cid and xid both carry the device fingerprint; this
                                        // payload has the same shape as the get_statistics_info
                                        // reply, so the two should change together.
                                        jsonObject.put("cid", Config.Globle.deviceFingerprint);
                                        jsonObject.put("xid", Config.Globle.deviceFingerprint);
                                        jsonObject.put("uid", userService.getUid());
                                        jsonObject.put("appVer", AppUtils.getVersionName());
                                        jsonObject.put("appid", Config.Globle.webAppId);
                                        jsonObject.put("cityid", cityService.getCityName());
                                        jsonObject.put("sn", serialNumber);
                                        Log.d("webview", "json = "+jsonObject.toString());
                                        invokeJsCallback(jsonObject.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            }).build();
                    roundDialog.show();
                } else if (!TextUtils.isEmpty(telephone)) {
                    callPhone(telephone);
                }
            }
        });
        titleBar.setRightVisibility(callPhone, 0);
        // Placeholder until the bridge reports a title from the page.
        titleBar.setTitle("正在加载...");
    }

    /**
     * Called from initData before the first load, so the bridge and clients are in place when the
     * page starts calling them.
     */
    private void setUpWebView() {
        configureWebSettings();

        JavaScripdtObject jsObject = new JavaScripdtObject();
        // Exposes JavaScripdtObject as window.android; the scripts injected by the progress
        // handler below call its setAppTitle and setTitle.
        webView.addJavascriptInterface(jsObject, "android");
        webView.setWebViewClient(new MyWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // From 80 upward, each progress callback injects both scripts, so progress 80, 95
                // and 100 refresh the title three times. setAppTitle must run first so setTitle
                // can prefer the app_title element; if the page lacks that element the first
                // script fails and document.title is used.
                if (newProgress >= 80) {
                    //延时设置标题
                    webView.loadUrl("javascript:window.android.setAppTitle(document.getElementById('app_title').innerHTML)");
                    webView.loadUrl("javascript:window.android.setTitle(document.title)");
                }
            }
        });
    }

    private void configureWebSettings() {
        WebSettings settings = webView.getSettings();
        // Appends " space_x/" and the app version name to the default user agent.
        settings.setUserAgentString(settings.getUserAgentString() + " space_x/" + AppUtils.getVersionName());
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        // No cache is used, so every load goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // The database and the app cache share the same webcache directory under internal storage.
        String databasePath = getFilesDir().getAbsolutePath() + "/webcache";
        settings.setDatabasePath(databasePath);
        //文字缩放
        settings.setTextSize(WebSettings.TextSize.NORMAL);

        String appCachePath = getFilesDir().getAbsolutePath() + "/webcache";
        settings.setAppCachePath(appCachePath);
        // The limit is 1024 * 1024 * 800 = 838,860,800 bytes; the app cache itself is turned off
        // two lines below.
        settings.setAppCacheMaxSize(1024 * 1024 * 800);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(false);
        // The mixed-content setting only exists from API 21; it blocks http subresources on https
        // pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Downloads are handed to the system as an ACTION_VIEW intent for the URL; if no app
        // handles it, startActivity throws ActivityNotFoundException.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

    }

    @Override
    public void initData() {
        setUpWebView();
        String weburl = getIntent().getStringExtra("weburl");
        boolean xinUrl = getIntent().getBooleanExtra("is_xin_url", true);
        if (xinUrl && weburl != null && !weburl.contains("from=spacex_0")) {
            if (weburl.indexOf("&") > 0 || weburl.indexOf("?") > 0) {
                weburl = weburl.concat("&from=spacex_0");
            } else {
                weburl = weburl.concat("?from=spacex_0");
            }
        }
        // A null or empty URL leaves the page blank and history empty.
        if (!TextUtils.isEmpty(weburl)) {
            history.add(weburl);
            webView.loadUrl(weburl);
        }
    }

    /**
     * Bridge calls can arrive off the UI thread, so the title is posted to it; an empty title
     * keeps the current one.
     */
    private void updateTitle(final String title) {
        if (TextUtils.isEmpty(title)) return;
        if (!TextUtils.isEmpty(title)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleBar.setTitle(title);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Checks run in this order: backClue, then finishOnBack, then page history. The backClue
        // branch does not return, so the later checks also run during the same press.
        if (backClue) {
            //回到起始页，清除标识
            backClue = false;
            //关闭当前的webview页面
            super.onBackPressed();
        }
        if(finishOnBack){
            //重置标志位
            finishOnBack = false;
            closeElectronicPage();
            return;
        }
        // Without either flag, back steps through the page history and only leaves the screen once
        // none is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        progressBar.setVisibility(View.GONE);
        // Cleared here so the next onPageStarted does not treat the new page as replacing a
        // pending one.
        loading = false;
    }

    private void closeElectronicPage() {
        // Posts FinishElectronicPageMsg on the RxBus for any subscribers before finishing.
        RxBus.getInstance().post(new FinishElectronicPageMsg());
        this.finish();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Navigation to the logged-in user's checkurl prefix loads normally but arms finishOnBack.
        if (!StringUtils.isEmpty(url) && userService!=null && userService.getUser()!=null) {
            if (!TextUtils.isEmpty(userService.getUser().checkurl) && url.startsWith(userService.getUser().checkurl)) {
                finishOnBack = true;
                return false;
            }
        }
        // Returning true keeps the URL from loading; only URLs that both start with the scheme and
        // parse to it are handled here.
        if (!StringUtils.isEmpty(url) && url.startsWith(SCHEME)) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // Reset on every scheme call, so any action other than cancel_super_finance puts the
            // right button back into dial mode.
            cancelSuperFinance = false;
            if (StringUtils.equals(scheme, SCHEME)) {
                JSONObject jsonObject;
                try {
                    String params = url.substring(url.indexOf("params=") + 7);
                    jsonObject = new JSONObject(params);
                    String sn = uri.getQueryParameter("sn");
                    String action = uri.getHost();
                    if (StringUtils.equals(action, "call_take_photo")) {
                        //拍照
                        takePhotoUrl = url;
                        // The URL is kept so the upload can return its sn after the camera or
                        // album finishes.
                        showCameraDialog();
                    } else if (StringUtils.equals(action, "call_tel")) {
                        //打电话
                        JSONArray array = jsonObject.optJSONArray("tel");
                        //动态标题
                        String title = jsonObject.optString("title");
                        // optString returns "" rather than null, so this branch always runs and a
                        // missing title clears the bar.
                        if (title != null) {
                            titleBar.setTitle(URLDecoder.decode(title));
                        }
                        // A missing or empty tel array throws on the next statement and is caught
                        // below, so the title may change while telephone keeps its old value.
                        final boolean isVisible = jsonObject.optBoolean("isVisible", false);
                        //电话号码
                        telephone = array.getString(0);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                titleBar.setRightVisibility(isVisible, 0);
                            }
                        });
                    } else if (StringUtils.equals(action, "get_statistics_info")) {
                        // Each reply echoes the sn taken from the request URL.
                        JSONObject jObject = new JSONObject();
                        jObject.put("cid", Config.Globle.deviceFingerprint);
                        jObject.put("xid", Config.Globle.deviceFingerprint);
                        jObject.put("uid", userService.getUid());
                        jObject.put("appVer", AppUtils.getVersionName());
                        jObject.put("appid", Config.Globle.webAppId);
                        jObject.put("cityid", cityService.getCityName());
                        jObject.put("sn", sn);
                        invokeJsCallback(jObject.toString());
                    } else if (StringUtils.equals(action, "get_app_info")) {
                        JSONObject jObject = new JSONObject();
                        jObject.put("version", AppUtils.getVersionName());
                        jObject.put("package", AppUtils.getAppPackageName());
                        jObject.put("sn", sn);
                        invokeJsCallback(jObject.toString());
                    } else if (StringUtils.equals(action, "get_user_info")
                            && StringUtils.equals(Uri.parse(this.webView.getUrl()).getHost(), Uri.parse(history.getFirst()).getHost())) {
                        // Only reached when the current page's host equals the launch URL's host;
                        // on any other host this action sends no reply. The token field carries
                        // userService.getPhone().
                        JSONObject jObject = new JSONObject();
                        jObject.put("token", userService.getPhone());
                        jObject.put("userid", userService.getUid());
                        jObject.put("sn", sn);
                        invokeJsCallback(jObject.toString());
                    } else if (StringUtils.equals(action, "nav_to_purse")) {
                        //跳转到钱包
                        ARouter.getInstance().build("/user/mywallet").navigation();
                    } else if (StringUtils.equals(action, "open_about_clue")) {
                        // A missing customer_id is passed on as "".
                        ARouter.getInstance().build("/order/cluemanager").withString("customer_id", jsonObject.optString("customer_id")).navigation();
                    } else if (StringUtils.equals(action, "open_car_detail")) {
                        //跳转到详情
                        ARouter.getInstance().build("/detail/detail_page").withString("car_id", jsonObject.optString("carid")).navigation();
                    } else if (StringUtils.equals(action, "nav_to_login")) {
                        //跳转到登录
                        XplanCallBack.handleErrorCode(XplanCallBack.CODE_LOGIN_EXPIRED);
                    }else if(StringUtils.equals(action,"programme_url_share") || StringUtils.equals(action,"pay_url_share")){
                        //h5分享调用
                        XplanShareInfo shareInfo = new XplanShareInfo();
                        // des and title are URL-decoded only when non-empty; image and share URLs
                        // are used as given.
                        shareInfo.thumbImgUrl = jsonObject.optString("imgUrl");
                        shareInfo.shareUrl = jsonObject.optString("url");
                        String des = jsonObject.optString("des");
                        String title = jsonObject.optString("title");
                        if(!TextUtils.isEmpty(des)){
                            shareInfo.describe = URLDecoder.decode(des);
                        }
                        if(!TextUtils.isEmpty(title)){
                            shareInfo.title = URLDecoder.decode(title);
                        }
                        showShareDialog(shareInfo,false);
                        //分享调起
                    } else if (StringUtils.equals(action, "cancel_super_finance")) {
                        //取消申请
                        serialNumber = sn;
                        // Enters cancel mode: the right button shows the cancel text and, when
                        // clicked, opens the confirmation dialog in initView.
                        cancelSuperFinance = true;
                        titleBar.setRightTextStyle("取消申请", R.color.color_000000, 0);
                        String title = jsonObject.optString("title");
                        titleBar.setTitle(URLDecoder.decode(title));
                        final boolean isVisible = jsonObject.optBoolean("isVisible", false);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                titleBar.setRightVisibility(isVisible, 1);
                            }
                        });

                    } else if (StringUtils.equals(action, "back_clue")) {
                        //该点回到起始页面
                        backClue = true;
                    }else if(StringUtils.equals(action,"back_native")){
                        // Closes this screen without posting FinishElectronicPageMsg, unlike
                        // closeElectronicPage.
                        finish();
                    }
                } catch (Throwable e) {
                    // Any failure, such as bad JSON, a missing tel entry or an empty history, is
                    // swallowed here and the URL is still reported as handled.
                    e.printStackTrace();
                }
                return true;
            }
        }
        // URLs outside the custom scheme load normally.
        return false;
    }


    private void showShareDialog(XplanShareInfo shareInfo , boolean isExtra){
        ShareTypeInfo shareTypeInfo = new ShareTypeInfo(true, false, isExtra, isExtra);
        ShareBottomDialog dialog = new ShareBottomDialog(this, shareTypeInfo, shareInfo);
        dialog.show();
    }

    /**
     * A new dialog is created each time; the field keeps it so the camera and album choices can
     * dismiss it.
     */
    void showCameraDialog() {
        cameraDialog = BottomSheetSelectCameraDialog.newInstance(this);
        cameraDialog.show(getSupportFragmentManager(), cameraDialog.getClass().getSimpleName());
    }

    @Override
    @NeedPermission(permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void selectCamera() {
        dismissCameraDialog();
        // buildImageUri joins this name to Config.ImageOptions.imageDirectory; onActivityResult
        // rebuilds the same path for REQUEST_IMAGE_CAPTURE, so both must stay in step. Each
        // capture overwrites the last file.
        Uri uri = buildImageUri(File.separator  + "pic_id.jpg");
        CameraUtils.openCamera(this, REQUEST_IMAGE_CAPTURE, uri);
    }

    private void dismissCameraDialog() {
        if (cameraDialog != null) {
            cameraDialog.dismiss();
        }
    }

    @Override
    @NeedPermission(permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void selectAlbum() {
        dismissCameraDialog();
        // The chosen image returns through onActivityResult with REQUEST_CODE_ALBUM.
        CameraUtils.openAlbum(this, REQUEST_CODE_ALBUM);
    }

    @NeedPermission(permissions = Manifest.permission.CALL_PHONE)
    @SuppressLint("MissingPermission")
    private void callPhone(String telephone) {
        PhoneUtils.call(telephone);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // Returning null lets the WebView load every request itself.
        return null;
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        loadError = false;
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        // A page start while the previous one is still loading drops the last history entry. With
        // history [launch URL], such a start empties it.
        if (loading) {
            if (history.size() > 0) {
                history.removeLast();
            }
        }
        loading = true;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        loading = false;
        // Cancelling the handler stops the load on any SSL error; loading is cleared so the next
        // start does not trim history.
        sslErrorHandler.cancel();
    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {
        loading = false;
        // Other error codes leave loadError false.
        switch (i) {
            case WebViewClient.ERROR_HOST_LOOKUP:
            case WebViewClient.ERROR_PROXY_AUTHENTICATION:
            case WebViewClient.ERROR_CONNECT:
            case WebViewClient.ERROR_TIMEOUT:
                loadError = true;
                break;
        }
    }

    /**
     * JavaScript bridge registered as window.android: setAppTitle stores a one-shot title and
     * setTitle shows it in place of the page title, so calls must come in that order.
     */
    public class JavaScripdtObject {
        private String appTitle;

        @JavascriptInterface
        public void setTitle(String title) {
            // The stored app title wins once and is then cleared, so a later call without
            // setAppTitle falls back to the given title.
            if (!TextUtils.isEmpty(appTitle)) {
                title = appTitle;
                appTitle = null;
            }
            // URL-decoding turns "+" and "%20" into spaces, e.g. "Order%20Detail" becomes "Order
            // Detail"; a malformed "%" sequence throws IllegalArgumentException.
            updateTitle(URLDecoder.decode(title));
        }

        @JavascriptInterface
        public void setAppTitle(String appTitle) {
            this.appTitle = appTitle;
        }
    }

    /**
     * Forwards its page callbacks to an IWebViewClient; when none is set, the two methods that
     * return values fall back to the default client and the others do nothing.
     */
    class MyWebViewClient extends WebViewClient {
        IWebViewClient webViewCallback;

        MyWebViewClient(IWebViewClient webViewCallback) {
            this.webViewCallback = webViewCallback;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            if (webViewCallback != null) {
                webViewCallback.onPageFinished(webView, url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (webViewCallback != null) {
                return webViewCallback.shouldOverrideUrlLoading(webView, url);
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            if (webViewCallback != null) {
                webViewCallback.onPageStarted(webView, s, bitmap);
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            if (webViewCallback != null) {
                webViewCallback.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            if (webViewCallback != null) {
                return webViewCallback.shouldInterceptRequest(webView, url);
            }
            return super.shouldInterceptRequest(webView, url);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            if (webViewCallback != null) {
                webViewCallback.onReceivedError(webView, i, s, s1);
            }
        }
    }

    private Uri buildImageUri(String fileName) {
        File file = new File(Config.ImageOptions.imageDirectory + fileName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if(Build.VERSION.SDK_INT < 24) {
            return Uri.fromFile(file);
        }else{
            return CameraUtils.getUriForFile(this, file, "com.selvovel.xplan.fileprovider");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE_CAPTURE:
                    compressAndUpload(Config.ImageOptions.imageDirectory + File.separator + "pic_id.jpg");
                    break;
                case REQUEST_CODE_ALBUM:
                    if (data.getData() != null) {
                        String filePath = CameraUtils.getPathFromUri(this, data.getData());
                        // The first eight characters of the helper's path are dropped before use,
                        // so its result must always carry that prefix.
                        compressAndUpload(filePath.substring(8));
                    }
                    break;
            }
        }

    }

    /**
     * 最终是为了得到图片的地址
     *
     * @param path 选择的图片路径
     */
    @SuppressLint("CheckResult")
    private void compressAndUpload(final String path) {
        // Loading stays visible until onError or onComplete hides it.
        showLoading();
        // subscribe runs on the IO thread and the results are delivered on the main thread.
        Observable.wrap(new ObservableSource<String>() {
            @Override
            public void subscribe(Observer<? super String> observer) {
                String compressedPath;
                File file = new File(path);
                // The image is decoded within 1500 x 1200, compressed to at most 1024 * 1024 * 2 =
                // 2,097,152 bytes and saved as c.jpg next to the source, replacing any earlier
                // c.jpg. No rotation is applied; roate is the same bitmap.
                Bitmap bitmap = ImageUtils.decodeBitmap(path, 1500, 1200);
                Bitmap roate = bitmap;
                byte[] bytes = ImageUtils.compressToBytes(roate, 1024 * 1024 * 2);
                compressedPath = file.getParentFile().getAbsolutePath() + File.separator + "c.jpg";
                boolean result = ImageUtils.save(bytes, compressedPath, Bitmap.CompressFormat.JPEG);

                //判断压缩是否成功
                if (!result) {
                    observer.onError(new IllegalArgumentException("压缩失败，请重新选择"));
                    return;
                }
                // The upload runs synchronously on the IO thread, and the reply's "pic" field
                // holds the picture id; a non-string "pic" throws ClassCastException, which is
                // reported as an upload failure.
                try {
                    //同步上传
                    String s = HttpManager.uploadPictureSync(compressedPath);
                    JSONObject object = new JSONObject(s);
                    String pic_id = (String)object.opt("pic");
                    //上传成功
                    if(!StringUtils.isEmpty(takePhotoUrl)){
                        //从takephotoUrl中获取到serial
                        String qSerial = Uri.parse(takePhotoUrl).getQueryParameter("sn");
                        // The sn is read from takePhotoUrl's query string; when takePhotoUrl is
                        // empty, neither onNext nor onComplete is emitted.
                        JSONObject jObject = new JSONObject();
                        jObject.put("sn",qSerial);
                        jObject.put("imagePath",pic_id);
                        observer.onNext(jObject.toString());
                        observer.onComplete();
                    }
                } catch (Exception ex) {
                    //错误提示
                    observer.onError(new IllegalArgumentException("上传失败，请重新选择"));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<String>() {
            @Override
            public void onNext(String s) {
                // Passes the sn and imagePath JSON to the page; loading is hidden later in
                // onComplete.
                invokeJsCallback(s);
                Log.d("webview","onNext====s = ["+s+"]");
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // Shows the compression or upload message created in subscribe.
                Toast.makeText(WebViewActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

    /**
     * The page must define a global callbackInvokeFromApp that takes the JSON text as one string
     * argument; each native reply in this activity goes through here.
     */
    private void invokeJsCallback(String respo) {
        // quoted so that the JSON text is passed as a safe JavaScript string literal
        webView.evaluateJavascript("callbackInvokeFromApp(" + JSONObject.quote(respo) + ")", new ValueCallback() {
            @Override
            public void onReceiveValue(Object o) {
                // Receives the script's return value in JSON form and only logs it.
                String value = (String) o;
                Log.d("webview","onReceiveValue====value = ["+value+"]");
            }
        });
    }
}
