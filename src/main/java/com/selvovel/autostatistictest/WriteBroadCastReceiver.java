/*
 * On any broadcast it receives, shows a toast and starts an asynchronous save of the collected
 * statistics while the manager is enabled; a first getInstance call here also builds the manager.
 */
package com.selvovel.autostatistictest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class WriteBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(AutoStatisticManager.getInstance(context).enabled) {
            Toast.makeText(context, "收到广播我要写数据啦", Toast.LENGTH_SHORT).show();
            AutoStatisticManager.getInstance(context).saveStatistic();
        }
    }
}
