/*
 * Package-private callback contract that mirrors the com.tencent.smtt WebView client hooks:
 * whether to override a URL load, page start and finish, load errors, SSL errors, and per-URL
 * request interception that returns a replacement response.
 */
package com.selvovel.xplan.ui;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

interface IWebViewClient {
    boolean shouldOverrideUrlLoading(WebView webview, String url);
    void onPageStarted(WebView webview, String url, Bitmap bitmap);
    void onPageFinished(WebView webview, String url);
    void onReceivedError(WebView webview, int errorCode, String description, String failingUrl);
    void onReceivedSslError(WebView webview, com.tencent.smtt.export.external.interfaces.SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError);
    WebResourceResponse shouldInterceptRequest(WebView webView, String url);
}
