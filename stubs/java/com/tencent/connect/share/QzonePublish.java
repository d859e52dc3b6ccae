/*
 * Stand-in for the QQ Open SDK's QzonePublish (com.tencent.connect.share), which no package
 * registry serves. app.login.ShareHelper holds the SDK's own checks (inlined); what is left here
 * is the hand-over to the QQ app, which this stand-in plays: what was published is kept in
 * Tencent.lastShare.
 */
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.BaseApi;
import com.tencent.open.log.SLog;
import com.tencent.tauth.Tencent;

public class QzonePublish extends BaseApi {

    public QzonePublish(Context context, QQToken token) {
        super(token);
    }

    public void doPublishToQzone(Activity activity, Bundle params) {
        SLog.i("openSDK_LOG.QzonePublish", "doPublishToQzone() --start");
        Tencent.lastShare = new Bundle(params);
    }
}
