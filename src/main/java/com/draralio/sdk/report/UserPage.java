package com.draralio.sdk.report;

/**
 * The pages user events happen on: the channel feed and the little-video player.
 */
public enum UserPage {
    FEED("feed"),
    PPLAY("pplay");

    private final String mPageName;

    UserPage(String pageName) {
        mPageName = pageName;
    }

    public String getPageName() {
        return mPageName;
    }
}
