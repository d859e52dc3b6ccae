/*
 * Loads one banner ad for a player screen. It first asks MTAdRequestImpl for the slot described by
 * an AdEntity. When that request fails, or when the entity has no slot id but carries an AdSource
 * with a non-empty app id and psid, it falls back to a third-party view chosen by the source's
 * alli value. The activity is held weakly, and the isCanceled flag, cleared at each request and
 * set by destroy, lets late success callbacks be dropped. Each result goes through updateAdEntity
 * so the returned entity keeps the requested position and style.
 */
package com.draralio.sdk.ui.ad.core.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.core.sdk.AdBaiduView;
import com.draralio.sdk.ui.ad.core.sdk.AdGDTView;
import com.draralio.sdk.ui.ad.core.sdk.AdToutiaoNativeView;
import com.draralio.sdk.ui.ad.core.sdk.AdToutiaoView;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.AdSource;
import com.draralio.sdk.ui.ad.request.AdRequestListener;
import com.draralio.sdk.ui.ad.request.mt.MTAdRequestImpl;
import com.draralio.sdk.uibase.util.UiUtil;

import java.lang.ref.WeakReference;

public class PlayerBannerItemAd extends AbsAd {

    /**
     * Weak so a pending request does not keep the activity alive; get() may return null by the
     * time a callback runs.
     */
    public WeakReference<Activity> mWeakPreference;
    public AdListener mAdListener;
    public AbsAdView mAdView;
    public AdEntity mAdEntity;
    public ViewGroup mAdRootView;
    /**
     * Set by destroy and checked in the success callbacks, so results that arrive after destroy
     * are ignored.
     */
    public boolean isCanceled;

    @Override
    public void request(Activity activity, ViewGroup viewGroup, AdListener listener) {
        // This overload never sets mAdEntity or mAdRootView, so request() only does anything if an
        // earlier call left an entity in place.
        mWeakPreference = new WeakReference<>(activity);
        this.mAdListener = listener;

        request();
    }

    public void request(Activity activity, AdEntity adEntity, ViewGroup viewGroup, AdListener listener) {
        mWeakPreference = new WeakReference<>(activity);
        // The container that BannerAdView is created into on the direct path; third-party views
        // are created with null instead.
        this.mAdRootView = viewGroup;
        this.mAdListener = listener;
        this.mAdEntity = adEntity;

        request();
    }

    @Override
    public void show(ViewGroup viewGroup, AdListener listener) {

    }

    @Override
    public void destroy() {
        // Set before the view is destroyed so any success callback still in flight returns early.
        isCanceled = true;
        if(mAdView != null) {
            mAdView.destroy();
        }
    }

    private void request() {
        // Reset so that a new request is not blocked by an earlier destroy.
        isCanceled = false;
        // A slot id selects the direct request. Without one, only a complete AdSource (app id and
        // psid both non-empty) leads to the third-party path; otherwise nothing is requested and
        // the listener is never called.
        if(mAdEntity != null && !TextUtils.isEmpty(mAdEntity.getAdSlotId())) {
            new MTAdRequestImpl().requestAd(mAdEntity, new AdRequestListener() {
                @Override
                public void onSuccess(AdEntity entity) {
                    if(isCanceled) return;
                    // Merge before the view is built so the returned entity carries the requested
                    // idx, index, position and style.
                    updateAdEntity(entity, mAdEntity);
                    getAdView(mWeakPreference.get(), entity);
                    // updateAdEntity stored the view that mAdView held before getAdView ran; this
                    // attaches the newly created BannerAdView.
                    entity.setAdView(mAdView);
                }

                @Override
                public void onFail(String s, String s1) {
                    Activity activity = mWeakPreference.get();
                    // A failed direct request falls back to the third-party source configured on
                    // the original entity.
                    getThirdAd(activity, mAdEntity);
                }
            });
        } else if(mAdEntity != null
                && mAdEntity.getAdSource() != null
                && !TextUtils.isEmpty(mAdEntity.getAdSource().getAppid())
                && !TextUtils.isEmpty(mAdEntity.getAdSource().getPsid())) {
            getThirdAd(mWeakPreference.get(), mAdEntity);
        }
    }

    private void getAdView(Activity activity, AdEntity adEntity) {
        if(adEntity == null) {
            return;
        }

        // BannerAdView reports through mAdListener directly, while the third-party path wraps the
        // listener.
        mAdView = new BannerAdView(this);
        mAdView.create(activity, mAdRootView, adEntity, mAdListener);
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
            // Wraps mAdListener so that a successful result is merged into the requested position
            // and dropped after destroy.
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
                // The native view gets 2, then the screen width converted by UiUtil.px2dip minus
                // 40, then 360; for example, a width that converts to 360 passes 320.
                mAdView = new AdToutiaoNativeView(this);
                ((AdToutiaoNativeView) mAdView).setPortrait(2, UiUtil.px2dip(activity, FSScreen.getScreenWidth(activity)) - 40, 360);
            } else {
                return;
            }

            mAdView.create(activity, null, adEntity, listenerAdapter);
        }
    }

    /**
     * Copies idx, index and position from the requested config. The config's AdSource is taken
     * whole only when the result has none; otherwise only its style is overwritten, and that style
     * is what picks the list view type.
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

        // Attaches whatever view mAdView holds at the moment of the call.
        entity.setAdView(mAdView);
    }
}
