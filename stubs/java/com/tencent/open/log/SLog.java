/*
 * Stand-in for the QQ Open SDK's log (com.tencent.open.log.SLog), which no package registry
 * serves: it writes to Android's log.
 */
package com.tencent.open.log;

import android.util.Log;

public class SLog {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable error) {
        Log.e(tag, msg, error);
    }
}
