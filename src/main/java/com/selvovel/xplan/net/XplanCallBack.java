/*
 * Turns each Response into calls on its subclass. onChanged skips the start marker, completes on
 * null, and otherwise sends success data to onSuccess or the code and message to onError, then
 * calls onComplete. handleErrorCode is static, so screens that override onError can still send an
 * expired login to the login page.
 */
package com.selvovel.xplan.net;

import android.arch.lifecycle.Observer;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.mvvm.repository.Response;
import com.selvovel.support.coreutils.toast.ToastUtils;

/**
 * Observes a result a view model stored with setSingleData. A successful Response hands its data
 * to onSuccess; a failed one goes to onError (a -408 code sends the user to the login page,
 * other codes show the server message). onComplete follows either. The -10001 "start" marker
 * a request posts first is skipped, and a null result (a load that failed and was already
 * reported) only completes.
 */
public abstract class XplanCallBack<T> implements Observer<Response<T>> {
    /**
     * Code of the start marker that SimpleResourceCallBack stores when a request begins.
     */
    private static final int CODE_START = -10001;
    /**
     * Code the server sends when the login has expired.
     */
    public static final int CODE_LOGIN_EXPIRED = -408;

    @Override
    public void onChanged(Response<T> response) {
        // A null result calls only onComplete, with neither onSuccess nor onError.
        if (response == null) {
            onComplete();
            return;
        }
        // The start marker calls nothing, not even onComplete.
        if (response.code == CODE_START) {
            return;
        }
        if (isSuccess(response)) {
            onSuccess(response.data);
        } else {
            onError(response.code, response.message);
        }
        onComplete();
    }

    public abstract void onSuccess(T data);

    public void onError(int code, String message) {
        // Codes that handleErrorCode took, such as -408, and empty messages show no toast.
        if (!handleErrorCode(code) && !TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }

    /**
     * Runs after each result, success or error.
     */
    protected void onComplete() {
    }

    /**
     * Subclasses override this to use another success test.
     */
    protected boolean isSuccess(Response response) {
        return response.isSuccess();
    }

    /**
     * Handles the codes every screen treats alike. Returns true when the code was handled.
     */
    public static boolean handleErrorCode(int code) {
        // Opens the "/user/login" route and returns true, so the caller skips showing its own
        // message.
        if (code == CODE_LOGIN_EXPIRED) {
            ARouter.getInstance().build("/user/login").navigation();
            return true;
        }
        return false;
    }
}
