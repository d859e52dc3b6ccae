/*
 * Names each API endpoint by its path below a domain; a Urls getter prepends the domain, so
 * getCoreUrl(VIDEO_FEED) gives CORE_URL followed by "/video/feed".
 */
package com.draralio.sdk.net;

/**
 * The paths of the SDK's API, each under the domain its getter in Urls names.
 */
public enum Path {
    BOOT_APPINIT("/boot/appinit"),
    VIDEO_PLAY("/video/play"),
    PRE_PLAY("/video/preplay"),
    VIDEO_FEED("/video/feed"),
    VIDEO_CHANNEL_LIST("/video/channels"),
    VIDEO_RELATE("/video/relate"),
    FOLLOW_CP_VIDEO("/follow/videos"),
    VIDEO_DETAIL("/video/detail"),
    VIDEO_DETAIL_FEED("/video/detail/feed"),
    VIDEO_CP_INFO("/cp/info"),
    VIDEO_CP_VIDEO("/cp/videos"),
    VIDEO_UGC_FEED("/video/ugc/feed"),
    VIDEO_SUB_FEED("/video/sub/feed"),
    COMMU_USER_LOGIN("/user/login"),
    COMMU_USER_FANNS("/user/fans"),
    COMMU_USER_CHECK_TOKEN("/user/check_token"),
    FOLLOW_CP_LIST("/follow/cps"),
    COMMU_USER_FOLLOW("/user/follow"),
    COMMU_USER_CHECK_FOLLOW("/user/check_follow"),
    LIKE_UGC_VIDEO("/ugc/like"),
    CHECK_UGC_LIKE("/ugc/check_like"),
    COMMENT_LIST("/comment/list"),
    COMMENT_ADD("/comment/add"),
    VIDEO_AD_CONFIG("/video/ad/config");

    private final String mPath;

    /**
     * Urls joins domain and path by plain concatenation, so each path carries its own leading
     * slash; without it the path would run into the host name.
     */
    Path(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }
}
