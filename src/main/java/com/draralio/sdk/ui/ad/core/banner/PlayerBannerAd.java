/*
 * Loads the configured banner ads and shows them in a caller-supplied container. request() keeps
 * the activity weakly, fetches the "banner" entity list from AdConfig and starts one
 * PlayerBannerItemAd per entity, giving each a request id if it lacks one. Each item that succeeds
 * joins mAdEntityList, which is re-sorted by index, reported and exposed. The container is then
 * rebuilt with a new BannerAdViewPagerView over the whole list. destroy() tears down every item ad
 * and the current pager view.
 */
package com.draralio.sdk.ui.ad.core.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class PlayerBannerAd extends AbsAd {

    public String TAG = PlayerBannerAd.class.getSimpleName();

    /**
     * Weak, so this object does not keep the activity alive; request returns early once it has
     * been collected.
     */
    public WeakReference<Activity> mWeakPreference;
    // 自定义广告容器
    public ViewGroup mAdRootView;
    // 最终展示的广告BannerAd
    public BannerAdViewPagerView mAbsView;

    public List<PlayerBannerItemAd> bannerItemAds;

    public List<AdEntity> mAdEntityList;
    public AdListener mAdListener;

    @Override
    public void request(Activity context, ViewGroup adRootView, AdListener adListener) {
        mWeakPreference = new WeakReference<>(context);
        mAdRootView = adRootView;
        mAdListener = adListener;
        request();
    }

    private void request() {
        // Returns quietly when the activity is gone; a missing container is logged.
        if (mWeakPreference == null || mWeakPreference.get() == null) return;
        if (mAdRootView == null) {
            FSLogcat.e(TAG, "banner's container is empty");
            return;
        }

        bannerItemAds = new ArrayList<>();
        mAdEntityList = new ArrayList<>();
        Activity context = mWeakPreference.get();

        List<AdEntity> adEntityList = AdConfig.getInstance().requestAd("banner");
        if (adEntityList != null && !adEntityList.isEmpty()) {

            for (AdEntity adEntity : adEntityList) {
                // Entities without a request id get a random UUID as one.
                if (TextUtils.isEmpty(adEntity.getReqId())) {
                    String uuid = UUID.randomUUID().toString();
                    adEntity.setReqId(uuid);
                }

                // 对于展示的每条广告实例化对象，用来拉取广告
                PlayerBannerItemAd bannerItemAd = new PlayerBannerItemAd();
                bannerItemAd.request(context, adEntity, mAdRootView, new AdListenerAdapter() {
                    @Override
                    public void onSuccess(AdEntity adEntity) {
                        super.onSuccess(adEntity);
                        // Removing first keeps a repeated success for the same entity from listing
                        // it twice.
                        mAdEntityList.remove(adEntity);
                        mAdEntityList.add(adEntity);
                        updateViews(adEntity);
                    }
                });
                bannerItemAds.add(bannerItemAd);
            }
        }
    }

    private void updateViews(AdEntity adEntity) {
        // 按index排序
        Collections.sort(mAdEntityList, new Comparator<AdEntity>() {
            @Override
            public int compare(AdEntity o1, AdEntity o2) {
                // Ascending by index: indexes 2, 0, 1 sort to 0, 1, 2.
                return o1.getIndex() - o2.getIndex();
            }
        });
        // 上报广告曝光
        AdReport.getInstance().reportShow(adEntity, mAdRootView);
        // 广告加载之后通知前端
        if (mAdListener != null) mAdListener.onSuccess(adEntity);
        adEntity.onExpose(mAdRootView);
        // Every success clears the container and builds a new pager over the full sorted list, so
        // pages appear in index order as items arrive.
        mAdRootView.removeAllViews();
        mAbsView = new BannerAdViewPagerView(this);
        mAbsView.create(mAdRootView, mAdEntityList, mAdListener);
    }

    /**
     * Display happens through the success path of request; this does nothing.
     */
    @Override
    public void show(ViewGroup container, AdListener adListener) {

    }

    @Override
    public void destroy() {
        if (bannerItemAds != null) {
            for (PlayerBannerItemAd bannerItemAd : bannerItemAds) {
                bannerItemAd.destroy();
            }
        }
        // bannerAd销毁
        if (mAbsView != null) {
            mAbsView.destroy();
        }
    }
}
