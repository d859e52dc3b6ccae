/*
 * Connects ZYMyGoldDialogFragment's view fields to views found in source and routes clicks on
 * tv_exchange and tv_tips to its onViewClicked. Each lookup requires the view to exist with the
 * expected type and throws otherwise, so the layout and the fields must change together. unbind
 * undoes this work once, clearing every field and both click listeners; a second call throws.
 */
package com.welnorex.julang.ui.dialogfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnorex.julang.R;
import com.welnorex.zss.widget.ZssTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ZYMyGoldDialogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are set; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  public ZYMyGoldDialogFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  public View tvExchangeView;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  public View tvTipsView;

  public ZYMyGoldDialogFragment_ViewBinding(final ZYMyGoldDialogFragment target, View source) {
    this.target = target;

    View view;
    target.ztvTitleView = Utils.findRequiredViewAsType(source, 2131232028, "field 'ztvTitleView'", ZssTitleView.class);
    target.tvMySurplusMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_surplus_money, "field 'tvMySurplusMoney'", TextView.class);
    target.tvMyGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_my_gold_num, "field 'tvMyGoldNum'", TextView.class);
    target.tvTodaysEarning = Utils.findRequiredViewAsType(source, R.id.tv_todays_earning, "field 'tvTodaysEarning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onViewClicked'");
    target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    this.tvExchangeView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // opens one dialog; the view passed on lets onViewClicked switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyContent = Utils.findRequiredViewAsType(source, R.id.recy_content, "field 'recyContent'", RecyclerView.class);
    target.tvCurtime = Utils.findRequiredViewAsType(source, R.id.tv_curtime, "field 'tvCurtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onViewClicked'");
    target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
    this.tvTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'tv0'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tv9'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ZYMyGoldDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so any later unbind sees null and throws.
    this.target = null;

    target.ztvTitleView = null;
    target.tvMySurplusMoney = null;
    target.tvMyGoldNum = null;
    target.tvTodaysEarning = null;
    target.tvExchange = null;
    target.recyContent = null;
    target.tvCurtime = null;
    target.tvTips = null;
    target.tv0 = null;
    target.tv9 = null;
    target.llBottom = null;
    target.refreshLayout = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // classes.
    this.tvExchangeView.setOnClickListener(null);
    this.tvExchangeView = null;
    this.tvTipsView.setOnClickListener(null);
    this.tvTipsView = null;
  }
}
