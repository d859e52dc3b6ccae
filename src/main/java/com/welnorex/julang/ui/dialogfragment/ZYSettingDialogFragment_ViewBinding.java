/*
 * Sets the five view fields of ZYSettingDialogFragment from views in source, and each lookup
 * throws if its view is missing or has another type. No click listeners are bound here, because
 * the fragment sets its own in initEvent. unbind clears the target reference first, so a second
 * call throws, and then nulls each field.
 */
package com.welnorex.julang.ui.dialogfragment;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnorex.julang.R;
import com.welnorex.zss.widget.ZssTitleView;

public class ZYSettingDialogFragment_ViewBinding implements Unbinder {
  public ZYSettingDialogFragment target;

  public ZYSettingDialogFragment_ViewBinding(final ZYSettingDialogFragment target, View source) {
    this.target = target;

    target.ztvTitleView = Utils.findRequiredViewAsType(source, 2131232028, "field 'ztvTitleView'", ZssTitleView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.mySwitch = Utils.findRequiredViewAsType(source, R.id.my_switch, "field 'mySwitch'", Switch.class);
    target.mySwitchText = Utils.findRequiredViewAsType(source, R.id.my_switch_text, "field 'mySwitchText'", TextView.class);
  }

  @Override
  public void unbind() {
    ZYSettingDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ztvTitleView = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.mySwitch = null;
    target.mySwitchText = null;
  }
}
