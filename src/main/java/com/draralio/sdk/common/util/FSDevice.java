/*
 * Gathers what the SDK knows of the host and the device. Client keeps the host's access key, token
 * and web style in static fields shared by the whole process. The other nested classes hold no
 * state, and each call reads one fact fresh from the platform: hardware ids, connection type, user
 * agent, build fields, package version and carrier. Several of them turn a missing value or a
 * thrown error into an empty string instead of null.
 */
package com.draralio.sdk.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

/**
 * The device side of the SDK's settings: the host app's access key and token and its web style,
 * set once by YLInit and read by every request; and what the ad requests tell of the device.
 */
public final class FSDevice {

    private FSDevice() {
    }

    public static final class Client {
        /**
         * Both start as empty strings, so the getters return text rather than null before any
         * setter runs; FFCheck and the HTTP interceptor concatenate them.
         */
        private static String sAccessKey = "";
        private static String sAccessToken = "";
        private static int sWebStyle;

        private Client() {
        }

        public static void setAccessKey(String accessKey) {
            sAccessKey = accessKey;
        }

        public static String getAccessKey() {
            return sAccessKey;
        }

        /**
         * Stores the value getAccessToken returns; FFCheck.ss folds it into every signature, so
         * changing it changes every key computed afterwards.
         */
        public static void setAccessTokey(String accessToken) {
            sAccessToken = accessToken;
        }

        public static String getAccessToken() {
            return sAccessToken;
        }

        public static void setWebStyle(int webStyle) {
            sWebStyle = webStyle;
        }

        public static int getWebStyle() {
            return sWebStyle;
        }
    }

    public static final class Dev {
        private Dev() {
        }

        /**
         * The IMEI, or "" when the phone state may not be read.
         */
        @SuppressLint({"MissingPermission", "HardwareIds"})
        public static String getDeviceID(Context context) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // getSystemService can give null on a device without telephony; that case and a
                // null id both come out as empty text.
                String id = tm == null ? null : tm.getDeviceId();
                return id == null ? "" : id;
            } catch (Throwable e) {
                return "";
            }
        }
    }

    public static final class Wifi {
        /** getConnectType: no network, wifi, mobile. */
        public static final int TYPE_NONE = 0;
        public static final int TYPE_WIFI = 1;
        public static final int TYPE_MOBILE = 2;

        private Wifi() {
        }

        @SuppressLint("HardwareIds")
        public static String getMacAddress(Context context) {
            try {
                // The service is fetched through the application context, as the platform asks for
                // wifi, so the caller's activity context is not held by it.
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wm == null ? null : wm.getConnectionInfo();
                // On recent Android releases the platform returns a fixed placeholder here instead
                // of the real address, so the result need not tell devices apart.
                String mac = info == null ? null : info.getMacAddress();
                return mac == null ? "" : mac;
            } catch (Throwable e) {
                return "";
            }
        }

        public static int getConnectType(Context context) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // A network that exists but is not connected counts as TYPE_NONE.
            if (info == null || !info.isConnected()) {
                return TYPE_NONE;
            }
            // Any connected type other than wifi, ethernet for instance, is reported as
            // TYPE_MOBILE.
            return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
        }

        public static String getUserAgent(Context context) {
            try {
                return WebSettings.getDefaultUserAgent(context);
            } catch (Throwable e) {
                // When the web settings lookup throws, the JVM's http.agent property is used;
                // String.valueOf turns an unset property into the text "null".
                return String.valueOf(System.getProperty("http.agent"));
            }
        }
    }

    public static final class OS {
        private OS() {
        }

        @SuppressLint("HardwareIds")
        public static String getAndroidID(Context context) {
            // Settings.Secure can return null here; it becomes an empty string.
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        }

        public static String getBrand() {
            return Build.BRAND;
        }

        public static String getModel() {
            return Build.MODEL;
        }

        public static String getVersion() {
            return Build.VERSION.RELEASE;
        }
    }

    public static final class ApplicationInfos {
        private ApplicationInfos() {
        }

        public static String getPackageName(Context context) {
            return context.getPackageName();
        }

        public static String getCurrentVersionName(Context context) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return info.versionName;
            } catch (Exception e) {
                // Unlike the id lookups, a failed package lookup gives null, not an empty string,
                // so callers have to check for it.
                return null;
            }
        }
    }

    public static final class Network {
        /** getTelecom: unknown, China Mobile, China Unicom, China Telecom (by the SIM operator code). */
        public static final int UNKNOWN = 0;
        public static final int MOBILE = 1;
        public static final int UNICOM = 2;
        public static final int TELECOM = 3;

        private Network() {
        }

        public static int getTelecom(Context context) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getSimOperator gives the MCC and MNC run together, for example "46001", which the
            // switch maps to UNICOM; an empty or unlisted code goes to default.
            String op = tm == null ? null : tm.getSimOperator();
            if (op == null) {
                return UNKNOWN;
            }
            switch (op) {
                case "46000": case "46002": case "46004": case "46007": case "46008":
                    return MOBILE;
                case "46001": case "46006": case "46009":
                    return UNICOM;
                case "46003": case "46005": case "46011":
                    return TELECOM;
                default:
                    return UNKNOWN;
            }
        }
    }
}
