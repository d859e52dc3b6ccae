/*
 * Stand-in for a class of the QQ Open SDK (package com.tencent.connect.share), which no package
 * registry serves: the job that scales a local picture down for QQ (an anonymous class in the
 * SDK, so it goes by the name app.login.ShareHelper uses). Its longer side ends at most 1000 px;
 * the JPEG goes to the app's "Images/tmp" folder and the handler gets message 0 with its path, or
 * 3 when the picture cannot be read or written.
 */
package com.tencent.connect.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class h_2 implements Runnable {
    private static final int MAX_SIDE = 1000;

    private final String path;
    private final Activity activity;
    private final Handler handler;

    public h_2(String path, Activity activity, Handler handler) {
        this.path = path;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        File dir = new File(activity.getExternalFilesDir("Images"), "tmp");
        File out = new File(dir, new File(path).getName() + ".jpg");
        if (bitmap != null && (dir.isDirectory() || dir.mkdirs())) {
            try (OutputStream stream = new FileOutputStream(out)) {
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)) {
                    handler.obtainMessage(0, out.getAbsolutePath()).sendToTarget();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        handler.obtainMessage(3).sendToTarget();
    }
}
