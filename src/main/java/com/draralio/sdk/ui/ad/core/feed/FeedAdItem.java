/*
 * Loads one feed ad for FeedAd. A direct request through MTAdRequestImpl yields an AdOriginalView,
 * and a failed request falls back to a third-party view chosen by the entity's AdSource alli
 * value. The activity is held weakly, and isCanceled, which is cleared per request and set by
 * destroy, makes late callbacks return early. Each result is merged with the requested entity by
 * updateAdEntity, which also marks it successful so that FeedAd.requestAd will not load it again.
 */
package com.draralio.sdk.ui.ad.core.feed;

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
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.AdSource;
import com.draralio.sdk.ui.ad.request.AdRequestListener;
import com.draralio.sdk.ui.ad.request.mt.MTAdRequestImpl;

import java.lang.ref.WeakReference;

public class FeedAdItem extends AbsAd {
    /**
     * Weak so a pending load does not keep the activity alive; get() may return null when a
     * callback runs.
     */
    public WeakReference<Activity> mWeakPreference;
    public AdListener mAdListener;
    public AbsAdView mAdView;
    public AdEntity mAdEntity;
    public boolean isCanceled;

    public FeedAdItem() {
    }

    @Override
    public void request(Activity activity, ViewGroup viewGroup, AdListener listener) {
        mWeakPreference = new WeakReference<>(activity);
        this.mAdListener = listener;

        request();
    }

    /**
     * Sets the entity before delegating, because the direct request is made for mAdEntity.
     */
    public void request(Activity activity, ViewGroup viewGroup, AdEntity adEntity, AdListener listener) {
        this.mAdEntity = adEntity;
        request(activity, viewGroup, listener);
    }

    @Override
    public void show(ViewGroup viewGroup, AdListener listener) {

    }

    @Override
    public void destroy() {
        // Set first so any callback still in flight returns early.
        isCanceled = true;
        if(mAdView != null) {
            mAdView.destroy();
        }
    }

    private void request() {
        isCanceled = false;
        // The direct request is tried for every entity; only its failure leads to getThirdAd.
        new MTAdRequestImpl().requestAd(mAdEntity, new AdRequestListener() {
            @Override
            public void onSuccess(AdEntity entity) {
                if(isCanceled) return;
                // Merge first so the returned entity keeps the requested position and style and is
                // marked successful.
                updateAdEntity(entity, mAdEntity);
                Activity activity = mWeakPreference.get();
                getDirectAdView(activity, entity);
            }

            @Override
            public void onFail(String s, String s1) {
                // A cancelled item does not start the fallback.
                if(isCanceled) return;
                Activity activity = mWeakPreference.get();
                getThirdAd(activity, mAdEntity);
            }
        });
    }

    private void getDirectAdView(final Activity activity, AdEntity entity) {
        if(entity == null) {
            return;
        }

        // Created without a container, and reports to mAdListener directly.
        mAdView = new AdOriginalView(this);
        mAdView.create(activity, null, entity, mAdListener);
    }

    private void getThirdAd(final Activity activity, AdEntity adEntity) {
        AdSource adSource = adEntity.getAdSource();
        // Without a source there is nothing to fall back to, so the failure is reported with the
        // slot id.
        if(adSource == null) {
            if(mAdListener != null) {
                mAdListener.onNoAD("request mt feed ad: " + adEntity.getAdSlotId() + " fail");
            }
        } else {
            // Wraps mAdListener so that a third-party success is merged into the requested
            // position and dropped after destroy.
            AdListenerAdapter listenerAdapter = new AdListenerAdapter() {
                @Override
                public void onSuccess(AdEntity entity) {
                    super.onSuccess(entity);
                    if(isCanceled) return;
                    updateAdEntity(entity, mAdEntity);
                    if(mAdListener != null) {
                        mAdListener.onSuccess(entity);
                    }
                }

                @Override
                public void onNoAD(String s) {
                    if(mAdListener != null) {
                        mAdListener.onNoAD("" + s);
                    }
                }

            };

            // The alli value picks the view class; any other value returns without creating a view
            // or calling the listener.
            if(adSource.getAlli() == 1) {
                mAdView = new AdGDTView(this);
            } else if(adSource.getAlli() == 2) {
                mAdView = new AdBaiduView(this);
            } else if(adSource.getAlli() == 4) {
                mAdView = new AdToutiaoView(this);
                ((AdToutiaoView) mAdView).setPortrait(false);
            } else if(adSource.getAlli() == 20) {
                // The native view here is set up with the single argument 1.
                mAdView = new AdToutiaoNativeView(this);
                ((AdToutiaoNativeView) mAdView).setPortrait(1);
            } else {
                return;
            }

            mAdView.create(activity, null, adEntity, listenerAdapter);
        }
    }

    /**
     * Copies idx, index and position from the requested config. The config's AdSource is taken
     * whole only when the result has none; otherwise only its style is overwritten, which keeps
     * the list view type chosen by getType.
     */
    private void updateAdEntity(AdEntity entity, AdEntity config) {
        entity.setIdx(config.getIdx());
        entity.setIndex(config.getIndex());
        entity.setPosition(config.getPosition());
        if(config.getAdSource() != null) {
            if(entity.getAdSource() == null) {
                entity.setAdSource(config.getAdSource());
            } else {
                entity.getAdSource().setStyle(config.getAdSource().getStyle());
            }
        }

        entity.setAdView(mAdView);
        // FeedAd.requestAd reads this flag to skip entities that have already loaded.
        entity.setSuccess(true);
    }
}
