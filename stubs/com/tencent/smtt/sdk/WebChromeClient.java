// Stand-in for Tencent X5 (com.tencent.smtt, not served): progress and title callbacks, called by sdk.WebView.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
