// Stand-in for the Pangle (ByteDance) ads SDK, com.bytedance.sdk.openadsdk, which no registry serves: the
// members the app calls. A loaded express (template) ad: rendered into its own view, it reports its
// show, taps and video events to the listeners set on it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public interface TTNativeExpressAd {
    void destroy();

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void render();

    void setSlideIntervalTime(int intervalMillis);

    View getExpressAdView();

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    void setVideoAdListener(ExpressVideoAdListener listener);

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }
}
