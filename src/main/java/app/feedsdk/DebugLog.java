package app.feedsdk;

import android.util.Log;

/**
 * The news SDK's debug log, off unless a host app turns it on.
 */
public final class DebugLog {

    public static boolean enabled;

    private DebugLog() {
    }

    public static void log(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
