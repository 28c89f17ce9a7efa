/*
 * Builds request URLs by appending query parameters, ordered by name, to a base URL. Map entries
 * are ordered through a TreeMap, while RequestParams entries are read reflectively from their body
 * list and sorted with an English collator. appendCommonParams and appendTokenParams fill a
 * RequestParams with client, version, city or login values and hand it to appendRequestParams.
 */
package com.selvovel.xplan.detailcomponent.u2market.utils;

import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.xplan.detailcomponent.u2market.global.Global;
import com.selvovel.xplan.detailcomponent.u2market.impl.U2AppModuleImpl;

import java.lang.reflect.Field;
import java.text.CollationKey;
import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.NameValuePair;

public class URLUtils {

    // include common params to the url
    public static String appendParams(String url, Map<String, String> urlParams) {
        // A TreeMap argument keeps its own ordering; any other map is copied into a TreeMap so
        // keys come out in natural String order, e.g. {nb=1, from=app} appends as ?from=app&nb=1.
        if (urlParams instanceof TreeMap<?, ?>) {

        } else {
            urlParams = toTreeMap(urlParams);
        }
        Map<String, String> params = urlParams;
        StringBuffer sb = new StringBuffer();
        sb.append(url);
        // If the URL already contains a '?', the first pair joins with '&' instead, so "a?x=1"
        // plus k=v gives "a?x=1&k=v"; every later pair also uses '&'.
        String cha = "?";
        if (url.contains("?")) {
            cha = "&";
        }
        for (String item : params.keySet()) {
            Object value = params.get(item);
            // Entries with a null value, empty value text or empty key are dropped rather than
            // emitted as bare pairs.
            if (value == null) {
                continue;
            }
            if ("".equals(value.toString())) {
                continue;
            }
            String key = item;
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            if ("version".equals(value)) { // version ignore
                continue;
            }
            // Keys and values are appended as given, without URL encoding.
            sb.append(cha).append(key).append(("="))
                    .append(value.toString());
            cha = "&";
        }
        return sb.toString();
    }

    private static TreeMap<String, String> toTreeMap(Map<String, String> params) {
        return new TreeMap<String, String>(params);
    }

    public static String appendRequestParams(String url, RequestParams requestParams) {
        // The pairs come back sorted by name, so URL order does not depend on the order in which
        // they were added.
        List<NameValuePair> params = getBodyParams(requestParams);
        StringBuffer sb = new StringBuffer();
        sb.append(url);
        String cha = "?";
        if (url.contains("?")) {
            cha = "&";
        }
        for (NameValuePair nvp : params) {
            if ("version".equals(nvp.getName())) { // version ignore
                continue;
            }
            // A null value is appended as the text "null" by StringBuffer.
            sb.append(cha).append(nvp.getName()).append(("="))
                    .append(nvp.getValue());
            cha = "&";
        }
        return sb.toString();
    }

    /**
     * 添加通用参数
     *
     * @param url
     */
    public static String appendCommonParams(String url) {
        RequestParams requestParams = new RequestParams();
        //是否包含from=app参数
        if (!TextUtils.isEmpty(url) && !url.contains("from=app")) {
            requestParams.addBodyParameter("from", "app");
        }
        //是否包含nb参数
        if (!TextUtils.isEmpty(url) && !url.contains("nb=")) {
            requestParams.addBodyParameter("nb", ApiKeyUtils.getClientId());
        }
        //是否包含appver参数
        if (!TextUtils.isEmpty(url) && !url.contains("appver=")) {
            requestParams.addBodyParameter("appver", ApkUtils.getVersionName(Global.appContext));
        }
        requestParams.addBodyParameter("cityid", U2AppModuleImpl.getMarketModule().getCityView(Global.appContext).getCityid());
        return URLUtils.appendRequestParams(url, requestParams);
    }

    public static String appendTokenParams(String url) {
        RequestParams requestParams = new RequestParams();
        if (UserUtils.isLoggedIn()) {
            String m = CommonGlobal.userLoginInfo.getMobile();
            requestParams.addBodyParameter("m", m);
            // Although m is added first, a mobile that is empty or not exactly 11 characters
            // returns the plain URL, so m and token are appended together or not at all; a
            // logged-out user also gets the URL unchanged.
            String mobile = CommonGlobal.userLoginInfo.getMobile();
            if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                return url;
            }
            String token = CommonGlobal.userLoginInfo.getToken();
            requestParams.addBodyParameter("token", token);
            return URLUtils.appendRequestParams(url, requestParams);
        }
        return url;
    }

    public static List<NameValuePair> getBodyParams(RequestParams requestParams) {
        List<NameValuePair> params_ = null;
        try {
            // Reads the private bodyParams list of RequestParams by reflection; if this fails the
            // exception is printed and null is returned, as it is for an empty list.
            Field bindParam = requestParams.getClass().getDeclaredField("bodyParams");
            bindParam.setAccessible(true);
            params_ = (List<NameValuePair>) bindParam.get(requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params_ == null || params_.size() == 0) {
            return null;
        }

        // Sorts the retrieved list itself, so the caller's RequestParams is reordered too; names
        // follow the English collator's order, e.g. from before nb.
        Collections.sort(params_, new Comparator() {
            private RuleBasedCollator collator = (RuleBasedCollator) Collator.getInstance(Locale.ENGLISH);

            @Override
            public int compare(Object object1, Object object2) {
                return compareNames((NameValuePair) object1, (NameValuePair) object2);
            }

            public int compareNames(NameValuePair nvp1, NameValuePair nvp2) {
                CollationKey key1 = collator.getCollationKey(nvp1.getName());
                CollationKey key2 = collator.getCollationKey(nvp2.getName());
                return collator.compare(key1.getSourceString(), key2.getSourceString());
            }
        });
        return params_;
    }
}
