package com.draralio.sdk.ui.video.normal;

import android.content.Context;

import com.draralio.sdk.common.util.MemoryCache;
import com.draralio.sdk.entity.BaseEntity;
import com.draralio.sdk.entity.MediaDetail;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.request.YLFeedRequest;
import com.draralio.sdk.net.request.YLUserRequest;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.video.VideoPlayerContract;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.user.YLUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The video page's presenter: a new video asks for its detail (title, provider), then the page
 * plays it and asks for its related videos, which fill the list below the header. Either request
 * failing shows the list's error, whose retry starts again. The praise turns the video's like.
 */
public class VideoPresenter implements VideoPlayerContract.Presenter {

    public final Context mContext;
    public final VideoPlayerContract.View mView;
    public final List mList = new ArrayList();
    public MediaInfo mMediaInfo;
    public boolean mDestroyed;

    public VideoPresenter(Context context, VideoPlayerContract.View view) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }

    /**
     * The banner (getBannerView) is the ad layer's; nothing is loaded into it here.
     */
    public void onCreate() {
    }

    public MediaInfo getMediaInfo() {
        return mMediaInfo;
    }

    @Override
    public void setMediaInfo(MediaInfo mediaInfo) {
        mMediaInfo = mediaInfo;
    }

    /**
     * The related videos are one page: only a new video (refresh) asks the server.
     */
    @Override
    public void requestData(boolean refresh, boolean loadMore) {
        if (!refresh || mMediaInfo == null) {
            return;
        }
        final MediaInfo info = mMediaInfo;
        mView.showError(LoadingView.Type.LOADING);
        YLFeedRequest.instance().getVideoDetail(info.getVideo_id(), new NSubscriber<MediaDetail>() {
            @Override
            public void onNext(MediaDetail detail) {
                if (mDestroyed || info != mMediaInfo) {
                    return;
                }
                if (detail == null || detail.getCode() != 1) {
                    mView.showError(LoadingView.Type.NONET);
                    return;
                }
                info.title = detail.getTitle();
                info.image = detail.getImage();
                info.provider = detail.getProvider();
                mView.updateCpViews(info);
                requestRelate(info);
            }

            @Override
            public void onError(Throwable e) {
                if (!mDestroyed && info == mMediaInfo) {
                    mView.showError(LoadingView.Type.NONET);
                }
            }
        });
    }

    private void requestRelate(final MediaInfo info) {
        YLFeedRequest.instance().getRelateVideos(info.getVideo_id(), new NSubscriber<MediaList>() {
            @Override
            public void onNext(MediaList list) {
                if (mDestroyed || info != mMediaInfo) {
                    return;
                }
                if (list == null || list.getCode() != 1 || list.getData() == null) {
                    mView.showError(LoadingView.Type.NONET);
                    return;
                }
                mList.clear();
                for (MediaInfo media : list.getData()) {
                    if (!media.equals(info)) {
                        mList.add(media);
                    }
                }
                mView.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                if (!mDestroyed && info == mMediaInfo) {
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
        return false;
    }

    /**
     * The related videos the player offers when its video is done.
     */
    public List<PlayData> getRelatePlayData() {
        List<PlayData> relate = new ArrayList<>();
        for (Object o : mList) {
            if (o instanceof MediaInfo) {
                relate.add(PlayData.from((MediaInfo) o, ""));
            }
        }
        return relate;
    }

    public void requestAd(AdEntity adEntity) {
        // joined to RelateAdItem with the SDK's ads (issue 8)
    }

    /**
     * Turns the video's like: a logged-in SDK user's goes to the server (sent with the state before
     * the turn, as is_del); a guest's stays on the device (MemoryCache).
     */
    public void praise() {
        if (mMediaInfo == null) {
            return;
        }
        if (YLUser.getInstance().isLogin()) {
            HashMap map = new HashMap<>();
            map.put("id", mMediaInfo.getVideo_id());
            map.put("is_del", mMediaInfo.getIsLike());
            map.put("user_hash", YLUser.getInstance().getUserHash());
            YLUserRequest.instance().likeUgcVideo(map, new NSubscriber<BaseEntity>() {
            });
        }
        mMediaInfo.setLike_num(mMediaInfo.getLike_num() + (mMediaInfo.isLike() ? -1 : 1));
        mMediaInfo.setIsLike(mMediaInfo.isLike() ? 0 : 1);
        MemoryCache.getInstance().put(mMediaInfo.getVideo_id(), mMediaInfo);
        mView.setPraised(mMediaInfo);
    }

    @Override
    public void onDestroy() {
        mDestroyed = true;
    }
}
