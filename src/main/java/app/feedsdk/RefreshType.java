package app.feedsdk;

/**
 * Things the SDK refreshes from its server now and then: the preference key of the last refresh and
 * how long (ms) it stays fresh.
 */
public enum RefreshType {
    CHECK_GET3RD_INFO("check_get3rd_info", 24 * 60 * 60 * 1000L);

    public final String key;
    public final long interval;

    RefreshType(String key, long interval) {
        this.key = key;
        this.interval = interval;
    }
}
