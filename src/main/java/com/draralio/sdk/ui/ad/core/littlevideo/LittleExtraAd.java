package com.draralio.sdk.ui.ad.core.littlevideo;

import android.app.Activity;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Places the text ads on little videos (position "little_text", the ad config's vertical_box
 * slots): each slot rides on the video at its place (idx pages after the previous one) as that
 * video's extra entity, and is loaded when the video comes in sight. Slots past the list wait for
 * the next page of videos.
 */
public class LittleExtraAd {

    public AdListener mAdListener;
    public Activity mActivity;
    public List<LittleAdItem> mItems = new ArrayList<>();
    public List<AdEntity> mRemainAdConfigList = new ArrayList<>();
    public int mLastPosition = -1;

    public void request(AdListener listener, Activity activity, String position, List list, boolean isDrop) {
        if (list == null || list.isEmpty()) return;
        mAdListener = listener;
        mActivity = activity;

        List<AdEntity> entities;
        if (isDrop) {
            mRemainAdConfigList.clear();
            mLastPosition = -1;
            entities = AdConfig.getInstance().requestLittleTextAd(position, true, 0);
        } else if (!mRemainAdConfigList.isEmpty()) {
            entities = new ArrayList<>(mRemainAdConfigList);
            mRemainAdConfigList.clear();
        } else {
            entities = AdConfig.getInstance().requestLittleTextAd(position, false, 0);
        }
        if (entities == null) return;

        for (AdEntity config : entities) {
            int idx = mLastPosition < 0 ? config.getIdx() : mLastPosition + config.getIdx() + 1;
            // a full-page ad's place is passed over: the text ad rides on the next video
            while (idx < list.size() && !(list.get(idx) instanceof MediaInfo)) idx++;
            if (idx < list.size()) {
                config.setPosition(idx);
                ((MediaInfo) list.get(idx)).setExtraEntity(config);
                mLastPosition = idx;
            } else {
                mRemainAdConfigList.add(config);
            }
        }
    }

    public void requestAd(AdEntity adEntity) {
        if (adEntity.isSuccess() || adEntity.isRequesting()) return;
        adEntity.setRequesting(true);
        LittleAdItem item = new LittleAdItem();
        mItems.add(item);
        item.request(mActivity, adEntity, mAdListener);
    }

    public void destroy() {
        for (LittleAdItem item : mItems) {
            item.destroy();
        }
        mItems.clear();
    }
}
