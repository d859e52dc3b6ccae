/*
 * Loads ads from the openadsdk library for one AdEntity and reports to the listener held by
 * AbsAdView. request reads the entity's ad source, builds an AdSlot from width, height and
 * portrait, and starts a draw, feed or banner load. Each path picks one returned express ad at
 * random, stores it on the entity as its load, renders it, and calls onSuccess with the rendered
 * size, or onNoAD. registerInteraction later mounts that ad's view and reports clicks and shows,
 * and destroy and destroyExpressAds release loaded ads. setPortrait must run before request, since
 * request reads the fields it sets.
 */
package com.draralio.sdk.ui.ad.core.sdk;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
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

public class AdToutiaoNativeView extends AbsAdView {

    /**
     * Default size, kept unless setPortrait changes it. request passes it as both the express view
     * size and the image size.
     */
    public int width = 640;
    public int height = 360;
    /**
     * 0 竖屏视频，1 信息流，2 横幅
     */
    public int portrait = 0;

    public AdToutiaoNativeView(AbsAd ad) {
        super(ad);
    }

    @Override
    public void request() {

        // With no source or an empty psid the request stops here, and the listener gets neither
        // onSuccess nor onNoAD.
        if (null == mAdEntity.getAdSource() || TextUtils.isEmpty(mAdEntity.getAdSource().getPsid())) {
            return;
        }
        String codeId = mAdEntity.getAdSource().getPsid();
        // The SDK is initialized with the source's appid before the ad manager is fetched. The
        // psid becomes the slot's code id.
        TouTiaoUtil.init(mAdEntity.getAdSource().getAppid(), mActivity);
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = ttAdManager.createAdNative(mActivity);

        //创建广告请求参数AdSlot
        int w = width;
        int h = height;
        // For feed and banner the express height is 0, while the image size keeps both fields.
        // After setPortrait(2), for example, the slot asks for 640 by 0 express views but 640 by
        // 360 images.
        if (portrait != 0) {
            h = 0;
        }
        // Up to three ads are asked for, and one of them is later picked at random.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(w, h) //期望模板广告view的size
                .setImageAcceptedSize(width, height)
                .build();


        // Portrait values other than 0, 1 and 2 build the slot but load nothing, so no callback
        // follows.
        if (portrait == 0) {
            requestPortraitAd(mTTAdNative, adSlot);
        } else if (portrait == 1) {
            requestFeedAd(mTTAdNative, adSlot);
        } else if (portrait == 2) {
            requestBannerAd(mTTAdNative, adSlot);
        }
    }

