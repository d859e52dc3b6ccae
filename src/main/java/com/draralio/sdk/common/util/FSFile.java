package com.draralio.sdk.common.util;

import com.welnorex.zss.utils.AppUtils;

import android.content.Context;
import android.webkit.URLUtil;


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
        AppUtils.installApk(context, new File(path));
    }
}
