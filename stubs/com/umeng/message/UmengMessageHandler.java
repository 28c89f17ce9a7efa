// Stand-in for Umeng push (com.umeng.message, not served): handler for arriving notification messages.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    /**
     * Default handling of a notification message. No push service delivers messages here, so
     * there is nothing to display.
     */
    public void dealWithNotificationMessage(Context context, UMessage message) {
    }
}
