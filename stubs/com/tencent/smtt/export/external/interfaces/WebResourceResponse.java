// Stand-in for Tencent X5 (com.tencent.smtt, not served): a response served in place of a fetch; it is the platform's android.webkit.WebResourceResponse.
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

/**
 * X5's class does not extend the platform's.
 */
public class WebResourceResponse extends android.webkit.WebResourceResponse {

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }
}
