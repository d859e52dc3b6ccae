package com.welnorex.julang.ui.halfScreenDialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnorex.julang.R;

/**
 * Construction never returns normally: the required lookup runs first, then throw null raises a
 * NullPointerException.
 */
public class ZYGetWelfareBoxRewardsDialogFragment_ViewBinding implements Unbinder {
    public ZYGetWelfareBoxRewardsDialogFragment target;

    public ZYGetWelfareBoxRewardsDialogFragment_ViewBinding(final ZYGetWelfareBoxRewardsDialogFragment target, View source) {
        this.target = target;

        ImageView ivCancle = Utils.castView(Utils.findRequiredView(source, R.id.iv_cancle, "field 'ivCancle' and method 'onViewClicked'"), R.id.iv_cancle, "field 'ivCancle'", ImageView.class);
        // The target class declares no field to receive this view
        throw null;
    }

    @Override
    public void unbind() {
        // Always throws IllegalStateException, because this binding keeps no state to clear.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
