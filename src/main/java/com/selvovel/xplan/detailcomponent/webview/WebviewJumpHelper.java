/*
 * Builds a form-encoded body from the common request parameters plus carid, and posts it to the
 * URL in the given web view. The activity argument is not used.
 */
package com.selvovel.xplan.detailcomponent.webview;

import android.app.Activity;

import com.lidroid.xutils.http.RequestParams;
import com.selvovel.xplan.detailcomponent.u2market.utils.RequestParamsUtils;
import com.selvovel.xplan.detailcomponent.u2market.utils.URLUtils;

import org.apache.http.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Opens a page that takes its parameters by POST: the common parameters and the car id.
 */
public class WebviewJumpHelper {

    public static void loadPostUrl(Activity activity, X5ProgressWebView webView, String url, String carId) {
        RequestParams params = RequestParamsUtils.createBaseParams();
        params.addBodyParameter("carid", carId);
        StringBuilder body = new StringBuilder();
        try {
            for (NameValuePair pair : URLUtils.getBodyParams(params)) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // Names and values are URL-encoded as UTF-8 and joined with '&'. A null value
                // becomes empty, so a null b gives a=1&b=.
                body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch is not reached in practice.
            throw new IllegalStateException(e);
        }
        // After URL encoding the body is plain ASCII, so the platform charset used by getBytes
        // gives the same bytes.
        webView.postUrl(url, body.toString().getBytes());
    }
}
