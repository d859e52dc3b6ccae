/*
 * Stand-in for the QQ Open SDK's SystemUtils (com.tencent.open.utils), which no package registry
 * serves: versions of the installed apps. c(Context) goes by the name app.login.ShareHelper uses.
 */
package com.tencent.open.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class SystemUtils {

    /**
     * The version name of an installed package, or null when it is not installed.
     */
    public static String getAppVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Below 0 when the installed QQ is older than version (or QQ is missing), 0 when equal, above
     * 0 when newer; versions are compared number by number ("8.4.1" > "8.4").
     */
    public static int compareQQVersion(Context context, String version) {
        String installed = getAppVersionName(context, "com.tencent.mobileqq");
        if (installed == null) {
            return -1;
        }
        String[] a = installed.split("\\.");
        String[] b = version.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Whether pictures must go to the app's own folder (Android 10 on, where other folders of the
     * external storage are closed to it) rather than the storage's root.
     */
    public static boolean c(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
