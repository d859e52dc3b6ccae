/*
 * Requests an ad for a related-video slot, first through MTAdRequestImpl and, if that fails,
 * through a third-party view chosen by the AdSource alli value. Both public request overloads
 * store the Activity weakly and keep the listener, then start the MT request. Each MT callback and
 * the third-party success callback checks isCanceled, which destroy sets, so those late results
 * are dropped. mAdView holds whichever view was built last so destroy can release it.
 */
package com.draralio.sdk.ui.ad.core.relate;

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

/**
 * 相关视频广告
 */
public class RelateAdItem extends AbsAd {
    public AdEntity mAdEntity;
    public WeakReference<Activity> mWeakPreference;
    public AdListener mAdListener;
    public AbsAdView mAdView;

    public boolean isCanceled;

    /**
     * Only this overload sets mAdEntity; calling the other overload alone reuses whatever entity
     * an earlier call left, or null.
     */
    public void request(Activity context, ViewGroup relateLayout, AdEntity adEntity, AdListener adListener) {
        mAdEntity = adEntity;
        request(context, relateLayout, adListener);
    }

    @Override
    public void request(Activity context, ViewGroup relateLayout, AdListener adListener) {
        // A weak reference keeps the pending request from holding the Activity, so callbacks that
        // call get() may receive null.
        mWeakPreference = new WeakReference<>(context);
        mAdListener = adListener;
        request();
    }

    /**
     * 开始请求MT广告，如果请求成功则在成功回调中获取AdView，如果请求失败，重新请求第三方广告AdView
     */
    private void request() {
        // Cleared here so a request made after destroy() can deliver results again.
        isCanceled = false;
        MTAdRequestImpl mtAdRequest = new MTAdRequestImpl();
        mtAdRequest.requestAd(mAdEntity, new AdRequestListener() {
            @Override
            public void onSuccess(AdEntity adEntity) {
                if (isCanceled) return;
                // Copies placement fields from the requested entity; the adView it sets is
                // overwritten just below by getAdView.
                updateAdEntity(adEntity, mAdEntity);

                Activity context = mWeakPreference.get();
                getAdView(context, adEntity);
            }

            @Override
            public void onFail(String code, String msg) {
                if (isCanceled) return;
                Activity context = mWeakPreference.get();
                // The fallback uses the originally requested entity, whose AdSource describes the
                // third-party slot.
                getThirdAd(context, mAdEntity);
            }
        });
    }

    /**
     * Left empty; display happens through the views created during request.
     */
    @Override
    public void show(ViewGroup adLayout, AdListener adListener) {

    }

    /**
     * Keeps idx, index and position from the requested entity. If the result has no AdSource it
     * takes the old one; if both have one, only the old style is copied onto the new source.
     */
    private void updateAdEntity(AdEntity newAdEntity, AdEntity oldAdEntity) {
        newAdEntity.setIdx(oldAdEntity.getIdx());
        newAdEntity.setIndex(oldAdEntity.getIndex());
        newAdEntity.setPosition(oldAdEntity.getPosition());

        if (oldAdEntity.getAdSource() != null) {
            if (newAdEntity.getAdSource() == null)
                newAdEntity.setAdSource(oldAdEntity.getAdSource());
            else {
                newAdEntity.getAdSource().setStyle(oldAdEntity.getAdSource().getStyle());
            }
        }
        newAdEntity.setAdView(mAdView);
        newAdEntity.setSuccess(true);
    }

    /**
     * A null entity ends the flow here without notifying the listener.
     */
    private void getAdView(Activity activity, AdEntity adEntity) {
        if (adEntity == null) return;
        mAdView = new AdOriginalView(this);
        adEntity.setAdView(mAdView);
        // The caller's listener is passed straight through, so AdOriginalView reports success or
        // failure itself.
        mAdView.create(activity, null, adEntity, mAdListener);
    }

    /**
     * 获取第三方广告
     */
    private void getThirdAd(final Activity activity, AdEntity adEntity) {
        AdSource adSource = adEntity.getAdSource();
        // With no AdSource there is no third-party slot to try, so the listener gets onNoAD with
        // the slot id.
        if (adSource == null) {
            if (mAdListener != null) {
                mAdListener.onNoAD("request mt relate ad: " + adEntity.getAdSlotId() + " fail");
            }
            return;
        }

        // Wraps the caller's listener so a success is dropped after cancel and merged with
        // mAdEntity before forwarding; onNoAD is forwarded without the cancel check, and "" +
        // errCode turns a null code into "null".
        AdListenerAdapter adCacheListener = new AdListenerAdapter() {
            @Override
            public void onNoAD(String errCode) {
                if (mAdListener != null) mAdListener.onNoAD("" + errCode);
            }

            @Override
            public void onSuccess(AdEntity adEntity) {
                super.onSuccess(adEntity);
                if (isCanceled) return;
                updateAdEntity(adEntity, mAdEntity);
                if (mAdListener != null) mAdListener.onSuccess(adEntity);
            }
        };
        // 按广告联盟类型创建对应的广告视图
        if (adSource.getAlli() == 1)
            mAdView = new AdGDTView(this);
        else if (adSource.getAlli() == 2)
            mAdView = new AdBaiduView(this);
        else if (adSource.getAlli() == 4) {
            // For alli 4 a non-portrait AdToutiaoView is used; for alli 20 a native view with
            // setPortrait(1).
            AdToutiaoView toutiaoView = new AdToutiaoView(this);
            toutiaoView.setPortrait(false);
            mAdView = toutiaoView;
        } else if (adSource.getAlli() == 20) {
            AdToutiaoNativeView toutiaoNativeView = new AdToutiaoNativeView(this);
            toutiaoNativeView.setPortrait(1);
            mAdView = toutiaoNativeView;
        } else {
            // Any alli value other than 1, 2, 4 or 20 is reported as no ad, like a missing
            // AdSource.
            if (mAdListener != null) {
                mAdListener.onNoAD("request mt relate ad: " + adEntity.getAdSlotId() + " fail");
            }
            return;
        }
        // The wrapping listener is passed here, not mAdListener, so the merge and cancel check
        // apply.
        mAdView.create(activity, null, adEntity, adCacheListener);
    }

    @Override
    public void destroy() {
        // Set before destroying the view so callbacks still in flight are ignored; mAdView itself
        // is kept.
        isCanceled = true;
        if (mAdView != null) {
            mAdView.destroy();
        }
    }
}
