/*
 * Stand-in for a class of the QQ Open SDK (package com.tencent.connect.share), which no package
 * registry serves: QQShare's callback for a picture made ready for sharing (an anonymous class in
 * the SDK, so it goes by the name app.login.ShareHelper uses). A picture saved to a local file is
 * shared from there; without one the share goes on with its text, or fails when it has none.
 */
package com.tencent.connect.share;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.open.log.SLog;
import com.tencent.open.utils.AsynLoadImgBack;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class a_2 implements AsynLoadImgBack {
    private final QQShare share;
    private final Bundle params;
    private final String title;
    private final String summary;
    private final IUiListener listener;
    private final Activity activity;

    public a_2(QQShare share, Bundle params, String title, String summary, IUiListener listener, Activity activity) {
        this.share = share;
        this.params = params;
        this.title = title;
        this.summary = summary;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void saved(int code, String path) {
        if (code == 0) {
            params.putString("imageLocalUrl", path);
        } else if (TextUtils.isEmpty(title) && TextUtils.isEmpty(summary)) {
            if (listener != null) {
                listener.onError(new UiError(-6, "获取分享图片失败!", null));
                SLog.e("openSDK_LOG.QQShare", "shareToMobileQQ -- error: 获取分享图片失败!");
            }
            return;
        }
        share.doShareToQQ(activity, params, listener);
    }

    @Override
    public void batchSaved(int code, ArrayList<String> paths) {
    }
}
