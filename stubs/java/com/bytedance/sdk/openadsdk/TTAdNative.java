/*
 * Stand-in for the Pangle ad SDK's ad loader interface (com.bytedance.sdk.openadsdk.TTAdNative),
 * which no package registry serves: the full-screen video, feed, draw-feed and express loads and their
 * listeners.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
    void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener);

    void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener);

    void loadFeedAd(AdSlot adSlot, FeedAdListener listener);

    void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener);

    void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener);

    void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener);

    interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(java.util.List<TTDrawFeedAd> ads);
    }

    interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(java.util.List<TTFeedAd> ads);
    }

    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(java.util.List<TTNativeExpressAd> ads);
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }
}
