package app.sdk;

import android.content.Context;

import app.news.sdk.account.AccountPrefs;

/**
 * The ad part of the news SDK; its context is the SDK's application context.
 */
public final class AdSdk {

    private static final AdSdk INSTANCE = new AdSdk();

    private AdSdk() {
    }

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AccountPrefs.appContext;
    }
}
