/*
 * Shows a single web page in an X5 webview, taking its URL, title and origin from intent extras.
 * Page titles and load progress update the header, and StatusViewManager covers the container with
 * loading or retry views. shouldOverrideUrlLoading turns certain URLs into native actions: session
 * expiry, the login screen, statistics events, phone calls or closing the activity. A JavaScript
 * bridge named "android" lets the page set the header title and open media URLs in an external
 * viewer. The back key walks the webview history before it closes the activity.
 */
package com.selvovel.xplan.detailcomponent.webview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lidroid.xutils.ViewUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.MimeTypeMap;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.utils.FingerprintUtils;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.xplan.detailcomponent.R;
import com.selvovel.xplan.detailcomponent.u2market.HttpSender;
import com.selvovel.xplan.detailcomponent.u2market.utils.SSEventUtils;
import com.selvovel.xplan.detailcomponent.u2market.utils.StatisticEventUtils;
import com.selvovel.xplan.net.XplanCallBack;

import java.io.File;
import java.util.HashMap;

public class WebViewHalfCarActivity extends BaseActivity {
    private ViewGroup container;
    private StatusViewManager statusViewManager;
    private TextView backView;
    private TextView titleView;
    private X5ProgressWebView webView;
    private ImageView refreshView;
    private HttpSender httpSender;
    /**
     * Holds the URL after initUI has appended "from=app"; onReceivedTitle also compares page
     * titles against it.
     */
    private String gotoUrl;
    private String postMode;
    private HashMap<String, String> titles = new HashMap<String, String>();
    /**
     * Header text from the intent, shown when the page reports no usable title.
     */
    private String title = "";
    private ImageView shareView;
    private String origin; //代表 页面来源

    /**
     * getStringExtra returns null when "car_id" is absent, which replaces this "" default.
     */
    private String carId = "";

    /**
     * Holds a terminal info URL that was tapped while logged out, set just before the login screen
     * opens.
     */
    private String pendingUrl = "";

    /**
     * Must run after setContentView, because StatusViewManager in onCreate needs container to be
     * non-null; the activity itself is the click listener, and clicks are dispatched in onClick.
     */
    private void bindViews() {
        container = (ViewGroup) findViewById(R.id.vgContainer);
        backView = (TextView) findViewById(R.id.tvBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        webView = (X5ProgressWebView) findViewById(R.id.wb_webview);
        shareView = (ImageView) findViewById(R.id.ivShare);
        refreshView = (ImageView) findViewById(R.id.ivRefresh);
        backView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        refreshView.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        bindViews();
        ViewUtils.inject(getThis());
        httpSender = new HttpSender(getThis());
        statusViewManager = new StatusViewManager(container, getLayoutInflater());
        origin = getIntent().getStringExtra("origin");
        carId=getIntent().getStringExtra("car_id");
        initUI();
    }

    public void initUI() {
        gotoUrl = getIntent().getStringExtra("webview_goto_url");
        if (TextUtils.isEmpty(gotoUrl))
            return;
        if (gotoUrl.contains("?") && !gotoUrl.contains("from=app")) {
            gotoUrl += "&from=app";
        }
        if (gotoUrl.contains("/halfprice/")) {

        }
        title = getIntent().getStringExtra("webview_tv_title");

        // Share stays hidden, although it has a listener; onClick has no branch for it.
        shareView.setVisibility(View.GONE);

        if (TextUtils.isEmpty(gotoUrl))
            return;
        postMode = getIntent().getStringExtra("url_post");
        loadPage();
    }

    @Override
    public void onClick(View v) {
        // Only back and refresh are handled; any other view id is ignored.
        int id = v.getId();
        if (id == R.id.tvBack) {
            getThis().finish();
        } else if (id == R.id.ivRefresh) {
            webView.reload();
        }
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    /**
     * Also serves as the retry action from onReceivedError, so each call installs new clients,
     * registers the bridge again, shows the loading view and loads gotoUrl from scratch.
     */
    @SuppressLint("JavascriptInterface")
    private void loadPage() {
        if (TextUtils.isEmpty(gotoUrl))
            return;
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webView.updateProgress(view, newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String paramString) {


                // An empty title, or one that contains gotoUrl (as when the page has no title
                // element), falls back to the intent title. If that is also empty, the header
                // keeps its previous text.
                if (TextUtils.isEmpty(paramString)
                        || paramString.contains(gotoUrl)) {
                    if (!TextUtils.isEmpty(title))
                        titleView.setText(title);
                } else {
                    titleView.setText(paramString);
                }

                super.onReceivedTitle(view, paramString);
            }
        });

        JavaScripdtObject javaScripdtObject = new JavaScripdtObject();
        statusViewManager.showLoading();
        // The name "android" must match window.android, which setTitle's injected script calls.
        webView.addJavascriptInterface(javaScripdtObject, "android");
        webView.loadUrl(gotoUrl);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Removes the loading view started in loadPage once the page has loaded.
                statusViewManager.hideAll();
            }

