package com.draralio.sdk.ui.comment;

import android.view.View;

import com.draralio.sdk.ui.configs.PlayerConfig;

/**
 * Shows a comment entry only where the video page's comment type allows it.
 */
public final class CommentUtil {

    private CommentUtil() {
    }

    /**
     * Shows the view when the comment type is at least minType (1 reading, 2 writing), else hides it.
     */
    public static void check(View view, int minType) {
        view.setVisibility(PlayerConfig.getInstance().getCommentType() >= minType ? View.VISIBLE : View.GONE);
    }
}
