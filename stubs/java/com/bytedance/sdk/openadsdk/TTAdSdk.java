/*
 * Stand-in for the Pangle (ByteDance) ad SDK's entry class (com.bytedance.sdk.openadsdk), which no
 * package registry serves. No ad server is reached: an ad loads at once, is shown at once and is
 * reported watched to the end, each step on the main thread as the SDK reports it; when a test sets
 * closeNextAdEarly, the user closes the next ad before its end (skipped, no completion). Feed, draw
 * and express ads are one ad the stand-in makes from the slot's code id ("穿山甲广告 <code id>"): its
 * view reports its show when it is on screen and its taps as clicks, and its video plays to the end.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
                return new AdNative(context);
            }
        };
    }

    private static final class AdNative implements TTAdNative {
        private final Context context;

        AdNative(Context context) {
            this.context = context;
        }

        /** The error the SDK gives before any ad: not started, or no code id; null when the slot can fill. */
        private static String refusal(AdSlot adSlot) {
            if (config == null) return "TTAdSdk.init was not called";
            if (adSlot.getCodeId() == null || adSlot.getCodeId().isEmpty()) return "code id is empty";
            return null;
        }

        @Override
        public void loadDrawFeedAd(final AdSlot adSlot, final DrawFeedAdListener listener) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    String refusal = refusal(adSlot);
                    if (refusal != null) {
                        listener.onError(40006, refusal);
                    } else {
                        listener.onDrawFeedAdLoad(Collections.<TTDrawFeedAd>singletonList(new FeedAd(context, adSlot.getCodeId())));
                    }
                }
            });
        }

        @Override
        public void loadFeedAd(final AdSlot adSlot, final FeedAdListener listener) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    String refusal = refusal(adSlot);
                    if (refusal != null) {
                        listener.onError(40006, refusal);
                    } else {
                        listener.onFeedAdLoad(Collections.<TTFeedAd>singletonList(new FeedAd(context, adSlot.getCodeId())));
                    }
                }
            });
        }

        @Override
        public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
            loadExpress(adSlot, listener);
        }

        @Override
        public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            loadExpress(adSlot, listener);
        }

        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            loadExpress(adSlot, listener);
        }

        private void loadExpress(final AdSlot adSlot, final NativeExpressAdListener listener) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    String refusal = refusal(adSlot);
                    if (refusal != null) {
                        listener.onError(40006, refusal);
                    } else {
                        listener.onNativeExpressAdLoad(Collections.<TTNativeExpressAd>singletonList(new ExpressAd(context, adSlot.getCodeId())));
                    }
                }
            });
        }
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

    private static TextView adView(Context context, String title) {
        if (context == null) return null;
        TextView view = new TextView(context);
        view.setText(title);
        return view;
    }

    /** A native (feed or draw) ad: shown once its container is on screen, a tap on a given view is its click. */
    private static final class FeedAd implements TTDrawFeedAd {
        private final String codeId;
        private final TextView view;

        FeedAd(Context context, String codeId) {
            this.codeId = codeId;
            this.view = adView(context, getTitle());
        }

        /**
         * Always an empty list in this stub, whereas the real SDK gives the loaded ad's pictures.
         * getIcon below likewise gives an image whose URL is null.
         */
        @Override
        public List<TTImage> getImageList() {
            return new ArrayList<TTImage>();
        }

        @Override
        public String getDescription() {
            return "穿山甲广告 " + codeId;
        }

        @Override
        public String getTitle() {
            return "穿山甲 " + codeId;
        }

        @Override
        public TTImage getIcon() {
            return new TTImage() {
                @Override
                public String getImageUrl() {
                    return null;
                }
            };
        }

        @Override
        public void setActivityForDownloadApp(Activity activity) {
        }

        @Override
        public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                               final AdInteractionListener listener) {
            final TTNativeAd ad = this;
            for (View v : clickViews) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        listener.onAdClicked(clicked, ad);
                    }
                });
            }
            for (View v : creativeViews) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        listener.onAdCreativeClick(clicked, ad);
                    }
                });
            }
            whenShown(container, new Runnable() {
                @Override
                public void run() {
                    listener.onAdShow(ad);
                }
            });
        }

        @Override
        public View getAdView() {
            return view;
        }

        @Override
        public void setVideoAdListener(final VideoAdListener listener) {
            final TTFeedAd ad = this;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onVideoLoad(ad);
                    listener.onVideoAdStartPlay(ad);
                    listener.onVideoAdComplete(ad);
                }
            });
        }

        @Override
        public void setCanInterruptVideoPlay(boolean canInterrupt) {
        }
    }

    /** An express ad: render() makes its view (640x360); shown once that view is on screen, a tap on it is its click. */
    private static final class ExpressAd implements TTNativeExpressAd {
        private TextView view;
        private ExpressAdInteractionListener listener;

        ExpressAd(Context context, String codeId) {
            view = adView(context, "穿山甲广告 " + codeId);
        }

        @Override
        public void destroy() {
            view = null;
        }

        @Override
        public void setCanInterruptVideoPlay(boolean canInterrupt) {
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void render() {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    final View shown = view;
                    if (listener == null) return;
                    if (shown == null) {
                        listener.onRenderFail(null, "destroyed", 1);
                        return;
                    }
                    shown.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) listener.onAdClicked(v, 1);
                        }
                    });
                    whenShown(shown, new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onAdShow(shown, 1);
                        }
                    });
                    // Always reports 640x360 in this stub, whatever size the slot asked for,
                    // whereas the real SDK reports the size the ad was rendered at.
                    listener.onRenderSuccess(shown, 640, 360);
                }
            });
        }

        /**
         * Ignored in this stub, whereas the real SDK uses this interval to rotate a banner's ads.
         */
        @Override
        public void setSlideIntervalTime(int intervalMillis) {
        }

        @Override
        public View getExpressAdView() {
            return view;
        }

        /**
         * Ignored in this stub: the callback is never called, whereas the real SDK calls it when
         * the user picks or cancels a "not interested" reason.
         */
        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        }

        @Override
        public void setVideoAdListener(final ExpressVideoAdListener listener) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onVideoLoad();
                    listener.onVideoAdStartPlay();
                    listener.onVideoAdComplete();
                }
            });
        }
    }

    /** Runs shown once the view is on screen (at once when it already is). */
    private static void whenShown(View view, final Runnable shown) {
        if (view.isAttachedToWindow()) {
            MAIN.post(shown);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                shown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
