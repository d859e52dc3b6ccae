/*
 * Tells whether a back press may go on: it tries to remove the comment detail fragment, then the
 * comment list, by class-name tag, and returns false when one `remove` call returns true,
 * otherwise true.
 */
package com.draralio.sdk.ui.comment;

import androidx.fragment.app.FragmentManager;

import com.draralio.sdk.ui.comment.detail.CommentDetailFragment;
import com.draralio.sdk.ui.comment.list.CommentFragment;

public class CommentManagerHelper {
    public static boolean canBack(FragmentManager fragmentManager) {
        if (FragmentUtil.remove(fragmentManager, CommentDetailFragment.class.getSimpleName())) {
            return false;
        }
        if (FragmentUtil.remove(fragmentManager, CommentFragment.class.getSimpleName())) {
            return false;
        }
        return true;
    }
}
