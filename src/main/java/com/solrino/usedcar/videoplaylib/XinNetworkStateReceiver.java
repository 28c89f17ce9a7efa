/*
 * Broadcast receiver that compares the network type on each connectivity broadcast, read through
 * NetWorkUtils, with the last type it saw, and reports only real changes to a single listener.
 */
package com.solrino.usedcar.videoplaylib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

public class XinNetworkStateReceiver extends BroadcastReceiver {
    private int networkType;
    private NetWorkChangedListener listener;

    public XinNetworkStateReceiver(int networkType) {
        this.networkType = networkType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int curNetworkType = NetWorkUtils.getNetworkType(context);
            // The constructor value is the starting baseline; example: built with 1, a broadcast
            // reading 1 does nothing, while one reading 0 calls the listener with 0 and makes 0
            // the new baseline. The listener must be set before the first change arrives.
            if (networkType != curNetworkType) {
                Log.d("jie", "**********network connectivity changed****" + curNetworkType);
                listener.onNetworkChanged(curNetworkType);
                networkType = curNetworkType;
            }
        }
    }

    /**
     * 网络类型改变回调
     */
    public void setNetWorkChangedListener(NetWorkChangedListener listener) {
        this.listener = listener;
    }

    interface NetWorkChangedListener {
        void onNetworkChanged(int netType);
    }
}
