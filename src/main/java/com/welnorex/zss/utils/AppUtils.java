package com.welnorex.zss.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Description: 应用安装等工具类
 */
public class AppUtils {

    /**
     * Hands the APK to the package installer. From Android 7 on the file goes out as a
     * content:// Uri of the app's FileProvider ("<package>.fileprovider", which covers the external cache
     * dir and the cache dir) with read permission granted; before that as a file:// Uri.
     */
    public static void installApk(Context context, File apkFile) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
