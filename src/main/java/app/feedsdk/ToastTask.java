package app.feedsdk;

import android.content.Context;
import android.widget.Toast;

import app.utils.SdkUtils;

import java.lang.ref.WeakReference;

/**
 * Shows a toast (on the thread that runs it: SdkUtils.showToast posts it to the main thread); the
 * SDK's toast still on screen is taken away first, so only the newest shows.
 */
public class ToastTask implements Runnable {

    public final Context context;
    public final CharSequence text;
    public final int duration;

    public ToastTask(Context context, CharSequence text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast previous = SdkUtils.toastRef == null ? null : SdkUtils.toastRef.get();
        if (previous != null) {
            previous.cancel();
        }
        Toast toast = Toast.makeText(context, text, duration);
        SdkUtils.toastRef = new WeakReference<>(toast);
        toast.show();
    }
}
