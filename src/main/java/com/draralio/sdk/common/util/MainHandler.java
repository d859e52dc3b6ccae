/*
 * Holds one handler bound to the main looper, so code on any thread can queue a Runnable to run on
 * the main thread, in posting order.
 */
package com.draralio.sdk.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the SDK's network answers on the main thread.
 */
public final class MainHandler {

    private static final MainHandler INSTANCE = new MainHandler();

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    public static MainHandler getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }
}
