// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: the body parameters of a
// request, kept in the field "bodyParams" that the app reads by reflection.
package com.lidroid.xutils.http;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Only string body parameters here; xUtils also takes headers, query strings and files.
 */
public class RequestParams {

    private List<NameValuePair> bodyParams;

    public void addBodyParameter(String name, String value) {
        if (bodyParams == null) {
            bodyParams = new ArrayList<>();
        }
        bodyParams.add(new BasicNameValuePair(name, value));
    }
}
