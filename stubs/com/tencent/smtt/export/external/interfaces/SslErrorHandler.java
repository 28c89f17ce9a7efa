// Stand-in for Tencent X5 (com.tencent.smtt, not served): answer to a certificate error; sdk.WebView hands it on to android.webkit.SslErrorHandler.
package com.tencent.smtt.export.external.interfaces;

/**
 * X5's handler also has proceed(), absent here.
 */
public interface SslErrorHandler {

    /**
     * Stops loading the page whose certificate failed.
     */
    void cancel();
}
