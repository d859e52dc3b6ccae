package app.news.sdk.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * The news SDK's application context (set when the SDK starts) and its preference files.
 */
public final class AccountPrefs {

    public static Context appContext;

    private AccountPrefs() {
    }

    /** A value of a preference file, of the type of the default (String, Long, Integer, Boolean, Float). */
    public static Object get(String file, Context context, String key, Object def) {
        SharedPreferences prefs = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        if (def instanceof Long) {
            return prefs.getLong(key, (Long) def);
        } else if (def instanceof Integer) {
            return prefs.getInt(key, (Integer) def);
        } else if (def instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) def);
        } else if (def instanceof Float) {
            return prefs.getFloat(key, (Float) def);
        }
        return prefs.getString(key, (String) def);
    }

    /** Notes the time a refresh of this kind ran (file "sdk_refresh", read by SdkUtils.refreshIfStale). */
    public static void markRefreshed(String key) {
        appContext.getSharedPreferences("sdk_refresh", Context.MODE_PRIVATE).edit()
                .putLong(key, System.currentTimeMillis()).apply();
    }

    /** True once the SDK's server has given this device its user id (SDK start). */
    public static boolean isLoggedIn(Context context) {
        return context != null && !TextUtils.isEmpty((String) get("global_account", context, "userId", ""));
    }

    /** True when the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The Wi-Fi MAC address, "" when it cannot be read. */
    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
        } catch (RuntimeException e) {
            return "";
        }
    }
}
