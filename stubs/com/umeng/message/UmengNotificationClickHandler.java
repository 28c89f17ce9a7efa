// Stand-in for Umeng push (com.umeng.message, not served): handler for taps on push notifications.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    /**
     * Called for a notification whose click action is a custom one. No push service delivers
     * notifications here.
     */
    public void dealWithCustomAction(Context context, UMessage message) {
    }
}
