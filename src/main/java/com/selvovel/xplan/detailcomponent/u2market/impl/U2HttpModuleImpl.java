/*
 * Adapts IU2HttpModule calls onto the host's HTTP code. request turns a TreeMap into body
 * parameters, wraps the caller's BaseU2HttpCallback in an HttpCallback and hands both to
 * HttpSender. Synchronous requests, URL building and error text are delegated to U2HttpHelper, and
 * cache loads go to Global.cacheManager. The wrapper passes each parsed result or failure back,
 * together with the tag held by the HttpCallback.
 */
package com.selvovel.xplan.detailcomponent.u2market.impl;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.selvovel.cache.CacheCallback;
import com.selvovel.cache.CacheKey;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.service.mainmodule.IU2HttpModule;
import com.selvovel.xplan.detailcomponent.u2market.HttpSender;
import com.selvovel.xplan.detailcomponent.u2market.global.Global;
import com.selvovel.xplan.detailcomponent.u2market.global.U2HttpHelper;
import com.selvovel.xplan.detailcomponent.u2market.http.HttpCallback;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

public class U2HttpModuleImpl implements IU2HttpModule {

    @Override
    public void request(Context context, UrlBean urlBean, TreeMap<String, String> treeMap, BaseU2HttpCallback baseU2HttpCallback) {
        HttpSender sender = new HttpSender(context.getApplicationContext());
        RequestParams requestParams=new RequestParams();
        // A null map gives null params, which are handed to HttpSender as they are.
        requestParams = buildParams(treeMap);
        // The check runs before anything is sent, so a null callback raises
        // IllegalArgumentException and no request goes out.
        if (baseU2HttpCallback == null) {
            throw new IllegalArgumentException("callback不能为空");
        }
        sender.request(urlBean, requestParams, wrapCallback(baseU2HttpCallback));
    }

    @Override
    public void reportError(Context context, String url, String params, String err_msg, Exception e) {
        new HttpSender(context.getApplicationContext()).reportError(url, params, err_msg, e);
    }

    @Override
    public void loadFromCache(Context context, CacheKey mokeCacheKey, CacheCallback cacheCallback) {
        Global.cacheManager.load(mokeCacheKey, cacheCallback);
    }

    @Override
    public String requestSync(Context context, String url, TreeMap<String, String> treeMap) {

        return U2HttpHelper.sendRequest(context,url,treeMap);
    }

    @Override
    public String buildUrl(String baseUrlID, String action) {

        return U2HttpHelper.createUrl(baseUrlID, action);
    }

    /**
     *  将treemap的参数传递过来
     * @param mapParam
     * @return
     */
    private RequestParams buildParams(TreeMap<String, String> mapParam) {
        RequestParams requestParams = null;
        if (mapParam != null) {
            requestParams = new RequestParams();
            Set<String> keyset = mapParam.keySet();
            Iterator<String> iterator = keyset.iterator();
            // TreeMap keys come out in ascending order, so {"b":"2","a":"1"} is added as a=1, then
            // b=2. A null value is passed on as given.
            while (iterator.hasNext()) {
                String key = iterator.next();
                String values = mapParam.get(key);
                requestParams.addBodyParameter(key, values);
            }
        }
        return requestParams;
    }

    private HttpCallback wrapCallback(final BaseU2HttpCallback callback) {
        return new HttpCallback() {
            @Override
            public void onStart() {
                // Overriding onStart replaces HttpCallback's progress-dialog display, so start
                // handling is left entirely to the caller's callback.
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onErrorResult(int errorCode, HttpException arg0, String errMessage) {
                if (callback != null) {
                    // errorCode is always 2 here, because HttpCallback's onFailure passes 2 on
                    // every path.
                    callback.onFailure(errorCode, arg0, errMessage,getTag());
                }
            }

            @Override
            public void onDataResult(int code, String data) {
                if (callback != null) {
                    // code is 1 when the data came from the URL cache and 2 when it is the
                    // server's current reply.
                    callback.onSuccess(code, data,getTag());
                }
            }

            @Override
            public void onRawJson(String json) {
                if (callback != null) {
                    callback.onMessage(json);
                }
            }
        };
    }

    @Override
    public String getErrorMessage(String url, String response) {
        return U2HttpHelper.handleResponse(url, response);
    }
}
