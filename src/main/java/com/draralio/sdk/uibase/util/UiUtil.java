/*
 * Converts between dp and px with the display density, rounding by adding 0.5 before the int cast.
 */
package com.draralio.sdk.uibase.util;

import android.content.Context;

/**
 * dp and px conversion.
 */
public final class UiUtil {

    private UiUtil() {
    }

    public static int dip2px(Context context, float dp) {
        // At density 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
