/*
 * Implements ButterKnife's Unbinder for the combined withdraw/exchange page. It assigns its six
 * view fields from the inflated layout and clears them again. The constructor must run before the
 * fragment touches any bound view.
 */
package com.welnorex.julang.ui.dialogfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnorex.julang.R;
import com.welnorex.zss.widget.ZssTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ZYWithdrawAndExchangeMoneyDialogFragment_ViewBinding implements Unbinder {
  public ZYWithdrawAndExchangeMoneyDialogFragment target;

  public ZYWithdrawAndExchangeMoneyDialogFragment_ViewBinding(
      ZYWithdrawAndExchangeMoneyDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type, so a layout change that drops one of these ids fails at bind time.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ZssTitleView.class);
    target.tvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tvRules'", TextView.class);
    target.ivRules = Utils.findRequiredViewAsType(source, R.id.iv_rules, "field 'ivRules'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared first, so a second unbind reaches
    // the IllegalStateException instead of clearing twice.
    ZYWithdrawAndExchangeMoneyDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvRules = null;
    target.ivRules = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.tvNum = null;
  }
}
