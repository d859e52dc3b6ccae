/*
 * Shows a video detail list with recommended and ad rows, playing one row at a time.
 * onActivityCreated creates a VideoFeedPresenter and passes it the MediaInfo argument. It then
 * wraps a MultiAdapter in a LoadMoreAdapter with a footer and requests the first page. The
 * presenter owns the list and answers through the View methods here, such as the notify methods
 * and updateCpViews. Playback goes through a PlayerModel rebuilt for each played row:
 * updateCpViews autoplays row 0, a click plays the clicked row, and a detaching row releases the
 * player if it holds that row's video.
 */
package com.draralio.sdk.ui.video.feedsytle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.comment.VideoCommentEntity;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.core.feed.AdOnCreateViewHolderListener;
import com.draralio.sdk.ui.ad.core.relate.RelateAdViewHolder2;
import com.draralio.sdk.ui.video.BaseVideoFragment;
import com.draralio.sdk.ui.video.VideoPlayerContract;
import com.draralio.sdk.uibase.ui.adapter.LoadMoreAdapter;
import com.draralio.sdk.uibase.ui.adapter.LoadMoreView;
import com.draralio.sdk.uibase.ui.adapter.MultiAdapter;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.uibase.ui.widget.TryCatchLinearLayoutManager;

import java.io.Serializable;
import java.util.List;

/**
 * 正常列表模式(展示视频详情和推荐列表)
 */

