/*
 * Loads one ad slot between little videos. The MT request runs first; on success an AdOriginalView
 * is made for the returned ad, and on failure the placeholder's AdSource picks a network view by
 * its alli code, or the slot ends with onNoAD carrying the placeholder so the list can drop it. On
 * either success path update copies the placeholder's place and ids onto the loaded entity and
 * stores the view there. The three-argument request must come first, since the overriding request
 * reads mAdEntity; destroy sets isCanceled so answers arriving later are ignored.
 */
package com.draralio.sdk.ui.ad.core.littlevideo;

import android.app.Activity;
import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.core.sdk.AdBaiduView;
import com.draralio.sdk.ui.ad.core.sdk.AdGDTView;
import com.draralio.sdk.ui.ad.core.sdk.AdOriginalView;
import com.draralio.sdk.ui.ad.core.sdk.AdToutiaoNativeView;
import com.draralio.sdk.ui.ad.core.sdk.AdToutiaoView;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.AdSource;
import com.draralio.sdk.ui.ad.request.AdRequestListener;
import com.draralio.sdk.ui.ad.request.mt.MTAdRequestImpl;

import java.lang.ref.WeakReference;

/**
 * One ad slot between little videos, loaded as a feed ad is (the SDK's own ad server first, then
 * the slot's network) but full page: Pangle's draw ads, sized to the pager's page when known. An ad
 * that fails is told with its placeholder, so the list can take that out.
 */
public class LittleAdItem extends AbsAd {
    /**
     * Held weakly so a request still pending does not keep the page alive.
     */
    public WeakReference<Activity> mWeakPreference;
    public AdListener mAdListener;
    public AbsAdView mAdView;
    public AdEntity mAdEntity;
    public boolean isCanceled;

    public void request(Activity activity, AdEntity adEntity, AdListener listener) {
        mAdEntity = adEntity;
        request(activity, (ViewGroup) null, listener);
    }

    @Override
    public void request(Activity activity, ViewGroup viewGroup, AdListener listener) {
        mWeakPreference = new WeakReference<>(activity);
        mAdListener = listener;
        isCanceled = false;
        new MTAdRequestImpl().requestAd(mAdEntity, new AdRequestListener() {
            @Override
            public void onSuccess(AdEntity entity) {
                if (isCanceled) return;
                // The view is made before update, which stores it on the entity.
                mAdView = new AdOriginalView(LittleAdItem.this);
                update(entity);
                mAdView.create(mWeakPreference.get(), null, entity, mAdListener);
            }

            @Override
            public void onFail(String code, String msg) {
                if (isCanceled) return;
                getThirdAd(mWeakPreference.get(), msg);
            }
        });
    }

    private void getThirdAd(Activity activity, String msg) {
        AdSource adSource = mAdEntity.getAdSource();
        // With no network set for the slot the failure is final, and the placeholder is passed so
        // it can be removed.
        if (adSource == null) {
            if (mAdListener != null) {
                mAdListener.onNoAD("request mt little ad: " + mAdEntity.getAdSlotId() + " fail: " + msg, mAdEntity);
            }
            return;
        }
        // Only alli codes 1, 2, 4 and 20 get a network view; any other code ends the slot here,
        // before any view is made.
        if (adSource.getAlli() == 1) {
            mAdView = new AdGDTView(this);
        } else if (adSource.getAlli() == 2) {
            mAdView = new AdBaiduView(this);
        } else if (adSource.getAlli() == 4) {
            AdToutiaoView toutiaoView = new AdToutiaoView(this);
            toutiaoView.setPortrait(true);
            mAdView = toutiaoView;
        } else if (adSource.getAlli() == 20) {
            AdToutiaoNativeView toutiaoNativeView = new AdToutiaoNativeView(this);
            int[] size = LittleVideoConfig.getInstance().getAdSize();
            // getAdSize gives width then height; a width of 0 or less means the page size is not
            // known yet, so only the orientation is passed. For example {1080, 1920} asks for a
            // 1080 by 1920 draw ad.
            if (size[0] > 0) {
                toutiaoNativeView.setPortrait(0, size[0], size[1]);
            } else {
                toutiaoNativeView.setPortrait(0);
            }
            mAdView = toutiaoNativeView;
        } else {
            if (mAdListener != null) {
                mAdListener.onNoAD("little ad: no network " + adSource.getAlli(), mAdEntity);
            }
            return;
        }
        // The adapter runs update before passing success on, and turns a plain failure into one
        // carrying the placeholder.
        mAdView.create(activity, null, mAdEntity, new AdListenerAdapter() {
            @Override
            public void onSuccess(AdEntity entity) {
                if (isCanceled) return;
                update(entity);
                if (mAdListener != null) mAdListener.onSuccess(entity);
            }

            @Override
            public void onNoAD(String errorMsg) {
                if (mAdListener != null) mAdListener.onNoAD(errorMsg, mAdEntity);
            }
        });
    }

    /**
     * The loaded ad keeps its placeholder's place, request id and style, and its view.
     */
    private void update(AdEntity entity) {
        // The loaded ad takes the placeholder's place in the list and its request id, so it is
        // shown and reported in the same slot.
        entity.setIdx(mAdEntity.getIdx());
        entity.setIndex(mAdEntity.getIndex());
        entity.setPosition(mAdEntity.getPosition());
        entity.setAdPos(mAdEntity.getAdPos());
        entity.setReqId(mAdEntity.getReqId());
        if (mAdEntity.getAdSource() != null) {
            if (entity.getAdSource() == null) {
                entity.setAdSource(mAdEntity.getAdSource());
            } else {
                entity.getAdSource().setStyle(mAdEntity.getAdSource().getStyle());
            }
        }
        entity.setAdView(mAdView);
        entity.setSuccess(true);
    }

    @Override
    public void show(ViewGroup viewGroup, AdListener listener) {
    }

    @Override
    public void destroy() {
        // Set before the view is released so any answer still in flight is dropped by the
        // isCanceled checks.
        isCanceled = true;
        if (mAdView != null) {
            mAdView.destroy();
        }
    }
}
