/*
 * Shows one channel's video feed in a RecyclerView and plays content videos and video ads inline.
 * FeedPresenter owns the item list and the loading, and calls back through the FeedContract.View
 * methods (notifyDataChanged, notifyItemChange, showError). onCreateView must run first because it
 * builds the views, adapters and view holder that onActivityCreated and initListeners use.
 * Starting either player first releases both the content player and the ad player. Playback pauses
 * and resumes with the lifecycle, the hidden state and the user-visible hint, all combined in
 * isPageShow. When a scroll settles, the fragment auto-plays ad videos and reports the swipe
 * direction.
 */
package com.draralio.sdk.ui.feed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.entity.Channel;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.report.UserEvent;
import com.draralio.sdk.report.UserPage;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.core.feed.AdOnCreateViewHolderListener;
import com.draralio.sdk.ui.ad.core.feed.AdViewHolder;
import com.draralio.sdk.ui.ad.core.feed.FeedBottomVideoHolder;
import com.draralio.sdk.ui.ad.core.feed.FeedLeftImageHolder;
import com.draralio.sdk.ui.ad.core.relate.PlayerAdModel;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.video.feedsytle.PlayerModel;
import com.draralio.sdk.uibase.ui.BaseFragment;
import com.draralio.sdk.uibase.ui.adapter.LoadMoreAdapter;
import com.draralio.sdk.uibase.ui.adapter.LoadMoreView;
import com.draralio.sdk.uibase.ui.adapter.MultiAdapter;
import com.draralio.sdk.uibase.ui.widget.LoadingView;

import java.util.List;

/** Feed列表展示和播放 */
public class FeedFragment extends BaseFragment implements FeedContract.View, MultiAdapter.OnViewWindowListener {
    public RecyclerView mRecyclerView;
    public SwipeRefreshLayout mRefreshLayout;
    public LinearLayoutManager mManager;
    public MediaViewHolder mMediaViewHolder;
    public MultiAdapter mAdapter;
    public PlayerModel mPlayerModel;
    public PlayerAdModel mPlayerAdModel;
    public LoadMoreAdapter mLoadMoreAdapter;
    public LoadingView mLoadingView;
    public LoadMoreView mLoadMoreView;
    /**
     * A Handler built with no Looper argument binds to the constructing thread's looper, so posted
     * work runs later on that thread rather than inside the current call.
     */
    public Handler mHandler = new Handler();
    public FeedContract.Presenter mPresenter;
    /**
     * Defaults to true, so a fragment whose setUserVisibleHint is never called still reports shows
     * and can resume playback.
     */
    public boolean isVisibleToUser = true;
    /**
     * Counts each settle of a scroll to idle and is sent with every swipe report.
     */
    public int swipeNum = 0;

    /**
     * lastPosition holds the last visible position at the previous idle. lastTop holds that item's
     * previous top offset, and it is also set to 0 after a forward move and 1 after a backward
     * move.
     */
    public int lastPosition = 0;
    public int lastTop = 0;

    public Context mContext;
    public Channel channel;
    public String mChannelId;

    /**
     * Keeps presenter.onCreate from running twice, since both onActivityCreated and
     * setUserVisibleHint can start the first load. It is cleared in onDestroyView.
     */
    public boolean mIsDataInited;
    public boolean mIsHidden;
    public boolean isResume;

    public PlayerModel getPlayerModel() {
        return mPlayerModel;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * The channel travels as a Serializable under BUNDLE_CATEGORY and is read back in
     * onActivityCreated.
     */
    public static FeedFragment newInstance(Channel channel) {
        FeedFragment feedFragment = new FeedFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_CATEGORY, channel);
        feedFragment.setArguments(bundle);
        return feedFragment;
    }

    public static final String BUNDLE_CATEGORY = "category";

