/*
 * The Builder fills in the views and the detail container, and request(videoId) then starts
 * paging; the recycler and loading view must be set before that, since request and load use them.
 * The methods share their state through fields: mComments backs the adapter, mPage is the last
 * page loaded, mCommentNum is the server's total and mLoading keeps one page request in flight.
 * Every answer is checked against mVideoId, so a response for a video no longer shown is dropped.
 * The adapter is created on the first answer and only notified after that.
 */
package com.draralio.sdk.ui.comment;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.entity.comment.CommentListEntity;
import com.draralio.sdk.entity.comment.VideoCommentEntity;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.request.YLCommentRequest;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.comment.detail.CommentDetailFragment;
import com.draralio.sdk.uibase.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads a video's comments into the comment panel's list, page by page: the first page on request
 * (and again when the add-comment dialog closes), the next one when the last row shows. A failed
 * first page shows the retry state. A tap on a comment opens its detail (the comment and its
 * replies) on top of the list, in the detail container.
 */
public class CommentManager implements DialogInterface.OnDismissListener {

    public Context mContext;
    public FragmentManager mFragmentManager;
    public RecyclerView mRecycler;
    public LoadingView mLoadingView;
    /**
     * Id of the container the detail layer is added to.
     */
    public int mDetailId;
    public int mCommentType;
    public String mVideoId;
    public final List<VideoCommentEntity> mComments = new ArrayList<>();
    /**
     * Page number of the last successful answer; the next page asked is mPage + 1.
     */
    public int mPage;
    /**
     * The total comment count the server reported in its last answer.
     */
    public int mCommentNum;
    /**
     * True while a page request is in flight; the last-row bind starts no new load while it is
     * set.
     */
    public boolean mLoading;
    /**
     * Set when a later page added nothing, which stops paging even if the total says more exist.
     */
    private boolean mNoMore;

    public void setCommentType(int commentType) {
        mCommentType = commentType;
    }

    /**
     * Loads the video's first page again (the list starts over).
     */
    public void request(final String videoId) {
        // Set before load so the answer's videoId check matches this request and drops any older
        // one.
        mVideoId = videoId;
        load(videoId, 1);
        // The retry listener is set again on each request, so a retry reloads this video.
        mLoadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                mLoadingView.show();
                request(videoId);
            }
        });
    }

    /**
     * True while fewer comments are shown than the video has.
     */
    public boolean hasMore() {
        // Example: total 25 with 20 shown gives true; if page 2 then adds nothing, mNoMore turns
        // it false although 20 < 25.
        return !mNoMore && mComments.size() < mCommentNum;
    }

    private void load(final String videoId, final int page) {
        mLoading = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("video_id", videoId);
        // Later pages send the id of the last comment shown; page one, or an empty list, sends an
        // empty value.
        params.put("last_comment_id", page == 1 || mComments.isEmpty() ? "" : mComments.get(mComments.size() - 1).getComment_id());
        params.put("pg", String.valueOf(page));
        YLCommentRequest.instance().commentList(params, new NSubscriber<CommentListEntity>() {
            @Override
            public void onNext(CommentListEntity entity) {
                // A response for a video other than the current one changes nothing, not even
                // mLoading.
                if (!videoId.equals(mVideoId)) {
                    return;
                }
                mLoading = false;
                // Page one replaces the list, so a reload does not add its comments a second time.
                if (page == 1) {
                    mComments.clear();
                }
                int before = mComments.size();
                if (entity != null && entity.getData() != null) {
                    mCommentNum = entity.getData().getComment_num();
                    if (entity.getData().getComment() != null) {
                        mComments.addAll(entity.getData().getComment());
                    }
                }
                // Example: 20 comments before page 2 and still 20 after it gives mNoMore true; a
                // page-one answer never sets it.
                mNoMore = page > 1 && mComments.size() == before;
                mPage = page;
                // The adapter is made on the first answer; later answers only notify it.
                if (mRecycler.getAdapter() == null) {
                    mRecycler.setAdapter(new CommentAdapter());
                } else {
                    mRecycler.getAdapter().notifyDataSetChanged();
                }
                mLoadingView.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                if (!videoId.equals(mVideoId)) {
                    return;
                }
                // Clearing mLoading lets the next bind of the last row ask again.
                mLoading = false;
                // a next page that fails is asked again when the last row shows again
                if (page == 1) {
                    mLoadingView.show(LoadingView.Type.NONET);
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // mVideoId is null until the first request, so a dialog closing before that loads nothing.
        if (mVideoId != null) {
            request(mVideoId);
        }
    }

    private class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            text.setPadding(24, 16, 24, 16);
            final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(text) {
            };
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is -1 while a row is being removed, so the range check skips
                    // such taps.
                    int position = holder.getAdapterPosition();
                    if (position >= 0 && position < mComments.size()) {
                        // Added on top with its class name as tag, so the list stays below it in
                        // the mDetailId container.
                        FragmentUtil.add(mDetailId, mFragmentManager, CommentDetailFragment.newInstance(mComments.get(position)));
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VideoCommentEntity comment = mComments.get(position);
            ((TextView) holder.itemView).setText(mContext.getString(R.string.yl_comment_line,
                    comment.getNickname(), comment.getContent()));
            // Only the last row starts a load, and only when more exist and none is in flight.
            if (position == mComments.size() - 1 && hasMore() && !mLoading) {
                // Video id and page are captured now, so the posted load asks for this video's
                // next page.
                final String videoId = mVideoId;
                final int next = mPage + 1;
                // Set before posting, so a rebind of the last row before the post runs does not
                // queue a second load.
                mLoading = true;
                // Posting runs the load after the current bind pass, outside onBindViewHolder.
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        load(videoId, next);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mComments.size();
        }
    }

    public static class Builder {
        /**
         * The setters write straight into one instance and build returns it as is; nothing checks
         * which fields were set.
         */
        private final CommentManager mManager = new CommentManager();

        public Builder setContext(Context context) {
            mManager.mContext = context;
            return this;
        }

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            mManager.mFragmentManager = fragmentManager;
            return this;
        }

        public Builder setRecycler(RecyclerView recycler) {
            mManager.mRecycler = recycler;
            return this;
        }

        public Builder setLoadingView(LoadingView loadingView) {
            mManager.mLoadingView = loadingView;
            return this;
        }

        public Builder setDetailId(int detailId) {
            mManager.mDetailId = detailId;
            return this;
        }

        public CommentManager build() {
            return mManager;
        }
    }
}
