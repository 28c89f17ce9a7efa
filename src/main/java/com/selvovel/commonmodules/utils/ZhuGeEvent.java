/*
 * track does nothing, so properties built with newProperties are never sent.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;

import org.json.JSONObject;

public class ZhuGeEvent {
	
	public static boolean enabled;
	
	// 空实现，不做任何上报
	public static void track(Context context, String key, JSONObject object) {
	}
	
	public static JSONObject newProperties() {
		return new JSONObject();
	}
}
