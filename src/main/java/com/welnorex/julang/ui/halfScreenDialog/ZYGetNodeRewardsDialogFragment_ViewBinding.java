/*
 * Connects a ZYGetNodeRewardsDialogFragment to the views of its inflated layout using Butter
 * Knife. The constructor looks up each required view by id under source and stores it in the
 * matching field of the target. It also sends clicks on the cancel icon and on the watch-video row
 * to the target's onViewClicked. Those two clickable views are kept here so that unbind can remove
 * their listeners. Binding must happen after the layout exists under source, and unbind may run
 * only once; after it, every view field this class filled on the target is null.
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

/**
 * Implements Unbinder, so the owner can release every reference this binding made with a single
 * unbind call.
 */
public class ZYGetNodeRewardsDialogFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind sets it to null; unbind checks for that null to detect a second call.
     */
    public ZYGetNodeRewardsDialogFragment target;

    /**
     * The two clickable views, kept only so unbind can remove their click listeners.
     */
    public View cancelView;
    public View watchVideoView;

    public ZYGetNodeRewardsDialogFragment_ViewBinding(final ZYGetNodeRewardsDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not found under source or if the view is not
        // of the requested class. The quoted text only names the field in that error.
        target.zyCountView = Utils.findRequiredViewAsType(source, R.id.zy_count_view, "field 'zyCountView'", ZssCountDownTextView.class);
        // The cancel view is found once as a plain View, so the same reference can be cast into
        // the field, kept for unbind and given a listener. Its id comes from the zss module's R
        // class, not this app's.
        view = Utils.findRequiredView(source, com.welnorex.zss.R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, com.welnorex.zss.R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        cancelView = view;
        // The debounced listener forwards to target.onViewClicked, which must tell the two
        // clickable views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvCircleNumText0 = Utils.findRequiredViewAsType(source, R.id.tv_circle_num_text0, "field 'tvCircleNumText0'", TextView.class);
        target.tvCircleNum = Utils.findRequiredViewAsType(source, R.id.tv_circle_num, "field 'tvCircleNum'", TextView.class);
        target.tvCircleNumText1 = Utils.findRequiredViewAsType(source, R.id.tv_circle_num_text1, "field 'tvCircleNumText1'", TextView.class);
        target.tvNumText0 = Utils.findRequiredViewAsType(source, R.id.tv_num_text0, "field 'tvNumText0'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvNumText1 = Utils.findRequiredViewAsType(source, R.id.tv_num_text1, "field 'tvNumText1'", TextView.class);
        // The local view is reused for the second clickable view. The first reference already
        // lives in cancelView, so nothing is lost.
        view = Utils.findRequiredView(source, R.id.rl_goto_watch_video, "field 'rlGotoWatchVideo' and method 'onViewClicked'");
        target.rlGotoWatchVideo = Utils.castView(view, R.id.rl_goto_watch_video, "field 'rlGotoWatchVideo'", RelativeLayout.class);
        watchVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvContinueNumText0 = Utils.findRequiredViewAsType(source, R.id.tv_continue_num_text0, "field 'tvContinueNumText0'", TextView.class);
        target.tvContinueNum = Utils.findRequiredViewAsType(source, R.id.tv_continue_num, "field 'tvContinueNum'", TextView.class);
        target.tvContinueNumText1 = Utils.findRequiredViewAsType(source, R.id.tv_continue_num_text1, "field 'tvContinueNumText1'", TextView.class);
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", RelativeLayout.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and then nulled first. A second unbind therefore throws
        // IllegalStateException instead of clearing the views again.
        ZYGetNodeRewardsDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.zyCountView = null;
        target.ivCancel = null;
        target.tvCircleNumText0 = null;
        target.tvCircleNum = null;
        target.tvCircleNumText1 = null;
        target.tvNumText0 = null;
        target.tvNum = null;
        target.tvNumText1 = null;
        target.rlGotoWatchVideo = null;
        target.tvContinueNumText0 = null;
        target.tvContinueNum = null;
        target.tvContinueNumText1 = null;
        target.llHead = null;
        target.llBg = null;
        target.ivIcon = null;

        // Removing the listeners stops these views from holding anonymous listeners that capture
        // target.
        cancelView.setOnClickListener(null);
        cancelView = null;
        watchVideoView.setOnClickListener(null);
        watchVideoView = null;
    }
}