    /**
     * Relies on onCreateView having set mRecyclerView, mAdapter and mLoadMoreAdapter, and casts
     * mContext to Activity for the presenter. If there are no arguments or no channel, no
     * presenter or layout manager is created.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        if(arguments != null) {
            Channel category = (Channel) arguments.getSerializable(BUNDLE_CATEGORY);
            if(category != null) {
                channel = category;
                mChannelId = category.getId();
                mPresenter = new FeedPresenter((Activity) mContext, this, category);

                mManager = new LinearLayoutManager(mContext);
                mRecyclerView.setLayoutManager(mManager);
                mAdapter.set(mPresenter.getList());
                // The RecyclerView gets the wrapping LoadMoreAdapter, not mAdapter, so every
                // notify call in this class goes through mLoadMoreAdapter.
                mRecyclerView.setAdapter(mLoadMoreAdapter);

                // 只有当前打开的页面时才做初始化的数据加载
                if (!mIsDataInited && getUserVisibleHint()) {
                    // If the page is not visible yet, the first load is left to
                    // setUserVisibleHint.
                    mPresenter.onCreate();
                    mIsDataInited = true;
                }
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yl_fragment_feed, container, false);

        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.rv_video);
        mLoadingView = view.findViewById(R.id.loading_view);
        mLoadingView.dismiss();

        mAdapter = new MultiAdapter();

        // FeedConfig may supply a custom MediaViewHolder; otherwise the default one is used.
        mMediaViewHolder = FeedConfig.getInstance().getViewHolder();
        if(mMediaViewHolder == null) {
            mMediaViewHolder = new MediaViewHolder();
        }
        mMediaViewHolder.setLikeListener(new MediaViewHolder.LikeListener() {
            @Override
            public void likeVideo(MediaInfo info) {
                ((FeedPresenter) mPresenter).likeVideo(info);
            }
        });
        mAdapter.register(mMediaViewHolder);

        mLoadMoreView = new LoadMoreView(mContext);
        mLoadMoreAdapter = new LoadMoreAdapter(mAdapter, mLoadMoreView);

        // 初始化预加载数量
        mLoadMoreAdapter.setPreLoadNum(2);

        initListeners();
        return view;
    }

    private void initListeners() {
        mAdapter.setViewWindowListener(this);

        // A click is reported with the video id. Player style 1 plays inline in the list; any
        // other style hands the item to FeedConfig.jump.
        mMediaViewHolder.setOnPlayerListener(new MediaViewHolder.PlayerOnClickListener() {
            @Override
            public void play(InnerViewHolder holder) {
                if(holder.mMediaInfo != null) {
                    YLReport.instance().reportUserEvent(UserPage.FEED, UserEvent.CLICK_PLAYER, "", "", holder.mMediaInfo.getVideo_id(), 0);
                }

                if(FeedConfig.getInstance().getPlayerStyle() == 1) {
                    FeedFragment.this.play(holder);
                } else {
                    FeedConfig.jump(mContext, holder.mMediaInfo);
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        mLoadMoreView.setClickLisener(new LoadMoreView.ClickListener() {
            @Override
            public void onClick() {
                // The footer's click retries the next page without the full-screen loading view.
                mLoadMoreView.show(LoadMoreView.Type.LOADING);
                mPresenter.loadData(false, false);
            }
        });

        mLoadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                // The full-screen retry shows the loading view and calls loadData(true, true).
                mLoadingView.show();
                mPresenter.loadData(true, true);
            }
        });

        mLoadMoreAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void load(int state) {
                // States other than 1, 2 and 3 leave the footer unchanged.
                switch (state) {
                    case 1: // 正在加载
                        mLoadMoreView.show(LoadMoreView.Type.LOADING);
                        break;
                    case 2: // 没有数据
                        mLoadMoreView.show(LoadMoreView.Type.NODATA);
                        break;
                    case 3:
                        mLoadMoreView.dismiss();
                        break;
                }
            }

            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadData(false, false);
            }

            @Override
            public boolean noData() {
                // A null list counts as empty.
                return mPresenter.getList() == null || mPresenter.getList().size() <= 0;
            }

            @Override
            public boolean hasMoreData() {
                return mPresenter.hasMoreData();
            }
        });

        // Ad slots whose type has no specific holder fall back to FeedBottomVideoHolder, and ad
        // positions are looked up in the presenter's list.
        AdOnCreateViewHolderListener listener = new AdOnCreateViewHolderListener() {
            @Override
            public RecyclerView.ViewHolder createDefaultHolder(ViewGroup parent) {
                return FeedBottomVideoHolder.createViewHolder(parent);
            }

            @Override
            public List getList() {
                return mPresenter.getList();
            }
        };

        // 禁止Ad的上报功能
        listener.needReport = false;
        mAdapter.setOnCreateHolderListener(listener);

        // When a scroll settles, the handler first tries ad auto-play and then reports the
        // direction. For example, a last visible position going from 5 to 7 reports SWIPE_NEXT and
        // sets lastTop to 0.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkVideoPlay();
                    swipeNum++;
                    int thisP = mManager.findLastVisibleItemPosition();
                    UserEvent event;
                    if(thisP > lastPosition) {
                        event = UserEvent.SWIPE_NEXT;
                        lastTop = 0;
                    } else if(thisP < lastPosition) {
                        event = UserEvent.SWIPE_PRE;
                        lastTop = 1;
                    } else {
                        // If the position is unchanged, the item's top offset decides. A top
                        // moving from -120 to -40 is greater, so it reports SWIPE_PRE. A lastTop
                        // of 0 forces SWIPE_NEXT, which covers the first idle and any idle right
                        // after a forward move.
                        View childView = mManager.findViewByPosition(thisP);
                        // Returning here skips the report and the lastPosition update, but
                        // swipeNum has already been incremented.
                        if(childView == null) {return;}
                        int thisTop = childView.getTop();
                        event = UserEvent.SWIPE_NEXT;
                        if(thisTop > lastTop) {
                            event = UserEvent.SWIPE_PRE;
                        } else { // 向下
                            event = UserEvent.SWIPE_NEXT;
                        }
                        if(lastTop == 0) { // 初始top默认为0
                            event = UserEvent.SWIPE_NEXT;
                        }
                        lastTop = thisTop;
                    }
                    lastPosition = thisP;
                    YLReport.instance().reportUserEvent(UserPage.FEED, event, "", "", "", swipeNum);
                }
            }
        });
    }

    /**
     * The pull-to-refresh path: the SwipeRefreshLayout spinner shows progress and the full-screen
     * loading view stays hidden.
     */
    public void refresh() {
        mPresenter.loadData(false, true);
    }

