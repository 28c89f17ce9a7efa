// Stand-in for Umeng push (com.umeng.message, not served): there is no push service, so registering fails and no message arrives.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {

    private static final String TAG = "PushAgent";
    private static PushAgent instance;

    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * Reports a failure at once: without the push service no device token is ever issued.
     */
    public void register(IUmengRegisterCallback callback) {
        Log.d(TAG, "register: no push service");
        if (callback != null) {
            callback.onFailure("-1", "push service not available");
        }
    }

    /**
     * The handler is only stored and never called here; Umeng calls it for each arriving message.
     */
    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    public void onAppStart() {
        Log.d(TAG, "onAppStart");
    }
}
