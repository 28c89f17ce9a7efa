package com.selvovel.commonmodules.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Text helpers.
 */
public class StringUtils {

    /** The exception's stack trace as text ("" for none). */
    public static String getStackTraceString(Exception e) {
        if (e == null) {
            return "";
        }
        StringWriter out = new StringWriter();
        e.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    /** The text without leading and trailing blanks ("" for null). */
    public static String clean(String text) {
        return text == null ? "" : text.trim();
    }

    /** A search keyword trimmed, with each run of blanks inside it made one space ("" for null). */
    public static String trimKeyword(String keyword) {
        return clean(keyword).replaceAll("\\s+", " ");
    }
}
