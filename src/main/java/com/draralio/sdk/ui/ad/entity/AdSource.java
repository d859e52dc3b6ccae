/*
 * Describes an ad's source with a platform code alli, appid, psid and a style string, each set and
 * read through plain accessors.
 */
package com.draralio.sdk.ui.ad.entity;

/**
 * 广告来源信息
 */

public class AdSource {
    public int alli;         //广告平台
    public String appid;
    public String psid;
    public String style;     //广告样式

    public void setAlli(int alli) {
        this.alli = alli;
    }

    public int getAlli() {
        return alli;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppid() {
        return appid;
    }

    public void setPsid(String psid) {
        this.psid = psid;
    }

    public String getPsid() {
        return psid;
    }


    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * Replaces a null style with an empty string and stores it, so this getter never returns null;
     * toString omits style.
     */
    public String getStyle() {
        if (style == null) {
            style = "";
        }
        return style;
    }

    @Override
    public String toString() {
        return "AdSource{" +
                "alli=" + alli +
                ", appid='" + appid + '\'' +
                ", psid='" + psid + '\'' +
                '}';
    }
}
