/*
 * Requests an ad through AdRequestUtil.requestGDT for the AdEntity held by AbsAdView and passes
 * the outcome to mAdListener, handing on the entity returned by the callback on success. show,
 * destroy and pause are empty, so this view only requests.
 */
package com.draralio.sdk.ui.ad.core.sdk;

import android.view.ViewGroup;

import com.draralio.sdk.adlib.AdRequestUtil;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.request.AdRequestListener;

/**
 * 广点通
 *
 */
public class AdGDTView extends AbsAdView {

    public AdGDTView(AbsAd ad) {
        super(ad);
    }

    @Override
    public void request() {
        // Only ClassNotFoundException from the probe is caught; it is logged and reported to the
        // listener as no-ad. Any other error thrown by requestGDT propagates to the caller.
        try {
            Class.forName("com.draralio.sdk.adlib.AdRequestUtil");
            AdRequestUtil.requestGDT(mActivity, mAdEntity, new AdRequestListener() {
                @Override
                public void onFail(String code, String msg) {
                    if (mAdListener != null) {
                        // Failure text gets a prefix, so msg "timeout" reaches the listener as
                        // "request gdt ad cause error: timeout". The code argument is dropped.
                        mAdListener.onNoAD("request gdt ad cause error: " + msg);
                    }
                }

                @Override
                public void onSuccess(AdEntity ad) {
                    // A null listener silently discards the result, here and in both failure
                    // paths.
                    if (mAdListener != null) {
                        mAdListener.onSuccess(ad);
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            FSLogcat.e("AdRequestUtil","没有ad sdk");
            if (mAdListener != null) {
                // The same prefix is used here, so the prefix alone does not tell a missing
                // library apart from a failed request.
                mAdListener.onNoAD("request gdt ad cause error: " + e.getMessage());
            }
        }
    }

    @Override
    public void show(ViewGroup adContainerLayout, AdListener listener) {}

    @Override
    public void destroy() {}

    @Override
    public void pause() {
    }
}
