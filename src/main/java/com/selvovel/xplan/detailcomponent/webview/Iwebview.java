/*
 * Package-private contract through which BaseWebViewActivity obtains the subclass's webview.
 */
package com.selvovel.xplan.detailcomponent.webview;

/**
 *  Implements to get webview
 */
 interface Iwebview {

    X5ProgressWebView getWebView();
}
