package com.wellatro.newssdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the news SDK's UI work on the main thread.
 */
public final class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void post2UI(Runnable task) {
        MAIN.post(task);
    }
}
