package com.selvovel.commonmodules.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time as text: "yyyy-MM-dd HH:mm:ss" unless a pattern is given.
 */
public class MDateUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /** The current date and time as "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return getCurrentDate(DATE_TIME);
    }

    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" text; 0 when it does not parse. */
    public static long toMillis(String dateTime) {
        return toTimestamp(dateTime, DATE_TIME);
    }

    /** Milliseconds of a text in the pattern; 0 when it does not parse. */
    public static long toTimestamp(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
