/*
 * Gives screen sizes from a context's metrics and converts dp to pixels with the system metrics,
 * which are captured once when the class loads.
 */
package internal.feed.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and density.
 */
public final class DisplayUtil {

    public static DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    private DisplayUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 gives 27.5 + 0.5, which is 28.
        return (int) (dp * displayMetrics.density + 0.5f);
    }
}
