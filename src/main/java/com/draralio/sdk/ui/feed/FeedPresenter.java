package com.draralio.sdk.ui.feed;

import android.app.Activity;

import com.draralio.sdk.ui.ad.core.sdk.AdToutiaoNativeView;
import com.draralio.sdk.entity.Channel;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.net.listinfo.ExtraInfo;
import com.draralio.sdk.net.listinfo.ListPageInfo;
import com.draralio.sdk.net.listinfo.PagedListDataModel;
import com.draralio.sdk.ui.ad.core.feed.FeedAd;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.uibase.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel feed's presenter: it loads the channel's pages through FeedModel into the list the
 * page shows. A first load or a refresh replaces the list, a next page is added below it without
 * the videos already shown; a failed load shows the error. The channel's feed ads (FeedAd) are
 * placed in the same list as placeholders, each loaded when the rows before it come in sight.
 */
public class FeedPresenter implements FeedContract.Presenter {

    public final Activity mActivity;
    public final FeedContract.View mView;
    public final Channel mChannel;
    public final FeedModel mModel;
    public final List mList = new ArrayList();
    public final FeedAd mFeedAd = new FeedAd();
    /**
     * A loaded ad takes the place of its placeholder, if that is still in the list where it was put.
     */
    public final AdListener mAdListener = new AdListenerAdapter() {
        @Override
        public void onSuccess(AdEntity ad) {
            int position = ad.getPosition();
            if (position >= 0 && position < mList.size() && mList.get(position) instanceof AdEntity) {
                mList.set(position, ad);
                mView.notifyItemChange(position);
            }
        }
    };

    public FeedPresenter(Activity activity, FeedContract.View view, Channel channel) {
        mActivity = activity;
        mView = view;
        mChannel = channel;
        mModel = new FeedModel(channel.getId());
        mModel.setPageListDataHandler(new PagedListDataModel.PagedListDataHandler<MediaInfo>() {
            @Override
            public void onPageDataLoaded(ListPageInfo<MediaInfo> data, ExtraInfo extraInfo) {
                if (extraInfo == null || extraInfo.getExtraData() == null) {
                    mView.showError(LoadingView.Type.NONET);
                    return;
                }
                int type = (int) extraInfo.getExtraData();
                if (type == 0) {
                    for (MediaInfo info : data.getDataPageList()) {
                        if (!mList.contains(info)) {
                            mList.add(info);
                        }
                    }
                } else {
                    AdToutiaoNativeView.destroyExpressAds(mList);
                    mList.clear();
                    mList.addAll(data.getDataPageList());
                }
                requestFeedAd(type != 0);
                mView.notifyDataChanged();
                if (type == 1) {
                    mView.scrollToTop();
                }
            }
        });
    }

    @Override
    public List getList() {
        return mList;
    }

    @Override
    public void loadData(boolean refresh, boolean loadMore) {
        mModel.query(refresh, loadMore);
    }

    @Override
    public void onCreate() {
        loadData(true, true);
    }

    @Override
    public boolean hasMoreData() {
        return mModel.getListPageInfo().hasMore();
    }

    /**
     * Places the channel's ad slots in the list: a first page starts them again, a later one goes on
     * after the last placed.
     */
    @Override
    public void requestFeedAd(boolean isFirst) {
        mFeedAd.request(mAdListener, mActivity, mChannel.getId(), mList, isFirst);
    }

    @Override
    public void requestFeedAd(AdEntity adEntity) {
        mFeedAd.requestAd(adEntity);
    }

    /**
     * Sends the like (or its withdrawal) of a logged-in SDK user.
     */
    public void likeVideo(MediaInfo info) {
        mModel.likeVideo(info);
    }
}
