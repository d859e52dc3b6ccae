/*
 * Shows a vertically paged feed of short videos and ads in a RecyclerView and plays one video at a
 * time. onCreateView builds the list, adapters, holder callbacks and listeners. onActivityCreated
 * then creates the LittleVideoPresenter, fills its list from the arguments or from
 * LittleVideoActivity's static fields, attaches mLoadMoreAdapter and starts the first load, so it
 * relies on views that initViews has already set. Scroll stops, lifecycle changes, ad removal and
 * resume all lead to play(), which releases the old PlayerModel and after a short delay builds a
 * new one on the holder at mCurrentPosition; InnerUserCallback then handles that player's events.
 * The presenter reports back through the notify* methods and showError.
 */
package com.draralio.sdk.ui.littlevideo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.draralio.sdk.common.util.MemoryCache;
import com.draralio.sdk.common.util.ToastUtil;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.UserCallback;
import com.draralio.sdk.player.core.HttpProxy;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.report.UserEvent;
import com.draralio.sdk.report.UserPage;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.core.littlevideo.LittleVideoAdViewHolder;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.comment.CommentManagerHelper;
import com.draralio.sdk.ui.comment.FragmentUtil;
import com.draralio.sdk.ui.comment.list.CommentFragment;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.ui.configs.ShareCallback;
import com.draralio.sdk.ui.configs.YLUIConfig;
import com.draralio.sdk.uibase.ui.BaseFragment;
import com.draralio.sdk.uibase.ui.adapter.LoadMoreAdapter;
import com.draralio.sdk.uibase.ui.adapter.LoadMoreView;
import com.draralio.sdk.uibase.ui.adapter.MultiAdapter;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.uibase.util.UiUtil;
import com.draralio.sdk.user.YLUser;

import androidx.recyclerview.widget.PagerSnapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the adapter's window listener in initListener, so every attach and detach of a row
 * reaches onViewAttachedToWindow and onViewDetachedFromWindow here.
 */
public class LittleVideoFragment extends BaseFragment implements LittleVideoContract.View,MultiAdapter.OnViewWindowListener {
    public static final String TAG = LittleVideoFragment.class.getSimpleName();
    public Context mContext;
    public View mCommentParent;
    public LoadingView mLoadingView;
    public SwipeRefreshLayout mRefreshLayout;
    public RecyclerView mRecycler;
    public LoadMoreView mLoadMoreView;
    public LinearLayoutManager mLayoutManager;
    public MultiAdapter mAdapter;
    public LittleVideoViewHolder mVideoHolder;
    public LoadMoreAdapter mLoadMoreAdapter;
    public LittleVideoContract.Presenter mPresenter;
    /**
     * Adapter index of the row play() last targeted; it starts at 0, and onNoAD lowers it when an
     * earlier row is removed so it keeps pointing at the same item.
     */
    public int mCurrentPosition;
    /**
     * Both flags feed isPageShow. isVisibleToUser starts true, so a fragment that never gets
     * setUserVisibleHint counts as visible once resumed.
     */
    public boolean isResume, isVisibleToUser = true;
    public Handler mHandler;

    /**
     * The only player; play() releases it and replaces it with a new instance for each newly
     * started video, and it stays null until the first start.
     */
    public PlayerModel mPlayerModel;

    public ShareCallback mShareCallback;
    public UserCallback mUserCallback;

    public ArrayList mOldList;
    /**
     * Count of swipe reports made so far, sent as the last argument of each swipe event; it also
     * grows when a report is skipped because the visible view is missing.
     */
    public int swipeNum = 0;
    /**
     * Last visible position and view top from the previous scroll stop, used by the idle-scroll
     * handler to tell a forward swipe from a backward one.
     */
    public int lastPosition = 0;
    public int lastTop = 0;
    /**
     * Multiplier for play()'s start delay of retryCount * 50 ms; each successful start sets it
     * back to 1, which gives 50 ms.
     */
    public int retryCount = 1;
    /**
     * Task id returned by PlayerModel.play; while non-empty it marks a started video whose swipe
     * has not been reported yet, and the scroll handler clears it after reporting.
     */
    public String nowTaskID = "";
    /**
     * Provider id of the playing video; a video without a provider leaves the previous value in
     * place.
     */
    public String cpID = "";
    /**
     * Id of the video the player was last built for; the delayed start in play() skips a holder
     * showing this id, and the id is cleared when the target row is not a video holder.
     */
    public String nowVideoID = "";
    /**
     * Id play() last accepted, checked before the player is released; the delayed start resets it
     * to "" if the page is no longer shown, so the same video can be accepted again later.
     */
    public String lastVideoID = "";
    public boolean mIsHidden;

