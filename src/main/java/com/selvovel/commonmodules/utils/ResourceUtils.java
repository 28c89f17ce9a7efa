/*
 * Reads a dimension resource's raw number and returns it as an int, reusing one TypedValue under a
 * lock.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.util.TypedValue;

public class ResourceUtils {

    private static TypedValue typedValue = new TypedValue();

	public static int getDimension(Context context, int resId) {
        synchronized (typedValue) {
            TypedValue value = typedValue;
            context.getResources().getValue(resId, value, true);
            // complexToFloat drops the unit, so 16dp yields 16, not pixels, and the cast
            // truncates.
            return (int) TypedValue.complexToFloat(value.data);
        }
	}

}
