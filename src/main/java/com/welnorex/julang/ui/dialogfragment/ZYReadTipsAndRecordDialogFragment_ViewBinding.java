/*
 * Sets ZYReadTipsAndRecordDialogFragment's tvRulesContent from the tv_rules_content view in
 * source, throwing if that view is missing or is not a TextView. unbind nulls the target reference
 * and then the field, and a second call throws IllegalStateException.
 */
package com.welnorex.julang.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnorex.julang.R;

public class ZYReadTipsAndRecordDialogFragment_ViewBinding implements Unbinder {
  public ZYReadTipsAndRecordDialogFragment target;

  public ZYReadTipsAndRecordDialogFragment_ViewBinding(final ZYReadTipsAndRecordDialogFragment target,
      View source) {
    this.target = target;

    target.tvRulesContent = Utils.findRequiredViewAsType(source, R.id.tv_rules_content, "field 'tvRulesContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ZYReadTipsAndRecordDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRulesContent = null;
  }
}
