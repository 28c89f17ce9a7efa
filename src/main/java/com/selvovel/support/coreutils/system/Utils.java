/*
 * Keeps the Application in a static field for the other coreutils classes, together with a static
 * count of started activities. Lifecycle callbacks raise the count when an activity starts and
 * lower it when one stops. Android delivers these callbacks on the main thread.
 */
package com.selvovel.support.coreutils.system;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Holds the application that the other coreutils classes work with. init must run first, in
 * Application.onCreate; it also counts started activities so that AppUtils can tell whether the
 * app is in the foreground.
 */
public final class Utils {

    private static Application app;
    /**
     * Number of activities between onActivityStarted and onActivityStopped; hasStartedActivity
     * reads it.
     */
    private static int startedActivities;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
        // init resets the count, so activities that had already started when it ran are counted
        // only after they start again.
        startedActivities = 0;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The guard keeps the count from going below zero when an activity that started
                // before init stops.
                if (startedActivities > 0) {
                    startedActivities--;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static Application getApp() {
        // Throws instead of returning null, so a missing init shows up at the first use.
        if (app == null) {
            throw new IllegalStateException("Utils.init(Application) has not been called");
        }
        return app;
    }

    /**
     * Package-private; AppUtils.isAppForeground is the public way to read it.
     */
    static boolean hasStartedActivity() {
        return startedActivities > 0;
    }
}
