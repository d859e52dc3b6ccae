package com.draralio.sdk.ui.video.normal;

import android.app.Activity;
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
import com.draralio.sdk.ui.ad.core.banner.PlayerBannerAd;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.core.relate.RelateAdItem;
import com.draralio.sdk.ui.ad.entity.AdConfig;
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
 * The relate ad slots (AdConfig) are placed among the related videos, each loaded (RelateAdItem)
 * when it comes in sight; the banner slots load into the page's banner (PlayerBannerAd).
 */
public class VideoPresenter implements VideoPlayerContract.Presenter {

    public final Context mContext;
    public final VideoPlayerContract.View mView;
    public final List mList = new ArrayList();
    public MediaInfo mMediaInfo;
    public boolean mDestroyed;
    public final PlayerBannerAd mBannerAd = new PlayerBannerAd();
    public final List<RelateAdItem> mRelateAdItems = new ArrayList<>();
    public final AdListener mAdListener = new AdListenerAdapter() {
        @Override
        public void onSuccess(AdEntity ad) {
            if (!mDestroyed) {
                onAdLoaded(ad);
            }
        }
    };

    public VideoPresenter(Context context, VideoPlayerContract.View view) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }

    public void onCreate() {
        mBannerAd.request((Activity) mContext, mView.getBannerView(), new AdListenerAdapter());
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
                placeRelateAds();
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

    private void placeRelateAds() {
        for (AdEntity ad : relateAdSlots()) {
            mList.add(ad.getPosition(), ad);
        }
    }

    /**
     * The relate slots, each with its place in the list (position) once the slots before it are
     * in: the first slot's idx is its index in the list, each later one's the number of videos
     * after the slot before it; a slot past the list's end is left out.
     */
    protected List<AdEntity> relateAdSlots() {
        List<AdEntity> ads = AdConfig.getInstance().requestRelateAd("relate", true, 0);
        List<AdEntity> slots = new ArrayList<>();
        int position = -1;
        for (int i = 0; ads != null && i < ads.size(); i++) {
            AdEntity ad = ads.get(i);
            position = position < 0 ? ad.getIdx() : position + ad.getIdx() + 1;
            if (position > mList.size() + slots.size()) {
                break;
            }
            ad.setPosition(position);
            slots.add(ad);
        }
        return slots;
    }

    /**
     * A loaded ad takes the place of its placeholder, if that is still in the list where it was put.
     */
    protected void onAdLoaded(AdEntity ad) {
        int position = ad.getPosition();
        if (position < mList.size() && mList.get(position) instanceof AdEntity) {
            mList.set(position, ad);
            mView.notifyDataSetChanged();
        }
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
        if (adEntity.isSuccess() || adEntity.isRequesting()) {
            return;
        }
        adEntity.setRequesting(true);
        RelateAdItem item = new RelateAdItem();
        mRelateAdItems.add(item);
        item.request((Activity) mContext, null, adEntity, mAdListener);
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
        mBannerAd.destroy();
        for (RelateAdItem item : mRelateAdItems) {
            item.destroy();
        }
    }
}