    /**
     * Creates the fragment without arguments, so the list comes only from the presenter's own
     * load.
     */
    public static LittleVideoFragment newInstance() {
        return new LittleVideoFragment();
    }

    /**
     * 展示单一小视频
     * @param data MediaInfo 的数组
     * @return LittleVideoFragment
     */
    public static Fragment newInstance(ArrayList data) {
        Fragment fragment = new LittleVideoFragment();
        Bundle bundle = new Bundle();
        // onActivityCreated reads this key back and passes the same list object to the presenter.
        bundle.putSerializable("list", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A FROM_PAGE of "CpDetailActivity" makes onActivityCreated ignore the "list" argument and
     * copy LittleVideoActivity.videoList instead, using that activity's saved page, cp id and
     * position.
     */
    public static Fragment newInstance(ArrayList data, String FromPage) {
        Fragment fragment = new LittleVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", data);
        bundle.putString("FROM_PAGE", FromPage); // cp挂件视频跳转
        fragment.setArguments(bundle);
        return fragment;
    }

    public void refresh() {
        // Does nothing until both onCreateView and onActivityCreated have run; it makes the same
        // loadData call as the initial load and the full-page retry.
        if (null == mPresenter || null == mRefreshLayout) return;
        mRefreshLayout.setRefreshing(true);
        mPresenter.loadData(true, true);
    }

    /**
     * The presenter is created in onActivityCreated, so any presenter passed here is ignored.
     */
    @Override
    public void setPresenter(LittleVideoContract.Presenter presenter) {

    }

    /**
     * Returns this for chaining. The callback gets every player event first, and InnerUserCallback
     * stops handling an event when it returns true.
     */
    public LittleVideoFragment setUserCallBack(UserCallback userCallback){
        this.mUserCallback = userCallback;
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter views, toasts and LoadMoreView; onActivityCreated casts it to
        // Activity when it builds the presenter.
        this.mContext = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mHandler = new Handler();
        mPresenter = new LittleVideoPresenter(((Activity) mContext),this);

        boolean isCpList = false;
        String fromPage = "";
        if (getArguments() != null) {
            fromPage = getArguments().getString("FROM_PAGE");
            if(fromPage == null)
                fromPage = "";
            // The videos are copied into a new list, so presenter changes to the list don't alter
            // LittleVideoActivity.videoList. The MediaInfo objects themselves are shared, though,
            // so setting prid to "10" also changes them in the activity's list.
            if(fromPage.equals("CpDetailActivity")){
                //cp挂件播放视频
                isCpList = true;
                // Pull-to-refresh is switched off for this path; mRefreshLayout is set because
                // onCreateView runs before this method.
                mRefreshLayout.setEnabled(false);
                ArrayList videoList = new ArrayList();
                videoList.addAll(LittleVideoActivity.videoList);
                mOldList = videoList;
                mPresenter.setList(mOldList);
                for(Object video:mOldList){
                    if(video instanceof MediaInfo){
                        ((MediaInfo) video).setPrid("10");
                    }
                }
                if(mPresenter instanceof LittleVideoPresenter){
                    ((LittleVideoPresenter)mPresenter).setPageFrom(fromPage);
                    ((LittleVideoPresenter)mPresenter).setNowPage(LittleVideoActivity.nowPage);
                    ((LittleVideoPresenter)mPresenter).setCpId(LittleVideoActivity.cpId);
                }
            }else {
                // When the argument is missing or is not an ArrayList, the presenter keeps its own
                // list and only loadData below fills it.
                final Object list_obj = getArguments().get("list");
                if (list_obj != null) {
                   if (list_obj instanceof ArrayList) {
                       ArrayList item_list = (ArrayList) list_obj;
                       mOldList = item_list;
                       mPresenter.setList(mOldList);
                   }
                }
            }

        }
        // The adapter wraps the presenter's list, and mLoadMoreAdapter wraps the adapter to add
        // the load-more footer, so the presenter's changes to that list show up after the notify*
        // calls.
        mAdapter.set(mPresenter.getList());
        mRecycler.setAdapter(mLoadMoreAdapter);
        // For the cp path the list jumps to the saved position and the loading view is hidden.
        // play() is posted so that it runs after the layout pass has bound a holder at that
        // position.
        if(mPresenter instanceof  LittleVideoPresenter && isCpList){
            mRecycler.scrollToPosition(LittleVideoActivity.nowPosition);
            mLoadingView.dismiss();
            mRecycler.post(new Runnable() {
                @Override
                public void run() {
                    play(LittleVideoActivity.nowPosition, false);
                }
            });
        }
        // Runs on both paths, after any preset list has been handed to the presenter.
        this.mPresenter.loadData(true,true);
    }

    /**
     * Must run before initListener and onActivityCreated, which both use the views, adapters and
     * holder created here.
     */
    private void initViews(View root) {
        mCommentParent = root.findViewById(R.id.parent_comment);
        mRefreshLayout = root.findViewById(R.id.refresh_layout);

        mRecycler = root.findViewById(R.id.rv_video);

        mLayoutManager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setHasFixedSize(true);
        mLayoutManager.setItemPrefetchEnabled(true);
        // Prefetches two rows ahead while scrolling, so the next video's holder is usually bound
        // before the snap ends.
        mLayoutManager.setInitialPrefetchItemCount(2);

        // Snaps one row per page, so when scrolling stops exactly one row is fully visible; play()
        // and onNoAD use findLastCompletelyVisibleItemPosition to find it.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecycler);

        mLoadingView = root.findViewById(R.id.loading_view);
        mLoadingView.dismiss();

        mAdapter = new MultiAdapter();
        // A holder supplied through LittleVideoConfig replaces the default one. The same instance
        // is kept in mVideoHolder so that onDestroyView can release it.
        LittleVideoViewHolder littleVideoViewHolder = LittleVideoConfig
                .getInstance().getViewHolder();
        if (littleVideoViewHolder == null) {
            littleVideoViewHolder = new LittleVideoViewHolder();
        }

        mVideoHolder = littleVideoViewHolder;
        littleVideoViewHolder.setLayoutManager(mLayoutManager);
        // Shows the comment container and puts a new CommentFragment for the tapped video's id
        // into it.
        littleVideoViewHolder.setCommentListener(new LittleVideoViewHolder.LittleVideoCommentListener() {
            @Override
            public void onClickComment(MediaInfo mediaInfo) {
                mCommentParent.setVisibility(View.VISIBLE);
                CommentFragment commentFragment = CommentFragment.newInstance(mediaInfo.getVideo_id());
                commentFragment.setCommentType(LittleVideoConfig.getInstance().getCommentType().getValue());
                FragmentUtil.replace(R.id.parent_comment, getFragmentManager(), commentFragment);
            }
        });
        littleVideoViewHolder.setOnLikeViewListener(new LittleVideoViewHolder.OnLikeViewListener() {
            @Override
            public void onDoubleClick(MediaInfo mediaInfo, LittleVideoViewHolder.InnerViewHolder holder, int pos) {
                if (mediaInfo == null) return;
                String cp_id = (mediaInfo.getProvider() == null)?"":mediaInfo.getProvider().getId();
                YLReport.instance().reportUserEvent(UserPage.PPLAY, UserEvent.DOUBLE_CLICK_PLAYER,
                        mediaInfo.getTaskID(), cp_id, mediaInfo.getVideo_id(), 0);
                if(YLUser.getInstance().isLogin()){
                    ((LittleVideoPresenter) mPresenter).likeVideo(mediaInfo, pos,new LittleVideoModel.LikeCallBack() {
                        @Override
                        public void likeCallBack(int position, MediaInfo mediaInfo) {
                            holder.updateInfo(mediaInfo);
                            MemoryCache.getInstance().put(mediaInfo.getVideo_id(), mediaInfo);
                        }
                    });
                }else{
                    if(!mediaInfo.isLike()){
                        mediaInfo.setIsLike(1);
                        holder.updateInfo(mediaInfo);
                    }
                }
            }

            @Override
            public void onSingleClick(RecyclerView.ViewHolder viewHolder, int currentPosition) {
                if (!(viewHolder instanceof LittleVideoViewHolder.InnerViewHolder)) return;
                if(!CommentManagerHelper.canBack(getFragmentManager())) return;
                final LittleVideoViewHolder.InnerViewHolder holder = (LittleVideoViewHolder.InnerViewHolder) viewHolder;
                if (mPlayerModel != null && holder.play != null) {
                    if (mPlayerModel.isPlaying()) {
                        holder.play.setVisibility(View.VISIBLE);
                        mPlayerModel.pause();
                    } else {
                        holder.play.setVisibility(View.GONE);
                        mPlayerModel.resume();
                    }
                }
                String cp_id = (holder.mediaInfo.getProvider() == null)?"":holder.mediaInfo.getProvider().getId();
                YLReport.instance().reportUserEvent(UserPage.PPLAY, UserEvent.CLICK_PLAYER,
                        holder.mediaInfo.getTaskID(), cp_id, holder.mediaInfo.getVideo_id(), 0);
            }
        });

        /** 单点小心形点击 **/
        littleVideoViewHolder.setHeartListener(new LittleVideoViewHolder.LittleVideoLikeListener() {
            @Override
            public void onClickLike(final MediaInfo mediaInfo, final LittleVideoViewHolder.InnerViewHolder holder, int pos) {
                if (mediaInfo == null) return;
                // 点击小心形之后更新数据，以更新UI

                MediaInfo newInfo = new MediaInfo();
                if (mediaInfo.isLike()) {
                    newInfo.setIsLike(0);
                    newInfo.setLike_num(mediaInfo.getLike_num() - 1);
                } else{
                    newInfo.setIsLike(1);
                    newInfo.setLike_num(mediaInfo.getLike_num() + 1);

                }
                newInfo.setComment_num(mediaInfo.getComment_num());
                holder.updateInfo(newInfo);
                ((LittleVideoPresenter) mPresenter).likeVideo(mediaInfo, pos,new LittleVideoModel.LikeCallBack() {
                    @Override
                    public void likeCallBack(int position, MediaInfo mediaInfo) {
                        holder.updateInfo(mediaInfo);
                        MemoryCache.getInstance().put(mediaInfo.getVideo_id(), mediaInfo);
                    }
                });
            }
        });

        // The adapter picks between the video holder and the ad holder for each row of the
        // presenter's list.
        mAdapter.register(littleVideoViewHolder);
        mAdapter.register(new LittleVideoAdViewHolder());
        mLoadMoreView = new LoadMoreView(mContext);
        mLoadMoreAdapter = new LoadMoreAdapter(mAdapter, mLoadMoreView);
        mLoadMoreAdapter.setPreLoadNum(2); // 预加载的个数
    }

    /**
     * Needs initViews to have run, since every listener here is set on objects created there.
     */
    private void initListener() {
        mAdapter.setViewWindowListener(this);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner started by the swipe is stopped in notifyDataChanged or showError.
                mPresenter.loadData(false, true);
            }
        });
        mLoadMoreView.setClickLisener(new LoadMoreView.ClickListener() {
            @Override
            public void onClick() {
                // Lets the user retry load-more from the footer, showing the loading state while
                // the request runs.
                mLoadMoreView.show(LoadMoreView.Type.LOADING);
                mPresenter.loadData(false, false);
            }
        });
        mLoadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                mLoadingView.show();
                mPresenter.loadData(true, true);
            }
        });
        mLoadMoreAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public boolean hasMoreData() {
                return mPresenter.hasMoreData();
            }

            @Override
            public boolean noData() {
                // A null or empty list counts as no data.
                return mPresenter.getList() == null || mPresenter.getList().size() <= 0;
            }

            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadData(false, false);
            }

            @Override
            public void load(int state) {
                // States 1, 2 and 3 show the loading footer, show the no-data footer or hide the
                // footer; other values change nothing.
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
        mAdapter.setOnItemClickListener(new MultiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int currentPosition) {
                if (!(viewHolder instanceof LittleVideoViewHolder.InnerViewHolder)) return;
                if(!CommentManagerHelper.canBack(getFragmentManager())) return;

                final LittleVideoViewHolder.InnerViewHolder holder = (LittleVideoViewHolder.InnerViewHolder)
                        viewHolder;
                if (mPlayerModel == null || holder.play == null) return;
                if (mPlayerModel.isPlaying()) {
                    holder.play.setVisibility(View.VISIBLE);
                    mPlayerModel.pause();
                } else {
                    holder.play.setVisibility(View.GONE);
                    mPlayerModel.resume();
                }
            }
        });
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0: 滚动停止
                if (newState == 0){
                    // Posted so that the snap has settled before the fully visible row is read;
                    // the post runs after the report below, so the report still uses the ids of
                    // the video that played before this scroll.
                    mRecycler.post(new Runnable() {
                        @Override
                        public void run() {
                            int currentPosition = mLayoutManager.findLastCompletelyVisibleItemPosition();
                            play(currentPosition,true);
                        }
                    });
                    // 滚动时上报上一次播放
                    if(mCurrentPosition >= 0 && mCurrentPosition < mPresenter.getList().size()){//防止Fragment刚创建
                        //滑动时上报某条视频播放完毕
                        if(!TextUtils.isEmpty(nowTaskID)){
                            UserEvent event;
                            // The direction comes from the last visible position compared with the
                            // one from the previous stop. For example, with lastPosition 3, a
                            // position of 4 gives SWIPE_NEXT and 2 gives SWIPE_PRE; a backward
                            // move sets lastTop to 1 so that a later stop at the same position has
                            // a non-zero value to compare against.
                            int nowPosition = mLayoutManager.findLastVisibleItemPosition();
                            swipeNum ++;
                            if(nowPosition > lastPosition){
                                event = UserEvent.SWIPE_NEXT;
                                lastTop = 0;
                            }else if(nowPosition >= lastPosition){

                                View nowView = mLayoutManager.findViewByPosition(nowPosition);//可显示的view
                                // Returns without reporting and without clearing nowTaskID, so the
                                // next idle scroll can still report this video; swipeNum has
                                // already been incremented.
                                if (nowView == null) return;
                                int nowTop = nowView.getTop();
                                // At the same position, a larger view top than last time means the
                                // content moved down, which is read as a backward swipe; a lastTop
                                // of 0 (just after a forward swipe or at start) always counts as a
                                // forward one.
                                if(nowTop > lastTop)
                                    event = UserEvent.SWIPE_PRE;
                                else
                                    event = UserEvent.SWIPE_NEXT;

                                if(lastTop == 0){
                                    event = UserEvent.SWIPE_NEXT;
                                }

                                lastTop = nowTop;
                            }else{
                                event = UserEvent.SWIPE_PRE;
                                lastTop = 1;
                            }

                            lastPosition = nowPosition;
                            // Sends the ids of the video that was playing, then clears nowTaskID
                            // until play() starts another video.
                            YLReport.instance().reportUserEvent(UserPage.PPLAY, event,
                                    nowTaskID, cpID, nowVideoID, swipeNum);
                            nowTaskID = "";
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.yl_fragment_little_video, container, false);

        initViews(root);
        initListener();
        root.post(new Runnable() {
            @Override
            public void run() {
                if (LittleVideoConfig.getInstance().getAdSize()[0] < 1 && root.getWidth() != 0 && root.getHeight() != 0) {
                    YLUIConfig.getInstance().setlittleAdSize(UiUtil.px2dip(root.getContext(), root.getWidth()), UiUtil.px2dip(root.getContext(), root.getHeight()));
                }
            }
        });
        return root;
    }

    /**
     * Releases the player, takes the rows out of MemoryCache's listeners and destroys every
     * TTNativeExpressAd held by ad entries in the list.
     * mPresenter is still null when a restored page is replaced before onActivityCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releasePlayer();
        mVideoHolder.release();
        if (mPresenter != null && mPresenter.getList() != null) {
            for (Object obj : mPresenter.getList()) {
                if (obj != null && obj instanceof AdEntity) {
                    Object load = ((AdEntity) obj).getLoad();
                    if (load != null && load instanceof TTNativeExpressAd) {
                        ((TTNativeExpressAd) load).destroy();
                    }
                }
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof LittleVideoViewHolder.InnerViewHolder) {
            final LittleVideoViewHolder.InnerViewHolder holder = (LittleVideoViewHolder.InnerViewHolder) viewHolder;
            ((LittleVideoPresenter)mPresenter).checkLike((MediaInfo)holder.heart.getTag(), viewHolder.getAdapterPosition(), new LittleVideoModel.LikeCallBack() {
                @Override
                public void likeCallBack(int position, MediaInfo mediaInfo) {
                    holder.updateInfo(mediaInfo);
                }
            });
            int curIndex = mPresenter.getList().indexOf(holder.mediaInfo);
            if (curIndex <= 1) // 预加载前两条
                requestNextAd(0);
            requestNextAd(curIndex + 1); //预加载下一条
            Object obj = holder.mediaInfo.getExtraEntity();
            if (obj instanceof AdEntity) {
                mPresenter.requestTextAd(((AdEntity) obj));
            }
        }
        if (viewHolder instanceof LittleVideoAdViewHolder.InnerViewHolder) {
            LittleVideoAdViewHolder.InnerViewHolder holder = (LittleVideoAdViewHolder.InnerViewHolder) viewHolder;
            // Attaching an ad row asks the presenter for another feed ad.
            mPresenter.requestFeedAd(false);
        }

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        if(viewHolder instanceof LittleVideoAdViewHolder.InnerViewHolder){
            LittleVideoAdViewHolder.InnerViewHolder holder = (LittleVideoAdViewHolder.InnerViewHolder)viewHolder;
        }
    }

    /**
     * Silently ignores indices outside the list and rows that are not AdEntity, so callers can
     * pass any neighbour index.
     */
    private void requestNextAd(int index) {
        if (index >= mPresenter.getList().size()) return;
        if (index < 0) return;
        Object obj = mPresenter.getList().get(index);
        if (obj != null && obj instanceof AdEntity) {
            mPresenter.requestFeedAd(((AdEntity) obj));
        }
    }

    @Override
    public void play(int position, boolean isNeedInterval) {
        if (!isPageShow())return;

        if (position == -1) return;

        if (mPresenter.getList().size() <= position)
            return;

        if (mCurrentPosition == position && mPresenter.getList().size() > mCurrentPosition) {
            Object data = mPresenter.getList().get(mCurrentPosition);
            if (data instanceof MediaInfo) {
                if (mPlayerModel != null && mPlayerModel.getmLastMediaInfo() == data)
                    return;
            }
        }
        mCurrentPosition = position;

        Object data = mPresenter.getList().get(mCurrentPosition);
        if (data instanceof MediaInfo) {
            if (lastVideoID.equals(((MediaInfo)data).getVideo_id()) && mPlayerModel != null && mPlayerModel.isPlaying())
                return;
            lastVideoID = ((MediaInfo)data).getVideo_id();
        }

        releasePlayer();
        // The delayed start checks the page again, because the fragment may have paused or been
        // hidden during the delay.
        mRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!isPageShow()){
                    lastVideoID = "";
                    return;
                }
                // A target of 0, as in resumePlayer's play(0, false) before any video has played,
                // is replaced by the row actually showing, so resuming mid-list plays the visible
                // video.
                if(mCurrentPosition == 0){
                    RecyclerView.LayoutManager layoutManager = mRecycler.getLayoutManager();
                    if(layoutManager != null){
                        mCurrentPosition = ((LinearLayoutManager)layoutManager).findLastCompletelyVisibleItemPosition();
                    }
                }
                RecyclerView.ViewHolder viewHolder = mRecycler.findViewHolderForAdapterPosition(mCurrentPosition);
                // Falls back to lookup by layout position when no holder matches the adapter
                // position, as can happen while the adapter has pending updates.
                if(null == viewHolder){
                    viewHolder = mRecycler.findViewHolderForPosition(mCurrentPosition);
                }

                if (viewHolder instanceof LittleVideoViewHolder.InnerViewHolder) {
                    LittleVideoViewHolder.InnerViewHolder holder = (LittleVideoViewHolder.InnerViewHolder) viewHolder;
                    MediaInfo mediaInfo = holder.mediaInfo;
                    if(nowVideoID.equals(mediaInfo.getVideo_id()))
                        return;
                    mPlayerModel = new PlayerModel(holder.playerLayout,holder.stillLayout);
                    RecyclerView.ViewHolder finalViewHolder = viewHolder;
                    mPlayerModel.setOnMobileListener(new PlayerView.OnMobileListener() {
                        @Override
                        public void isMobileShow(boolean isShow) {
                            ((LittleVideoViewHolder.InnerViewHolder)finalViewHolder).isMobileShow(isShow);
                        }
                    });

                    // The task id is stored on the MediaInfo so that later like and click reports
                    // carry it, and in nowTaskID for the swipe report.
                    nowTaskID = mPlayerModel.play(mediaInfo, new InnerUserCallback(holder));
                    mediaInfo.setTaskID(nowTaskID);
                    if(mediaInfo.getProvider() != null){
                        cpID = mediaInfo.getProvider().getId();
                    }
                    nowVideoID = mediaInfo.getVideo_id();
                    retryCount = 1;
                }else{
                    nowVideoID = "";
                }
            }
        },retryCount * 50);

        // Runs right away for the next index, whether or not the delayed start later builds a
        // player.
        mPresenter.preload(position + 1);
    }

    /**
     * A new instance is created for each started video, bound to that video's holder, so the
     * events of a player only change its own row.
     */
    public class InnerUserCallback implements UserCallback {
        public final LittleVideoViewHolder.InnerViewHolder holder;

        public InnerUserCallback(LittleVideoViewHolder.InnerViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean event(int type, PlayData data, int ext) {

            // An external callback returning true takes over the event completely; otherwise the
            // cases below run and the result is false, since isIntercept stays false.
            if (mUserCallback != null && mUserCallback.event(type, data, ext)){
                return true;
            }
            boolean isIntercept = false;
            switch (type) {
                case 1:
                    // Type 1 pauses the player if the page has been hidden in the meantime. Type 2
                    // hides the play icon, type 6 shows the still layout and replays, type 9 hides
                    // the still layout, and type 11 hides it only when getWhat() is 3 and then
                    // tries to preload the next video.
                    if (!isPageShow()) pausePlayer();
                    break;
                case 2:
                    holder.play.setVisibility(View.GONE);
                    break;
                case 6:
                    if(mPlayerModel != null){
                        holder.stillLayout.setVisibility(View.VISIBLE);
                        mPlayerModel.replay();
                    }
                    break;
                case 9:
                    holder.stillLayout.setVisibility(View.GONE);
                    break;
                case 11:
                    if (3 == data.getWhat()) holder.stillLayout.setVisibility(View.GONE);
                    preloadNextVideo(data);
                    break;
            }

            return isIntercept;
        }
    }

    /**
     * Preloads at most once per PlayData, because setHasPreload marks it. Nothing happens until
     * getCurrentPos reaches 2000. The loop skips non-video rows, so with the current video at 3,
     * an ad at 4 and a video at 5, index 5 is preloaded. If no later video exists the flag stays
     * unset and later events check again.
     */
    private void preloadNextVideo(PlayData data) {
        if (mCurrentPosition >= mPresenter.getList().size() ||
                data == null || data.isHasPreload()) return;

        if (data.getCurrentPos() < 2000) return;
        int nextPos = mCurrentPosition + 1;
        Object obj = null;
        // 找到下一个视频条目
        for (; nextPos < mPresenter.getList().size(); nextPos++) {
            obj = mPresenter.getList().get(nextPos);
            if (obj instanceof MediaInfo || null == obj)
                break;
        }

        if (nextPos >= mPresenter.getList().size()) return;
        HttpProxy.getInstance().preLoad(((MediaInfo) obj));
        data.setHasPreload(true);
    }

    /**
     * 滚动到下一个视频
     */
    public void playNext() {
        if (null == mLayoutManager || null == mPresenter) return;
        if (mCurrentPosition + 1 >= mPresenter.getList().size()) return;
        int firstVisible = mLayoutManager.findFirstVisibleItemPosition();
        View firstView = mLayoutManager.findViewByPosition(firstVisible);
        if (firstView == null) return;
        int bottom = firstView.getBottom();
        mRecycler.smoothScrollBy(0,  bottom, new AccelerateDecelerateInterpolator());
    }

    private void pausePlayer() {
        if (mPlayerModel != null) mPlayerModel.pause();
    }

    /**
     * With no player yet it starts from position 0, and play()'s delayed start then swaps 0 for
     * the row actually visible.
     */
    private void resumePlayer() {
        if(!isPageShow()) return;

        if (mPlayerModel != null) mPlayerModel.resume();
        else play(0, false);
    }

    private void releasePlayer() {
        if (mPlayerModel != null) mPlayerModel.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing isResume makes isPageShow false, so play() calls and delayed starts that come
        // after this bail out.
        isResume = false;
        if (mPlayerModel != null) mPlayerModel.setNeedPlay(false);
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
        // mIsHidden is part of isPageShow, so it must be set before resumePlayer checks it.
        mIsHidden = hidden;
        if (hidden) {
            if (mPlayerModel != null) mPlayerModel.setNeedPlay(false);
            pausePlayer();
        } else {
            resumePlayer();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can be called before the fragment is resumed; resumePlayer then does nothing because
        // isResume is still false.
        this.isVisibleToUser = isVisibleToUser;
        if (!isPageShow()) {
            pausePlayer();
        } else {
            resumePlayer();
        }
    }

    @Override
    public void notifyDataChanged() {
        // Returns before onCreateView has run. The refresh spinner stops here for both
        // pull-to-refresh and refresh().
        if(mRefreshLayout == null)
            return;
        mRefreshLayout.setRefreshing(false);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoadMoreAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void notifyItemChange(final int position) {
        if(mRecycler == null) return;
        // RecyclerView rejects adapter notifications during a layout pass, so each notify* method
        // posts the call when a layout is being computed and otherwise calls it directly; this
        // applies to all four of them.
        if (!mRecycler.isComputingLayout()){
            mLoadMoreAdapter.notifyItemChanged(position);
        } else {
            mRecycler.post(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreAdapter.notifyItemChanged(position);
                }
            });
        }

    }

    @Override
    public void notifyItemRangeInsert(final int positionStart, final int itemCount) {
        if(mRecycler == null) return;
        if (!mRecycler.isComputingLayout()){
            mLoadMoreAdapter.notifyItemRangeInserted(positionStart, itemCount);
        } else {
            mRecycler.post(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreAdapter.notifyItemRangeInserted(positionStart, itemCount);
                }
            });
        }
    }

    @Override
    public void notifyItemInsert(final int position) {
        if(mRecycler == null) return;
        if (!mRecycler.isComputingLayout()){
            mLoadMoreAdapter.notifyItemInserted(position);
        } else {
            mRecycler.post(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreAdapter.notifyItemInserted(position);
                }
            });
        }

    }

    public void notifyItemRemove(final int position) {
        if(mRecycler == null) return;
        if (!mRecycler.isComputingLayout()) {
            mLoadMoreAdapter.notifyItemRemoved(position);
        } else {
            mRecycler.post(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreAdapter.notifyItemRemoved(position);
                }
            });
        }
    }

    @Override
    public void showError(LoadingView.Type type) {
        if(mLoadingView == null) return;
        mRecycler.setVisibility(View.VISIBLE);
        mRefreshLayout.setRefreshing(false);
        type = type==null?LoadingView.Type.NONET:type;
        if(!mPresenter.getList().isEmpty() && LoadingView.Type.NONET == type){
            mLoadMoreView.show(LoadMoreView.Type.NONET);
        }else{
            mLoadingView.show(type);
            if(!LoadingView.Type.DISMISS.equals(type)){
                mRecycler.setVisibility(View.GONE);
            }
        }
        if(LoadingView.Type.NONET == type){
            ToastUtil.show(mContext, R.string.yl_ub_fail_data);
        }
    }

    @Override
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public void onNoAD(AdEntity adEntity) {
        List list = mPresenter.getList();
        int position = list.indexOf(adEntity);
        if (position < 0) return;
        int curPos = mCurrentPosition;
        list.remove(position);
        notifyItemRemove(position);

        if (position < curPos) {
            mCurrentPosition--;
            return;
        }
        int firstVisiblePosition = mLayoutManager.findLastCompletelyVisibleItemPosition();
        if (firstVisiblePosition > -1 && firstVisiblePosition < list.size()) {
            Object obj = list.get(firstVisiblePosition);
            if (obj instanceof MediaInfo) {
                play(firstVisiblePosition, false);
            }
        }

    }

    private boolean isPageShow() {
        // All four conditions must hold: resumed, visible according to the user hint, shown by the
        // fragment system and not hidden through onHiddenChanged.
        return isResume && isVisibleToUser && isVisible() && !mIsHidden;
    }
}
