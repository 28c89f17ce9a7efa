/*
 * Formats the current moment with a new SimpleDateFormat built from the given pattern, using the
 * default locale and time zone on each call.
 */
package com.selvovel.httpLib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static String formatCurrentTime(String format) {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(d);
    }
}
