package com.welnorex.zss.model;

/**
 * Body of POST api/qq_login/, api/wx_login/, api/bind_qq/ and api/bind_wx/. Same JSON shape as
 * ThirdPartyLoginBean, {access_token, openid}, but a Java class with a setter for each field.
 */
public class ZYThirdPartyLoginBean {

    /**
     * QQ: the access_token of the QQ login result. WeChat: the caller (WXEntryActivity) passes
     * the openid here.
     */
    public String access_token;
    /**
     * QQ: the openid of the QQ login result. WeChat: the caller passes the unionid here (the
     * bind-phone dialog after a -1 reply is meant to get the unionid as its openid too).
     */
    public String openid;

    public ZYThirdPartyLoginBean(String access_token, String openid) {
        this.access_token = access_token;
        this.openid = openid;
    }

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
