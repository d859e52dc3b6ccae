// Stand-in for the Pangle (ByteDance) ads SDK, com.bytedance.sdk.openadsdk, which no registry serves: the
// members the app calls. Its full-screen video ad loads and shows at once and is watched to the end.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig sConfig;

    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, TTAdConfig config) {
        sConfig = config;
        return MANAGER;
    }

    public static TTAdManager getAdManager() {
        if (sConfig == null) {
            throw new IllegalStateException("TTAdSdk.init has not been called");
        }
        return MANAGER;
    }
}
