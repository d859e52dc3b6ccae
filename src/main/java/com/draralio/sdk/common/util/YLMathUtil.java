package com.draralio.sdk.common.util;

/**
 * Counts as the SDK shows them: below 10000 as they are, above in units of 10000 ("w") with one
 * decimal unless it is 0 (12345 is "1.2w", 20000 is "2w").
 */
public final class YLMathUtil {

    private YLMathUtil() {
    }

    public static String toRoundString(int num) {
        StringBuilder builder = new StringBuilder();
        if (num < 10000)
            builder.append(num).append("");
        else {
            builder.append(num / 10000);
            int t = num / 1000 % 10;
            if (t != 0)
                builder.append(".").append(t);
            builder.append("w");
        }
        return builder.toString();
    }

    /**
     * A duration in seconds as "mm:ss", with hours in front from one hour on (65 is "01:05",
     * 3725 is "1:02:05").
     */
    public static String secondTimeToString(int seconds) {
        if (seconds < 0) seconds = 0;
        int h = seconds / 3600;
        int m = seconds / 60 % 60;
        int s = seconds % 60;
        return h > 0 ? String.format(java.util.Locale.ROOT, "%d:%02d:%02d", h, m, s) : String.format(java.util.Locale.ROOT, "%02d:%02d", m, s);
    }
}
