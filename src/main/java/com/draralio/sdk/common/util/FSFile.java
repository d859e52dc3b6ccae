package com.draralio.sdk.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.URLUtil;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * File helpers of the video SDK: the name a download goes by, and handing a downloaded APK to the
 * package installer (a content:// Uri of the app's FileProvider "<package>.fileprovider" from Android 7 on,
 * with read permission granted; a file:// Uri before).
 */
public final class FSFile {

    private FSFile() {
    }

    public static String guessFileName(String url) {
        return URLUtil.guessFileName(url, null, null);
    }

    public static void installAPK(Context context, String path) {
        File apkFile = new File(path);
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
