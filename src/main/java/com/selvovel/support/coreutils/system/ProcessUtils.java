/*
 * Finds the name of the running process. It first matches this process id against the activity
 * manager's list of running app processes. If that gives nothing, it reads the process's own
 * command line from /proc. The activity manager lookup goes through the application held by Utils,
 * so Utils.init must run first.
 */
package com.selvovel.support.coreutils.system;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public final class ProcessUtils {

    private ProcessUtils() {
    }

    /**
     * Name of the process this code runs in; the main process is named after the package. Asks the
     * activity manager first and falls back to /proc/self/cmdline; "" when neither knows.
     */
    public static String getCurrentProcessName() {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            // The list can be null; then the cmdline file is read instead.
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    // A matching entry without a name is skipped, so the search goes on and may
                    // end in the cmdline fallback.
                    if (info.pid == pid && info.processName != null) {
                        return info.processName;
                    }
                }
            }
        }
        return readCmdline();
    }

    private static String readCmdline() {
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/self/cmdline");
            // Only one read, of at most 256 bytes, so a longer command line is cut at 256.
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            if (length <= 0) {
                return "";
            }
            int end = 0;
            // Arguments in cmdline end with zero bytes, so scanning to the first zero keeps only
            // the first argument, the process name; if no zero is among the bytes read, all of
            // them are used.
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end, "UTF-8").trim();
        } catch (IOException e) {
            // A read failure gives the same "" as an empty file.
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
