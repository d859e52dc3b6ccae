/*
 * onCreate checks the intent's provider, wires the views and both lists, then fires four
 * independent requests: the provider info, the fan count, the viewer's follow state and the first
 * page of videos. The video grid runs on paging state shared by loadVideos, the load-more footer
 * and the item click: mPage, mHasMore and mLoading. follow changes the shown state only after the
 * server accepts, then refreshes the fan count and, when it is open, the follows tab. The follows
 * tab keeps providers and videos in one list, told apart by class for both the row type and the
 * tap.
 */
package com.draralio.sdk.ui.cp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.ToastUtil;
import com.draralio.sdk.entity.BaseEntity;
import com.draralio.sdk.entity.CpFannsEntity;
import com.draralio.sdk.entity.CpInfo;
import com.draralio.sdk.entity.CpIsFollowEntity;
import com.draralio.sdk.entity.FollowCpListEntity;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.entity.Provider;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.request.YLFeedRequest;
import com.draralio.sdk.net.request.YLUserRequest;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.littlevideo.LittleVideoActivity;
import com.draralio.sdk.ui.video.VideoActivity;
import com.draralio.sdk.uibase.ui.BaseActivity;
import com.draralio.sdk.uibase.ui.adapter.LoadMoreAdapter;
import com.draralio.sdk.uibase.ui.adapter.LoadMoreView;
import com.draralio.sdk.uibase.ui.adapter.MultiAdapter;
import com.draralio.sdk.uibase.ui.adapter.viewholder.OnCreateHolderListener;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.user.YLUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A content provider's page, opened from a video's provider (from: 0 little video, 1 video page):
 * its info, fans and follow button, and its videos in a grid (little-video covers from a little
 * video, PGC covers from the video page) that pages on and opens a video in LittleVideoActivity at
 * its place. The "my follows" tab lists the providers the logged-in user follows and their videos.
 * Following and the follows tab need a logged-in SDK user (YLUser).
 */
public class CpDetailActivity extends BaseActivity {

    /** getCpVideos's page size: a shorter page is the last. */
    private static final int PAGE_SIZE = 20;
    /**
     * Row types of the follows list: a provider row, or a video row for anything else.
     */
    private static final int TYPE_FOLLOW = 1;
    private static final int TYPE_PGC = 2;

    private Provider mProvider;
    /**
     * 0 or 1 from the intent; picks the cover style and is passed on when a followed provider is
     * opened.
     */
    private int mFrom;
    private TextView mFollow;
    private TextView mFans;
    private TextView mVideoNum;
    private RecyclerView mVideoList;
    private RecyclerView mFollowList;
    private LoadingView mLoadingView;
    private LoadMoreView mLoadMoreView;
    private LoadMoreAdapter mLoadMoreAdapter;
    /**
     * The grid's data, added to page by page; the same list is handed to LittleVideoActivity on a
     * tap.
     */
    private final ArrayList<MediaInfo> mVideos = new ArrayList<>();
    /**
     * Followed providers first, then their videos, as mixed Provider and MediaInfo objects.
     */
    private final List<Object> mFollows = new ArrayList<>();
    private MultiAdapter mFollowAdapter;
    /**
     * One holder instance is registered in the grid and released in onDestroy.
     */
    private final CpVideoViewHolder mVideoHolder = new CpVideoViewHolder();
    /** The next page of the provider's videos to load (from 1). */
    private int mPage = 1;
    /**
     * Turns false after a short page; loadVideos then returns at once.
     */
    private boolean mHasMore = true;
    /**
     * Keeps one page request in flight; the footer, the retry and the load-more listener all go
     * through loadVideos.
     */
    private boolean mLoading;
    /**
     * The follow state shown; follow sends it as is_del and turns it to get the target state.
     */
    private boolean mIsFollow;

