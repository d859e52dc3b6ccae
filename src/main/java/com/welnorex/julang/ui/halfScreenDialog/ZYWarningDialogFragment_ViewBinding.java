/*
 * Fills the dialog's four view fields from an inflated view and clears them again in unbind. Each
 * lookup is required, so a missing id or a view of the wrong type fails when the binder is
 * constructed rather than later. unbind may run only once per instance.
 */
package com.welnorex.julang.ui.halfScreenDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welnorex.julang.R;

import butterknife.internal.Utils;

public class ZYWarningDialogFragment_ViewBinding implements Unbinder {

    /**
     * Holds the dialog until unbind and is null afterwards, which is how a second unbind is
     * detected.
     */
    public ZYWarningDialogFragment target;

    public ZYWarningDialogFragment_ViewBinding(ZYWarningDialogFragment target, View view) {
        this.target = target;
        // The quoted field description is used only in the error message raised when the view is
        // missing or has another type.
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(view, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.ivCancel = Utils.findRequiredViewAsType(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    }

    @Override
    public void unbind() {
        ZYWarningDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks this binder as spent, so a second unbind hits the check
        // above and throws.
        this.target = null;
        // Dropping the view references means the dialog no longer holds its views after unbinding.
        target.tvTitle = null;
        target.tvContent = null;
        target.llContainer = null;
        target.ivCancel = null;
    }
}
