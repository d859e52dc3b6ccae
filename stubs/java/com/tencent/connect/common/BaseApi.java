/*
 * Stand-in for the QQ Open SDK's BaseApi (com.tencent.connect.common), which no package registry
 * serves: the base of QQShare and QzonePublish. The app reaches its token field directly (the SDK
 * code it calls is inlined into app.login.ShareHelper), so the field is public here.
 */
package com.tencent.connect.common;

import com.tencent.connect.auth.QQToken;

public class BaseApi {
    public QQToken mToken;

    public BaseApi(QQToken token) {
        this.mToken = token;
    }

    /**
     * Where a user gets QQ when it is missing or too old. The SDK points at Tencent's download
     * page; no run may reach another host, so QQ's page in the app market stands for it.
     */
    public String getCommonDownloadQQUrl(String path) {
        return "market://details?id=com.tencent.mobileqq" + (path == null ? "" : path);
    }
}
