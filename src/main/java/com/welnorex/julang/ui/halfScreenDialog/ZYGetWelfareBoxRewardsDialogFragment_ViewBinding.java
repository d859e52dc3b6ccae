/*
 * Binds the one cancel icon of a ZYGetWelfareBoxRewardsDialogFragment with Butter Knife and
 * forwards its debounced clicks to onViewClicked. unbind may run only once and clears that field.
 */
package com.welnorex.julang.ui.halfScreenDialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnorex.julang.R;

public class ZYGetWelfareBoxRewardsDialogFragment_ViewBinding implements Unbinder {
    public ZYGetWelfareBoxRewardsDialogFragment target;

    public ZYGetWelfareBoxRewardsDialogFragment_ViewBinding(final ZYGetWelfareBoxRewardsDialogFragment target, View source) {
        this.target = target;

        // Throws if iv_cancle is not found under source or is not an ImageView.
        ImageView ivCancle = Utils.castView(Utils.findRequiredView(source, R.id.iv_cancle, "field 'ivCancle' and method 'onViewClicked'"), R.id.iv_cancle, "field 'ivCancle'", ImageView.class);
        target.ivCancle = ivCancle;
        // Debounced, so rapid repeated taps reach onViewClicked less often than they occur.
        ivCancle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target before clearing the field makes a second unbind throw
        // IllegalStateException.
        ZYGetWelfareBoxRewardsDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivCancle = null;
    }
}
