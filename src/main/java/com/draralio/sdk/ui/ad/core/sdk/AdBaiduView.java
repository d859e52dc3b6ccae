/*
 * Requests an ad through AdRequestUtil.requestBaidu for the AdEntity held by AbsAdView and passes
 * the outcome to mAdListener. Success sends the returned entity to onSuccess, and failure sends a
 * message to onNoAD. show, destroy and pause are empty, so this view only requests.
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

public class AdBaiduView extends AbsAdView {

    public AdBaiduView(AbsAd ad) {
        super(ad);
    }

    @Override
    public void request() {
        // The forName probe makes a missing adlib fail here. Throwable is caught, so that and any
        // error inside requestBaidu are logged and reported to the listener as no ad.
        try {
            Class.forName("com.draralio.sdk.adlib.AdRequestUtil");
            AdRequestUtil.requestBaidu(mActivity, mAdEntity, new AdRequestListener() {
                @Override
                public void onFail(String code, String msg) {
                    if (mAdListener != null) {
                        mAdListener.onNoAD(msg);
                    }
                }

                @Override
                public void onSuccess(AdEntity ad) {
                    if (mAdListener != null) {
                        mAdListener.onSuccess(ad);
                    }
                }
            });
        } catch (Throwable e) {
            // Here onNoAD receives e.toString(), which carries the throwable's class name as well
            // as its message.
            FSLogcat.e("AdRequestUtil","没有ad sdk");
            if (mAdListener != null) {
                mAdListener.onNoAD(e.toString());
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
