/*
 * Sets up the fingerprint library and reads its value. initFingerPrint builds a FingerPrintManager
 * from the app key, secret and debug flag with fixed intervals and limits, then asks it to check
 * for an update. getFingerPrint just asks FingerPrintManager for the value for a context.
 */
package com.selvovel.supportlib.libswrapper.fingerprint;

import android.content.Context;

import com.selvovel.fingerprint.FingerPrintManager;

public class FingerPrintSdkWrapper {


    public static void initFingerPrint(boolean isDebug, Context context, String appKey, String secret) {
        configureFingerPrint(isDebug, context, appKey, secret);
    }

    /**
     * Gets fingerprint.
     *
     * @return the fingerprint
     */
    public static String getFingerPrint(Context context) {
        return FingerPrintManager.getFingerPrint(context);
    }


    /**
     * Configure finger print.
     */
    private static void configureFingerPrint(boolean isDebug, Context context, String appKey, String secret) {

        // The interval products are longs: 3*24*60*60*1000L is 259,200,000 and 24*60*60*1000L is
        // 86,400,000, that is three days and one day counted in milliseconds.
        FingerPrintManager.Builder builder = new FingerPrintManager.Builder(context)
                .setAppKey(appKey)
                .setDebug(isDebug)
                .setSecret(secret)
                .setUpdateInterval(3 * 24 * 60 * 60 * 1000L)
                .setExpireInterval(24 * 60 * 60 * 1000L)
                .setCellLimit(10L)
                .setWifiLimit(10L);
        FingerPrintManager manager = builder.build();

        manager.checkForUpdate();
    }


}
