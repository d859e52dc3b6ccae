/*
 * Stand-in for the QQ Open SDK's AsynLoadImg (com.tencent.open.utils), which no package registry
 * serves: downloads a picture for sharing. app.login.ShareHelper sets it up itself (the SDK's
 * save() is inlined there) under the field names it uses: e the activity, c the start time, a_5
 * the picture's URL, b the callback, f the download job, g the folder it saves into. The callback
 * hears 0 and the file's path on the main thread, or 3 when the download fails.
 */
package com.tencent.open.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class AsynLoadImg {
    public static String g;

    public WeakReference<Activity> e;
    public long c;
    public String a_5;
    public AsynLoadImgBack b;
    public Runnable f = new Runnable() {
        @Override
        public void run() {
            String path = null;
            try {
                File dir = new File(g);
                File out = new File(dir, "share_" + Integer.toHexString(a_5.hashCode()) + ".png");
                HttpURLConnection connection = (HttpURLConnection) new URL(a_5).openConnection();
                if ((dir.isDirectory() || dir.mkdirs()) && connection.getResponseCode() == 200) {
                    try (InputStream in = connection.getInputStream(); OutputStream os = new FileOutputStream(out)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            os.write(buffer, 0, n);
                        }
                    }
                    path = out.getAbsolutePath();
                }
                connection.disconnect();
            } catch (Exception error) {
                error.printStackTrace();
            }
            final String saved = path;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    b.saved(saved != null ? 0 : 3, saved);
                }
            });
        }
    };

    public AsynLoadImg(Activity activity) {
        this.e = new WeakReference<Activity>(activity);
    }
}
