/*
 * Shows the comment list for one video. Views and listeners are set up in `onActivityCreated`,
 * which then reads the video id and builds a `CommentManager`. That manager gets the recycler, the
 * loading view and the parent container's id, and then starts the request. The input bar opens
 * `AddCommentFragment` only for users who are logged in and valid. The close button removes this
 * fragment by its class-name tag. `commentType` is set into the manager and decides whether the
 * input bar shows.
 */
package com.draralio.sdk.ui.comment.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.ToastUtil;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.comment.CommentManager;
import com.draralio.sdk.ui.comment.FragmentUtil;
import com.draralio.sdk.ui.comment.add.AddCommentFragment;
import com.draralio.sdk.uibase.ui.BaseFragment;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.user.YLUser;

public class CommentFragment extends BaseFragment {
    public View mRootView;
    public Context mContext;
    public LoadingView mLoadingView;
    public View mInputCommentLayout;
    public RecyclerView mRecyclerView;
    public CommentManager mCommentManager;
    // 大于 1 时显示评论输入框
    public int commentType = 2;
    public View mClose;
    public String mVideoId;
    public static CommentFragment newInstance(String videoId) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        // Stored with `putSerializable` but read back with `getString`, which works because the
        // value is a String.
        bundle.putSerializable("data", videoId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews() {
        mLoadingView = mRootView.findViewById(R.id.loading_view);
        mClose = mRootView.findViewById(R.id.ic_close_comment);
        mInputCommentLayout = mRootView.findViewById(R.id.layout_add_comment);
        if (commentType > 1) {
            mInputCommentLayout.setVisibility(View.VISIBLE);
        } else {
            mInputCommentLayout.setVisibility(View.GONE);
        }
        mRecyclerView = mRootView.findViewById(R.id.rv_video);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initListeners() {
        mInputCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check comes before the validity check, and each failure shows its own
                // toast and stops.
                if (!YLUser.getInstance().isLogin()) {
                    ToastUtil.show(mContext, R.string.yl_like_comment_must_login);
                    return;
                }
                if (!YLUser.getInstance().isValid()) {
                    ToastUtil.show(mContext, R.string.yl_like_comment_phone);
                    return;
                }
                AddCommentFragment addCommentFragment = AddCommentFragment.newInstance(mVideoId);
                // `mCommentManager` is assigned in `onActivityCreated` after the listeners are
                // wired. It is set by the time a user can click, so dismissing the add dialog
                // notifies it.
                addCommentFragment.setOnDismissListener(mCommentManager);
                addCommentFragment.show(getFragmentManager(), AddCommentFragment.class.getSimpleName());
            }
        });

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The simple class name is the same tag `CommentManagerHelper.canBack` removes, so
                // both paths close the same fragment.
                FragmentUtil.remove(getFragmentManager(), CommentFragment.class.getSimpleName());
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // `initViews` must run first, because `initListeners` attaches to the views it looks up.
        initViews();
        initListeners();

        Bundle arguments = getArguments();
        // The id ends up null when there are no arguments and "" when the "data" key is missing.
        mVideoId = null;
        if (arguments != null) {
            mVideoId = arguments.getString("data", "");
        }
        // The id of the view's parent container is passed to the manager as the detail id. This
        // needs the view already attached, which holds after `onCreateView`.
        int id = ((View) getView().getParent()).getId();
        mCommentManager = new CommentManager.Builder()
                .setContext(mContext)
                .setFragmentManager(getFragmentManager())
                .setRecycler(mRecyclerView)
                .setLoadingView(mLoadingView)
                .setDetailId(id)
                .build();
        mCommentManager.setCommentType(commentType);
        mCommentManager.request(mVideoId);
        // The loading state is shown after the request starts; hiding it is left to the manager,
        // which holds the same view.
        mLoadingView.show(LoadingView.Type.LOADING);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params do not come from the
        // container.
        mRootView = inflater.inflate(R.layout.yl_fragment_comment, null);
        return mRootView;
    }

    /**
     * Before `onActivityCreated` the value is only stored, and is applied later by `initViews` and
     * the manager setup. After that it is passed to the manager, but the input bar's visibility
     * stays as `initViews` set it.
     */
    public void setCommentType(int commentType) {
        this.commentType = commentType;
        if (mCommentManager != null) {
            mCommentManager.setCommentType(commentType);
        }
    }
}
