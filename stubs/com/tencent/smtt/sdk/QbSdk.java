// Stand-in for Tencent X5 (com.tencent.smtt, not served): there is no X5 core to load; web views run on the platform's.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    /**
     * Reports at once that the platform web view (not an X5 core) is in use.
     */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        // X5 reports asynchronously, later; here both callbacks run before returning.
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
