/*
 * Finds the rules fragment's title view and stores it on ztvTitleView; unbind() nulls that field,
 * and a second unbind() throws because target was cleared by the first.
 */
package com.welnorex.julang.ui.dialogfragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnorex.zss.widget.ZssTitleView;

public class ZYExchangeRulesDialogFragment_ViewBinding implements Unbinder {
  public ZYExchangeRulesDialogFragment target;

  public ZYExchangeRulesDialogFragment_ViewBinding(ZYExchangeRulesDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view there is not a
    // ZssTitleView.
    target.ztvTitleView = Utils.findRequiredViewAsType(source, 2131232028, "field 'ztvTitleView'", ZssTitleView.class);
  }

  @Override
  public void unbind() {
    ZYExchangeRulesDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ztvTitleView = null;
  }
}
