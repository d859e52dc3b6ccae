/*
 * Stand-in for the Pangle (ByteDance) ad SDK's entry class (com.bytedance.sdk.openadsdk), which no
 * package registry serves. No ad server is reached: an ad loads at once, is shown at once and is
 * reported watched to the end, each step on the main thread as the SDK reports it; when a test sets
 * closeNextAdEarly, the user closes the next ad before its end (skipped, no completion).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    /**
     * Stand-in only: the next ad shown is closed before its end.
     */
    public static boolean closeNextAdEarly;

    private static TTAdConfig config;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        return getAdManager();
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager() {
            @Override
            public TTAdNative createAdNative(Context context) {
                return new AdNative();
            }
        };
    }

    private static final class AdNative implements TTAdNative {
        @Override
        public void loadFullScreenVideoAd(final AdSlot adSlot, final FullScreenVideoAdListener listener) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (config == null) {
                        listener.onError(-1, "TTAdSdk.init was not called");
                    } else if (adSlot.getCodeId() == null || adSlot.getCodeId().isEmpty()) {
                        listener.onError(40006, "code id is empty");
                    } else {
                        listener.onFullScreenVideoAdLoad(new FullScreenVideoAd());
                        listener.onFullScreenVideoCached();
                    }
                }
            });
        }
    }

    private static final class FullScreenVideoAd implements TTFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
            final FullScreenVideoAdInteractionListener shown = listener;
            final boolean early = closeNextAdEarly;
            closeNextAdEarly = false;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (shown == null) {
                        return;
                    }
                    shown.onAdShow();
                    if (early) {
                        shown.onSkippedVideo();
                    } else {
                        shown.onVideoComplete();
                    }
                    shown.onAdClose();
                }
            });
        }
    }
}
