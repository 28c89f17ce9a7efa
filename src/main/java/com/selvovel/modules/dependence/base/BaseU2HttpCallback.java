package com.selvovel.modules.dependence.base;

public abstract class BaseU2HttpCallback {
    /**
     * Failure passes the error code, the exception, the error message and the request URL. Success
     * passes the data code (1 for a cached body, 2 for a fresh one), the response body and the URL.
     */
    public abstract void onFailure(int errorCode, Exception exception, String errorMessage, String url);

    public abstract void onStart();

    public abstract void onSuccess(int dataCode, String data, String url);

    public void onMessage(String msg) {

    }
}
