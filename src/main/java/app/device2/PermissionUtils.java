package app.device2;

import android.os.Build;
import android.text.TextUtils;

/**
 * Checks of the platform and of values, for the device2 helpers.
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
}
