package com.selvovel.event.http;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.selvovel.event.EventCache;
import com.selvovel.event.EventManager;
import com.selvovel.event.Utils;
import com.selvovel.httpLib.HttpSDKConfig;
import com.selvovel.httpLib.callback.CallbackUxin;
import com.selvovel.httpLib.callback.UxinStringCallback;
import com.selvovel.httpLib.http.UxinHttpSender;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class HttpSender implements EventCache.EventUpload {

    public static String productionUrl = "https://ab.events.example/hitlog.gif";
    public static String testUrl = "http://ab.test.events.example/hitlog.gif";

    private final HttpSDKConfig sdkConfig;

    private Context context;
    private EventCache eventCache;

    public HttpSender(Context context, String mPlatformTag) {
        this.context = context;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        String userAgent =
                "client$Android=" + Build.VERSION.RELEASE + "&" + Build.BRAND + "=" + Build.PRODUCT + "&" + mPlatformTag + "=" + Utils.getClientInfo(this.context);
        builder.addInterceptor(new MyCommonRequestInterceptor(escapeUnicode(userAgent)));
        OkHttpClient okHttpClient = builder.build();

        sdkConfig = HttpSDKConfig.newBuilder(this.context)
                .setModuleName("com.selvovel.event")
                .setVersion("2")
                .setOkHttpClient(okHttpClient)
                .build();
    }

    private String escapeUnicode(String s) {
        StringBuffer sb = new StringBuffer();
        int len = s.length();

        for (int i = 0; i < len; i++) {
            char c = s.charAt(i);

            if ((c <= 31) || (c >= 127)) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }

        return sb.toString();
    }

    public void post(Map<String, String> params, CallbackUxin callbackUxin) {
        UxinHttpSender.postAsync(EventManager.debug ? testUrl : productionUrl, params, false, sdkConfig, callbackUxin);
    }

    public void get(String url, Map<String, String> params, CallbackUxin callbackUxin) {
        if (EventManager.debug) {
            Log.e("HttpSender", "sendGet: " + (EventManager.debug ? testUrl : productionUrl) + " params=" + url);
        }
        UxinHttpSender.getAsync((EventManager.debug ? testUrl : productionUrl) + "?" + url, params, false, sdkConfig, callbackUxin);
    }

    @Override
    public void upload(final String ss) {
        if (EventManager.debug) {
            Log.e("HttpSender", "sendEvent: ss=" + ss);
        }
        Map<String, String> params = new HashMap<>();
        params.put("events", ss);
        post(params, new UxinStringCallback() {
            @Override
            public void onDoSuccess(String response) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("HttpSender", "onError: e=" + e);
                if (e instanceof UnknownHostException) {
                    eventCache.saveOrUploadStored(false, ss);
                } else if (e instanceof ConnectException) {
                    eventCache.saveOrUploadStored(false, ss);
                } else if (e instanceof SocketTimeoutException) {
                    eventCache.saveOrUploadStored(false, ss);
                } else if (e instanceof UnknownServiceException) {
                    eventCache.saveOrUploadStored(false, ss);
                } else {
                    eventCache.saveOrUploadStored(true, ss);
                }
            }

            @Override
            public void onDoError(Throwable th) {
                eventCache.saveOrUploadStored(false, ss);
            }
        });
    }

    public void setEventCache(EventCache eventCache) {
        this.eventCache = eventCache;
    }
}
