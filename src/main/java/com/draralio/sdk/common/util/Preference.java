/*
 * Wraps one SharedPreferences file keyed by Item names; init must run first, and until then reads
 * give "" and writes are dropped.
 */
package com.draralio.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences file; a key never set reads as "".
 */
public final class Preference {

    private static final Preference INSTANCE = new Preference();

    private SharedPreferences mPreferences;

    private Preference() {
    }

    public static Preference instance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences("yl_sdk", Context.MODE_PRIVATE);
    }

    public String getString(Item item) {
        // The key is the enum constant's name, so renaming a constant of Item loses the value
        // stored under the old name.
        return mPreferences == null ? "" : mPreferences.getString(item.name(), "");
    }

    public void putString(Item item, String value) {
        if (mPreferences != null) {
            // apply writes to disk in the background, but a getString right after already sees the
            // new value.
            mPreferences.edit().putString(item.name(), value).apply();
        }
    }
}
