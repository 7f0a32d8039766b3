/*
 * Tells whether this app's own process is at foreground importance among the running processes
 * that ActivityManager reports; a null context gives false.
 */
package com.elviren.app.locator.MyUtils;

import android.app.ActivityManager;
import android.content.Context;

public class IsForegroundUtil {
    public static boolean isForeground(Context context) {
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
                // Only a process named exactly like the package matches, so a separate process
                // such as one with a ":name" suffix is not counted.
                if (appProcess.processName.equals(context.getPackageName())) {
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
