/*
 * Both public methods read the active network through ConnectivityManager. isNetworkAvailable
 * reduces it to connected or not, while getNetworkType maps its type and, for mobile data, its
 * subtype onto the codes above.
 */
package com.solrino.usedcar.videoplaylib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network type codes the player uses: -1 no network, -101 Wi-Fi, 1 2G, 2 3G, 3 4G, 0 any other
 * connection.
 */
public class NetWorkUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is not connected counts as none, the same as in
        // isNetworkAvailable.
        if (info == null || !info.isConnected()) {
            return -1;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return -101;
        }
        // Ethernet, Bluetooth and any other non-mobile, non-Wi-Fi type end here as 0.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 0;
        }
        // Subtypes not listed, including every 3G kind and unknown values, fall to default and
        // read as 2; a newer type such as NETWORK_TYPE_NR therefore also reads as 3G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 1;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 3;
            default:
                return 2;
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        // Goes through the application context; a null manager gives a null network, which both
        // callers treat as no network.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
