/*
 * A banner ad view with no display logic of its own: request() hands the inherited mAdEntity to
 * the inherited listener as a success when one is set, and show, pause and destroy do nothing.
 */
package com.draralio.sdk.ui.ad.core.banner;

import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;

public class BannerAdView extends AbsAdView {

    public BannerAdView(AbsAd absAd) {
        super(absAd);
    }

    @Override
    public void request() {
        if (mAdListener != null)
            mAdListener.onSuccess(mAdEntity);
    }

    @Override
    public void show( ViewGroup container, AdListener adListener) {

    }


    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }
}
