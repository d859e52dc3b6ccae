package com.welnorex.zss.net.update.model;

import java.io.Serializable;

/**
 * What UpdateVersionShowDiaolg shows and downloads: the title, the release text, the version
 * name (a String: it goes to TextView.setText) and the APK's address.
 */
public class DownloadBean implements Serializable {

    public String title;
    public String content;
    public String versionCode;
    public String url;

    public DownloadBean(String title, String content, String versionCode, String url) {
        this.title = title;
        this.content = content;
        this.versionCode = versionCode;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }
}
