/*
 * Stand-in for the QQ Open SDK's QQShare (com.tencent.connect.share), which no package registry
 * serves. app.login.ShareHelper holds the SDK's own checks (inlined); what is left here is the
 * hand-over to the QQ app. QQ is not here, so this stand-in plays its part: it keeps what was
 * shared in Tencent.lastShare and answers the listener as QQ does after a share ({"ret":0}), or
 * with an error when the picture to share is not there.
 */
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.BaseApi;
import com.tencent.open.log.SLog;
import com.tencent.open.utils.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQShare extends BaseApi {
    /** The share type reported with the share ("1" default, "2" image, "3" music, "4" app, "9" mini program). */
    public String mViaShareQQType = "";

    public QQShare(Context context, QQToken token) {
        super(token);
    }

    /**
     * Hands the share to QQ; the answer reaches the listener on the main thread.
     */
    public void doShareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        SLog.i("openSDK_LOG.QQShare", "doShareToQQ() -- start");
        final String image = params.getString("imageLocalUrl");
        final boolean received = params.getInt("req_type", 1) != 5 || Util.fileExists(image);
        if (received) {
            Tencent.lastShare = new Bundle(params);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!received) {
                    listener.onError(new UiError(-6, "非法的图片地址!", image));
                    return;
                }
                try {
                    listener.onComplete(new JSONObject("{\"ret\":0}"));
                } catch (JSONException e) {
                    listener.onError(new UiError(-4, "json error", null));
                }
            }
        });
    }
}
