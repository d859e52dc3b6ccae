/*
 * Stand-in for the QQ Open SDK's QQToken (com.tencent.connect.auth), which no package registry
 * serves: the app id a Tencent instance was made for. Only the members the app calls.
 */
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
