// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: view injection. The callers
// have no annotated fields, so there is nothing to inject.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

public class ViewUtils {

    /**
     * Does nothing here, whereas xUtils injects annotated views.
     */
    public static void inject(Activity activity) {
    }

    public static void inject(Object handler, View view) {
    }
}
