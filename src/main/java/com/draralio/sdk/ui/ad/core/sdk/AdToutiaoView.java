/*
 * Loads one native ad from the TTAdSdk library for an ad entity and later binds it to a container.
 * request builds an AdSlot from the entity's ad source and, depending on mIsPortrait, asks for
 * draw-feed or plain feed ads. A random one of the returned ads is stored into the entity by
 * updateEntity, which also fills one display Material, and then the listener is told of success or
 * of no ad. registerInteraction reads that stored ad back, may attach its own video view, and
 * wires click and show reporting. setPortrait has to be called before request, because request
 * reads both the branch flag and the image size it sets.
 */
package com.draralio.sdk.ui.ad.core.sdk;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.configs.AdVideoCallback;
import com.draralio.sdk.ui.configs.LittleVideoConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdToutiaoView extends AbsAdView {

    //横竖屏设置的宽高值
    public int width = 640;
    /**
     * Passed to setImageAcceptedSize in request; the pair starts as 640 by 360, and
     * setPortrait(true) changes it to 360 by 640.
     */
    public int height = 360;

    /**
     * Picks draw-feed ads in request and, together with autoPlay, decides whether
     * registerInteraction attaches the SDK's own video view.
     */
    public boolean mIsPortrait = true;

    public AdToutiaoView(AbsAd mAdEntity) {
        super(mAdEntity);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void pause() {

    }

    @Override
    public boolean registerInteraction(boolean autoPlay, AdEntity entity, ViewGroup mContainer, View bindView) {
        // Only an ad that updateEntity stored as a TTFeedAd can be bound; a null or other load
        // returns false without touching the container.
        TTFeedAd feedAd = null;
        if (entity.getLoad() instanceof TTFeedAd) {
            feedAd = (TTFeedAd) entity.getLoad();
        }
        if (feedAd == null) {
            return false;
        }
        // The same bind view is passed as the only interaction view and the only click view.
        ArrayList<View> arrayList = new ArrayList<>();
        arrayList.add(bindView);
        ArrayList<View> clickViews = new ArrayList<>();
        clickViews.add(bindView);
        // One report body per binding, filled from this view's mAdEntity and shared by the click
        // and show callbacks below.
        final AdReportBody body = new AdReportBody();
        body.setAd_id(mAdEntity.getAdSlotId());
        body.setAd_source(String.valueOf(4));
        body.setAd_type(mAdEntity.getAdPos());
        body.setPos(mAdEntity.getPosition());
        body.setBuffer(1);
        body.setReq_id(mAdEntity.getReqId());

        View adView = feedAd.getAdView();
        // The SDK video view is attached only when auto-play is asked, portrait mode is on and the
        // view has no parent yet; Android throws when a view that already has a parent is added
        // again, so binding the same ad a second time skips this step. The container is emptied
        // first so the ad view is its only child.
        if (autoPlay && mIsPortrait && adView != null && adView.getParent() == null) {
            mContainer.removeAllViews();
            mContainer.addView(adView);
            // The video listener is registered only in this branch, so the global video callback
            // hears nothing from ads that are not attached here.
            registerVideoListener(feedAd);
        }
        feedAd.registerViewForInteraction(mContainer, arrayList, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                FSLogcat.e("AdReport", "click 流穿山甲原生视频广告 落地页" + mAdEntity.getAdSlotId());
                YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                FSLogcat.e("AdReport", "click 穿山甲原生视频" + mAdEntity.getAdSlotId());
                YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                // The thirdReport flag on the entity makes AD_SHOW go out once per entity, even if
                // onAdShow fires again or the ad is bound again.
                if (!mAdEntity.isThirdReport()) {
                    FSLogcat.e("AdReport", " show 穿山甲原生" + mAdEntity.getAdSlotId());
                    YLReport.instance().report(YLReport.EVENT.AD_SHOW, body);
                    mAdEntity.setThirdReport(true);
                }
            }
        });

        return true;
    }

    @Override
    public void show(ViewGroup mContainer, AdListener mAdListener) {

    }

    @Override
    public void request() {
        // Returns without calling any listener when the ad source or its psid is missing.
        if (mAdEntity.getAdSource() == null || TextUtils.isEmpty(mAdEntity.getAdSource().getPsid()))
            return;
        String code = mAdEntity.getAdSource().getPsid();
        // SDK setup runs with the source's appid before the manager is fetched, on every request.
        TouTiaoUtil.init(mAdEntity.getAdSource().getAppid(), mActivity);
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = ttAdManager.createAdNative(mActivity);
        // Up to three ads are asked for, but only one is kept, picked at random in the load
        // callbacks.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(code)
                .setImageAcceptedSize(width, height)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setMediaExtra("media_extra")
                .build();

        if (mIsPortrait) {
            requestPortraitAd(mTTAdNative, adSlot);
        } else {
            requestFeedAd(mTTAdNative, adSlot);
        }
    }

    private void requestPortraitAd(TTAdNative ttAdNative, AdSlot adSlot) {
        ttAdNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                if (ads != null && ads.size() > 0) {
                    // nextInt(size) yields 0 to size - 1, so with three ads index 0, 1 or 2 is
                    // picked.
                    int randSize = new Random().nextInt(ads.size());
                    TTDrawFeedAd ad = ads.get(randSize);
                    ad.setActivityForDownloadApp(mActivity);
                    ad.setCanInterruptVideoPlay(true);
                    // Runs before onSuccess so the entity already holds the ad and its materials
                    // when the listener gets it.
                    updateEntity(ad);
                    if (mAdListener != null) mAdListener.onSuccess(mAdEntity);
                } else {
                    if (mAdListener != null) mAdListener.onNoAD("request toutiao draw cause error,size = 0");
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mAdListener != null) mAdListener.onNoAD("request toutiao ad cause error: "
                        + "code:" + code + " msg:" + msg);
            }
        });
    }

    private void requestFeedAd(TTAdNative ttAdNative, AdSlot adSlot) {
        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads != null && ads.size() > 0) {
                    int randSize = new Random().nextInt(ads.size());
                    TTFeedAd ad = ads.get(randSize);
                    ad.setActivityForDownloadApp(mActivity);
                    updateEntity(ad);
                    if (mAdListener != null) mAdListener.onSuccess(mAdEntity);
                } else {
                    if (mAdListener != null) mAdListener.onNoAD("request toutiao feed cause error,size = 0");
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mAdListener != null) mAdListener.onNoAD("request toutiao ad cause error: " + msg);
            }
        });
    }

    /**
     * Stores the raw ad as the entity's load object, which registerInteraction casts back, and
     * replaces the materials with a one-element list: first image URL, description as title only
     * when non-empty, ad title as subtitle, and icon URL when an icon exists.
     */
    private void updateEntity(TTNativeAd ad) {
        mAdEntity.setLoad(ad);
        AdEntity.Material aMaterial = new AdEntity.Material();
        List<TTImage> images = ad.getImageList();
        if (images != null && images.size() > 0) {
            aMaterial.setImg(images.get(0).getImageUrl());
        }
        if (!TextUtils.isEmpty(ad.getDescription()))
            aMaterial.setTitle(ad.getDescription());
        aMaterial.setSubTitle(ad.getTitle());
        if (ad.getIcon() != null)
            aMaterial.setIcon(ad.getIcon().getImageUrl());
        ArrayList<AdEntity.Material> list = new ArrayList<>();
        list.add(aMaterial);
        mAdEntity.setMaterials(list);
    }

    public void setPortrait(boolean isPortrait) {
        this.mIsPortrait = isPortrait;
        if (isPortrait) {
            width = 360;
            height = 640;
        } else {
            width = 640;
            height = 360;
        }
    }

    private void registerVideoListener(TTFeedAd ad) {
        // The callback is read once here, so one set on LittleVideoConfig after binding is not
        // seen by this ad.
        final AdVideoCallback callback = LittleVideoConfig.getInstance().getAdVideoCallback();
        ad.setVideoAdListener(new TTFeedAd.VideoAdListener() {
            @Override
            public void onVideoLoad(TTFeedAd ttFeedAd) {

                if (callback != null)
                    callback.onVideoLoad(mAdEntity);
            }

            @Override
            public void onVideoError(int i, int i1) {
                // Only the first error code is passed on; the second is dropped.
                if (callback != null)
                    callback.onVideoError(i, mAdEntity);
            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd ad) {
                if (callback != null)
                    callback.onVideoAdStartPlay(mAdEntity);
            }

            @Override
            public void onVideoAdPaused(TTFeedAd ad) {
                if (callback != null)
                    callback.onVideoAdPaused(mAdEntity);
            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd ad) {
                if (callback != null)
                    callback.onVideoAdContinuePlay(mAdEntity);
            }

            // Progress and completion events are not passed to the callback.
            @Override
            public void onProgressUpdate(long l, long l1) {

            }

            @Override
            public void onVideoAdComplete(TTFeedAd ad) {
            }
        });
    }
}
