/*
 * Groups permission helpers around one shared set of names requested in this process.
 * recordRequest adds to the set before a request, and reportDenied reads it when logging denials.
 * Both are synchronized on the class, so neither sees the set mid-change. The other checks touch
 * no shared state.
 */
package com.selvovel.android.permissionplus.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Permission checks for PermissionRequestActivity and PermissionAspect.
 */
public class PermissionPlusUtil {

    private static final String TAG = "PermissionPlus";

    /**
     * Permissions asked for since the process started.
     */
    private static final Set<String> requested = new HashSet<>();

    /**
     * True when every permission is granted (always, below Android 6).
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        // An empty array passes and returns true, while a null array throws.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Notes that the permissions are about to be asked for.
     */
    public static synchronized void recordRequest(String[] permissions) {
        // The set only grows and duplicates collapse, so a name stays marked as requested for the
        // rest of the process.
        for (String permission : permissions) {
            requested.add(permission);
        }
    }

    /**
     * True when there are results and all of them are PERMISSION_GRANTED; an empty result means the
     * request was cancelled.
     */
    public static boolean isAllGranted(int[] grantResults) {
        // For results {0, -1} the loop stops at the second value, -1 being PERMISSION_DENIED, and
        // returns false.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the system would show a rationale for one of the permissions, that is, one was
     * denied but may be asked for again; false when the denied ones were denied for good ("don't
     * ask again").
     */
    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        // The system also answers false for a permission never requested, so false means "denied
        // for good" only when read after a denial.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The report made when no denial handler of the requesting class ran: logs each denied
     * permission, whether it was asked for in this process, and whether it may be asked again.
     */
    public static synchronized void reportDenied(boolean canAskAgain, String[] deniedPermissions) {
        // Logs one warning per permission; an empty array logs nothing.
        for (String permission : deniedPermissions) {
            Log.w(TAG, "Permission denied: " + permission
                    + (requested.contains(permission) ? " (requested)" : " (not requested)")
                    + (canAskAgain ? ", may be requested again" : ", denied for good"));
        }
    }
}
