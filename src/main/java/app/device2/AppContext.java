package app.device2;

import android.content.Context;

/**
 * The application context the device2 helpers read; the analytics agent sets it when it starts
 * (Agent.start). pageState is 1 while a page tracked by SdkUtils.trackPageStart is shown,
 * 0 after its end.
 */
public class AppContext {
    public static Context context;
    public static int pageState;
}
