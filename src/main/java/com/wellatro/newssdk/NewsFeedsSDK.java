package com.wellatro.newssdk;

import android.content.Context;

import app.news.sdk.account.AccountPrefs;
import app.utils.SdkUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The news SDK: a host app starts it once with its app id before it shows the card list.
 * The SDK's server address is a setting: the system property newssdk.server, else julang.server
 * (both end with "/").
 */
public final class NewsFeedsSDK {

    public static final String SERVER = System.getProperty("newssdk.server",
            System.getProperty("julang.server", "http://127.0.0.1:8000/"));

    private static NewsFeedsSDK instance;

    private final String appId;

    private NewsFeedsSDK(String appId) {
        this.appId = appId;
    }

    public static NewsFeedsSDK getInstance() {
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Keeps the application context, sets up image loading on it and asks the server for this app's
     * info (SdkUtils.initSdk, which refuses an empty app id).
     */
    public static NewsFeedsSDK init(Context context, String appId) {
        AccountPrefs.appContext = context.getApplicationContext();
        ImageLoader loader = ImageLoader.getInstance();
        if (loader.isInited()) {
            loader.destroy();
        }
        loader.init(ImageLoaderConfiguration.createDefault(AccountPrefs.appContext));
        SdkUtils.initSdk(appId);
        instance = new NewsFeedsSDK(appId);
        return instance;
    }
}
