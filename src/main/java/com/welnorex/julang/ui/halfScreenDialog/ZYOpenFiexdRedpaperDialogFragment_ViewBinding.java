/*
 * Binds the views of a ZYOpenFiexdRedpaperDialogFragment with Butter Knife. The constructor fills
 * the target's fields and routes clicks on the cancel icon and the watch-ad view to onViewClicked
 * through debounced listeners. It keeps both clickable views so unbind can remove their listeners.
 * unbind may run only once.
 */
package com.welnorex.julang.ui.halfScreenDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnorex.julang.R;
import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;

public class ZYOpenFiexdRedpaperDialogFragment_ViewBinding implements Unbinder {
    public ZYOpenFiexdRedpaperDialogFragment target;

    public View cancelView;
    /**
     * The watch-ad view has no field on the target, so this is the only reference to it.
     */
    public View watchAdView;

    public ZYOpenFiexdRedpaperDialogFragment_ViewBinding(final ZYOpenFiexdRedpaperDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is not found under source or the class does not match.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, com.welnorex.zss.R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, com.welnorex.zss.R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.zyCountView = Utils.findRequiredViewAsType(source, R.id.zy_count_view, "field 'zyCountView'", ZssCountDownTextView.class);
        // The id is only needed for the click, so no field is assigned; the error text names just
        // the method.
        view = Utils.findRequiredView(source, R.id.iv_goto_watch_ad, "method 'onViewClicked'");
        watchAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target has already been set to null.
        ZYOpenFiexdRedpaperDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.llContainer = null;
        target.ivCancel = null;
        target.zyCountView = null;

        // Both listeners are removed, including the one on the watch-ad view, which the target
        // never held.
        cancelView.setOnClickListener(null);
        cancelView = null;
        watchAdView.setOnClickListener(null);
        watchAdView = null;
    }
}
