/*
 * Public entry point that builds a sorted parameter map from the caller's values plus the config's
 * common params, then hands it to UxinHttpHelper. Sync calls sign the params through
 * config.getCompleteParams and send the request at once. Async calls run a CacheTask, which first
 * loads a cache entry on a background thread when asked. Back on the main thread, the task lets
 * the callback answer from that entry or starts the network request. Uploads skip both the param
 * building and the config.
 */
package com.selvovel.httpLib.http;

import android.os.AsyncTask;

import com.selvovel.httpLib.HttpSDKConfig;
import com.selvovel.httpLib.cache.UxinCacheBean;
import com.selvovel.httpLib.callback.CallbackUxin;
import com.selvovel.httpLib.utils.UxinException;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class UxinHttpSender {

    /**
     * Runs on the calling thread; the null-config check happens inside signParams.
     */
    public static String postSync(String url, Map<String,? extends Object> params, HttpSDKConfig config) throws UxinException{
        Map<String, String> paramMap = signParams(config, params, url);
        return UxinHttpHelper.postSync(url, paramMap, config);
    }

    /**
     * Fails fast on a null config because CacheTask reads it. The callback must be non-null, since
     * the CacheTask constructor calls setHttpSDKConfig on it.
     */
    public static void postAsync(String url, Map<String,? extends Object> params, boolean isUseCache, HttpSDKConfig config, CallbackUxin callback){
        if(config == null){
            throw new IllegalStateException("HttpConfig为空");
        }
        CacheTask task = new CacheTask(url,params,config,callback,true);
        // THREAD_POOL_EXECUTOR lets tasks run in parallel instead of queuing on AsyncTask's serial
        // default. isUseCache becomes the task's single Boolean argument.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,isUseCache);
    }

    public static String getSync(String url, Map<String,?extends Object> params, HttpSDKConfig config) throws UxinException{
        Map<String, String> paramMap = signParams(config, params, url);
        return UxinHttpHelper.getSync(url, paramMap, config);
    }

    public static void getAsync(String url, Map<String,?extends Object> params, boolean isUseCache, HttpSDKConfig config, CallbackUxin callback){
        if(config == null){
            throw new IllegalStateException("HttpConfig为空");
        }
        CacheTask task = new CacheTask(url,params,config,callback,false);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,isUseCache);
    }


    public static void uploadAsync(String url,Map<String, String> postParams,
            String key, File file, String filename, CallbackUxin callback) throws UxinException{
        UxinHttpHelper.uploadAsync(url,postParams,key,file,filename,callback);
    }

    public static String uploadSync(String url,Map<String, String> postParams,
                                    String key, File file, String filename) throws UxinException{
        return UxinHttpHelper.uploadSync(url,postParams,key,file,filename);
    }

    /**
     * Null keys are dropped, null values become empty strings, and other values use toString.
     * Common params go in last, so they override caller entries with the same key. For example,
     * {b=1, a=null} with common {b=2} gives the sorted map {a=, b=2}.
     */
    private static TreeMap<String, String> buildParams(Map<? extends Object, ? extends Object> params, HttpSDKConfig sdkConfig) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        if (params != null) {
            Set<? extends Map.Entry<?, ?>> entries = params.entrySet();
            for (Map.Entry<?, ?> entry : entries) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                if (key != null) {
                    if (value == null) {
                        paramsMap.put(key.toString(), "");
                    } else {
                        paramsMap.put(key.toString(), value.toString());
                    }
                }
            }
        }

        if (sdkConfig != null && sdkConfig.getCommonParams() != null) {
            paramsMap.putAll(sdkConfig.getCommonParams());//添加通用的参数
        }
        return paramsMap;
    }

    /**
     * Builds the param map and then lets the config produce the final signed map for this URL.
     */
    private static Map<String, String> signParams(HttpSDKConfig sdkConfig, Map<String,? extends Object> params, String url) throws UxinException {
        if (sdkConfig == null) {
            throw new IllegalStateException("HttpConfig为空");
        }
        TreeMap<String, String> paramsMap = buildParams(params, sdkConfig);
        return sdkConfig.getCompleteParams(paramsMap, url);
    }


    /**
     * The Boolean argument chooses whether to read the cache. The loaded bean, or null, reaches
     * onPostExecute on the main thread.
     */
    private static class CacheTask extends AsyncTask<Boolean,Void,UxinCacheBean>{

        private String url;
        private TreeMap<String, String> params;
        private HttpSDKConfig config;
        private CallbackUxin callback;
        private boolean isPost;

        private CacheTask(String urls, Map<String,? extends Object> params, HttpSDKConfig config, CallbackUxin callback, boolean isPost) {
            this.url = urls;
            this.config = config;
            // Params are built once here but not signed; dispatchRequest signs them later.
            this.params = UxinHttpSender.buildParams(params,this.config);
            this.callback = callback;
            this.isPost = isPost;

            this.callback.setHttpSDKConfig(config);

        }

        @Override
        protected UxinCacheBean doInBackground(Boolean... booleans) {
            return loadCache(booleans);
        }

        @Override
        protected void onPostExecute(UxinCacheBean cacheBean) {
            dispatchRequest(cacheBean);
        }


        protected  UxinCacheBean loadCache(Boolean... isUseCache){
            UxinCacheBean cacheBean = null;
            // When isUseCache is true, config.getCacheCallback() must be non-null, because this
            // line calls it without a check.
            if (isUseCache[0]) {
                cacheBean = config.getCacheCallback().loadCache(url, params);
            }
            return cacheBean;
        }

        protected  void dispatchRequest(UxinCacheBean cacheBean){
            boolean foundCache = false;
            if (cacheBean != null && callback != null) {
                //默认通过缓存调用onResponse,key为Integer.MIN_VALUE,
                //以便和其他的id区分开来
                callback.setCacheBean(cacheBean);
                foundCache = callback.onCacheFound(cacheBean);
                if (foundCache) {
                    callback.onResponse(cacheBean.cacheValue, Integer.MIN_VALUE);
                    return;
                }
            }

            // Signing happens here on the main thread, just before the request and after any cache
            // check.
            Map<String, String> completeParams = this.config.getCompleteParams(params, url);
            try {
                if(isPost){
                    UxinHttpHelper.postAsync(url, completeParams, callback, config);
                }else{
                    UxinHttpHelper.getAsync(url, completeParams, callback, config);
                }

            } catch (UxinException e) {
                // Only failures while setting up the request arrive here; network failures go
                // through the callback's onError.
                callback.onDoError(e);
            }
        }
    }
}
