/*
 * Reads device facts: the screen size from the given context's display metrics, the maker and
 * model from Build, the wall-clock time and the last known position.
 */
package com.selvovel.ads.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

public class DeviceUtils {

    /**
     * Sizes are in pixels for the current orientation, so width and height swap when the screen
     * rotates.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static long getSystemTime() {
        return System.currentTimeMillis();
    }

    public static double getLongitude(Context context) {
        // Each of these three methods looks up the position afresh, so longitude, latitude and
        // accuracy read in turn may come from different fixes. A result of 0 means no position,
        // and 0 is also a real coordinate.
        Location location = getLocation(context);
        return location == null ? 0 : location.getLongitude();
    }

    public static double getLatitude(Context context) {
        Location location = getLocation(context);
        return location == null ? 0 : location.getLatitude();
    }

    public static double getAccuracy(Context context) {
        Location location = getLocation(context);
        return location == null ? 0 : location.getAccuracy();
    }

    /** The last position the network or GPS provider knows; null without permission or fix. */
    @SuppressLint("MissingPermission")
    private static Location getLocation(Context context) {
        if (context == null) return null;
        // A missing permission raises SecurityException and a null LocationManager raises
        // NullPointerException; both are RuntimeExceptions, so both cases end in null.
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            return location != null ? location : lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
