package com.welnorex.zss.model;

/**
 * The JSON object the QQ SDK hands to IUiListener.onComplete after a login, parsed with Gson.
 * Only the two values sent to the server are kept; Gson ignores the other keys.
 */
public class QQLoginInfo {

    /**
     * Null if the reply has no such key.
     */
    public String access_token;
    /**
     * The user's QQ openid; also handed to the bind-phone dialog when the server replies -1.
     */
    public String openid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