    /**
     * Loads draw-style express ads. On a non-empty result one is picked with Random.nextInt(size),
     * so three ads give index 0, 1 or 2. onSuccess fires only from onRenderSuccess, so a load that
     * fails to render ends in onNoAD instead.
     */
    private void requestPortraitAd(TTAdNative mTTAdNative, AdSlot adSlot) {
        mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (mAdListener != null) {
                    mAdListener.onNoAD("request toutiao ad cause error: code:" + code + " msg:" + message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads != null && ads.size() > 0) {
                    int size = ads.size();
                    int id = new Random().nextInt(size);
                    TTNativeExpressAd ad = ads.get(id);
                    // The video-interrupt flag is set only on this draw path.
                    ad.setCanInterruptVideoPlay(true);
                    // The argument's declared type selects the TTNativeExpressAd overload, which
                    // stores the ad as the load and sets a single empty Material.
                    updateEntity(ad);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            if (mAdListener != null) {
                                mAdListener.onNoAD("render toutiao draw cause error: code:" + code + " msg:" + msg);
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            if (mAdListener != null) {
                                mAdEntity.setWith(width);
                                mAdEntity.setHeight(height);
                                mAdListener.onSuccess(mAdEntity);
                            }
                        }
                    });
                    // The interaction listener is attached before render, so the render outcome
                    // reaches the callbacks above.
                    ad.render();
                } else {
                    if (mAdListener != null) {
                        mAdListener.onNoAD("request toutiao draw cause error,size = 0");
                    }
                }

            }
        });

    }

    /**
     * Same flow as requestPortraitAd, but with loadNativeExpressAd and without the interrupt flag.
     * The load error message here leaves out the code.
     */
    private void requestFeedAd(TTAdNative mTTAdNative, AdSlot adSlot) {
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (mAdListener != null) {
                    mAdListener.onNoAD("request toutiao ad cause error: " + message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads != null && ads.size() > 0) {
                    int size = ads.size();
                    int id = new Random().nextInt(size);
                    TTNativeExpressAd ad = ads.get(id);
                    updateEntity(ad);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            if (mAdListener != null) {
                                mAdListener.onNoAD("render toutiao feed cause error: code:" + code + " msg:" + msg);
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            if (mAdListener != null) {
                                mAdEntity.setWith(width);
                                mAdEntity.setHeight(height);
                                mAdListener.onSuccess(mAdEntity);
                            }
                        }
                    });
                    ad.render();
                } else {
                    if (mAdListener != null) {
                        mAdListener.onNoAD("request toutiao feed cause error,size = 0");
                    }
                }

            }
        });
    }

    /**
     * Banner flow: the picked ad gets a slide interval of 6000 before it is rendered, and its
     * render result is what reaches the listener.
     */
    private void requestBannerAd(TTAdNative mTTAdNative, AdSlot adSlot) {
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (mAdListener != null) {
                    mAdListener.onNoAD("request toutiao ad cause error: " + message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads != null && ads.size() > 0) {
                    int size = ads.size();
                    int id = new Random().nextInt(size);
                    TTNativeExpressAd ad = ads.get(id);
                    ad.setSlideIntervalTime(6000);
                    updateEntity(ad);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            if (mAdListener != null) {
                                mAdListener.onNoAD("render toutiao banner cause error: code:" + code + " msg:" + msg);
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            if (mAdListener != null) {
                                mAdEntity.setWith(width);
                                mAdEntity.setHeight(height);
                                mAdListener.onSuccess(mAdEntity);
                            }
                        }
                    });
                    ad.render();


                } else {
                    if (mAdListener != null) {
                        mAdListener.onNoAD("request toutiao feed cause error,size = 0");
                    }
                }

            }
        });

        // Ads returned by this feed request are ignored. Its error is only logged, so the banner
        // result alone reaches the listener.
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                FSLogcat.e("AdToutiaoNativeView", "request toutiao feed cause error: " + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {

            }
        });
    }


    /**
     * Fills a Material from a non-express ad. It takes the first image's URL, uses the description
     * as title only when non-empty, uses the title as subtitle, and reads the icon URL, so getIcon
     * must return an image. The entity's materials become a one-element list.
     */
    private void updateEntity(TTNativeAd ad) {
        mAdEntity.setLoad(ad);
        AdEntity.Material material = new AdEntity.Material();
        List<TTImage> imgList = ad.getImageList();
        if (imgList != null && imgList.size() > 0) {
            material.setImg(imgList.get(0).getImageUrl());
        }
        if (!TextUtils.isEmpty(ad.getDescription())) {
            material.setTitle(ad.getDescription());
        }
        material.setSubTitle(ad.getTitle());
        material.setIcon(ad.getIcon().getImageUrl());
        List<AdEntity.Material> materials = new ArrayList<AdEntity.Material>();
        materials.add(material);
        mAdEntity.setMaterials(materials);
    }

    /**
     * Express ads get no fields read here, so materials holds exactly one empty Material while the
     * ad itself is kept as the load.
     */
    private void updateEntity(TTNativeExpressAd ad) {
        mAdEntity.setLoad(ad);
        AdEntity.Material material = new AdEntity.Material();
        List<AdEntity.Material> materials = new ArrayList<AdEntity.Material>();
        materials.add(material);
        mAdEntity.setMaterials(materials);
    }

    @Override
    public void show(ViewGroup p, AdListener listener) {
    }

    /**
     * Only an express ad stored as the load is destroyed. A null entity or any other load type is
     * left alone.
     */
    @Override
    public void destroy() {
        if (null != mAdEntity && mAdEntity.getLoad() instanceof TTNativeExpressAd) {
            ((TTNativeExpressAd) mAdEntity.getLoad()).destroy();
        }
    }

    /**
     * Destroys the express ads that the list's ad entries carry, before the list lets them go.
     */
    public static void destroyExpressAds(List<?> items) {
        // Entries that are not AdEntity, or whose load is not an express ad, are skipped. items
        // itself must not be null.
        for (Object o : items) {
            if (o instanceof AdEntity && ((AdEntity) o).getLoad() instanceof TTNativeExpressAd)
                ((TTNativeExpressAd) ((AdEntity) o).getLoad()).destroy();
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public boolean registerInteraction(boolean replace, AdEntity entity, ViewGroup child, View layout) {
        TTNativeExpressAd load = null;
        if (entity.getLoad() instanceof TTNativeExpressAd) {
            load = (TTNativeExpressAd) entity.getLoad();
        }
        if (null == load) {
            return false;
        }
        List<View> views = new ArrayList<View>();
        views.add(layout);
        List<View> v2 = new ArrayList<View>();
        v2.add(layout);
        AdReportBody adp = new AdReportBody();
        adp.setAd_id(mAdEntity.getAdSlotId());
        adp.setAd_source(String.valueOf(4));
        adp.setAd_type(mAdEntity.getAdPos());
        adp.setPos(mAdEntity.getPosition());
        adp.setBuffer(1);
        adp.setReq_id(mAdEntity.getReqId());

        View video = load.getExpressAdView();
        // The express view is mounted only when replace is set and the view has no parent yet. In
        // every other case the container is left as it is, and neither the video listener nor the
        // dislike callback is set.
        if (replace && null != video) {
            if (null == video.getParent()) {
                child.removeAllViews();
                child.addView(video);
                registerVideoListener(load);
                load.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onSelected(int position, String value) {
                        // Choosing a dislike reason detaches the video from whatever parent holds
                        // it at that moment.
                        ViewParent viewparent = video.getParent();
                        if (null != viewparent && viewparent instanceof ViewGroup) {
                            ((ViewGroup) viewparent).removeView(video);
                        }
                    }
                });
            }
        }
        // This listener is set whether or not the view was mounted above, and it reports every
        // click.
        load.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                FSLogcat.e("AdReport", "click 流穿山甲原生视频广告 落地页" + mAdEntity.getAdSlotId());
                YLReport.instance().report(YLReport.EVENT.AD_CLICK, adp);
            }

            @Override
            public void onAdShow(View view, int type) {
                // The entity's thirdReport flag limits the show report to one. The first onAdShow
                // reports and sets the flag, and later ones return early.
                if (mAdEntity.isThirdReport()) return;
                FSLogcat.e("AdReport", " show 穿山甲原生" + mAdEntity.getAdSlotId());
                YLReport.instance().report(YLReport.EVENT.AD_SHOW, adp);
                mAdEntity.setThirdReport(true);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {

            }
        });
        return true;
    }

    /**
     * Mode 0 gets 360 by 600 and any other mode gets 640 by 360. The mode is stored as given, so
     * setPortrait(5) sets 640 by 360, yet request then loads nothing.
     */
    public void setPortrait(int por) {
        this.portrait = por;
        if (por == 0) {
            width = 360;
            height = 600;
        } else {
            width = 640;
            height = 360;
        }
    }

    /**
     * Stores mode and size exactly as given, with no checks on either.
     */
    public void setPortrait(int por, int width, int height) {
        this.portrait = por;
        this.width = width;
        this.height = height;
    }

    /**
     * The callback is read from LittleVideoConfig once, at registration. If it is null then, no
     * video events are forwarded even if one is set later. onVideoError passes on only errorCode,
     * and progress, completion and retry events are ignored.
     */
    private void registerVideoListener(TTNativeExpressAd ad) {
        final AdVideoCallback callback = LittleVideoConfig.getInstance().getAdVideoCallback();
        ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
            @Override
            public void onVideoLoad() {
                if (null != callback) {
                    callback.onVideoLoad(mAdEntity);
                }
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                if (null != callback) {
                    callback.onVideoError(errorCode, mAdEntity);
                }
            }

            @Override
            public void onVideoAdStartPlay() {
                if (null != callback) {
                    callback.onVideoAdStartPlay(mAdEntity);
                }
            }

            @Override
            public void onVideoAdPaused() {
                if (null != callback) {
                    callback.onVideoAdPaused(mAdEntity);
                }
            }

            @Override
            public void onVideoAdContinuePlay() {
                if (null != callback) {
                    callback.onVideoAdContinuePlay(mAdEntity);
                }
            }

            @Override
            public void onProgressUpdate(long current, long duration) {

            }

            @Override
            public void onVideoAdComplete() {

            }

            @Override
            public void onClickRetry() {

            }
        });
    }
}
