package com.welnorex.zss.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description: SharedPreferences 工具类; string values in the file "zss_sp".
 */
public class ZssSPHelper {
    private static final String FILE_NAME = "zss_sp";

    private static ZssSPHelper instance;

    private final Context appContext;
    private final SharedPreferences sharedPreferences;

    private ZssSPHelper(Context appContext) {
        this.appContext = appContext;
        this.sharedPreferences = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One helper per application context; a new application (e.g. a restarted process or test)
     * gets a new one.
     */
    public static synchronized ZssSPHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.appContext != appContext) {
            instance = new ZssSPHelper(appContext);
        }
        return instance;
    }

    /**
     * Saved at once (commit), so a read right after sees the value.
     */
    public void put(String key, String value) {
        sharedPreferences.edit().putString(key, value).commit();
    }

    /**
     * The saved string, or defaultValue when the key was never saved.
     */
    public String getSharedPreference(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }
}
