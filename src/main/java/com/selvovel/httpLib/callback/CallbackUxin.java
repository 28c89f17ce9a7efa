/*
 * Base OkHttp string callback that holds the config, cache bean and request info, which the sender
 * and helper set around a call. It reads the response body as a string and leaves the result hooks
 * empty for subclasses.
 */
package com.selvovel.httpLib.callback;

import com.selvovel.httpLib.HttpSDKConfig;
import com.selvovel.httpLib.cache.UxinCacheBean;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class CallbackUxin  extends Callback<String> {

    /**
     * Package-private, so subclasses must live in com.selvovel.httpLib.callback.
     */
    CallbackUxin() {
    }

    public void setHttpSDKConfig(HttpSDKConfig sdkConfig) {
        this.mConfig = sdkConfig;
    }

    public void setCacheBean(UxinCacheBean cacheBean){
        this.mCache = cacheBean;
    }
    public void setRequest(RequestUrlParamBean requestInfo) {
        this.mRequestInfo = requestInfo;
    }


    protected HttpSDKConfig mConfig;
    protected UxinCacheBean mCache;
    protected RequestUrlParamBean mRequestInfo;


    /**
     * 把响应体解析成字符串
     */
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        // Reading the body with string() consumes it, so a response can be read only once.
        return response.body().string();
    }


    /**
     * 这个方法比 onError 早调用,
     * @param cacheBean
     */
    public boolean onCacheFound(UxinCacheBean cacheBean) {
        // Returning false means a found cache bean does not end the request, and dispatchRequest
        // goes on to the network call. A subclass that returns true answers from the cache alone.
        return false;
    }


    /**
     * OkHttp请求失败的回调
     */
    @Override
    public void onError(Call call, final Exception exception, final int id) {


    }

    @Override
    public void onResponse(String value, int id) {

    }

    /**
     * 实际处理失败的回调
     * @param throwable
     */
    public void onDoError(Throwable throwable) {

    }

}
