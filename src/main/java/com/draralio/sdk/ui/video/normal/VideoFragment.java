/*
 * Shows a video player above a scrolling list of related media and ad items, with a header row for
 * the title, provider, praise, comment and share. onActivityCreated builds the VideoPresenter,
 * reads the fragment arguments, builds views and listeners, then asks the presenter for data. The
 * presenter drives the list and header back through the notify*, updateCpViews, setPraised and
 * showError callbacks. Ad video is played by a single PlayerAdModel, which is swapped from one ad
 * holder to the next as holders attach, detach or come to rest on screen. The resume, pause and
 * destroy lifecycle callbacks are forwarded to both the main player and the ad player.
 */
package com.draralio.sdk.ui.video.normal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.common.util.MemoryCache;
import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.comment.VideoCommentEntity;
import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.UserCallback;
import com.draralio.sdk.player.controller.IBusiness;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.core.feed.AdOnCreateViewHolderListener;
import com.draralio.sdk.ui.ad.core.feed.FeedBottomVideoHolder;
import com.draralio.sdk.ui.ad.core.feed.FeedLeftImageHolder;
import com.draralio.sdk.ui.ad.core.relate.PlayerAdModel;
import com.draralio.sdk.ui.ad.core.relate.RelateAdViewHolder;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.comment.CommentManagerHelper;
import com.draralio.sdk.ui.comment.CommentUtil;
import com.draralio.sdk.ui.comment.FragmentUtil;
import com.draralio.sdk.ui.comment.list.CommentFragment;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.configs.PlayerConfig;
import com.draralio.sdk.ui.cp.CpDetailActivity;
import com.draralio.sdk.ui.video.BaseVideoFragment;
import com.draralio.sdk.uibase.ui.adapter.HeaderAndFooterAdapter;
import com.draralio.sdk.uibase.ui.adapter.LoadMoreAdapter;
import com.draralio.sdk.uibase.ui.adapter.LoadMoreView;
import com.draralio.sdk.uibase.ui.adapter.MultiAdapter;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.uibase.ui.widget.TryCatchLinearLayoutManager;
import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.user.YLUser;

import java.io.Serializable;
import java.util.List;

/**
 * As the MultiAdapter click and window listener, it turns clicks on related items into a new video
 * and starts or stops ad playback as holders enter or leave the window.
 */
public class VideoFragment extends BaseVideoFragment implements MultiAdapter.OnItemClickListener, MultiAdapter.OnViewWindowListener {
    public PlayerView mPlayerView;
    public RecyclerView mRecyclerViewRelation;
    public LoadingView mRelateLoading;
    public HeaderAndFooterAdapter mHeaderAdapter;
    public LoadMoreAdapter mAdapter;
    public TextView mTvTitle, mTvCp;
    public ImageView mCpImage;
    public VideoPresenter mPresenter;
    public TextView mTvPraise;
    public ImageView mIvPraise;
    /**
     * Holds at most one ad player at a time: playAd releases the old model before it builds a new
     * one for another holder.
     */
    public PlayerAdModel mPlayerAdModel;
    public LoadMoreView mLoadMoreView;
    /**
     * Set in onResume and cleared in onPause; isPageShow combines it with isVisibleToUser and
     * isVisible().
     */
    public boolean isResume;
    public boolean isVisibleToUser = true;
    /**
     * Root view from onCreateView; every later findViewById goes through it, so it must be set
     * before onActivityCreated runs.
     */
    public View mView;

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mView = inflater.inflate(R.layout.yl_fragment_video, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: getData and initRelationRecycler both call into mPresenter, and
        // initListeners uses mRelateLoading, mPlayerView and mAdapter, which only exist after
        // initViews.
        mPresenter = new VideoPresenter(getContext(), this);
        mPresenter.onCreate();
        getData(getArguments());
        initViews();
        initListeners();
        mPresenter.requestData(true, true);
    }