    public static void start(Context context, Provider provider, int from) {
        // A null provider starts nothing.
        if (provider == null) {
            return;
        }
        Intent intent = new Intent(context, CpDetailActivity.class);
        intent.putExtra("provider", provider);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yl_activity_cp_detail);
        mProvider = (Provider) getIntent().getSerializableExtra("provider");
        // Without a provider id there is nothing to load; the return matters, since every later
        // step reads mProvider.
        if (mProvider == null || TextUtils.isEmpty(mProvider.getId())) {
            finish();
            return;
        }
        mFrom = getIntent().getIntExtra("from", 0);
        // The intent's provider shows at once; loadInfo later overwrites it with the server's
        // data.
        showProvider(mProvider);
        findViewById(R.id.player_goback).setOnClickListener(v -> finish());
        mFans = findViewById(R.id.tv_cp_fans);
        mVideoNum = findViewById(R.id.tv_cp_video_num);
        mFollow = findViewById(R.id.tv_follow);
        mFollow.setOnClickListener(v -> follow());
        initVideoList();
        initFollowList();
        findViewById(R.id.tv_tab_videos).setOnClickListener(v -> showTab(false));
        // A guest gets a toast and stays on the videos tab; for a logged-in user each visit
        // reloads the follows.
        findViewById(R.id.tv_tab_follow).setOnClickListener(v -> {
            if (!YLUser.getInstance().isLogin()) {
                ToastUtil.show(this, R.string.yl_follow_must_login);
                return;
            }
            showTab(true);
            loadFollows();
        });
        showTab(false);
        // The button reads not-followed until checkFollow answers, and stays so for a guest.
        setFollow(false);