public class VideoFeedFragment extends BaseVideoFragment
        implements MultiAdapter.OnItemClickListener {
    public VideoPlayerContract.Presenter mPresenter;
    public RecyclerView mRecyclerView;
    public MultiAdapter mRawAdapter;
    public LoadMoreAdapter mLoadMoreAdapter;
    public LoadMoreView mLoadMoreView;
    public TryCatchLinearLayoutManager mLinearLayoutManager;
    public View mView;
    /**
     * Null until the first play and replaced on each play, so it always belongs to the row last
     * played.
     */
    public PlayerModel mPlayerModel;

    public VideoFeedFragment() {
    }

    public static VideoFeedFragment newInstance() {
        return new VideoFeedFragment();
    }

    @Override
    public void onNewIntent(MediaInfo mediaInfo) {
        // Before onActivityCreated there is no presenter, so the new media is dropped; otherwise
        // it replaces the media and reloads with both flags true, as the first load does.
        if (mPresenter == null) {
            return;
        }
        mPresenter.setMediaInfo(mediaInfo);
        mPresenter.requestData(true, true);
    }

    /**
     * 从arguments中获取数据
     * @param bundle arguments
     */
    public void getData(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Only a MediaInfo stored under "data" is taken; any other value leaves the presenter's
        // media unchanged.
        Serializable extra = bundle.getSerializable("data");
        if (extra != null && extra instanceof MediaInfo) {
            MediaInfo media = (MediaInfo) extra;
            mPresenter.setMediaInfo(media);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(com.draralio.sdk.ui.R.layout.yl_fragment_video2, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter must exist before getData, which calls setMediaInfo, and before initViews,
        // which reads its list; the first request comes last, once the listeners are in place.
        mPresenter = getPresenter();
        getData(getArguments());
        initViews();
        initListeners();
        mPresenter.requestData(true, true);
    }

    /**
     * Builds a new presenter on each call, so it is called once, from onActivityCreated.
     */
    public VideoPlayerContract.Presenter getPresenter() {
        return new VideoFeedPresenter(getContext(), this);
    }

    private void initViews() {
        mRecyclerView = mView.findViewById(R.id.ui_recycler);
        mLinearLayoutManager = new TryCatchLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRawAdapter = new MultiAdapter();
        mRawAdapter.register(new MediaDetailViewHolder());
        mRawAdapter.register(new RelateAdViewHolder2());
        // The adapter is given the presenter's list; later changes reach the screen through the
        // notify methods below.
        mRawAdapter.set(mPresenter.getList());
        mRawAdapter.setOnCreateHolderListener(new AdOnCreateViewHolderListener() {
            @Override
            public List getList() {
                // Read on each call, so the ad holders see the presenter's current list.
                return mPresenter.getList();
            }
        });

        mLoadMoreView = new LoadMoreView(getContext());
        mLoadMoreAdapter = new LoadMoreAdapter(mRawAdapter, mLoadMoreView);
        mLoadMoreAdapter.setPreLoadNum(2);
        // The RecyclerView shows the wrapping adapter, so notifications go to mLoadMoreAdapter,
        // not mRawAdapter.
        mRecyclerView.setAdapter(mLoadMoreAdapter);
    }

    private void initListeners() {
        mRawAdapter.setOnItemClickListener(this);

        mView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button finishes the activity directly, without asking canBack.
                getActivity().finish();
            }
        });
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Reports a show on every attach, so a row scrolled back into view is reported
                // again.
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
                if (holder instanceof InnerFeedViewHolder) {
                    YLReport.instance().reportVideoShow(((InnerFeedViewHolder) holder).mMediaInfo);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
                if (holder instanceof InnerFeedViewHolder) {
                    // Releases only when this row holds the video last played, so rows without the
                    // player can leave without stopping it.
                    if (mPlayerModel != null &&
                            mPlayerModel.checkPlaying(((InnerFeedViewHolder) holder).mMediaInfo.getVideo_id())) {
                        mPlayerModel.release();
                    }
                }
            }
        });
        mLoadMoreView.setClickLisener(new LoadMoreView.ClickListener() {
            @Override
            public void onClick() {
                // A footer click shows loading and asks for the next page with both flags false,
                // the same request as the automatic load-more.
                mLoadMoreView.show(LoadMoreView.Type.LOADING);
                mPresenter.requestData(false, false);
            }
        });
        mLoadMoreAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 加载第二页及以上的数据, 以及非第一次启动
                mPresenter.requestData(false, false);

            }

            @Override
            public boolean noData() {
                // A null list counts the same as an empty one.
                return mPresenter.getList() == null || mPresenter.getList().size() <= 0;
            }

            @Override
            public boolean hasMoreData() {
                return mPresenter.hasMoreData();
            }

            @Override
            public void load(int state) {
                // States 1, 2 and 3 show loading, show no data and hide the footer; other values
                // change nothing.
                switch (state){
                    case 2:
                        mLoadMoreView.show(LoadMoreView.Type.NODATA);
                        break;
                    case 1:
                        mLoadMoreView.show(LoadMoreView.Type.LOADING);
                        break;
                    case 3:
                        mLoadMoreView.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    public void updateCpViews(MediaInfo mediaInfo) {
        mLoadMoreAdapter.notifyDataSetChanged();
        // Row 0 is played only after the refresh, and play(int) posts so that the row is laid out
        // first.
        play(0);
    }

    @Override
    public void showError(LoadingView.Type type) {

    }

    @Override
    public void notifyDataSetChanged() {
        // RecyclerView throws if notified while computing layout, so in that case the change is
        // posted to run after the current pass.
        if(!mRecyclerView.isComputingLayout()) {
            mLoadMoreAdapter.notifyDataSetChanged();
        }else{
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void notifyItemInsert(final int position) {
        if(!mRecyclerView.isComputingLayout()) {
            mLoadMoreAdapter.notifyItemInserted(position);
        }else{
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreAdapter.notifyItemInserted(position);
                }
            });
        }
    }

    @Override
    public void notifyItemInsert(final int start, final int items) {
        // An empty page inserts no row: the footer, at start, is bound again to show the end (in its
        // own holder, as a payload asks: the footer is one view and cannot have a second holder).
        if (items == 0) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreAdapter.notifyItemChanged(start, Boolean.TRUE);
                }
            });
            return;
        }
        if(!mRecyclerView.isComputingLayout()) {
            // Same deferral as notifyDataSetChanged; for example, start 10 and items 5 inserts
            // rows 10 to 14.
            mLoadMoreAdapter.notifyItemRangeInserted(start, items);
        }else{
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreAdapter.notifyItemRangeInserted(start, items);
                }
            });
        }
    }

    @Override
    public void notifyDataDel(int position, VideoCommentEntity commentEntity) {

    }

    @Override
    public void setPraised(MediaInfo mediaInfo) {

    }

    @Override
    public ViewGroup getBannerView() {
        return mView.findViewById(R.id.ui_banner);
    }

    @Override
    public boolean canBack() {
        // Back is handled here only when a player exists and reports that it can take it.
        return mPlayerModel != null && mPlayerModel.canBack();
    }

    private void play(final int position) {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Null when the row is not laid out yet; instanceof then fails and nothing plays.
                RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
                if (holder instanceof InnerFeedViewHolder) {
                    InnerFeedViewHolder viewHolder = (InnerFeedViewHolder) holder;
                    play(viewHolder, position);
                }
            }
        });
    }

    private void play(InnerFeedViewHolder viewHolder, int position) {
        if (mPlayerModel != null) {
            // Releasing first keeps one player alive and shows the old row's view stub again.
            mPlayerModel.release();
        }
        // Row 0 uses the large header set; for example, a click on row 3 plays in mPlayerLayout
        // and hides mCpLayout.
        mPlayerModel = position == 0 ? new PlayerModel(viewHolder.mPlayerLayoutH, viewHolder.mCpLayoutH)
                : new PlayerModel(viewHolder.mPlayerLayout, viewHolder.mCpLayout);
        mPlayerModel.play(viewHolder.mMediaInfo, mUserCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback follows the fragment: it is paused in onPause and resumed here, once a model
        // exists.
        if (mPlayerModel != null) {
            mPlayerModel.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPlayerModel != null) {
            mPlayerModel.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPlayerModel != null) {
            mPlayerModel.release();
        }
        if (null != mPresenter) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // A click on a row whose holder is not an InnerFeedViewHolder plays nothing.
        if (viewHolder instanceof InnerFeedViewHolder) {
            play((InnerFeedViewHolder) viewHolder, position);
        }
    }
}
