/*
 * Connects a ZYGetNodeRewardsTypeVideoDialogFragment to its layout with Butter Knife. The
 * constructor finds each required view by id under source and stores it in the matching @BindView
 * field of the target. The watch-video row and the cancel icon also get debounced listeners that
 * call the target's onViewClicked. Those two views are kept in fields here so unbind can remove
 * their listeners. Binding must follow layout inflation, and unbind may run only once; after it,
 * every view field on the target is null.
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

/**
 * Unbinder lets the owner release all views and listeners with one call once the view is gone.
 */
public class ZYGetNodeRewardsTypeVideoDialogFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; unbind checks for that null to reject a second call.
     */
    public ZYGetNodeRewardsTypeVideoDialogFragment target;

    /**
     * Kept only so unbind can remove the listeners attached in the constructor.
     */
    public View watchVideoView;
    public View cancelView;

    public ZYGetNodeRewardsTypeVideoDialogFragment_ViewBinding(final ZYGetNodeRewardsTypeVideoDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is not found or the view has another class; the quoted text only names
        // the field in that error.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvCircleNumText0 = Utils.findRequiredViewAsType(source, R.id.tv_circle_num_text0, "field 'tvCircleNumText0'", TextView.class);
        target.tvCircleNum = Utils.findRequiredViewAsType(source, R.id.tv_circle_num, "field 'tvCircleNum'", TextView.class);
        target.tvCircleNumText1 = Utils.findRequiredViewAsType(source, R.id.tv_circle_num_text1, "field 'tvCircleNumText1'", TextView.class);
        target.tvNumText0 = Utils.findRequiredViewAsType(source, R.id.tv_num_text0, "field 'tvNumText0'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvNumText1 = Utils.findRequiredViewAsType(source, R.id.tv_num_text1, "field 'tvNumText1'", TextView.class);
        // Found as a plain View so one reference can be cast into the field, kept for unbind and
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.rl_goto_watch_video, "field 'rlGotoWatchVideo' and method 'onViewClicked'");
        target.rlGotoWatchVideo = Utils.castView(view, R.id.rl_goto_watch_video, "field 'rlGotoWatchVideo'", RelativeLayout.class);
        watchVideoView = view;
        // Forwards debounced clicks to onViewClicked, which branches on the view id.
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
        // The local view is reused here. watchVideoView already holds the earlier reference. The
        // cancel id comes from the zss module's R class.
        view = Utils.findRequiredView(source, com.welnorex.zss.R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, com.welnorex.zss.R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The field is nulled before the views are cleared, so calling unbind again throws
        // IllegalStateException.
        ZYGetNodeRewardsTypeVideoDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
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
        target.ivCancel = null;
        target.llBg = null;

        // Removes the listeners so the views stop holding anonymous listeners that capture the
        // target.
        watchVideoView.setOnClickListener(null);
        watchVideoView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
