package com.draralio.sdk.ui.ad.core.littlevideo;

import android.app.Activity;

import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Places the full-page ads between little videos (position "little", the ad config's
 * feed_vertical slots) in the pager's list as placeholders, and loads each when the pages before
 * it come in sight. The first slot goes at its idx, each next one idx pages after the previous ad;
 * none goes at or before the page being watched. Slots that do not fit yet wait for the next page
 * of videos.
 */
public class LittleAd {

    public AdListener mAdListener;
    public Activity mActivity;
    public List<LittleAdItem> mItems = new ArrayList<>();
    public List<AdEntity> mRemainAdConfigList = new ArrayList<>();

    /**
     * isDrop (a new list) starts the slots again; otherwise the ones left over go first, then new
     * ones.
     */
    public void request(AdListener listener, Activity activity, String position, List list, boolean isDrop, int currentPosition) {
        if (list == null || list.isEmpty()) return;
        mAdListener = listener;
        mActivity = activity;

        List<AdEntity> entities;
        if (isDrop) {
            mRemainAdConfigList.clear();
            entities = AdConfig.getInstance().requestLittleAd(position, true, 0);
        } else if (!mRemainAdConfigList.isEmpty()) {
            entities = new ArrayList<>(mRemainAdConfigList);
            mRemainAdConfigList.clear();
        } else {
            entities = AdConfig.getInstance().requestLittleAd(position, false, 0);
        }
        if (entities == null) return;

        AdEntity lastEntity = null;
        for (Object o : list) {
            if (o instanceof AdEntity) lastEntity = (AdEntity) o;
        }
        for (AdEntity config : entities) {
            int idx = lastEntity == null ? config.getIdx() : list.indexOf(lastEntity) + config.getIdx() + 1;
            idx = Math.max(idx, currentPosition + 1);
            if (idx < list.size()) {
                config.setPosition(idx);
                list.add(idx, config);
                lastEntity = config;
            } else {
                mRemainAdConfigList.add(config);
            }
        }
    }

    /**
     * Loads a placeholder's ad once: not again while it loads or after it came.
     */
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