        loadInfo();
        loadFans();
        checkFollow();
        // The full-page loading view stays until the first page arrives or fails.
        mLoadingView.show();
        loadVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoHolder.release();
    }

    private void showProvider(Provider provider) {
        ((TextView) findViewById(R.id.tv_cp_name)).setText(provider.getName());
        ((TextView) findViewById(R.id.tv_cp_aword)).setText(provider.getAword());
        ImageLoader.loadCpRound((ImageView) findViewById(R.id.iv_cp_head), provider.getAvatar());
    }

    private void initVideoList() {
        mVideoList = findViewById(R.id.rv_cp_video);
        mLoadingView = findViewById(R.id.loading_view);
        mLoadingView.setOnRetryListener(() -> {
            mLoadingView.show();
            loadVideos();
        });
        // Two columns.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mVideoList.setLayoutManager(layoutManager);
        MultiAdapter adapter = new MultiAdapter();
        CpVideoViewHolder holder = mVideoHolder;
        // Little videos (from 0) show as UGC covers; from the video page, as PGC covers.
        holder.setUgc(mFrom == 0);
        adapter.register(holder);
        adapter.set(mVideos);
        adapter.setOnItemClickListener((view, viewHolder, position) -> {
            if (position < 0 || position >= mVideos.size()) return;
            // Hands over the whole list, mPage (the next page to load), the tapped index, the
            // caller's name and the provider id.
            LittleVideoActivity.start(this, mVideos, mPage, position, "CpDetailActivity", mProvider.getId());
        });
        mLoadMoreView = new LoadMoreView(this);
        // A tap on the footer after a footer error asks the same page again.
        mLoadMoreView.setClickLisener(() -> {
            mLoadMoreView.show(LoadMoreView.Type.LOADING);
            loadVideos();
        });
        mLoadMoreAdapter = new LoadMoreAdapter(adapter, mLoadMoreView);
        mLoadMoreAdapter.setPreLoadNum(2);
        mLoadMoreAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void load(int state) {
                if (state == 1) mLoadMoreView.show(LoadMoreView.Type.LOADING);
                else if (state == 2) mLoadMoreView.show(LoadMoreView.Type.NODATA);
                else mLoadMoreView.dismiss();
            }

            @Override
            public void onLoadMoreRequested() {
                loadVideos();
            }

            // An empty grid counts as no data for the footer.
            @Override
            public boolean noData() {
                return mVideos.isEmpty();
            }

            @Override
            public boolean hasMoreData() {
                return mHasMore;
            }
        });
        // The footer takes a whole row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer sits right after the last video. Example: 20 videos put positions 0
                // to 19 at one span each and the footer, at position 20, across both columns.
                return position == mVideos.size() ? 2 : 1;
            }
        });
        mVideoList.setAdapter(mLoadMoreAdapter);
    }

    private void initFollowList() {
        mFollowList = findViewById(R.id.rv_follow);
        mFollowList.setLayoutManager(new LinearLayoutManager(this));
        mFollowAdapter = new MultiAdapter();
        mFollowAdapter.set(mFollows);
        mFollowAdapter.setOnCreateHolderListener(new OnCreateHolderListener() {
            @Override
            public int getType(int position) {
                // The row type follows the object's class, which getType, onCreateHolder and
                // onBindHolder all match on.
                return mFollows.get(position) instanceof Provider ? TYPE_FOLLOW : TYPE_PGC;
            }

            @Override
            public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                return viewType == TYPE_FOLLOW ? FollowViewHolder.createViewHolder(parent) : PgcViewHolder.createViewHolder(parent);
            }

            @Override
            public boolean onBindHolder(int position, RecyclerView.ViewHolder holder, Object data) {
                if (holder instanceof FollowViewHolder) ((FollowViewHolder) holder).bindData((Provider) data);
                else ((PgcViewHolder) holder).bindData((MediaInfo) data);
                return true;
            }
        });
        mFollowAdapter.setOnItemClickListener((view, holder, position) -> {
            if (position < 0 || position >= mFollows.size()) return;
            Object item = mFollows.get(position);
            // A provider row opens another page of this activity with the same mFrom; a video row
            // opens VideoActivity.
            if (item instanceof Provider) start(this, (Provider) item, mFrom);
            else VideoActivity.start(this, (MediaInfo) item);
        });
        mFollowList.setAdapter(mFollowAdapter);
    }

    /**
     * Toggles the tab highlights and swaps the videos layout for the follows list.
     */
    private void showTab(boolean follows) {
        findViewById(R.id.tv_tab_videos).setSelected(!follows);
        findViewById(R.id.tv_tab_follow).setSelected(follows);
        findViewById(R.id.layout_videos).setVisibility(follows ? View.GONE : View.VISIBLE);
        mFollowList.setVisibility(follows ? View.VISIBLE : View.GONE);
    }

    private void setFollow(boolean follow) {
        mIsFollow = follow;
        mFollow.setSelected(follow);
        mFollow.setText(follow ? R.string.yl_cp_followed : R.string.yl_cp_follow);
    }

    /**
     * A new map on each call, so callers can add their own keys without touching another request.
     */
    private Map<String, String> cpParams() {
        Map<String, String> params = new HashMap<>();
        params.put("cp_id", mProvider.getId());
        return params;
    }

    private void loadInfo() {
        YLFeedRequest.instance().getCpInfo(mProvider.getId(), new NSubscriber<CpInfo>() {
            @Override
            public void onNext(CpInfo cpInfo) {
                // Answers that reach a finishing activity, or carry no data, are dropped.
                if (isFinishing() || cpInfo == null || cpInfo.getData() == null) return;
                showProvider(cpInfo.getData());
                mVideoNum.setText(getString(R.string.yl_cp_video_num, cpInfo.getData().getVideo_num()));
            }
        });
    }

    private void loadFans() {
        YLUserRequest.instance().getFanns(cpParams(), new NSubscriber<CpFannsEntity>() {
            @Override
            public void onNext(CpFannsEntity fans) {
                if (isFinishing() || fans == null || fans.getData() == null) return;
                mFans.setText(getString(R.string.yl_cp_fans, fans.getData().getFans_num()));
            }
        });
    }

    /** A guest follows nobody: only a logged-in user's follow is asked. */
    private void checkFollow() {
        if (!YLUser.getInstance().isLogin()) return;
        Map<String, String> params = cpParams();
        params.put("user_hash", YLUser.getInstance().getUserHash());
        YLUserRequest.instance().checkFollow(params, new NSubscriber<CpIsFollowEntity>() {
            @Override
            public void onNext(CpIsFollowEntity entity) {
                if (isFinishing() || entity == null || entity.getData() == null) return;
                setFollow(entity.getData().isFollow());
            }
        });
    }

    /** is_del is the state before the turn (1 stops following), as likes send it. */
    private void follow() {
        if (!YLUser.getInstance().isLogin()) {
            ToastUtil.show(this, R.string.yl_follow_must_login);
            return;
        }
        // The target state is worked out before the request; mIsFollow changes only on success.
        // Example: following (true) sends is_del "1" and on success turns false.
        final boolean follow = !mIsFollow;
        Map<String, String> params = cpParams();
        params.put("user_hash", YLUser.getInstance().getUserHash());
        params.put("is_del", mIsFollow ? "1" : "0");
        YLUserRequest.instance().followCp(params, new NSubscriber<BaseEntity>() {
            @Override
            public void onNext(BaseEntity entity) {
                if (isFinishing()) return;
                if (entity == null || entity.getCode() != 1) {
                    // A null answer toasts an empty text; otherwise the server's message is shown.
                    ToastUtil.show(CpDetailActivity.this, entity == null ? "" : entity.getMsg());
                    return;
                }
                setFollow(follow);
                // The fan count is asked again, since a follow changes it; the follows tab reloads
                // only when it is the one shown.
                loadFans();
                if (mFollowList.getVisibility() == View.VISIBLE) loadFollows();
            }
        });
    }

    private void loadVideos() {
        // Returns while a page is in flight or after the last page came.
        if (mLoading || !mHasMore) return;
        mLoading = true;
        YLFeedRequest.instance().getCpVideos(mProvider.getId(), mPage, new NSubscriber<MediaList>() {
            @Override
            public void onNext(MediaList mediaList) {
                // Cleared before the finishing check, so the flag never stays set by an answer.
                mLoading = false;
                if (isFinishing()) return;
                if (mediaList == null || mediaList.getData() == null) {
                    // A missing list takes the error path, so it gets the same error display.
                    onError(new IllegalStateException("no list"));
                    return;
                }
                for (MediaInfo item : mediaList.getData()) {
                    // Sets prid to the fixed value "10" on each item before it joins the grid.
                    item.setPrid("10");
                }
                // Example: a full page of 20 moves mPage from 1 to 2 and keeps mHasMore true; a
                // page of 7 turns it false and paging ends.
                mPage++;
                mHasMore = mediaList.getData().size() >= PAGE_SIZE;
                mVideos.addAll(mediaList.getData());
                mLoadingView.dismiss();
                mLoadMoreAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoading = false;
                if (isFinishing()) return;
                // With nothing shown, the full-page error and its retry appear; otherwise the
                // footer shows the error and retries on tap.
                if (mVideos.isEmpty()) mLoadingView.show(LoadingView.Type.NONET);
                else mLoadMoreView.show(LoadMoreView.Type.NONET);
            }
        });
    }

    /** The followed providers (first page), then their videos (first page). */
    private void loadFollows() {
        final String userHash = YLUser.getInstance().getUserHash();
        // First page of followed providers, PAGE_SIZE long, for the current user hash.
        YLUserRequest.instance().getFollowCps(userHash, 1, PAGE_SIZE, new NSubscriber<FollowCpListEntity>() {
            @Override
            public void onNext(FollowCpListEntity cps) {
                if (isFinishing()) return;
                // Both answers go into this local list, and mFollows is replaced only when the
                // videos arrive, so the tab changes once, providers first.
                final List<Object> list = new ArrayList<>();
                if (cps != null && cps.getData() != null) list.addAll(cps.getData());
                YLFeedRequest.instance().getFollowVideos(userHash, 1, 0, new NSubscriber<MediaList>() {
                    @Override
                    public void onNext(MediaList videos) {
                        if (isFinishing()) return;
                        if (videos != null && videos.getData() != null) list.addAll(videos.getData());
                        mFollows.clear();
                        mFollows.addAll(list);
                        mFollowAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
