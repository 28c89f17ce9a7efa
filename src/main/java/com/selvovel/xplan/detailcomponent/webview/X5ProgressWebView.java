/*
 * Wraps the SDK's WebView so that each page of the app's main web host gets login and device
 * cookies, a parameter string in the query, and a thin progress bar at the top. The constructor
 * adds the bar, installs a chrome client that forwards load progress to updateProgress, writes the
 * cookies, then applies the settings. loadUrl appends the parameters only when shouldSkipAppend
 * accepts the host, then moves any hash fragment that sits before query parameters to the end.
 * onScrollChanged keeps the bar pinned while the content scrolls.
 */
package com.selvovel.xplan.detailcomponent.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.FileUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.event.Utils;
import com.selvovel.u2market.R;
import com.selvovel.u2market.utils.DeviceInfo;
import com.selvovel.xplan.detailcomponent.u2market.global.Global;
import com.selvovel.xplan.detailcomponent.u2market.impl.U2AppModuleImpl;
import com.selvovel.xplan.detailcomponent.u2market.utils.ApiKeyUtils;

import java.net.URLEncoder;
import java.util.regex.Pattern;

public class X5ProgressWebView extends WebView {
    private Context context;
    private ProgressBar progressBar;
    /**
     * Once hideProgress sets this, updateProgress ignores every later progress event; nothing
     * shown resets it.
     */
    private boolean progressDisabled = false;

    public X5ProgressWebView(Context context) {
        this(context, null);
    }

    public X5ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_webview));
        // Full width, 4 pixels tall, placed at content coordinates (0,0); onScrollChanged later
        // rewrites x and y.
        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 4, 0, 0);
        progressBar.setLayoutParams(lp);
        addView(progressBar);

        setWebChromeClient(new ProgressWebChromeClient());
        syncCookies();
        initSettings();
    }

    /**
     * 跟app进行同步
     */
    public void syncCookies() {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are cleared before the current login cookies are written, so a
        // logged-out user keeps no u or x session cookie from an earlier sync.
        cookieManager.removeSessionCookie();

        if (UserUtils.isLoggedIn()) {
            cookieManager.setCookie(Global.urlConfig.getMainWebHost(), "u=" + URLEncoder.encode(CommonGlobal.userLoginInfo.getU()));
            cookieManager.setCookie(Global.urlConfig.getMainWebHost(), "x=" + URLEncoder.encode(CommonGlobal.userLoginInfo.getX()));
        }
        // A failure while reading the device id is only printed, so the os cookie and the final
        // sync still run.
        try {
            cookieManager.setCookie(Global.urlConfig.getMainWebHost(), "device=" + URLEncoder.encode(ApkUtils.getDeviceId(context.getApplicationContext())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        cookieManager.setCookie(Global.urlConfig.getMainWebHost(), "os=" + URLEncoder.encode("android"));

        CookieSyncManager.getInstance().sync();
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setJavaScriptEnabled(true);

        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        //缓存相关
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Database and app cache share one directory, and the app cache is capped at 1024 * 1024 *
        // 8 = 8,388,608 bytes.
        String cacheDirPath = FileUtils.getCacheDirPath(context) + "/webcache";
        settings.setDatabasePath(cacheDirPath);
        settings.setAppCachePath(cacheDirPath);
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        // The cache mode is chosen once, at construction; offline, cached pages are served even
        // when they are stale.
        if (NetworkUtils.isNetworkAvailable(context)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // This replaces the whole default user agent with "space_x/" plus the app's version name.
        settings.setUserAgentString("space_x/" + ApkUtils.getVersionName(context));
    }

    @Override
    public void loadUrl(String url) {
        // Parameters are added only for the main host or its subdomains, and never to URLs
        // containing "javascript:", so script calls pass through unchanged.
        if (!shouldSkipAppend(url) && url != null && !url.contains("javascript:")) {
            String uid = UserUtils.isLoggedIn() ? CommonGlobal.userLoginInfo.getUserid() : "";

            StringBuilder sbLocation = new StringBuilder();
            StringBuilder sbUrlAppend = new StringBuilder();
            // note: build params content
            sbUrlAppend.append("xdid=" + SPUtils.getSavexdid());
            sbUrlAppend.append("&app_id=u2_0");
            sbUrlAppend.append("&app=" + Global.appVersionName);
            sbUrlAppend.append("&uid=" + uid);
            sbUrlAppend.append("&cid=" + ApiKeyUtils.getClientId());
            sbUrlAppend.append("&cityid=" + U2AppModuleImpl.getMarketModule().getCityView(Global.appContext).getCityid());
            sbUrlAppend.append("&net=" + Utils.getNetworkType(context).toLowerCase());
            sbUrlAppend.append("&imei=" + DeviceInfo.getInstance().getDeviceId(Global.appContext));
            sbUrlAppend.append("&mac=" + DeviceInfo.getInstance().getMacAddress(Global.appContext));
            sbUrlAppend.append("&location=" + sbLocation.toString());
            // Joins with "&" when the URL already has a query, otherwise starts one with "?".
            if (url.contains("?")) {
                url += "&";
            } else {
                url += "?";
            }
            url += sbUrlAppend.toString();
        }

        // Runs for every URL, including those that skipped the parameters.
        super.loadUrl(moveHashToEnd(url));
    }

    private String moveHashToEnd(String url) {
        System.out.println(url);
        boolean findAnd = false;
        // Only the first "#" is considered.
        int i = url.indexOf("#");
        if (i == -1) {
            return url; //没有#号
        }
        int j;
        // Scans from the "#" to the first "&" or "?"; with none, the fragment is already last and
        // the URL is returned as is.
        for (j = i; j < url.length(); j++) {
            char c = url.charAt(j);
            if (c == '&' || c == '?') {
                findAnd = true;
                break;
            }
        }
        if (!findAnd) {
            return url;//#号之后没有参数
        }
        String query = url.substring(i, j);
        url = url.replaceFirst(Pattern.quote(query), "");
        url = url + query;
        return url;
    }

    /**
     * Returns false, meaning parameters should be appended, only when the URL's host equals the
     * configured main host or is a subdomain of it.
     */
    static boolean shouldSkipAppend(String url) {
        if (url == null) {
            return true;
        }
        String host = Uri.parse(url).getHost();
        String mainHost = Global.urlConfig.getMainWebHost();
        if (host == null || mainHost == null) {
            return true;
        }
        // The configured value may be a full URL or a bare host; a bare host has no scheme, so
        // parsing yields no host and the raw string is used.
        String mainWebHost = Uri.parse(mainHost).getHost();
        if (mainWebHost == null) {
            mainWebHost = mainHost;
        }
        host = host.toLowerCase();
        mainWebHost = mainWebHost.toLowerCase();
        // Example: with main host "example.com", "m.EXAMPLE.com" matches after lowercasing, while
        // "badexample.com" fails because the suffix check requires the leading dot.
        return !(host.equals(mainWebHost) || host.endsWith("." + mainWebHost));
    }

    private class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            updateProgress(webView, newProgress);
            super.onProgressChanged(webView, newProgress);
        }
    }

    public void updateProgress(WebView webView, int newProgress) {
        if (!progressDisabled) {
            // At 100 the bar is hidden; any lower value makes it visible again, so a new load
            // shows it anew.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }
    }

    public void hideProgress() {
        this.progressDisabled = true;
        this.progressBar.setVisibility(GONE);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The bar is a child laid out in content coordinates, so moving it to the scroll offset
        // keeps it at the top of the visible area.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }



}
