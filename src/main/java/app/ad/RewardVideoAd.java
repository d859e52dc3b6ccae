/*
 * Loads a full-screen video ad through the TTAdSdk ad API, shows it as soon as it loads, and tells
 * a RewardCallback whether the video played to the end. loadAd clears the shared rewarded flag,
 * builds an AdSlot and hands a FullScreenLoadListener to the ad loader. On a successful load, that
 * listener attaches a FullScreenInteractionListener and shows the ad at once. onVideoComplete sets
 * the flag and onAdClose reports it, while a load error or a null ad reports false. The
 * constructor needs RulesDialogHelper.ttAdSdkInitialized to be true, and context must be an
 * Activity because it is cast when the ad is shown.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.utils.ZLog;

import common.dialog.RulesDialogHelper;

import app.callback.RewardCallback;

/**
 * 文件描述:    全屏视频广告
 */
public class RewardVideoAd {
    /**
     * Holds the loaded ad only between its load and its show; it is set back to null right after
     * showFullScreenVideoAd.
     */
    public TTFullScreenVideoAd fullScreenAd;
    public TTAdNative adNative;
    /**
     * Must be an Activity: onFullScreenVideoAdLoad casts it to Activity, and any other Context
     * throws ClassCastException there.
     */
    public Context context;
    /**
     * Cleared by loadAd, set by onVideoComplete and read when the ad closes.
     */
    public boolean rewarded = false;

    /**
     * Throws a RuntimeException when the SDK flag is false, so the SDK has to be initialised
     * before any RewardVideoAd is built.
     */
    public RewardVideoAd(Context context) {
        if (!RulesDialogHelper.ttAdSdkInitialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        adNative = TTAdSdk.getAdManager().createAdNative(context);
        this.context = context;
    }

    public void loadAd(RewardCallback callback) {
        // Reset so that a completion from an earlier playback on this same instance cannot count
        // as a reward for the new one.
        rewarded = false;
        String codeId = ZssConfig.ToutiaoSDKVerticalCodeID;

        // The slot asks for 1080 by 1920 images and deep-link support; the code id comes from
        // ZssConfig.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();

        // Returns at once; the outcome reaches the callback later through FullScreenLoadListener,
        // and then through the interaction listener.
        adNative.loadFullScreenVideoAd(adSlot, new FullScreenLoadListener(callback));
    }

    /**
     * 加载完成监听
     */
    public class FullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {
        public final RewardCallback callback;

        /**
         * @param callback 广告播放完毕后是否对用户进行奖励
         */
        public FullScreenLoadListener(RewardCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(int i, String s) {
            // The error code and message are ignored, so every load error reports false.
            callback.onResult(false);
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            fullScreenAd = ttFullScreenVideoAd;
            if (fullScreenAd != null) {
                // Attached before showing so that close and completion events from this playback
                // reach the listener.
                fullScreenAd.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this));
                fullScreenAd.showFullScreenVideoAd((Activity) context, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                // Cleared right after the show call, so the field never holds an ad that was
                // already handed off for display.
                fullScreenAd = null;
            } else {
                ZLog.e("加载失败");
                callback.onResult(false);
            }
        }

        @Override
        public void onFullScreenVideoCached() {
        }

        /**
         * 播放完成监听
         */
        public class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            public final FullScreenLoadListener loadListener;

            public FullScreenInteractionListener(FullScreenLoadListener loadListener) {
                this.loadListener = loadListener;
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
                // Reports true only if onVideoComplete ran during this playback. A skip
                // (onSkippedVideo does nothing) or an early close leaves the flag false, as set by
                // loadAd.
                loadListener.callback.onResult(RewardVideoAd.this.rewarded);
            }

            @Override
            public void onVideoComplete() {
                // Only sets the flag; the callback fires later, in onAdClose.
                RewardVideoAd.this.rewarded = true;
            }

            //视频跳过
            @Override
            public void onSkippedVideo() {
            }
        }
    }
}
