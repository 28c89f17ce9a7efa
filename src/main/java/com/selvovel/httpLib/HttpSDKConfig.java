package com.selvovel.httpLib;

import android.content.Context;

import com.selvovel.httpLib.cache.UxinCacheCallback;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.OkHttpClient;

/**
 * Settings of one user of the http library: the OkHttpClient to send with, the params every
 * request carries, how params are completed (signed) before sending and where responses are cached.
 */
public class HttpSDKConfig {

    private final Context context;
    private final String moduleName;
    private final String version;
    private final String successCode;
    private final String tag;
    private final OkHttpClient okHttpClient;
    private final GetCompleteParamInterface completeParamInterface;
    private final TreeMap<String, String> commonParams = new TreeMap<>();
    private UxinCacheCallback cacheCallback;

    private HttpSDKConfig(Builder builder) {
        context = builder.context;
        moduleName = builder.moduleName;
        version = builder.version;
        successCode = builder.successCode;
        tag = builder.tag;
        okHttpClient = builder.okHttpClient;
        completeParamInterface = builder.completeParamInterface;
        cacheCallback = builder.cacheCallback;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Params added to every request; they win over the caller's params of the same key.
     */
    public Map<String, String> getCommonParams() {
        return commonParams;
    }

    /**
     * Hands the params to the complete-param interface when one is set, else returns them as
     * they are.
     */
    public Map<String, String> getCompleteParams(TreeMap<String, String> params, String url) {
        if (completeParamInterface == null) {
            return params;
        }
        return completeParamInterface.completeParams(params, url);
    }

    public UxinCacheCallback getCacheCallback() {
        return cacheCallback;
    }

    /**
     * Null keeps the client OkHttpUtils already has.
     */
    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static class Builder {

        private final Context context;
        private String moduleName;
        private String version;
        private String successCode;
        private String tag;
        private OkHttpClient okHttpClient;
        private GetCompleteParamInterface completeParamInterface;
        private UxinCacheCallback cacheCallback;

        private Builder(Context context) {
            this.context = context == null ? null : context.getApplicationContext();
        }

        public Builder setModuleName(String moduleName) {
            this.moduleName = moduleName;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        /**
         * The response code that means success for this user's server.
         */
        public Builder setSuccessCode(String successCode) {
            this.successCode = successCode;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public Builder setCompleteParamInterface(GetCompleteParamInterface completeParamInterface) {
            this.completeParamInterface = completeParamInterface;
            return this;
        }

        public Builder setCacheCallback(UxinCacheCallback cacheCallback) {
            this.cacheCallback = cacheCallback;
            return this;
        }

        public HttpSDKConfig build() {
            return new HttpSDKConfig(this);
        }
    }
}
