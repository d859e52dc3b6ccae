/*
 * Sets ZYPersonalInfoDialogFragment's titleView from the title_view view in source, which must
 * exist and be a ZssTitleView or the lookup throws. unbind clears the target first, so a second
 * call throws, and then nulls the field.
 */
package com.welnorex.julang.ui.dialogfragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnorex.julang.R;
import com.welnorex.zss.widget.ZssTitleView;

public class ZYPersonalInfoDialogFragment_ViewBinding implements Unbinder {
  public ZYPersonalInfoDialogFragment target;

  public ZYPersonalInfoDialogFragment_ViewBinding(final ZYPersonalInfoDialogFragment target,
      View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ZssTitleView.class);
  }

  @Override
  public void unbind() {
    ZYPersonalInfoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
