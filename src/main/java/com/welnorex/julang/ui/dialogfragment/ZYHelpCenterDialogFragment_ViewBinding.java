/*
 * Connects the help-center fragment to its layout: the title and question-and-answer views are
 * only found and cast, while the three tip rows are also saved and given debouncing listeners that
 * forward to onViewClicked. unbind() nulls the fragment's five view fields, then detaches the
 * three listeners through the saved views, and throws on a second call since target is cleared
 * first.
 */
package com.welnorex.julang.ui.dialogfragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnorex.julang.R;
import com.welnorex.zss.widget.ZssTitleView;
import com.welnorex.zss.widget.commonWidegt.ZssQAndAView;

public class ZYHelpCenterDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until the first unbind(); clearing it is the guard against unbinding twice.
   */
  public ZYHelpCenterDialogFragment target;

  /**
   * The three row views are kept here as well as on the fragment because unbind() nulls the
   * fragment's fields before it removes the listeners.
   */
  public View llAttentionTipsView;

  public View llEarnMoneyTipsView;

  public View llWarningsView;

  public ZYHelpCenterDialogFragment_ViewBinding(final ZYHelpCenterDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ZssTitleView.class);
    // findRequiredView throws at bind time if the id is missing, and castView throws if the view
    // is not a LinearLayout, each naming the quoted field.
    view = Utils.findRequiredView(source, R.id.ll_attention_tips, "field 'llAttentionTips' and method 'onViewClicked'");
    target.llAttentionTips = Utils.castView(view, R.id.ll_attention_tips, "field 'llAttentionTips'", LinearLayout.class);
    llAttentionTipsView = view;
    // The debouncing listener ignores a click that arrives before its reset from the previous
    // click has run, so a fast double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_earn_money_tips, "field 'llEarnMoneyTips' and method 'onViewClicked'");
    target.llEarnMoneyTips = Utils.castView(view, R.id.ll_earn_money_tips, "field 'llEarnMoneyTips'", LinearLayout.class);
    llEarnMoneyTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_warnings, "field 'llWarnings' and method 'onViewClicked'");
    target.llWarnings = Utils.castView(view, R.id.ll_warnings, "field 'llWarnings'", LinearLayout.class);
    llWarningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound last and with no listener; initView calls changeStatus on it, so it must be set before
    // initView runs.
    target.zqav1 = Utils.findRequiredViewAsType(source, R.id.zqav_1, "field 'zqav1'", ZssQAndAView.class);
  }

  @Override
  public void unbind() {
    ZYHelpCenterDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.zqav1 = null;
    target.llAttentionTips = null;
    target.llEarnMoneyTips = null;
    target.llWarnings = null;

    llAttentionTipsView.setOnClickListener(null);
    llAttentionTipsView = null;
    llEarnMoneyTipsView.setOnClickListener(null);
    llEarnMoneyTipsView = null;
    llWarningsView.setOnClickListener(null);
    llWarningsView = null;
  }
}
