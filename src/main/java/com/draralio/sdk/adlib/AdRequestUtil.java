package com.draralio.sdk.adlib;

import android.app.Activity;

import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.request.AdRequestListener;

/**
 * The way into the optional ad-network library: the SDK's ad views look this class up by name and,
 * when it is there, load a GDT or a Baidu native ad through it, one request object per ad.
 */
public class AdRequestUtil {

    public static void requestGDT(Activity activity, AdEntity adEntity, AdRequestListener listener) {
        new GdtAdNativeRequest().request(activity, adEntity, listener);
    }

    public static void requestBaidu(Activity activity, AdEntity adEntity, AdRequestListener listener) {
        new BaiduAdNativeRequest().request(activity, adEntity, listener);
    }
}
