/*
 * Interleaves feed ads into a content list and starts loading them. request fetches up to four ad
 * configs, either fresh from AdConfig on the first page or from the configs left over from earlier
 * pages. It inserts each config at a position counted from the previous ad in the list, and
 * configs that do not fit are kept in mRemainAdConfigList for the next call. requestAd then loads
 * a single inserted entity through a FeedAdItem, destroy tears those items down, and show displays
 * an entity's view.
 */
package com.draralio.sdk.ui.ad.core.feed;

import android.app.Activity;
import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class FeedAd {
    public static final String TAG = "FeedAd";

    public AdListener mAdListener;
    public Activity mActivity;
    public List<FeedAdItem> mFeedItems;

    public List<AdEntity> mRemainAdConfigList;
    public final int mCountFirst = 4;
    public final int mCountCommon = 4;

    /**
     * On the first page the leftovers are dropped and AdConfig is asked for four configs. Later
     * pages sort the leftovers by index and take four if at least four remain, or only the first
     * if one to three remain; for example, five leftovers give four now and one on the next call.
     * With no leftovers, AdConfig is asked instead.
     */
    private List<AdEntity> getAdConfigEntity(String blockId, boolean isFirst) {
        if(isFirst) {
            if(mRemainAdConfigList != null) {
                mRemainAdConfigList.clear();
            }
        } else {
            if(mRemainAdConfigList != null) {
                Collections.sort(mRemainAdConfigList, new Comparator<AdEntity>() {
                    @Override
                    public int compare(AdEntity o1, AdEntity o2) {
                        return o1.getIndex() - o2.getIndex();
                    }
                });

                if(mRemainAdConfigList.isEmpty()) {
                } else {
                    int size = mRemainAdConfigList.size();
                    List<AdEntity> tempList = new ArrayList<>();
                    if(size >= 4) {
                        for(int i = 0; i < 4; i++) {
                            AdEntity entity = mRemainAdConfigList.remove(0);
                            tempList.add(entity);
                        }
                    } else {
                        AdEntity entity = mRemainAdConfigList.remove(0);
                        tempList.add(entity);
                    }
                    return tempList;
                }
            }
        }

        return AdConfig.getInstance().requestFeedAd(blockId, isFirst, 4);
    }

    public void destroy() {
        if(mFeedItems != null) {
            for (FeedAdItem item : mFeedItems) {
                item.destroy();
            }
        }
    }

    public void show(ViewGroup parent, AdEntity adEntity) {
        if(adEntity != null && adEntity.getAdView() != null) {
            adEntity.getAdView().show(parent, mAdListener);
        }
    }

    public void requestAd(AdEntity adEntity) {
        // Skips entities that have already loaded or are still loading, so repeated binds do not
        // start duplicate requests.
        if(adEntity.isSuccess()) {
            return;
        }

        if(adEntity.isRequesting()) {
            return;
        }

        adEntity.setRequesting(true);
        FeedAdItem feedAdItem = new FeedAdItem();
        if(mFeedItems == null) {
            mFeedItems = new ArrayList<>();
        }
        mFeedItems.add(feedAdItem);
        feedAdItem.request(mActivity, null, adEntity, mAdListener);
    }

    public void request(AdListener adListener, Activity activity, String blockId, List originalList, boolean isFirst) {
        if(originalList == null || originalList.isEmpty()) return;

        mAdListener = adListener;
        mActivity = activity;

        if(mFeedItems == null) {
            mFeedItems = new ArrayList<>();
        }
        if(mRemainAdConfigList == null) {
            mRemainAdConfigList = new ArrayList<>();
        }

        List<AdEntity> entities = getAdConfigEntity(blockId, isFirst);
        if(entities == null) {
            return;
        }

        // 拼接数据
        AdEntity lastEntity = null;
        // Finds the last ad already in the list so that new ads continue the spacing from it.
        for (int i = 0; i < originalList.size(); i++) {
            Object viewModel = originalList.get(i);
            if(viewModel instanceof AdEntity) {
                lastEntity = (AdEntity) viewModel;
            }
        }

        Iterator<AdEntity> iterator = entities.iterator();
        while (iterator.hasNext()) {
            AdEntity config = iterator.next();
            // With no earlier ad, idx is used as the absolute position; otherwise it counts the
            // items between the previous ad and this one. For example, with ten items and no ad
            // yet, configs with idx 3 and then 2 land at 3 and at 3+2+1 = 6.
            int idx = config.getIdx();
            if(lastEntity == null) {
                config.setPosition(idx);
                // An idx equal to the list size still inserts at the end; only larger values are
                // deferred.
                if(idx > originalList.size()) {
                    mRemainAdConfigList.add(config);
                    iterator.remove();
                } else {
                    originalList.add(idx, config);
                    lastEntity = config;
                }
            } else {
                idx = lastEntity.getPosition() + idx + 1;
                config.setPosition(idx);
                // Here a position equal to the size is deferred rather than appended after the
                // last item.
                if(idx < originalList.size()) {
                    originalList.add(idx, config);
                    lastEntity = config;
                } else {
                    mRemainAdConfigList.add(config);
                    iterator.remove();
                }
            }
        }
    }
}
