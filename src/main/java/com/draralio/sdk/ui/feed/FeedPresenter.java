package com.draralio.sdk.ui.feed;

import android.app.Activity;

import com.draralio.sdk.entity.Channel;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.net.listinfo.ExtraInfo;
import com.draralio.sdk.net.listinfo.ListPageInfo;
import com.draralio.sdk.net.listinfo.PagedListDataModel;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.uibase.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel feed's presenter: it loads the channel's pages through FeedModel into the list the
 * page shows. A first load or a refresh replaces the list, a next page is added below it without
 * the videos already shown; a failed load shows the error.
 */
public class FeedPresenter implements FeedContract.Presenter {

    public final Activity mActivity;
    public final FeedContract.View mView;
    public final Channel mChannel;
    public final FeedModel mModel;
    public final List mList = new ArrayList();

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
     * Feed ads are placed by the ad layer (FeedAd), which is not in the build yet: no ad is asked
     * for.
     */
    @Override
    public void requestFeedAd(boolean isFirst) {
    }

    @Override
    public void requestFeedAd(AdEntity adEntity) {
    }

    /**
     * Sends the like (or its withdrawal) of a logged-in SDK user.
     */
    public void likeVideo(MediaInfo info) {
        mModel.likeVideo(info);
    }
}
