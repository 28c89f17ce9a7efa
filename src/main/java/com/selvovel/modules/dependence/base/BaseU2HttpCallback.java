package com.selvovel.modules.dependence.base;

public abstract class BaseU2HttpCallback {
    /**
     * Failure passes code then msg, but success passes msg then code, so check the argument order
     * at each call.
     */
    public abstract void onFailure(int type, Exception exception, String code, String msg);

    public abstract void onStart();

    public abstract void onSuccess(int type, String msg, String code);

    public void onMessage(String msg) {

    }
}
