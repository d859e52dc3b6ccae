/*
 * Serves an ad whose data already sits in the AdEntity. request reports that entity as a success
 * at once, with no loading, and the other lifecycle methods are empty.
 */
package com.draralio.sdk.ui.ad.core.sdk;

import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;

/**
 * 普通广告
 *
 */
public class AdOriginalView extends AbsAdView {

    public AdOriginalView(AbsAd ad) {
        super(ad);
    }

    @Override
    public void request() {
        if (mAdListener != null) {
            mAdListener.onSuccess(mAdEntity);
        }
    }

    @Override
    public void show(ViewGroup p, AdListener listener) {}

    @Override
    public void destroy() {}

    @Override
    public void pause() {}
}
