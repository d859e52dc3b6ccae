/*
 * Implements ButterKnife's Unbinder for the withdraw tab. Every clickable view is found by id,
 * cast, stored in its matching field here and given a listener that forwards to onViewClicked.
 * tvAccount gets only a field assignment. unbind undoes both the fields and the listeners.
 */
package com.welnorex.julang.ui.dialogfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnorex.julang.R;

public class ZYWithdrawDialogFragment_ViewBinding implements Unbinder {
  public ZYWithdrawDialogFragment target;

  /**
   * These keep the clickable views themselves so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  public View tvNum0View;

  public View tvNum1View;

  public View tvNum2View;

  public View tvNum3View;

  public View tvSubmitView;

  public View llAccountView;

  public ZYWithdrawDialogFragment_ViewBinding(final ZYWithdrawDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the message names both the field and the
    // method, since the view serves both.
    view = Utils.findRequiredView(source, R.id.tv_num0, "field 'tvNum0' and method 'onViewClicked'");
    target.tvNum0 = Utils.castView(view, R.id.tv_num0, "field 'tvNum0'", TextView.class);
    tvNum0View = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, which
    // keeps a rapid double tap on submit from sending two requests. p0 is the clicked view, whose
    // id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num1, "field 'tvNum1' and method 'onViewClicked'");
    target.tvNum1 = Utils.castView(view, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    tvNum1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num2, "field 'tvNum2' and method 'onViewClicked'");
    target.tvNum2 = Utils.castView(view, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    tvNum2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num3, "field 'tvNum3' and method 'onViewClicked'");
    target.tvNum3 = Utils.castView(view, R.id.tv_num3, "field 'tvNum3'", TextView.class);
    tvNum3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'onViewClicked'");
    target.llAccount = Utils.castView(view, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    llAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The account text has no click handler here; taps on the account area reach onViewClicked
    // through ll_account instead.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
  }

  @Override
  public void unbind() {
    ZYWithdrawDialogFragment target = this.target;
    // A second call throws, because the target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum0 = null;
    target.tvNum1 = null;
    target.tvNum2 = null;
    target.tvNum3 = null;
    target.tvSubmit = null;
    target.llAccount = null;
    target.tvAccount = null;

    // Removing each listener drops the anonymous class that holds the final target, so the views
    // no longer keep the fragment alive.
    tvNum0View.setOnClickListener(null);
    tvNum0View = null;
    tvNum1View.setOnClickListener(null);
    tvNum1View = null;
    tvNum2View.setOnClickListener(null);
    tvNum2View = null;
    tvNum3View.setOnClickListener(null);
    tvNum3View = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llAccountView.setOnClickListener(null);
    llAccountView = null;
  }
}
