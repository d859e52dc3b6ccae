package com.welnorex.zss.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

/**
 * App-wide settings: the server addresses, the third-party app keys, the state the start screen
 * reads from the server, and the persistent key/value store ("user.token", "app.is_first_open", ...).
 * The server address comes from the system property {@code julang.server} (tests and the start
 * command point it at the server replacement on this machine); each address ends with "/".
 */
public final class ZssConfig {

    public static final String SERVER = System.getProperty("julang.server", "http://127.0.0.1:8000/");

    /**
     * Base address of the news open API (channels and feeds, signed by YDUtils): the system
     * property {@code julang.news.server}, else the server replacement's open-api/op400/.
     */
    public static final String NEWS_SERVER = System.getProperty("julang.news.server", SERVER + "open-api/op400/");

    public static String DEV_DOMAIN = SERVER;
    public static String DEBUG_DOMAIN = SERVER;
    public static String RELEASE_DOMAIN = SERVER;
    public static boolean IS_DEBUG = false;
    public static boolean IS_RELEASE = false;

    /**
     * The Authorization value of the logged-in user, "" when logged out.
     */
    public static String TOKEN = "";

    public static String WellaTroAPP_ID = "julang_news";
    public static String WellaTroAPP_KEY = "julang_news_key";
    public static String WECHAT_APP_ID = "wx_julang_app";
    public static String WECHAT_APP_SECRET = "wx_julang_secret";
    /** WeChat's OAuth access_token endpoint (its stand-in in the server replacement). */
    public static String WECHAT_TOKEN_URL = SERVER + "sns/oauth2/access_token";
    public static String TENCENT_QQ_APP_ID = "1109000001";
    public static String TENCENT_QQ_GROUP_KEY = "julang_group_key";
    public static String TENCENT_QQ_GROUP_CODE = "10001";
    public static String ToutiaoSDKAppID = "5000001";
    public static String ToutiaoSDKVerticalCodeID = "945000001";
    /**
     * The video SDK's access key and token for this app (the SDK's servers answer only to them).
     */
    public static String YL_ACCESS_KEY = "julang_video";
    public static String YL_ACCESS_TOKEN = "julang_video_token";

    public static boolean APP_STATUS_NEEDS_UPDATE = false;
    public static boolean APP_STATUS_IS_UPPER_SHELF = true;
    public static boolean IS_FIRST_TIME_OPEN = true;

    public static AppConfig getAppConfig(Context context) {
        return new AppConfig(context.getApplicationContext()
                .getSharedPreferences("app_config", Context.MODE_PRIVATE));
    }

    /**
     * The persistent key/value store; a key never set reads as null.
     */
    public static final class AppConfig {
        private final SharedPreferences preferences;

        AppConfig(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public String get(String key) {
            return preferences.getString(key, null);
        }

        public void set(String key, String value) {
            preferences.edit().putString(key, value).commit();
        }

        /**
         * Stores the properties as one record: a stored key under one of their prefixes ("user.")
         * that they leave out is removed, so the record is the one set last.
         */
        public void set(Properties properties) {
            SharedPreferences.Editor editor = preferences.edit();
            Set<String> keys = properties.stringPropertyNames();
            Set<String> prefixes = new HashSet<>();
            for (String key : keys) {
                prefixes.add(prefix(key));
            }
            prefixes.remove("");
            for (String stored : preferences.getAll().keySet()) {
                if (!keys.contains(stored) && prefixes.contains(prefix(stored))) {
                    editor.remove(stored);
                }
            }
            for (String key : keys) {
                editor.putString(key, properties.getProperty(key));
            }
            editor.commit();
        }

        /** "user." of "user.token"; "" for a key without a dot. */
        private static String prefix(String key) {
            return key.substring(0, key.indexOf('.') + 1);
        }
    }
}
