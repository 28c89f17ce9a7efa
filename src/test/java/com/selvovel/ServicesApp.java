/*
 * Starts StandInServer and points the app and the services at its URL before super.onCreate, then
 * initialises Utils and clears the FileProvider roots. The two static helpers drive Robolectric's
 * main looper by hand, sleeping between passes so that replies from the server's own thread can
 * land.
 */
package com.selvovel;

import android.os.Looper;

import android.app.Application;

import com.selvovel.support.coreutils.system.Utils;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import com.selvovel.xplan.StandInApp;

import server.ServiceRoutes;
import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * An application with the server stand-in up and the app's hosts and the library hosts (stats,
 * online config, fingerprint) pointed at it. Tests run the start's steps they need themselves,
 * until XPlanApplication runs under Robolectric.
 */
public class ServicesApp extends Application {

    @Override
    public void onCreate() {
        try {
            // start returns the base URL that the next steps route every host to.
            String url = StandInServer.start();
            StandInServer.reset();
            StandInServer.pointApp(url);
            ServiceRoutes.pointServices(url);
        } catch (IOException e) {
            // A failed start becomes an unchecked exception, so the run stops at app creation
            // instead of tests failing later for odd reasons.
            throw new IllegalStateException(e);
        }
        super.onCreate();
        Utils.init(this);
        StandInApp.forgetFileProviderRoots();
    }

    /** Runs the main looper for about ms milliseconds, letting replies arrive. */
    public static void idle(int ms) throws InterruptedException {
        // Makes ms / 50 passes of 50 ms each, and integer division drops the rest: 120 gives 2
        // passes (100 ms), followed by one last idle.
        for (int i = 0; i < ms / 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (replies and posted work land on it) until done holds, for at most 10 s. */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // 200 passes of 50 ms set the limit of about 10 s; done is checked right after each idle,
        // so a condition that already holds returns before any sleep.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        // Returns false rather than throwing; the tests wrap the call in assertTrue.
        return false;
    }
}
