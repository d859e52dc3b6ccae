// Stand-in for the Pangle (ByteDance) ads SDK, com.bytedance.sdk.openadsdk, which no registry serves: the
// members the app calls. Its full-screen video ad loads and shows at once and is watched to the end.
package com.bytedance.sdk.openadsdk;

public final class TTAdNative {

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    TTAdNative() {
    }

    /**
     * Loads at once: the listener gets the ad (and its cached call) before this returns.
     */
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (slot == null || slot.getCodeId() == null || slot.getCodeId().isEmpty()) {
            listener.onError(40001, "empty code id");
            return;
        }
        listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
        listener.onFullScreenVideoCached();
    }
}
