/*
 * Both checks share one helper that reads the active network once. It answers true only when that
 * network is connected and of the requested type. So a phone on Wi-Fi reports false for mobile,
 * even if mobile data is also up.
 */
package com.selvovel.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Which kind of network the active connection uses (needs ACCESS_NETWORK_STATE).
 */
public final class DataConnectionManager {

    private DataConnectionManager() {
    }

    public static boolean isWifiConnected(Context context) {
        return isActiveConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isMobileConnected(Context context) {
        return isActiveConnected(context, ConnectivityManager.TYPE_MOBILE);
    }

    @SuppressWarnings("deprecation")
    private static boolean isActiveConnected(Context context, int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as not connected.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == type;
    }
}
