package com.selvovel.event.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MyCommonRequestInterceptor implements Interceptor {
    private String userAgent;

    public MyCommonRequestInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(withUserAgent(chain.request()));
    }

    public Request withUserAgent(Request request) {
        Request.Builder builder = request.newBuilder();
        builder.removeHeader("User-Agent").addHeader("User-Agent", this.userAgent);
        return builder.build();
    }
}
