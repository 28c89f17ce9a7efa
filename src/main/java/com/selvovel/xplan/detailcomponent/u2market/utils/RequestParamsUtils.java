/*
 * Builds RequestParams preloaded with the body fields that requests share. The three builders
 * differ only in which fields they add: cityid, the logged-in u and x pair, the channel and the
 * _product_client marker. toSortedMap turns any request's body params into a key-sorted map
 * through URLUtils.getBodyParams.
 */
package com.selvovel.xplan.detailcomponent.u2market.utils;

import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.xplan.detailcomponent.u2market.global.Global;
import com.selvovel.xplan.detailcomponent.u2market.impl.U2AppModuleImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.apache.http.NameValuePair;

public class RequestParamsUtils {
    public static RequestParams createBaseParams() {
        RequestParams requestParams = new RequestParams();
        //默认传递os  city_id x u channel
        requestParams.addBodyParameter("os", "android");
        // The city id comes from the market module's current city view, so that module must be
        // available when any builder except createMinimalParams runs.
        requestParams.addBodyParameter("cityid",
                String.valueOf(U2AppModuleImpl.getMarketModule().getCityView(Global.appContext).getCityid()));
        // u and x are sent only for a logged-in user, read from the shared login info.
        if (UserUtils.isLoggedIn()) {
            requestParams.addBodyParameter("u", CommonGlobal.userLoginInfo.getU());
            requestParams.addBodyParameter("x", CommonGlobal.userLoginInfo.getX());
        }
        // channel is added only when the app context is set and the channel lookup returns a
        // non-empty value, so a missing context never causes a failure here.
        if (Global.appContext != null && !TextUtils.isEmpty(ApkUtils.getChannel(Global.appContext))) {
            requestParams.addBodyParameter("channel", ApkUtils.getChannel(Global.appContext));
        }
        return requestParams;
    }

    /**
     * Same fields as createBaseParams plus the fixed _product_client value. The order of x and u
     * differs, but getBodyParams sorts by name, so that order does not reach signatures or URLs.
     */
    public static RequestParams createSecureParams() {
        RequestParams requestParams = new RequestParams();
        //默认传递os  city_id x u channel _product_client
        requestParams.addBodyParameter("os", "android");
        requestParams.addBodyParameter("cityid",
                String.valueOf(U2AppModuleImpl.getMarketModule().getCityView(Global.appContext).getCityid()));
        if (UserUtils.isLoggedIn()) {
            requestParams.addBodyParameter("x", CommonGlobal.userLoginInfo.getX());
            requestParams.addBodyParameter("u", CommonGlobal.userLoginInfo.getU());
        }
        requestParams.addBodyParameter("_product_client", "client_c");
        if (Global.appContext != null && !TextUtils.isEmpty(ApkUtils.getChannel(Global.appContext))) {
            requestParams.addBodyParameter("channel", ApkUtils.getChannel(Global.appContext));
        }
        return requestParams;
    }


    /**
     * 最小化的参数
     */
    public static RequestParams createMinimalParams() {
        RequestParams requestParams = new RequestParams();
        //默认传递os x u channel
        requestParams.addBodyParameter("os", "android");
        if (UserUtils.isLoggedIn()) {
            requestParams.addBodyParameter("x", CommonGlobal.userLoginInfo.getX());
            requestParams.addBodyParameter("u", CommonGlobal.userLoginInfo.getU());
        }
        if (Global.appContext != null && !TextUtils.isEmpty(ApkUtils.getChannel(Global.appContext))) {
            requestParams.addBodyParameter("channel", ApkUtils.getChannel(Global.appContext));
        }
        return requestParams;
    }


    /**
     * Returns an empty map when there are no body params, because getBodyParams then gives null
     * and the loop runs zero times. A repeated name keeps its last value.
     */
    public static TreeMap<String, String> toSortedMap(RequestParams requestParams) {
        // TreeMap orders keys by plain String comparison, so "B" sorts before "a", which can
        // differ from the collator order that getBodyParams applies.
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        List<NameValuePair> params = URLUtils.getBodyParams(requestParams);
        ArrayList<String> paramKey = new ArrayList<String>();
        for (int j = 0; j < (params != null ? params.size() : 0); j++) {
            NameValuePair pair = params.get(j);
            /* 进行key校验 */
            if (!paramKey.contains(pair.getName())) {
                paramKey.add(pair.getName());
            }
            treeMap.put(pair.getName(), pair.getValue());
        }
        return treeMap;
    }
}
