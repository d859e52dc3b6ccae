/*
 * newInstance puts the comment into the arguments as a Serializable and onCreateView reads it
 * back, so the layer holds no other state. The view is built once: the back arrow is wired first
 * so it works even without a comment, then the comment line is set, then either the no-reply note
 * or one row per reply.
 */
package com.draralio.sdk.ui.comment.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draralio.sdk.entity.comment.VideoCommentEntity;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.comment.FragmentUtil;
import com.draralio.sdk.uibase.ui.BaseFragment;

/**
 * The layer of one comment and its replies, above the comment list; its tag is what back closes
 * first (CommentManagerHelper), and its back arrow closes it too.
 */
public class CommentDetailFragment extends BaseFragment {

    public VideoCommentEntity mComment;

    public static CommentDetailFragment newInstance(VideoCommentEntity comment) {
        CommentDetailFragment fragment = new CommentDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", comment);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yl_fragment_comment_detail, container, false);
        // Null when there are no arguments; the layer then shows only its layout and the back
        // arrow.
        mComment = getArguments() == null ? null : (VideoCommentEntity) getArguments().getSerializable("data");
        view.findViewById(R.id.iv_comment_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the class's simple name, the one FragmentUtil.add gives this layer,
                // so this removes it from the manager it was added through.
                FragmentUtil.remove(getFragmentManager(), CommentDetailFragment.class.getSimpleName());
            }
        });
        if (mComment == null) {
            return view;
        }
        ((TextView) view.findViewById(R.id.tv_comment_detail)).setText(getString(R.string.yl_comment_line,
                mComment.getNickname(), mComment.getContent()));
        LinearLayout replies = view.findViewById(R.id.layout_comment_reply);
        // A null and an empty reply list both show the no-reply note and add no rows.
        if (mComment.getReply() == null || mComment.getReply().isEmpty()) {
            view.findViewById(R.id.tv_comment_no_reply).setVisibility(View.VISIBLE);
            return view;
        }
        // Each reply gets its own padded row in the same nickname and content format as the
        // comment.
        for (VideoCommentEntity reply : mComment.getReply()) {
            TextView text = new TextView(getContext());
            text.setPadding(24, 16, 24, 16);
            text.setText(getString(R.string.yl_comment_line, reply.getNickname(), reply.getContent()));
            replies.addView(text);
        }
        return view;
    }
}
