package com.draralio.sdk.ui.ad.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdEntity;

/**
 * The view an ad network draws one ad in, kept on its AdEntity: made for its ad unit, it loads the
 * entity's ad when created and tells the listener how that went.
 */
public abstract class AbsAdView {

    public AbsAd mAd;
    public Activity mActivity;
    public AdEntity mAdEntity;
    public AdListener mAdListener;
    public ViewGroup mRootView;

    public AbsAdView(AbsAd ad) {
        mAd = ad;
    }

    /**
     * Keeps the page, the container, the entity and the listener, then loads the ad.
     */
    public void create(Activity activity, ViewGroup rootView, AdEntity adEntity, AdListener adListener) {
        mActivity = activity;
        mRootView = rootView;
        mAdEntity = adEntity;
        mAdListener = adListener;
        request();
    }

    public abstract void request();

    public abstract void show(ViewGroup container, AdListener adListener);

    public abstract void pause();

    public abstract void destroy();

    /**
     * Lets the network take the row's taps and exposure itself; true when it did, false (as here)
     * when the row handles them.
     */
    public boolean registerInteraction(boolean isVideo, AdEntity adEntity, ViewGroup root, View clickView) {
        return false;
    }
}
