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
}
