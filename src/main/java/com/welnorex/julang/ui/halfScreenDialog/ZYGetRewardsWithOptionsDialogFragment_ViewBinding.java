/*
 * Binds the views of a ZYGetRewardsWithOptionsDialogFragment with Butter Knife. The constructor
 * finds each required view, assigns it to the target, and routes cancel and watch-video clicks to
 * onViewClicked through debounced listeners. The clickable views are kept for unbind, which may
 * run only once and nulls every field it set on the target.
 */
package com.welnorex.julang.ui.halfScreenDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnorex.julang.R;
import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;

public class ZYGetRewardsWithOptionsDialogFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeat call is caught.
     */
    public ZYGetRewardsWithOptionsDialogFragment target;

    /**
     * Kept only so unbind can remove their listeners.
     */
    public View cancelView;
    public View watchVideoView;

    public ZYGetRewardsWithOptionsDialogFragment_ViewBinding(final ZYGetRewardsWithOptionsDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing or has the wrong class; the quoted text only labels that
        // error.
        target.zyCountView = Utils.findRequiredViewAsType(source, R.id.zy_count_view, "field 'zyCountView'", ZssCountDownTextView.class);
        // The cancel id lives in the zss module's R class. One View reference serves the cast
        // field, this binding and the listener.
        view = Utils.findRequiredView(source, com.welnorex.zss.R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, com.welnorex.zss.R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        // The local is reused here; the earlier view is already kept in cancelView.
        view = Utils.findRequiredView(source, R.id.rl_goto_watch_video, "field 'rlGotoWatchVideo' and method 'onViewClicked'");
        target.rlGotoWatchVideo = Utils.castView(view, R.id.rl_goto_watch_video, "field 'rlGotoWatchVideo'", RelativeLayout.class);
        watchVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is already null.
        ZYGetRewardsWithOptionsDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.zyCountView = null;
        target.ivCancel = null;
        target.tvNum = null;
        target.rlGotoWatchVideo = null;
        target.llHead = null;

        // Clearing the listeners releases the anonymous listeners that capture target.
        cancelView.setOnClickListener(null);
        cancelView = null;
        watchVideoView.setOnClickListener(null);
        watchVideoView = null;
    }
}
