package com.draralio.sdk.common;

import android.app.Application;
import android.content.Context;

/**
 * The host application, kept by the SDK's start for the parts that need a context of their own.
 */
public final class BaseApp {

    private static Application sApplication;

    private BaseApp() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static Context get() {
        return sApplication;
    }
}