    /**
     * Counts the enabled actions (like, share, comment) and uses the alternate header layout when
     * fewer than three are on. Example: like shown, share hidden and comment type 0 gives num = 1,
     * so yl_activity_video_header2 is used.
     */
    private View getRelateHeader() {
        int res = R.layout.yl_activity_video_header;
        int num = 0;
        if (FeedConfig.getInstance().isLikeShow())
            num++;
        if (FeedConfig.getInstance().isShareShow())
            num++;
        if (PlayerConfig.getInstance().getCommentType() > 0)
            num++;
        if (num < 3) {
            res = R.layout.yl_activity_video_header2;
        }
        View view = LayoutInflater.from(getContext()).inflate(res, null);
        mTvTitle = view.findViewById(R.id.ui_video_title);
        mTvCp = view.findViewById(R.id.ui_video_cp_name);
        mCpImage = view.findViewById(R.id.ui_video_cp_h);
        // Opens the provider detail page for the current media; updateTitle hides this avatar when
        // the media has no provider.
        mCpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cp页面
                CpDetailActivity.start(getContext(),
                        mPresenter.getMediaInfo().getProvider(),
                        1);
            }
        });
        View commentView = view.findViewById(R.id.layout_comment);
        CommentUtil.check(commentView, 1);
        mTvPraise = view.findViewById(R.id.tv_video_praise);
        mIvPraise = view.findViewById(R.id.iv_video_praise);
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment container is made visible before the CommentFragment is placed into
                // it, so the list opens over the page.
                mView.findViewById(R.id.parent_comment).setVisibility(View.VISIBLE);
                CommentFragment commentFragment = CommentFragment.newInstance(mPresenter.getMediaInfo().getVideo_id());
                commentFragment.setCommentType(PlayerConfig.getInstance().getCommentType());
                FragmentUtil.replace(R.id.parent_comment, getFragmentManager(), commentFragment);
            }
        });
        View praiseView = view.findViewById(R.id.layout_praise);
        // Only the visibility depends on the like setting; the click listener below is attached
        // either way.
        if (!FeedConfig.getInstance().isLikeShow()) {
            praiseView.setVisibility(View.GONE);
        }
        praiseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.praise();
            }
        });

        View shareView = view.findViewById(R.id.layout_share);
        if (FeedConfig.getInstance().isShareShow()) {
            shareView.setVisibility(View.VISIBLE);
        } else {
            shareView.setVisibility(View.GONE);
        }
        view.findViewById(R.id.layout_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share callback is optional; without one, tapping share does nothing.
                if (PlayerConfig.getInstance().getShareCallback() != null) {
                    PlayerConfig.getInstance().getShareCallback().onShare(getContext(), mPresenter.getMediaInfo());
                }
            }
        });

        return view;
    }

    /**
     * 初始化监听
     */
    private void initListeners() {
        mRelateLoading.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                mPresenter.requestData(true, true);
            }
        });
        // Every player event is passed on to mUserCallback when one is set. Code 401 additionally
        // closes the host activity. Returning false in all cases leaves the event unconsumed.
        mPlayerView.addUserCallback(new UserCallback() {
            @Override
            public boolean event(int code, PlayData data, int extra) {
                if (mUserCallback != null) {
                    mUserCallback.event(code, data, extra);
                }
                if (code == 401) {
                    getActivity().finish();
                }
                return false;
            }
        });

        // One-shot resize of the player to 16:9 once its width is known. Example: a measured width
        // of 1080 gives 1080 * 9 / 16 = 607 after integer division. The listener removes itself,
        // so later layouts keep that size.
        mPlayerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int playerViewWidth = mPlayerView.getMeasuredWidth();
                ViewGroup.LayoutParams lp = mPlayerView.getLayoutParams();
                lp.width = playerViewWidth;
                lp.height = playerViewWidth * 9 / 16;
                mPlayerView.setLayoutParams(lp);
                mPlayerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        mPlayerView.setRelateListener(new IBusiness.RelateListener() {
            @Override
            public List<PlayData> getRelate() {
                // Returns null before the presenter exists, so the player gets no related list at
                // that point.
                return mPresenter == null ? null : mPresenter.getRelatePlayData();
            }

            @Override
            public void play(PlayData playData) {
                // Builds a MediaInfo that carries only the video id and routes it through
                // onNewIntent, the same path as tapping a related item.
                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.setVideo_id(playData.getVideoId());
                onNewIntent(mediaInfo);
            }
        });

        mRecyclerViewRelation.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Reports a show each time a media item's view attaches, so scrolling away and
                // back reports the same item again.
                RecyclerView.ViewHolder holder = mRecyclerViewRelation.getChildViewHolder(view);
                if (holder instanceof InnerViewHolder) {
                    YLReport.instance().reportVideoShow(((InnerViewHolder) holder).mMediaInfo);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        });

        // Paging here only drives the footer view: onLoadMoreRequested does nothing and
        // hasMoreData comes from the presenter.
        mAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }

            @Override
            public boolean noData() {
                return false;
            }

            @Override
            public boolean hasMoreData() {
                return mPresenter.hasMoreData();
            }

            @Override
            public void load(int state) {
                // State 1 shows the loading footer, 2 shows the no-data footer and 3 hides it; any
                // other value leaves the footer unchanged.
                switch (state) {
                    case 1:
                        mLoadMoreView.show(LoadMoreView.Type.LOADING);
                        break;
                    case 2:
                        mLoadMoreView.show(LoadMoreView.Type.NODATA);
                        break;
                    case 3:
                        mLoadMoreView.dismiss();
                        break;
                }
            }
        });
    }

    private void initViews() {
        mPlayerView = mView.findViewById(R.id.ui_player);
        initRelationRecycler();
    }

    private void initRelationRecycler() {
        mRelateLoading = mView.findViewById(R.id.ui_relate_loading);
        mRecyclerViewRelation = mView.findViewById(R.id.ui_recycler_relation);
        TryCatchLinearLayoutManager manager = new TryCatchLinearLayoutManager(getContext());
        mRecyclerViewRelation.setLayoutManager(manager);
        mRecyclerViewRelation.setHasFixedSize(true);
        MultiAdapter adapter = new MultiAdapter();
        // Items that neither registered holder claims fall back to FeedLeftImageHolder.
        adapter.setOnCreateHolderListener(new AdOnCreateViewHolderListener() {
            @Override
            public List getList() {
                return mPresenter.getList();
            }

            @Override
            public RecyclerView.ViewHolder createDefaultHolder(ViewGroup parent) {
                return FeedLeftImageHolder.createViewHolder(parent);
            }
        });
        adapter.register(new MediaDetailViewHolder());
        adapter.register(new RelateAdViewHolder());
        adapter.set(mPresenter.getList());
        adapter.setOnItemClickListener(this);
        adapter.setViewWindowListener(this);

        // The adapters nest as MultiAdapter inside HeaderAndFooterAdapter inside LoadMoreAdapter.
        // Positions passed to mAdapter therefore count the one header view that is added here.
        mHeaderAdapter = new HeaderAndFooterAdapter(adapter);
        mHeaderAdapter.addHeaderView(getRelateHeader());
        mLoadMoreView = new LoadMoreView(getContext());
        mAdapter = new LoadMoreAdapter(mHeaderAdapter, mLoadMoreView);
        mAdapter.setPreLoadNum(2);
        mRecyclerViewRelation.setAdapter(mAdapter);
        mRecyclerViewRelation.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // scrolling has stopped
                if (newState == 0) {
                    checkVideoPlay();
                }
            }
        });
    }

    /**
     * Walks the currently attached children and looks for bottom-video ad holders. If the ad
     * player is already playing one of them, the whole scan stops. Otherwise each holder whose top
     * lies on screen and at least half its height above the bottom edge is played, and a later
     * match replaces an earlier one.
     */
    private void checkVideoPlay() {
        int childCount = mRecyclerViewRelation.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mRecyclerViewRelation.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = mRecyclerViewRelation.getChildViewHolder(child);
            if (viewHolder instanceof FeedBottomVideoHolder) {
                FeedBottomVideoHolder bottomHolder = (FeedBottomVideoHolder) viewHolder;
                if (mPlayerAdModel != null && mPlayerAdModel.isPlaying(bottomHolder.adEntity)) {
                    return;
                }
                int[] position = new int[2];
                child.getLocationOnScreen(position);
                int top = position[1];
                int bottom = child.getHeight() / 2;
                // Example: with a screen height of 1920 and a child height of 600, bottom is 300,
                // so top must lie strictly between 0 and 1620.
                if (top > 0 && top < FSScreen.getScreenHeight(getContext()) - bottom) {
                    playAd(bottomHolder);
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InnerViewHolder) {
            onNewIntent(((InnerViewHolder) holder).mMediaInfo);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof InnerViewHolder) {
            InnerViewHolder innerHolder = (InnerViewHolder) holder;
            // indexOf returns -1 when the item is not in the presenter list. Then index <= 1 holds
            // and requestNextAd(0) runs twice.
            int index = mPresenter.getList().indexOf(innerHolder.mMediaInfo);
            // Items near the head of the list also prefetch the ad at position 0. Every media item
            // prefetches the entry right after itself; requestNextAd ignores entries that are not
            // ads.
            if (index <= 1) {
                requestNextAd(0);
            }
            requestNextAd(index + 1);
        }

        if (holder instanceof FeedBottomVideoHolder) {
            FeedBottomVideoHolder adHolder = (FeedBottomVideoHolder) holder;
            int index = mPresenter.getList().indexOf(adHolder.adEntity);
            // Only an ad among the first two list entries auto-plays when it attaches; ads further
            // down wait for checkVideoPlay after a scroll stops.
            if (index <= 1) {
                playAd(adHolder);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof FeedBottomVideoHolder) {
            FeedBottomVideoHolder adHolder = (FeedBottomVideoHolder) holder;
            // The ad is released only when this detaching holder is the one playing.
            // mPlayerAdModel keeps pointing at the released model until playAd replaces it.
            if (mPlayerAdModel != null && mPlayerAdModel.isPlaying(adHolder.adEntity)) {
                mPlayerAdModel.release();
            }
        }
    }

    @Override
    public ViewGroup getBannerView() {
        return (ViewGroup) mView.findViewById(R.id.ui_banner);
    }

    private void requestNextAd(int index) {
        // Out-of-range indices, including the -1 + 1 = 0 case and the end of the list, are ignored
        // rather than throwing.
        if (index >= mPresenter.getList().size())
            return;
        if (index < 0)
            return;
        Object o = mPresenter.getList().get(index);
        // A null entry also fails the instanceof check, so only AdEntity items are passed to
        // requestAd.
        if (o == null || !(o instanceof AdEntity))
            return;
        mPresenter.requestAd((AdEntity) o);
    }

    private void playAd(FeedBottomVideoHolder adHolder) {
        // Calling this again for the ad that is already playing is a no-op, so repeated attach or
        // scroll events do not restart it.
        if (mPlayerAdModel != null && mPlayerAdModel.isPlaying(adHolder.adEntity))
            return;
        if (mPlayerAdModel != null) {
            mPlayerAdModel.release();
        }

        // The new model binds to this holder's player, stub and still-image layouts.
        mPlayerAdModel = new PlayerAdModel(adHolder.layoutPlayer, adHolder.layoutStub, adHolder.layoutStill);
        mPlayerAdModel.play(adHolder.adEntity);
    }

    @Override
    public void setPraised(MediaInfo mediaInfo) {
        // mTvPraise is only assigned once the header is built, so an earlier callback is dropped.
        if (mTvPraise == null)
            return;
        mTvPraise.setText(YLMathUtil.toRoundString(mediaInfo.getLike_num()) + "");
        mIvPraise.setImageResource(mediaInfo.isLike() ? R.drawable.yl_ui_ic_video_praised : R.drawable.yl_ui_ic_video_praise);
    }

    @Override
    public void onNewIntent(MediaInfo mediaInfo) {
        // Calls made before onActivityCreated creates the presenter are ignored. Otherwise the
        // page switches to the given media and reloads both the player data and the related list.
        if (null == mPresenter) return;
        mPresenter.setMediaInfo(mediaInfo);
        mPresenter.requestData(true, true);
    }

    @Override
    public void notifyDataSetChanged() {
        mRelateLoading.dismiss();
        // RecyclerView throws if an adapter is notified while it is computing a layout, so in that
        // case the update is posted to run after the current pass.
        if (!mRecyclerViewRelation.isComputingLayout()) {
            mAdapter.notifyDataSetChanged();
        } else {
            mRecyclerViewRelation.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void notifyDataDel(final int position, VideoCommentEntity comment) {
        // position + 1 skips the single header view ahead of the list items.
        mAdapter.notifyItemRemoved(position + 1);
    }

    /**
     * Same deferral as notifyDataSetChanged; position is a position in the outer mAdapter.
     */
    public void notifyItemChange(final int position) {
        if (!mRecyclerViewRelation.isComputingLayout()) {
            mAdapter.notifyItemChanged(position);
        } else {
            mRecyclerViewRelation.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyItemChanged(position);
                }
            });
        }
    }

    @Override
    public void notifyItemInsert(final int size, final int total) {
        if (!mRecyclerViewRelation.isComputingLayout()) {
            // size is the start position and total is the item count, matching
            // notifyItemRangeInserted(positionStart, itemCount).
            mAdapter.notifyItemRangeInserted(size, total);
        } else {
            mRecyclerViewRelation.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyItemRangeInserted(size, total);
                }
            });
        }

    }

    @Override
    public void notifyItemInsert(final int position) {
        if (!mRecyclerViewRelation.isComputingLayout()) {
            mAdapter.notifyItemInserted(position);
        } else {
            mRecyclerViewRelation.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyItemInserted(position);
                }
            });
        }
    }

    @Override
    public void showError(LoadingView.Type type) {
        // Shows the error state of the list's loading view, with a retry wired up in
        // initListeners.
        mRelateLoading.show(type);
    }

    @Override
    public void updateCpViews(MediaInfo mediaInfo) {
        updateTitle(mediaInfo);
        mPlayerView.play(mediaInfo);
    }

    /**
     * Null media leaves the header unchanged. The provider name and avatar are shown only when the
     * media has a provider; otherwise both are hidden and the name is cleared.
     */
    public void updateTitle(MediaInfo mediaInfo) {
        if (mediaInfo == null)
            return;
        mTvTitle.setText(TextUtils.isEmpty(mediaInfo.getTitle()) ? "" : mediaInfo.getTitle());
        if (mediaInfo.getProvider() != null) {
            mTvCp.setVisibility(View.VISIBLE);
            mCpImage.setVisibility(View.VISIBLE);
            mTvCp.setText(TextUtils.isEmpty(mediaInfo.getProvider().getName()) ? "" : mediaInfo.getProvider().getName());
            ImageLoader.loadCpRound(mCpImage, mediaInfo.getProvider().getAvatar());
        } else {
            mTvCp.setText("");
            mTvCp.setVisibility(View.GONE);
            mCpImage.setVisibility(View.GONE);
        }

        mTvPraise.setText(YLMathUtil.toRoundString(mediaInfo.getLike_num()) + "");
        // The count comes from the media passed in, but the liked icon reads the presenter's
        // current media.
        mIvPraise.setImageResource(mPresenter.getMediaInfo().isLike() ? R.drawable.yl_ui_ic_video_praised : R.drawable.yl_ui_ic_video_praise);
    }

    /**
     * Reads a MediaInfo stored under the key "data"; a missing bundle or a value of another type
     * leaves the presenter's media unchanged.
     */
    public void getData(Bundle bundle) {
        if (bundle == null)
            return;
        Serializable sArg = bundle.getSerializable("data");
        if (sArg != null && sArg instanceof MediaInfo) {
            MediaInfo mediaInfo = (MediaInfo) sArg;
            // For logged-out users, the liked state is taken from the in-memory cache entry for
            // the same video id, so a like made earlier in the session is kept.
            if (!YLUser.getInstance().isLogin()) {
                MediaInfo info = MemoryCache.getInstance().getMediaInfo(mediaInfo.getVideo_id());
                mediaInfo.setIsLike(info.getIsLike());
            }
            mPresenter.setMediaInfo(mediaInfo);
        }
    }

    /**
     * Resumes both players only when the fragment is resumed, flagged visible and visible to the
     * framework.
     */
    private void resumePlayer() {
        if (!isPageShow())
            return;
        if (mPlayerAdModel != null) {
            mPlayerAdModel.resume();
        }

        if (mPlayerView != null) {
            mPlayerView.resume();
        }
    }

    /**
     * Unlike resume, pausing is unconditional, so leaving the page always stops both players.
     */
    private void pausePlayer() {
        if (mPlayerAdModel != null) {
            mPlayerAdModel.pause();
        }

        if (mPlayerView != null) {
            mPlayerView.pause();
        }
    }

    private void releasePlayer() {
        if (mPlayerAdModel != null) {
            mPlayerAdModel.release();
        }
        if (mPlayerView != null) {
            mPlayerView.release();
        }
    }

    @Override
    public boolean canBack() {
        // When the comment layer reports it cannot go back, this returns false right away.
        // Otherwise the player decides, and the result is false when there is no player.
        if (!CommentManagerHelper.canBack(getFragmentManager())) {
            return false;
        }
        if (mPlayerView != null)
            return mPlayerView.canBack();
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isResume = true;
        resumePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isResume = false;
        pausePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad player and the main player after the base class's onDestroy has run.
        releasePlayer();
    }

    /**
     * All three flags must hold; each one alone is not enough to resume playback.
     */
    private boolean isPageShow() {
        return this.isResume && this.isVisibleToUser && isVisible();
    }
}
