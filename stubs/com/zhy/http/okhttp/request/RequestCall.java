// Stand-in for okhttputils (com.zhy.http.okhttp, not served): runs a built request on OkHttp 3.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One request, sent with the client OkHttpUtils holds at the time of sending. No caller sets a
 * request id, so every callback gets id 0.
 */
public class RequestCall {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * Sends the request and waits for the response; the caller reads and closes its body.
     */
    public Response execute() throws IOException {
        return OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute();
    }

    /**
     * Sends the request in the background. onBefore runs at once on the calling thread; the body is
     * parsed on OkHttp's thread with parseNetworkResponse, and onResponse or onError is then posted
     * to the main thread. A non-2xx code is an error.
     */
    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        // A null callback throws here, whereas okhttputils puts its default callback in place of
        // null and goes on.
        callback.onBefore(request, 0);
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Unlike okhttputils, which reports a call canceled before its response
                    // through onError, this stub never checks for cancellation.
                    if (!response.isSuccessful()) {
                        postError(callback, call, new IOException("request failed, response code is: " + response.code()));
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, 0);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, 0);
                        }
                    });
                } catch (Exception e) {
                    postError(callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void postError(final Callback callback, final Call call, final Exception e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, 0);
            }
        });
    }
}
