/*
 * Configures an UpdateBuilder for the given activity with the debug flag, nb, city id and
 * listener, then calls build, all in one static call.
 */
package com.selvovel.supportlib.libswrapper.appupdate;

import android.app.Activity;

import com.selvovel.supportlib.libswrapper.appupdate.listener.UpdateListenerWrapper;
import com.selvovel.updatelib.UpdateBuilder;

public class AppUpdateSdkWrapper {

    public static void checkUpdate(boolean isDebug, Activity act, String cityId, String nb, UpdateListenerWrapper listener) {
        new UpdateBuilder(act).setDebugMode(isDebug).nb(nb).cityId(
                cityId).onUpdateListener(listener).build();
    }

}
