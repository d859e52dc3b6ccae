/*
 * Requests native feed ads from the Baidu SDK for one AdEntity and fills that entity with a single
 * response picked at random. The public request(activity, entity, listener) stores its arguments,
 * validates them, and then calls request(). That method sets the app SID, uses the source's psid
 * as the placement and starts the request. On load, updateEntity() copies the response's icon,
 * image, title and description into one Material. It also installs expose and click callbacks that
 * report to YLReport with ad_source "2" and forward to the Baidu response. The caller's listener
 * then gets onSuccess with the entity, or onFail with the placement and a message.
 */
package com.draralio.sdk.adlib;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.AdView;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.request.AdRequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BaiduAdNativeRequest {
    public static final String TAG = "BaiduAdNativeRequest";
    public Activity mActivity;
    public AdEntity mAdEntity;
    public AdRequestListener mAdListener;
    /**
     * Set from the source's psid in request() and passed to onFail as the slot; it is still null
     * if check() fails first.
     */
    public String mAdSlot;

    /**
     * Needs the entity, its ad source and an activity; if any is missing, fail() logs and notifies
     * the listener.
     */
    private boolean check() {
        if (mAdEntity == null || mAdEntity.getAdSource() == null || mActivity == null) {
            fail("request baidu ad illegal, null adsoure ");
            return false;
        }
        return true;
    }

    private void fail(String error) {
        // When the entity is null, StringBuilder writes "null" in place of the slot id.
        Log.e(TAG, new StringBuilder("request baidu ad fail").append(mAdEntity != null ? mAdEntity.getAdSlotId() : null).append(" ").append(error).toString());
        if (mAdListener != null) {
            mAdListener.onFail(mAdSlot, error);
        }
    }

    private void success() {
        if (mAdListener != null) {
            mAdListener.onSuccess(mAdEntity);
        }
    }

    private void updateEntity(final NativeResponse response) {
        AdEntity.Material material = new AdEntity.Material();
        material.setIcon(response.getIconUrl());
        material.setImg(response.getImageUrl());
        material.setTitle(response.getTitle());
        material.setSubTitle(response.getDesc());
        mAdEntity.setLoad(response);


        // One report body is built per loaded ad and shared by both callbacks, so show and click
        // events carry the same id, source, type, position and req_id.
        final AdReportBody body = new AdReportBody();
        body.setAd_id(mAdEntity.getAdSlotId());
        body.setAd_source(String.valueOf(2));
        body.setAd_type(mAdEntity.getAdPos());
        body.setPos(mAdEntity.getPosition());
        body.setReq_id(mAdEntity.getReqId());
        body.setBuffer(1);

        mAdEntity.setOnExposeListener(new AdEntity.OnExposeListener() {
            @Override
            public void onExpose(View view) {
                // The entity's third-report flag lets AD_SHOW be sent once per entity, while
                // recordImpression below is forwarded on every expose.
                if (!mAdEntity.isThirdReport()) {
                    FSLogcat.d("AdReport", new StringBuilder(" show baidu").append(mAdEntity.getAdSlotId()).toString());
                    YLReport.instance().report(YLReport.EVENT.AD_SHOW, body);
                    mAdEntity.setThirdReport(true);
                }
                response.recordImpression(view);
            }
        });

        mAdEntity.setOnClickListener(new AdEntity.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are not deduplicated; each click sends AD_CLICK and is then passed to
                // Baidu.
                FSLogcat.d("AdReport", new StringBuilder(" click baidu").append(mAdEntity.getAdSlotId()).toString());
                YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
                response.handleClick(view);
            }
        });

        // The materials list always holds exactly one entry, built from the chosen response.
        ArrayList<AdEntity.Material> materials = new ArrayList<>();
        materials.add(material);
        mAdEntity.setMaterials(materials);
    }

    public void request() {
        String appid = mAdEntity.getAdSource().getAppid();
        AdView.setAppSid(mActivity, appid);
        mAdSlot = mAdEntity.getAdSource().getPsid();
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .build();
        BaiduNative baiduNative = new BaiduNative(mActivity, mAdSlot, new BaiduNative.BaiduNativeNetworkListener() {
            @Override
            public void onNativeFail(NativeErrorCode nativeErrorCode) {
                fail("request baidu ad fail" + nativeErrorCode);
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // A null or empty result list counts as a failure.
                if (list != null && list.size() > 0) {
                    int size = list.size();
                    // Picks uniformly among the returned ads, e.g. with 3 responses nextInt(3)
                    // yields index 0, 1 or 2.
                    int index = new Random().nextInt(size);
                    NativeResponse response = list.get(index);
                    updateEntity(response);
                    success();
                } else {
                    fail("request baidu ad fail, empty response");
                }
            }
        });
        baiduNative.makeRequest(requestParameters);
    }

    /**
     * Overwrites all stored state, so the instance reflects only its latest call.
     */
    public void request(Activity activity, AdEntity entity, AdRequestListener listener) {
        mAdEntity = entity;
        mActivity = activity;
        mAdListener = listener;
        if (!check()) {
            return;
        }
        request();
    }
}
