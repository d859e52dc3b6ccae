/*
 * Looks up the extra-rewards dialog's seven views in the inflated content and assigns them to its
 * public fields. Each lookup is required, so a missing id or a view of the wrong type throws while
 * binding instead of leaving a null field.
 */
package com.welnorex.julang.ui.halfScreenDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welnorex.julang.R;
import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;

import butterknife.internal.Utils;

public class ZYGetExtraRewardsDialogFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind() clears it; a null value marks the bindings as released.
     */
    public ZYGetExtraRewardsDialogFragment target;

    
    public ZYGetExtraRewardsDialogFragment_ViewBinding(ZYGetExtraRewardsDialogFragment target, View source) {
        this.target = target;

        target.zyCountView = Utils.findRequiredViewAsType(source, R.id.zy_count_view, "field 'zyCountView'", ZssCountDownTextView.class);
        // The cancel button's id comes from the zss module's R class, while the other ids come
        // from the app's R.
        target.ivCancel = Utils.findRequiredViewAsType(source, com.welnorex.zss.R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.tvNumText0 = Utils.findRequiredViewAsType(source, R.id.tv_num_text0, "field 'tvNumText0'", TextView.class);
        target.tvNumText1 = Utils.findRequiredViewAsType(source, R.id.tv_num_text1, "field 'tvNumText1'", TextView.class);
        target.tvTipsText = Utils.findRequiredViewAsType(source, R.id.tv_tips_text, "field 'tvTipsText'", TextView.class);
    }

    @Override
    public void unbind() {
        // Calling unbind() twice throws. After the first call every cleared view field is null, so
        // no view access should happen after unbinding.
        ZYGetExtraRewardsDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.zyCountView = null;
        target.ivCancel = null;
        target.tvNum = null;
        target.llContainer = null;
        target.tvNumText0 = null;
        target.tvNumText1 = null;
        target.tvTipsText = null;
    }
}
