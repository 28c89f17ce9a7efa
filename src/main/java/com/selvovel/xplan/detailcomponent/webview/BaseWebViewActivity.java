/*
 * Forwards the activity's pause, resume and destroy callbacks to the X5ProgressWebView that the
 * subclass returns from getWebView. Each callback calls getWebView again and skips the webview
 * when it returns null.
 */
package com.selvovel.xplan.detailcomponent.webview;

import com.selvovel.commonmodules.base.BaseActivity;

/**
 *  to deal with webview onPause   onResume  Destory
 *  Implements to get webview
 */
public abstract class BaseWebViewActivity extends BaseActivity implements Iwebview {

    @Override
    protected void onPause() {
        if (getWebView() != null) {
            getWebView().onPause();
        }
        super.onPause();

    }

    @Override
    protected void onResume() {
        if (getWebView() != null) {
            getWebView().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The webview is destroyed before super.onDestroy, while the activity is still valid.
        if (getWebView() != null) {
            getWebView().destroy();
        }
        super.onDestroy();
    }
}
