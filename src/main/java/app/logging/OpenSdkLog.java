package app.logging;

import android.util.Log;

/**
 * The info log of the QQ open SDK's helpers (SdkUtils.copyStream).
 */
public final class OpenSdkLog {

    private OpenSdkLog() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
