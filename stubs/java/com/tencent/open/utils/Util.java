/*
 * Stand-in for the QQ Open SDK's Util (com.tencent.open.utils), which no package registry serves:
 * the checks the SDK's share code (inlined into app.login.ShareHelper) makes.
 */
package com.tencent.open.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.nio.charset.Charset;

public class Util {

    public static boolean isQQVersionBelow(Context context, String version) {
        return SystemUtils.compareQQVersion(context, version) < 0;
    }

    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The app's label, or null when it has none.
     */
    public static String getApplicationLable(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        return label == null ? null : label.toString();
    }

    /**
     * The text cut to at most maxBytes bytes in charset (UTF-8 when null), ended by suffix ("..."
     * when null) when it was cut.
     */
    public static String subString(String text, int maxBytes, String charset, String suffix) {
        Charset cs = Charset.forName(TextUtils.isEmpty(charset) ? "UTF-8" : charset);
        String end = suffix == null ? "..." : suffix;
        if (text == null || text.getBytes(cs).length <= maxBytes) {
            return text;
        }
        int bytes = 0;
        int i = 0;
        while (i < text.length()) {
            int next = text.offsetByCodePoints(i, 1);
            bytes += text.substring(i, next).getBytes(cs).length;
            if (bytes > maxBytes) {
                break;
            }
            i = next;
        }
        return text.substring(0, i) + end;
    }
}
