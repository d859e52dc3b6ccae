package com.draralio.sdk.ui.comment;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.entity.comment.CommentListEntity;
import com.draralio.sdk.entity.comment.VideoCommentEntity;
import com.draralio.sdk.net.NSubscriber2;
import com.draralio.sdk.net.request.YLCommentRequest;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads a video's comments into the comment panel's list: the first page on request, and again
 * when the add-comment dialog closes. A failed load shows the retry state.
 */
public class CommentManager implements DialogInterface.OnDismissListener {

    public Context mContext;
    public FragmentManager mFragmentManager;
    public RecyclerView mRecycler;
    public LoadingView mLoadingView;
    public int mDetailId;
    public int mCommentType;
    public String mVideoId;
    public final List<VideoCommentEntity> mComments = new ArrayList<>();

    public void setCommentType(int commentType) {
        mCommentType = commentType;
    }

    public void request(final String videoId) {
        mVideoId = videoId;
        HashMap<String, String> params = new HashMap<>();
        params.put("video_id", videoId);
        params.put("last_comment_id", "");
        params.put("pg", "1");
        YLCommentRequest.instance().commentList(params, new NSubscriber2<CommentListEntity>() {
            @Override
            public void onNext(CommentListEntity entity) {
                mComments.clear();
                if (entity != null && entity.getData() != null && entity.getData().getComment() != null) {
                    mComments.addAll(entity.getData().getComment());
                }
                if (mRecycler.getAdapter() == null) {
                    mRecycler.setAdapter(new CommentAdapter());
                } else {
                    mRecycler.getAdapter().notifyDataSetChanged();
                }
                mLoadingView.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingView.show(LoadingView.Type.NONET);
            }
        });
        mLoadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                mLoadingView.show();
                request(videoId);
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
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
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VideoCommentEntity comment = mComments.get(position);
            ((TextView) holder.itemView).setText(mContext.getString(R.string.yl_comment_line,
                    comment.getNickname(), comment.getContent()));
        }

        @Override
        public int getItemCount() {
            return mComments.size();
        }
    }

    public static class Builder {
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
