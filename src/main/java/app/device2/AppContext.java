package app.device2;

import android.content.Context;

/**
 * The application context the device2 helpers read; the analytics agent sets it when it starts
 * (DeviceChecker.check).
 */
public class AppContext {
    public static Context context;
}
