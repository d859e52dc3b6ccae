package app.device2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import app.device.ThreadPools;

/**
 * Checks of the platform and of values, for the device2 helpers, and their background thread (the
 * analytics agent's one worker, so their tasks run in order with the agent's).
 */
public class PermissionUtils {

    public static boolean isSdkAtLeast(int version) {
        return Build.VERSION.SDK_INT >= version;
    }

    /**
     * True when there is no number to take from the text: null or empty.
     */
    public static boolean isSupportedVersion(String value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void execute(Runnable task) {
        ThreadPools.singleExecutor.execute(task);
    }
}
