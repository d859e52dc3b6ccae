package internal.feed.core.util;

import android.graphics.Color;

import app.news.sdk.account.AccountPrefs;

/**
 * Colours given as text by the server.
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    /** The colour "#rrggbb" or "#aarrggbb" names, else the colour resource given. */
    public static int parseColor(String color, int defaultColorRes) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return AccountPrefs.appContext.getResources().getColor(defaultColorRes);
        }
    }
}
