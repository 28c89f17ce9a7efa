/*
 * Any change to the JSON text, even in spacing or field order, changes the sign.
 */
package com.selvovel.ads.utils;

public class SignUtils {
    /** The sign sent with an ad request: MD5 of the exact AdRequest JSON. */
    public static String getSign(String json) {
        return MD5Utils.MD5(json);
    }
}
