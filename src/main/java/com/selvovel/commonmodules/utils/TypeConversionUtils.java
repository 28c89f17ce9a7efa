/*
 * Parses strings to int or float, returning a caller default, or zero, for null, empty, the
 * literal "null", or text the parser rejects.
 */
package com.selvovel.commonmodules.utils;

import android.text.TextUtils;

public class TypeConversionUtils {

	public static int parseIntOrDefault(String s, int d) {
		if (TextUtils.isEmpty(s) || "null".equals(s))
			return d;
		try {
			// Integer.valueOf rejects " 12" and "1.5", so both yield d.
			return Integer.valueOf(s);
		} catch (NumberFormatException e) {
			return d;
		}
	}
	
	public static int parseIntOrZero(String s) {
		return parseIntOrDefault(s, 0);
	}

	public static float parseFloatOrDefault(String s, float f) {
		if (TextUtils.isEmpty(s) || "null".equals(s))
			return f;
		try {
			return Float.valueOf(s);
		} catch (NumberFormatException e) {
			return f;
		}
	}
	
	public static float parseFloatOrZero(String s) {
		return parseFloatOrDefault(s, 0.f);
	}
}
