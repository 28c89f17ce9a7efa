package com.selvovel.modules.dependence.interfaces;

import android.app.Activity;

import java.util.Map;

/**
 * Chat with the seller of a car. The map carries the message fields the callers fill ("userid",
 * "textmessage", "carid", ...).
 */
public interface IImModule {
    void startChat(Activity activity, Map<String, String> params);
}
