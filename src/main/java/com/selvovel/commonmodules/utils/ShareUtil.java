/*
 * Typed wrappers over one shared preferences file on the application context; writes commit
 * synchronously, and reads fall back to 0, "" or false for missing keys.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvovel.commonmodules.global.CommonGlobal;

public class ShareUtil {

	public static SharedPreferences getSharedPreferences() {
        // CommonGlobal.appContext must be set before any method here runs.
        return CommonGlobal.appContext.getSharedPreferences("uxin_usedcar", Context.MODE_PRIVATE);
	}

	public static void putInt(String key, int value) {
		getSharedPreferences().edit().putInt(key, value).commit();
	}

	public static int getInt(String key) {
		return getSharedPreferences().getInt(key, 0);
	}

	public static void putString(String key, String value) {
		getSharedPreferences().edit().putString(key, value).commit();
	}

	public static String getString(String key) {
		return getSharedPreferences().getString(key, "");
	}

	/**
	 * Same as getString except for the fixed non-empty fallback.
	 */
	public static String getDefaultString(String key) {
		return getSharedPreferences().getString(key, "10106088");
	}

	public static boolean getBoolean(String key) {
		return getSharedPreferences().getBoolean(key, false);
	}

}
