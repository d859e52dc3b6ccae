package com.draralio.sdk.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the video SDK and the login screens.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
