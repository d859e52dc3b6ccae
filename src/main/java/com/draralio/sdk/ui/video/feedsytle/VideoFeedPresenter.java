package com.draralio.sdk.ui.video.feedsytle;

import android.content.Context;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.request.YLFeedRequest;
import com.draralio.sdk.ui.ad.core.relate.RelateAdItem;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.video.VideoPlayerContract;
import com.draralio.sdk.ui.video.normal.VideoPresenter;
import com.draralio.sdk.uibase.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The feed-style video page's presenter: the list is the page's video (row 0) and then the
 * video's detail feed, page by page (pg from 0). A new video starts the list again; a page that
 * comes back empty is the last. The relate ad slots are placed among the first page as on the
 * normal page (VideoPresenter) and asked for at once, the page having no row-in-sight hook; each
 * comes into the list when it loads; a new video's list drops the earlier video's ads not come yet.
 */
public class VideoFeedPresenter extends VideoPresenter {

    public int mPage;
    public boolean mHasMore = true;
    public boolean mLoading;
    /** The relate slots asked for that have not come yet; each shows once it comes. */
    public final List<AdEntity> mPendingAds = new ArrayList<>();

    public VideoFeedPresenter(Context context, VideoPlayerContract.View view) {
        super(context, view);
    }

    @Override
    public void requestData(boolean refresh, boolean loadMore) {
        if (mMediaInfo == null) {
            return;
        }
        final MediaInfo info = mMediaInfo;
        if (refresh) {
            // The earlier video's ads still asked for are not this list's: their answers are dropped.
            for (RelateAdItem item : mRelateAdItems) {
                item.destroy();
            }
            mRelateAdItems.clear();
            mPendingAds.clear();
            mPage = 0;
            mHasMore = true;
            mList.clear();
            mList.add(info);
            mView.updateCpViews(info);
        } else if (mLoading || !mHasMore) {
            return;
        }
        mLoading = true;
        final int page = mPage;
        YLFeedRequest.instance().getDetailFeed(info.getVideo_id(), String.valueOf(page), new NSubscriber<MediaList>() {
            @Override
            public void onNext(MediaList list) {
                if (mDestroyed || info != mMediaInfo) {
                    return;
                }
                mLoading = false;
                if (list == null || list.getCode() != 1 || list.getData() == null) {
                    mView.showError(LoadingView.Type.NONET);
                    return;
                }
                int start = mList.size();
                for (MediaInfo media : list.getData()) {
                    if (!mList.contains(media)) {
                        mList.add(media);
                    }
                }
                if (page == 0) {
                    mPendingAds.clear();
                    for (AdEntity ad : relateAdSlots()) {
                        mPendingAds.add(ad);
                        requestAd(ad);
                    }
                }
                mHasMore = !list.getData().isEmpty();
                mPage = page + 1;
                mView.notifyItemInsert(start, mList.size() - start);
            }

            @Override
            public void onError(Throwable e) {
                if (!mDestroyed && info == mMediaInfo) {
                    mLoading = false;
                    mView.showError(LoadingView.Type.NONET);
                }
            }
        });
    }

    /**
     * Inserted, not put in a placeholder's place: a whole-list change would take the playing row's
     * player away. The slots placed before it that have not come yet are not counted.
     */
    @Override
    protected void onAdLoaded(AdEntity ad) {
        int index = ad.getPosition();
        for (Iterator<AdEntity> it = mPendingAds.iterator(); it.hasNext(); ) {
            int position = it.next().getPosition();
            if (position == ad.getPosition()) {
                it.remove();
            } else if (position < ad.getPosition()) {
                index--;
            }
        }
        if (index <= mList.size()) {
            mList.add(index, ad);
            mView.notifyItemInsert(index);
        }
    }

    @Override
    public boolean hasMoreData() {
        return mHasMore;
    }
}
