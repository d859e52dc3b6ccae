package com.draralio.sdk.net;

/**
 * The SDK's server addresses. The init (config) server is a setting: the system property
 * julang.video.server, else julang.server, which point it at this machine's server replacement.
 * The other domains come from the init answer (YLInitRequest) and are kept in Preference; Net
 * loads the kept ones at start. Each getter joins a domain with a path.
 */
public final class Urls {

    public static final String INIT_URL = trimEnd(System.getProperty("julang.video.server",
            System.getProperty("julang.server", "http://127.0.0.1:8000/")));

    public static String COMMON_URL = "";
    public static String CORE_URL = "";
    public static String COMMENT_URL = "";
    public static String STATIC_URL = "";
    public static String REPORT_URL = "";
    public static String AD_URL = "";

    private Urls() {
    }

    private static String trimEnd(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static String getCommonUrl(Path path) {
        return COMMON_URL + path.getPath();
    }

    public static String getCoreUrl(Path path) {
        return CORE_URL + path.getPath();
    }

    public static String getCommentUrl(Path path) {
        return COMMENT_URL + path.getPath();
    }

    public static String getStaticUrl(Path path) {
        return STATIC_URL + path.getPath();
    }

    public static String getAdUrl(String path) {
        return AD_URL + path;
    }

    public static String getReportUrl(String path) {
        return REPORT_URL + path;
    }
}
