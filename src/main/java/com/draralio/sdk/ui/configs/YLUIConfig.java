package com.draralio.sdk.ui.configs;

/**
 * UI settings of the SDK that are set from its pages: the little-ad size is the little-video
 * page's own size unless the host set one.
 */
public final class YLUIConfig {

    private static final YLUIConfig INSTANCE = new YLUIConfig();

    private YLUIConfig() {
    }

    public static YLUIConfig getInstance() {
        return INSTANCE;
    }

    public YLUIConfig setlittleAdSize(int width, int height) {
        LittleVideoConfig.getInstance().setAdSize(width, height);
        return this;
    }
}
