package app.device2;

import android.util.Log;

/**
 * Logs the errors the device2 helpers catch.
 */
public class ErrorLogger {

    public static void logThrowable(Throwable error) {
        Log.e("TDLog", String.valueOf(error), error);
    }
}
