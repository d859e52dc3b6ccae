package com.draralio.sdk.common.util;

import android.util.Log;

/**
 * The SDK's log lines, under the tag each caller gives.
 */
public final class FSLogcat {

    private FSLogcat() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
