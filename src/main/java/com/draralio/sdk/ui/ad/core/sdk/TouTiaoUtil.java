package com.draralio.sdk.ui.ad.core.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the Pangle SDK under an ad source's app id before its ad is asked for; the SDK is started
 * again only when another app id comes.
 */
public class TouTiaoUtil {

    public static String sAppId;

    public static void init(String appId, Context context) {
        if (TextUtils.equals(sAppId, appId)) {
            return;
        }
        sAppId = appId;
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build());
    }
}
