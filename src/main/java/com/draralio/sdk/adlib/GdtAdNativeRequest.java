/*
 * Requests native ads from the GDT SDK for one AdEntity and turns one randomly chosen result into
 * the entity's display data. The public request(activity, entity, listener) stores its arguments
 * and then runs check(), which only needs the entity and its ad source; on failure it returns
 * without calling the listener. request() asks the SDK for 10 ads. On load it picks one and calls
 * updateEntity(), which fills a single Material, stores the ad as the entity's load object and
 * installs expose and click callbacks. Those callbacks report to YLReport with ad_source "1" and
 * forward to the GDT ad. The listener gets onSuccess with the entity, or onFail with the slot id
 * and an error text.
 */
package com.draralio.sdk.adlib;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.request.AdRequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GdtAdNativeRequest {
    public static final String TAG = "GdtAdNativeRequest";
    public Activity mActivity;
    public AdEntity mAdEntity;
    public AdRequestListener mAdListener;

    /**
     * No activity check; returning false makes the public request() stop without notifying the
     * listener.
     */
    private boolean check() {
        if (mAdEntity == null || mAdEntity.getAdSource() == null) {
            return false;
        }
        return true;
    }

    private void fail(String error) {
        if (mAdListener != null) {
            // Called only from SDK callbacks, which run after check() has confirmed the entity is
            // non-null.
            mAdListener.onFail(mAdEntity.getAdSlotId(), error);
        }
    }

    private void success() {
        if (mAdListener != null) {
            mAdListener.onSuccess(mAdEntity);
        }
    }

    private void updateEntity(final NativeADDataRef adDataRef) {
        AdEntity.Material material = new AdEntity.Material();
        material.setIcon(adDataRef.getIconUrl());
        material.setImg(adDataRef.getImgUrl());
        material.setTitle(adDataRef.getTitle());
        material.setSubTitle(adDataRef.getDesc());
        ArrayList<AdEntity.Material> materials = new ArrayList<>();
        materials.add(material);
        mAdEntity.setMaterials(materials);
        mAdEntity.setLoad(adDataRef);

        // Shared by the expose and click callbacks, so both events report the same slot, type,
        // position and req_id.
        final AdReportBody body = new AdReportBody();
        body.setAd_id(mAdEntity.getAdSlotId());
        body.setAd_source(String.valueOf(1));
        body.setAd_type(mAdEntity.getAdPos());
        body.setPos(mAdEntity.getPosition());
        body.setReq_id(mAdEntity.getReqId());
        body.setBuffer(1);

        mAdEntity.setOnExposeListener(new AdEntity.OnExposeListener() {
            @Override
            public void onExpose(View view) {
                // Guarded by the entity's third-report flag, so AD_SHOW is sent once per entity;
                // the exposure is still forwarded to GDT on every call.
                if (!mAdEntity.isThirdReport()) {
                    FSLogcat.d("AdReport", new StringBuilder(" show gdt").append(mAdEntity.getAdSlotId()).toString());
                    YLReport.instance().report(YLReport.EVENT.AD_SHOW, body);
                    mAdEntity.setThirdReport(true);
                }
                adDataRef.onExposured(view);
            }
        });

        mAdEntity.setOnClickListener(new AdEntity.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click is reported and forwarded; there is no deduplication.
                FSLogcat.d("AdReport", new StringBuilder(" click gdt").append(mAdEntity.getAdSlotId()).toString());
                YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
                adDataRef.onClicked(view);
            }
        });

    }

    public void request() {
        String appid = mAdEntity.getAdSource().getAppid();
        String psid = mAdEntity.getAdSource().getPsid();
        NativeAD nativeAD = new NativeAD(mActivity, appid, psid, new NativeAD.NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeADDataRef> nativeADDataRefs) {
                int size = nativeADDataRefs.size();
                // An empty result is treated as a failure instead of a success with no material.
                if (size == 0) {
                    fail("no ad loaded");
                    return;
                }
                // With 10 ads loaded, nextInt(10) picks an index from 0 to 9 with equal chance.
                int index = new Random().nextInt(size);
                NativeADDataRef nativeADDataRef = nativeADDataRefs.get(index);
                updateEntity(nativeADDataRef);
                success();
            }

            @Override
            public void onNoAD(AdError adError) {
                fail(new StringBuilder("code:").append(adError.getErrorCode()).append(" msg:").append(adError.getErrorMsg()).toString());
            }

            // Status changes are ignored.
            @Override
            public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

            }

            // Per-ad errors go through the same fail() path as onNoAD, with the SDK's error code
            // and message in the text.
            @Override
            public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
                fail(new StringBuilder("code:").append(adError.getErrorCode()).append(" msg: ").append(adError.getErrorMsg()).toString());
            }
        });
        // Selects BrowserType.Inner for pages opened from clicked ads.
        nativeAD.setBrowserType(BrowserType.Inner);
        // Asks for 10 ads per load; only one is used.
        nativeAD.loadAD(10);
    }

    /**
     * Stores the activity, entity and listener before check(), so they stay overwritten even when
     * the request is not made.
     */
    public void request(Activity activity,AdEntity entity, AdRequestListener listener){
        mAdEntity = entity;
        mActivity = activity;
        mAdListener = listener;
        if (!check()) {
            return;
        }
        request();
    }
}
