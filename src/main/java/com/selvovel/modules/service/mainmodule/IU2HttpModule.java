/*
 * Contract for an HTTP service: a synchronous request that returns the response as a String, and
 * an asynchronous request whose result goes to a BaseU2HttpCallback. It also covers cache reads by
 * CacheKey, building a URL from a host and a path, error reporting, and extracting a response's
 * error text.
 */
package com.selvovel.modules.service.mainmodule;

import android.content.Context;

import com.selvovel.cache.CacheCallback;
import com.selvovel.cache.CacheKey;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.router.framework.IPluginModule;

import java.util.TreeMap;

public interface IU2HttpModule extends IPluginModule {

    String requestSync(Context context, String urlProvider, TreeMap<String, String> params);

    void request(Context context, UrlBean urlProvider, TreeMap<String, String> params, BaseU2HttpCallback callback);

    void loadFromCache(Context mContext, CacheKey cacheKey, CacheCallback callback);

    String buildUrl(String hostUrl, String path);

    void reportError(Context mContext, String reportedUrl, String reportedParams, String reportedCode, Exception exception);


    /**
     * The error text of a server response, or null when it reports success.
     */
    String getErrorMessage(String url, String response);
}
