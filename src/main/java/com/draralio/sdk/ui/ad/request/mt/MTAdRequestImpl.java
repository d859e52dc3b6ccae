/*
 * Implements `AdRequest`. `requestAd` sends the helper-built parameters to the ad URL for "/s?",
 * receives an `MTAdEntity`, converts it with `MTAdResponseHelper` and calls the listener's
 * `onSuccess` or `onFail`. `requestAdConfig` fetches the video ad config with a fixed "os"
 * parameter and hands the result straight to the caller's subscriber.
 */
package com.draralio.sdk.ui.ad.request.mt;

import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.mt.MTAdEntity;
import com.draralio.sdk.ui.ad.request.AdRequest;
import com.draralio.sdk.ui.ad.request.AdRequestListener;

import java.util.HashMap;
import java.util.Map;

public class MTAdRequestImpl extends AdRequest {

    @Override
    public void requestAd(AdEntity ad, final AdRequestListener adListener) {
        // The slot id is captured before the async call so both callbacks can report it. A
        // successful `AdEntity` takes its slot id from the response's pid instead.
        final String adSlotId = ad.getAdSlotId();
        request(Urls.getAdUrl("/s?"), MTAdRequestHelper.getRequestParam(ad), new NSubscriber<MTAdEntity>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (adListener == null) {
                    return;
                }
                // `e.getMessage()` may be null, so listeners must accept a null reason.
                adListener.onFail(String.valueOf(adSlotId), e.getMessage());
            }

            @Override
            public void onNext(MTAdEntity mtAdEntity) {
                super.onNext(mtAdEntity);
                if (adListener == null) {
                    return;
                }
                // A null result means the response had no materials or a ctype other than 4, and
                // it is reported as a failure with "no ad".
                AdEntity ad = MTAdResponseHelper.getAdEntity(adSlotId, mtAdEntity);
                if (ad != null) {
                    adListener.onSuccess(ad);
                } else {
                    adListener.onFail(String.valueOf(adSlotId), "no ad");
                }
            }
        });
    }

    @Override
    public void requestAdConfig(NSubscriber subscriber) {
        // With a null subscriber nothing is sent, because no one would receive the config.
        if (subscriber == null) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("os", "android");
        request(Urls.getCommonUrl(Path.VIDEO_AD_CONFIG), param, subscriber);
    }
}
