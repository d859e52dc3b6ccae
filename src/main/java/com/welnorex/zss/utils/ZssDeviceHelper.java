package com.welnorex.zss.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Description: 设备信息、屏幕尺寸等工具类
 */
public class ZssDeviceHelper {
    /**
     * Returned when no hardware address can be read; also what Android 6+ gives apps instead of
     * the real Wi-Fi MAC.
     */
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    private static final String PREFS_NAME = "zss_device";
    private static final String KEY_INSTALL_ID = "install_id";

    /**
     * The result is in pixels but still a float; callers cast it to int where they need one.
     */
    public static float dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

    /**
     * Width of the current display in pixels.
     */
    public static float getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of the current display in pixels (without the navigation bar).
     */
    public static float getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Settings.Secure.ANDROID_ID, or "" when the system has none; never null.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            ZLog.e("getAndroidId " + e);
        }
        return androidId == null ? "" : androidId;
    }

    /**
     * A UUID derived from the android id, so it is the same on every call on one device. Without
     * an android id a random UUID is made once and kept in SharedPreferences.
     */
    public static String getUniqueID(Context context) {
        String androidId = getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            return UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8"))).toString();
        }
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String installId = preferences.getString(KEY_INSTALL_ID, null);
        if (TextUtils.isEmpty(installId)) {
            installId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_INSTALL_ID, installId).apply();
        }
        return installId;
    }

    /**
     * The hardware address of the network interface that holds this device's non-loopback IP
     * address, as "aa:bb:cc:dd:ee:ff"; {@link #DEFAULT_MAC} when there is none or it is hidden.
     */
    public static String getMacAddressFromIp(Context context) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (networkInterface.isLoopback() || !networkInterface.isUp()) {
                    continue;
                }
                boolean hasIp = false;
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && !address.isLinkLocalAddress()) {
                        hasIp = true;
                        break;
                    }
                }
                byte[] mac = networkInterface.getHardwareAddress();
                if (!hasIp || mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    builder.append(String.format("%02x", b & 0xff));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            ZLog.e("getMacAddressFromIp " + e);
        }
        return DEFAULT_MAC;
    }

    /**
     * 手机型号, e.g. "Pixel 4".
     */
    public static String getPhoneType() {
        return Build.MODEL;
    }

    /**
     * 手机品牌, e.g. "google".
     */
    public static String getMobileType() {
        return Build.BRAND;
    }

    /**
     * Whether a package with this name is installed. On Android 11+ the answer also depends on
     * the manifest's package visibility (queries).
     */
    public static boolean checkAppInstalled(Context context, String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether external storage is mounted and writable.
     */
    public static boolean isHaveSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Puts the text on the system clipboard as plain text.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * Opens the app store page market://details?id=pkg. Without any store app only a toast is
     * shown; a null activity does nothing.
     */
    public static void goToMarketToDownload(String pkg, Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ZLog.e("goToMarketToDownload " + e);
            Toast.makeText(activity, "未找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }
}
