package com.draralio.sdk.ui.video.feedsytle;

import android.content.Context;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.request.YLFeedRequest;
import com.draralio.sdk.ui.video.VideoPlayerContract;
import com.draralio.sdk.uibase.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed-style video page's presenter: the list is the page's video (row 0) and then the
 * video's detail feed, page by page (pg from 0). A new video starts the list again; a page that
 * comes back empty is the last.
 */
public class VideoFeedPresenter implements VideoPlayerContract.Presenter {

    public final Context mContext;
    public final VideoPlayerContract.View mView;
    public final List mList = new ArrayList();
    public MediaInfo mMediaInfo;
    public int mPage;
    public boolean mHasMore = true;
    public boolean mLoading;
    public boolean mDestroyed;

    public VideoFeedPresenter(Context context, VideoPlayerContract.View view) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void setMediaInfo(MediaInfo mediaInfo) {
        mMediaInfo = mediaInfo;
    }

    @Override
    public void requestData(boolean refresh, boolean loadMore) {
        if (mMediaInfo == null) {
            return;
        }
        final MediaInfo info = mMediaInfo;
        if (refresh) {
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

    @Override
    public List getList() {
        return mList;
    }

    @Override
    public boolean hasMoreData() {
        return mHasMore;
    }

    @Override
    public void onDestroy() {
        mDestroyed = true;
    }
}