            // URLs are matched by substring, so a marker anywhere in the URL, including the query,
            // counts, and the first matching branch wins. Returning true stops the webview from
            // loading the URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("nav_to_login")) {
                    XplanCallBack.handleErrorCode(XplanCallBack.CODE_LOGIN_EXPIRED);
                    return true;
                } else if (url.contains("halfpric/epage")) {
                    StatisticEventUtils.reportEvent(getThis(), "Halfcar_ziliao_shenqing");
                    if (UserUtils.isLoggedIn()) {
                        sendEvent("vhicle_jinrong_apply", "");
                    } else {
                        ARouter.getInstance().build("/user/login").withBoolean("can_not_back", true).navigation();
                    }
                    return true;
                } else if (url.contains("terminal/terminal/info")){
                    StatisticEventUtils.reportEvent(getThis(), "Halfcar_ziliao_shenqing");
                    if (UserUtils.isLoggedIn()) {
                        // The event carries the logged-in mobile number with from=1; the
                        // logged-out branch below sends an empty number with from=2 after it opens
                        // login.
                        SSEventUtils.sendEvent("c", "apply_halfplan#tel_num=" + UserUtils.getLoginInfo().getMobile() + "/from=1", "u2_49", false);
                        sendEvent("vhicle_jinrong_apply", url);
                    } else {
                        pendingUrl = url;
                        ARouter.getInstance().build("/user/login").withBoolean("can_not_back", true).navigation();
                        SSEventUtils.sendEvent("c", "apply_halfplan#tel_num=/from=2", "u2_49", false);
                    }
                    return true;


                } else if (url.contains("/s/v5a2/")) {
                    // Pages opened from "home_to_half_wap" swallow this URL and stay open.
                    // Otherwise the activity finishes and the URL still falls through to the
                    // default handling below.
                    if ("home_to_half_wap".equals(origin)){
                        return  true;
                    }
                    getThis().finish();
                } else if (url.startsWith("tel:")) {
                    // Strips the scheme, so "tel:4001234" yields "4001234".
                    String mTel = url.substring(url.indexOf(":") + 1);
                    if (UserUtils.isLoggedIn()) {
                        // The fingerprint is uploaded only for logged-in users, keyed by their
                        // mobile number; the call goes ahead either way.
                        FingerprintUtils.uploadFingerprint(UserUtils.getLoginInfo().getMobile(), FingerprintUtils.fingerprintKeyThree);
                    }
                    if (mTel.indexOf(",") > 0) {
                        String secondTel = mTel.substring(mTel.indexOf(",") + 1);
                    } else {
                        PhoneCallCommonUtils.callPhone(getThis(),mTel);
                    }
                    return true;

                }
                else if (url.contains("new_user_apply/new_apply") || url.contains("wap/new_apply/creditapply")) {
                    if (UserUtils.isLoggedIn()) {
                        sendEvent("half_intro_apply", "");
                    } else {
                        ARouter.getInstance().build("/user/login").withBoolean("can_not_back", true).navigation();
                    }
                    return true;
                }
                // Every URL not matched above gets the webview's default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // The retry button reruns loadPage in full, not just webView.reload.
                statusViewManager.showNoNetworkWithRetry(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadPage();
                    }
                });
            }


            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }


            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                super.onReceivedSslError(webView, handler, sslError);
                // Any certificate error cancels the load of that resource.
                handler.cancel();
            }
        });

    }

    public class JavaScripdtObject {


        @JavascriptInterface
        public void setTitle(final String title, final String id) {
            // The title is stored under its id before the empty check, so an empty entry is later
            // overwritten when the script calls back.
            titles.put(id, title);
            if (TextUtils.isEmpty(title)) {//若没获得到标题则通过javascript获取

                // For setTitle("", "7") the page runs window.android.setTitle(document.title,
                // '7'), which calls this method again with the document's title.
                final String jsCode = "javascript:window.android.setTitle(document.title, '" + id + "');";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(jsCode);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        titleView.setText(title);
                    }
                });
            }
        }

        @JavascriptInterface
        public void vedioCar(String url) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);//通过后缀名判断是否是图片或视频
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // Only http and https URLs are handed to other apps; any other scheme is ignored.
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return;
            }
            Intent intent1 = new Intent(Intent.ACTION_VIEW);
            intent1.setDataAndType(uri, mimeType);
            try {
                startActivity(intent1);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        System.out.println(webView.canGoBack());
        // Back goes through the webview history first; with no history left, the activity
        // finishes, and the event still passes to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the Umeng share SDK so that its callbacks receive them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's resources held for this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * Deletes the webview databases and two cache directories; any exception is printed and
     * swallowed, so a partial delete goes unreported.
     */
    public void clearWebViewCache() {
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
            File cacheFile = new File(getFilesDir().getAbsolutePath()
                    + "/webcache");
            File webviewCacheDir = new File(getCacheDir().getAbsolutePath()
                    + "/webviewCache");
            if (webviewCacheDir.exists())
                deleteFile(webviewCacheDir);
            if (cacheFile.exists())
                deleteFile(cacheFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recurses depth-first because File.delete fails on a directory that still has entries, so a
     * directory's contents must be deleted before the directory itself.
     */
    public void deleteFile(File file) {
        if (file.exists()) {// 判断文件是否存在
            if (file.isFile()) {// 判断是否是文件
                file.delete();// 删除文件
            } else if (file.isDirectory()) {// 否则如果它是一个目录
                File files[] = file.listFiles();// 声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) {// 遍历目录下所有的文件
                    this.deleteFile(files[i]);// 把每个文件用这个方法进行迭代
                }
            }
            file.delete();// 删除文件夹
        }
    }

    private void sendEvent(final String action, final String url) {
    }


}
