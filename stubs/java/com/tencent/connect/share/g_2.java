/*
 * Stand-in for a class of the QQ Open SDK (package com.tencent.connect.share), which no package
 * registry serves: the handler that brings the result of h_2 (a scaled-down picture) back to the
 * main thread (an anonymous class in the SDK, so it goes by the name app.login.ShareHelper uses).
 * Message 0 carries the new file's path; any other is the error code.
 */
package com.tencent.connect.share;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.open.utils.AsynLoadImgBack;

public class g_2 extends Handler {
    private final AsynLoadImgBack callback;

    public g_2(Looper looper, AsynLoadImgBack callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            callback.saved(0, (String) msg.obj);
        } else {
            callback.saved(msg.what, null);
        }
    }
}
