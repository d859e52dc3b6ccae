package com.draralio.sdk.ui.comment.detail;

import com.draralio.sdk.uibase.ui.BaseFragment;

/**
 * The layer of one comment and its replies, above the comment list; its tag is what back closes
 * first (CommentManagerHelper). Its page is not in the build yet.
 */
public class CommentDetailFragment extends BaseFragment {
}
