/*
 * Process-wide holder for the push SDK. init gets the PushAgent, registers the device and installs
 * handlers that forward a message's extra map to the caller's PushMsgCallback. getToken returns
 * what registration produced and notifyAppStart reports app start. Call init before
 * notifyAppStart, which does nothing while pushAgent is null.
 */
package com.selvovel.supportlib.opensdk.push;

import android.content.Context;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class PushManager {

    private PushAgent pushAgent;
    /**
     * Starts as empty and is set only by a successful registration callback, so getToken returns
     * "" before that or after a failure.
     */
    private String token = "";

    private PushManager() {
    }

    public static PushManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder class: the instance is made on the first getInstance call, and JVM class
     * initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        public static PushManager instance = new PushManager();
    }

    public void init(Context context, final PushMsgCallback callback) {
        pushAgent = PushAgent.getInstance(context);

        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String s) {
                token = s;
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });


        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                // The base handling runs first; the callback then gets only non-null extras.
                super.dealWithNotificationMessage(context, uMessage);
                if (uMessage != null && uMessage.extra != null && callback != null) {
                    callback.onNotificationReceived(uMessage.extra);
                }
            }
        });

        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(final Context context, UMessage uMessage) {
                if (uMessage != null && uMessage.extra != null && callback != null) {
                    callback.onCustomAction(uMessage.extra);
                }
            }
        });
    }

    public String getToken() {
        return token;
    }

    public void notifyAppStart() {
        if (pushAgent != null) {
            pushAgent.onAppStart();
        }
    }

    //回调
    public interface PushMsgCallback {
        void onCustomAction(Map<String, String> extra);

        void onNotificationReceived(Map<String, String> extra);
    }

}
