/*
 * Stand-in for the Pangle ad SDK's ad loader interface (com.bytedance.sdk.openadsdk.TTAdNative),
 * which no package registry serves: the full-screen video load and its listener.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
    void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener);

    interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }
}