    @Override
    public void setPresenter(FeedContract.Presenter presenter) {}

    @Override
    public void notifyDataChanged() {
        // Runs only once the views exist. It reveals the list, hides the loading view and stops
        // the spinner, then posts the adapter notify so it runs after the current message.
        if(mLoadingView != null && mLoadMoreAdapter != null) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLoadingView.dismiss();
            mRefreshLayout.setRefreshing(false);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void notifyItemChange(final int position) {
        if(mRecyclerView == null) {
            return;
        }
        // RecyclerView throws IllegalStateException when notified while it computes layout, so in
        // that case the change is posted to run after the layout pass.
        if(!mRecyclerView.isComputingLayout()) {
            mLoadMoreAdapter.notifyItemChanged(position);
        } else {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreAdapter.notifyItemChanged(position);
                }
            });
        }
    }

    @Override
    public void showError(LoadingView.Type type) {
        // With items on screen, the list stays visible and the failure shows as NONET in the
        // footer. With an empty list, the list is hidden and a full-screen error is shown, NONET
        // when type is null.
        mRefreshLayout.setRefreshing(false);
        if(mLoadingView != null && mPresenter != null) {
            if (mPresenter.getList() != null && !mPresenter.getList().isEmpty()) {
                mRefreshLayout.setVisibility(View.VISIBLE);
                mLoadingView.dismiss();
                mLoadMoreView.show(LoadMoreView.Type.NONET);
            } else {
                mRefreshLayout.setVisibility(View.GONE);
                mLoadingView.show(type == null ? LoadingView.Type.NONET : type);
            }
        }
    }

    @Override
    public void scrollToTop() {
        if(mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // A content item that appears is reported only while the page is visible to the user. It
        // then asks for the ad in the next slot; the first two items also ask for slot 0. If the
        // item is missing from the list, indexOf gives -1, so slot 0 is requested twice.
        if(holder instanceof InnerViewHolder) {
            InnerViewHolder viewHolder = (InnerViewHolder) holder;
            if(isVisibleToUser) {
                YLReport.instance().reportVideoShow(viewHolder.mMediaInfo);
            }
            int index = mPresenter.getList().indexOf(viewHolder.mMediaInfo);
            if(index <= 1) {
                requestNextAd(0);
            }
            requestNextAd(index + 1);
        }


        if(holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            // Ad show and exposure are reported only once the ad has materials.
            if(adHolder.adEntity != null && adHolder.adEntity.getMaterials() != null) {
                AdReport.getInstance().reportShow(adHolder.adEntity, adHolder.itemView);
                adHolder.adEntity.onExpose(adHolder.itemView);
            }

            // 信息流广告
            if(holder instanceof FeedBottomVideoHolder) {
                // A bottom video ad within the first two slots starts playing as soon as it
                // attaches, without waiting for a scroll.
                mPresenter.requestFeedAd(false);
                FeedBottomVideoHolder bottomAdHolder = (FeedBottomVideoHolder) holder;

                int index = mPresenter.getList().indexOf(bottomAdHolder.adEntity);
                if(index <= 1) {
                    playAd(bottomAdHolder);
                }

            } else if(holder instanceof FeedLeftImageHolder) {
                mPresenter.requestFeedAd(false);
            }
        }
    }

    /**
     * Out-of-range slots are ignored, and only AdEntity entries trigger an ad request.
     */
    private void requestNextAd(int nextIndex) {
        if(nextIndex >= mPresenter.getList().size()) {
            return;
        }
        if(nextIndex < 0) {
            return;
        }

        Object data = mPresenter.getList().get(nextIndex);
        if(data != null && data instanceof AdEntity) {
            mPresenter.requestFeedAd((AdEntity) data);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // A holder leaving the window stops the player only if that player is playing this
        // holder's video or ad, so detaching other items does not interrupt playback.
        if(holder instanceof InnerViewHolder) {
            if(mPlayerModel != null
                    && mPlayerModel.checkPlaying(((InnerViewHolder) holder).mMediaInfo.getVideo_id())) {
                mPlayerModel.release();
            }
        }

        if(holder instanceof FeedBottomVideoHolder) {
            FeedBottomVideoHolder bottomAdHolder = (FeedBottomVideoHolder) holder;
            if(mPlayerAdModel != null && mPlayerAdModel.isPlaying(bottomAdHolder.adEntity)) {
                mPlayerAdModel.release();
            }
        }
    }

    // 自动播放模式
    private void checkVideoPlay() {
        int childCount = mRecyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = mRecyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(childView);
            if(holder instanceof FeedBottomVideoHolder) {
                FeedBottomVideoHolder bottomAdHolder = (FeedBottomVideoHolder) holder;
                if(mPlayerAdModel != null && mPlayerAdModel.isPlaying(bottomAdHolder.adEntity)) {
                    return;
                }
                int[] pointer = new int[2];
                childView.getLocationOnScreen(pointer);
                int y = pointer[1];
                int unitHeight = childView.getHeight() / 2;

                // An ad plays when its top edge is on screen and at least half its height above
                // the bottom. For example, with a 1920 px screen and a 600 px item, it plays when
                // the top y is between 1 and 1619.
                if(y > 0 && y < FSScreen.getScreenHeight(getContext()) - unitHeight) {
                    playAd(bottomAdHolder);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isResume feeds isPageShow, so an off-screen or hidden page is not resumed by onResume.
        isResume = false;
        pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        resumePlayer();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsHidden = hidden;
        if(mIsHidden) {
            pausePlayer();
        } else {
            resumePlayer();
        }
    }

    private void releasePlayer() {
        if(mPlayerModel != null) {
            mPlayerModel.release();
        }
        if(mPlayerAdModel != null) {
            mPlayerAdModel.release();
        }
    }

    private void pausePlayer() {
        if(mPlayerModel != null) {
            mPlayerModel.pause();
        }
        if(mPlayerAdModel != null) {
            mPlayerAdModel.pause();
        }
    }

    /**
     * Resume is refused unless the fragment is resumed, visible to the user, shown and not hidden.
     * Pausing has no such check.
     */
    private void resumePlayer() {
        if(!isPageShow()) {
            return;
        }

        if(mPlayerModel != null) {
            mPlayerModel.resume();
        }

        if(mPlayerAdModel != null) {
            mPlayerAdModel.resume();
        }
    }

    private boolean isPageShow() {
        return isResume && isVisibleToUser && isVisible() && !mIsHidden;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flag makes a recreated view load its data again. Express ads found in the
        // list are destroyed along with the players.
        mIsDataInited = false;
        releasePlayer();

        // 释放广告对象
        if(mPresenter.getList() != null) {
            for (Object o : mPresenter.getList()) {
                if(o instanceof TTNativeExpressAd) {
                    ((TTNativeExpressAd) o).destroy();
                }
            }
        }
    }

    private void play(InnerViewHolder holder) {
        // A fresh PlayerModel is built on this holder's layouts for every inline play.
        releasePlayer(); // 播放前,先停止之前的播放
        mPlayerModel = new PlayerModel(holder.mPlayerLayout, holder.mStillLayout);
        mPlayerModel.play(holder.mMediaInfo, FeedConfig.getInstance().getCallback());
    }

    private void playAd(FeedBottomVideoHolder bottomAdHolder) {
        // Re-attaching or re-scanning the same ad does not restart it.
        if(mPlayerAdModel != null && mPlayerAdModel.isPlaying(bottomAdHolder.adEntity)) {
            return;
        }
        releasePlayer(); // 播放前,先停止之前的播放
        mPlayerAdModel = new PlayerAdModel(bottomAdHolder.layoutPlayer, bottomAdHolder.layoutStub, bottomAdHolder.layoutStill);
        mPlayerAdModel.play(bottomAdHolder.adEntity);
    }


    public boolean canBack() {
        // Only the content player is consulted; the ad player plays no part in back handling.
        if(mPlayerModel == null) return true;
        return mPlayerModel.canBack();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // isVisible() is false before the view exists, so an early hint leaves the first load to
        // onActivityCreated. The flag is set at once, so a second hint cannot queue another
        // onCreate.
        if(isVisibleToUser && isVisible() && !mIsDataInited) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.onCreate();
                }
            });
            mIsDataInited = true;
        }

        if(isPageShow()) {
            resumePlayer();
        } else {
            pausePlayer();
        }

        if(isVisibleToUser && mManager != null) {
            int firstVisibleItemPosition = mManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = mManager.findLastVisibleItemPosition();

            // 上报可见列表
            if(firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0 &&
                    firstVisibleItemPosition < lastVisibleItemPosition) {

                for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition && i < mPresenter.getList().size(); i++) {
                    if(mPresenter.getList().get(i) instanceof MediaInfo) {
                        MediaInfo mediaInfo = (MediaInfo) mPresenter.getList().get(i);
                        YLReport.instance().reportVideoShow(mediaInfo);
                    }
                }
            }
        }
    }
}
