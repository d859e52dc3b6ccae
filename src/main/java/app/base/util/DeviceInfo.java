/*
 * Reads the device's IMEI and Android ID through the application context held by AccountPrefs. An
 * unavailable id comes back as "".
 */
package app.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.news.sdk.account.AccountPrefs;

/**
 * The device's ids for ad tracking macros; "" when the system does not give one.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        // Without phone-state permission getDeviceId throws SecurityException, a RuntimeException,
        // which ends up as "".
        try {
            TelephonyManager tm = (TelephonyManager) AccountPrefs.appContext.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        // No try here: an unset AccountPrefs.appContext makes this throw.
        String id = Settings.Secure.getString(AccountPrefs.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
