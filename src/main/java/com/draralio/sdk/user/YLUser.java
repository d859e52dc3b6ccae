package com.draralio.sdk.user;

import android.text.TextUtils;

/**
 * The SDK's community user. A logged-in user has a user hash, which likes and like checks are sent
 * with; a valid one also has a phone, which commenting needs. Until a user hash is set the SDK runs
 * as a guest: likes stay on the device (MemoryCache).
 */
public final class YLUser {

    private static final YLUser INSTANCE = new YLUser();

    private String mUserHash;
    private String mPhone;

    private YLUser() {
    }

    public static YLUser getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(mUserHash);
    }

    public boolean isValid() {
        return isLogin() && !TextUtils.isEmpty(mPhone);
    }

    public String getUserHash() {
        return mUserHash == null ? "" : mUserHash;
    }
}
