package com.wellatro.newssdk.theme;

import android.content.Context;
import android.content.res.TypedArray;

import app.news.core.listener.ItemBinder;

import com.wellatro.newssdk.R;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The card list's theme: an array resource whose items follow the NewsSDKTheme attributes
 * (R.styleable.NewsSDKTheme_* are the indices), and the cards drawn in it.
 */
public final class ThemeManager {

    private static int theme = R.array.ydsdk_theme_default;
    private static final Map<ItemBinder, Boolean> binders = Collections.synchronizedMap(new WeakHashMap<ItemBinder, Boolean>());

    private ThemeManager() {
    }

    public static int getTheme() {
        return theme;
    }

    /** Keeps the card (weakly) among those drawn in the theme. */
    public static void registerThemeChange(ItemBinder binder) {
        binders.put(binder, Boolean.TRUE);
    }

    /** The colour at this index of the theme, else the default. */
    public static int getColor(Context context, int theme, int index, int def) {
        TypedArray ta = context.getResources().obtainTypedArray(theme);
        try {
            return ta.getColor(index, def);
        } finally {
            ta.recycle();
        }
    }
}
