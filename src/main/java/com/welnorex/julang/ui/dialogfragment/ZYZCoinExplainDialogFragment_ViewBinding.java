/*
 * Implements ButterKnife's Unbinder for the rules page. It binds its single title view by the
 * numeric id used in the fragment and clears it on unbind.
 */
package com.welnorex.julang.ui.dialogfragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnorex.julang.R;
import com.welnorex.zss.widget.ZssTitleView;

public class ZYZCoinExplainDialogFragment_ViewBinding implements Unbinder {
  public ZYZCoinExplainDialogFragment target;

  public ZYZCoinExplainDialogFragment_ViewBinding(ZYZCoinExplainDialogFragment target,
      View source) {
    this.target = target;

    // The id here must match the one in the fragment's @BindView annotation; a missing or mistyped
    // view throws at bind time.
    target.ztvTitleView = Utils.findRequiredViewAsType(source, 2131232028, "field 'ztvTitleView'", ZssTitleView.class);
  }

  @Override
  public void unbind() {
    ZYZCoinExplainDialogFragment target = this.target;
    // Clearing the target first makes a repeat unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ztvTitleView = null;
  }
}
