package com.welnorex.zss.utils;

import android.util.Log;

/**
 * Log wrapper: every message goes to logcat under the one tag "ZssLog".
 */
public class ZLog {
    private static final String TAG = "ZssLog";

    /**
     * android.util.Log throws on a null message, so null is logged as the text "null".
     */
    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
