/*
 * Connects ZYHomeFragment to its inflated layout. The constructor finds each view by id in source,
 * stores it in the fragment's matching field and, for clickable views, installs a debouncing
 * listener that passes the view to the fragment. Each clickable view is also kept in one of this
 * class's own View fields, because unbind needs them to remove the listeners after the fragment's
 * fields are cleared. The two shield images have no fragment field at all and are reachable only
 * through these saved references. unbind may run only once, and a second call throws.
 */
package com.welnorex.julang.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welnorex.julang.R;
import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;
import com.welnorex.zss.widget.zssSwicherView.ZssSwitcherView;

/**
 * Binds the home fragment's views. Fourteen clickable views all call target.onViewClicked and pass
 * the clicked view.
 */
public class ZYHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already released.
   */
  public ZYHomeFragment target;

  /**
   * Holds tv_make_money so unbind can detach its listener.
   */
  public View makeMoneyView;

  /**
   * Holds cl_goto_video_fragment for the same reason.
   */
  public View videoView;

  /**
   * Holds cl_goto_news.
   */
  public View newsView;

  /**
   * Holds cl_goto_invite.
   */
  public View inviteView;

  /**
   * Holds cl_goto_sign.
   */
  public View signView;

  /**
   * Holds cl_my_assets.
   */
  public View assetsView;

  /**
   * Holds iv_cancle_switch.
   */
  public View cancelSwitchView;

  /**
   * Holds cl_mycoin.
   */
  public View myCoinView;

  /**
   * Holds iv_shield_watch, which has no fragment field, so this is its only reference.
   */
  public View watchShieldView;

  /**
   * Holds iv_shield_sign, which also has no fragment field.
   */
  public View signShieldView;

  /**
   * Holds tv_goto_withdraw, the text half of the withdraw pair.
   */
  public View gotoWithdrawTextView;

  /**
   * Holds iv_goto_withdraw, the image half of the withdraw pair.
   */
  public View gotoWithdrawView;

  /**
   * Holds iv_goto_my_coin.
   */
  public View gotoMyCoinView;

  /**
   * Holds tv_check_my_coin.
   */
  public View checkMyCoinView;

  public ZYHomeFragment_ViewBinding(final ZYHomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup. Its value is copied into a saved field before the next
    // lookup overwrites it.
    View view;
    // findRequiredViewAsType throws an IllegalStateException that names the field when the id is
    // missing or has the wrong type. A layout that loses one of these ids therefore fails here, at
    // binding time.
    target.zssSwicherView = Utils.findRequiredViewAsType(source, R.id.zss_switcher_view, "field 'zssSwicherView'", ZssSwitcherView.class);
    target.tvEarnMonyTips = Utils.findRequiredViewAsType(source, R.id.tv_earn_mony_tips, "field 'tvEarnMonyTips'", TextView.class);
    target.ivEarnCoin = Utils.findRequiredViewAsType(source, R.id.iv_earn_coin, "field 'ivEarnCoin'", ImageView.class);
    target.tvMySurplusMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_surplus_money, "field 'tvMySurplusMoney'", TextView.class);
    // Views that are both a field and a click target are found untyped, cast for the fragment
    // field and then saved untyped for unbind.
    view = Utils.findRequiredView(source, R.id.tv_goto_withdraw, "field 'tvGotoWithdraw' and method 'onViewClicked'");
    target.tvGotoWithdraw = Utils.castView(view, R.id.tv_goto_withdraw, "field 'tvGotoWithdraw'", TextView.class);
    gotoWithdrawTextView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goto_withdraw, "field 'ivGotoWithdraw' and method 'onViewClicked'");
    target.ivGotoWithdraw = Utils.castView(view, R.id.iv_goto_withdraw, "field 'ivGotoWithdraw'", ImageView.class);
    gotoWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goto_my_coin, "field 'ivGotoMyCoin' and method 'onViewClicked'");
    target.ivGotoMyCoin = Utils.castView(view, R.id.iv_goto_my_coin, "field 'ivGotoMyCoin'", ImageView.class);
    gotoMyCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_my_coin, "field 'tvCheckMyCoin' and method 'onViewClicked'");
    target.tvCheckMyCoin = Utils.castView(view, R.id.tv_check_my_coin, "field 'tvCheckMyCoin'", TextView.class);
    checkMyCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound by type and get no listener, so unbind only nulls their field.
    target.tvMyGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_my_gold_num, "field 'tvMyGoldNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_make_money, "field 'tvMakeMoney' and method 'onViewClicked'");
    target.tvMakeMoney = Utils.castView(view, R.id.tv_make_money, "field 'tvMakeMoney'", TextView.class);
    makeMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_goto_video_fragment, "field 'clGotoVideoFragment' and method 'onViewClicked'");
    target.clGotoVideoFragment = Utils.castView(view, R.id.cl_goto_video_fragment, "field 'clGotoVideoFragment'", ConstraintLayout.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_goto_news, "field 'clGotoNews' and method 'onViewClicked'");
    target.clGotoNews = Utils.castView(view, R.id.cl_goto_news, "field 'clGotoNews'", ConstraintLayout.class);
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_goto_invite, "field 'clGotoInvite' and method 'onViewClicked'");
    target.clGotoInvite = Utils.castView(view, R.id.cl_goto_invite, "field 'clGotoInvite'", ConstraintLayout.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_goto_sign, "field 'clGotoSign' and method 'onViewClicked'");
    target.clGotoSign = Utils.castView(view, R.id.cl_goto_sign, "field 'clGotoSign'", ConstraintLayout.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The countdown view is bound without a listener.
    target.zssCountView = Utils.findRequiredViewAsType(source, R.id.zss_count_view, "field 'zssCountView'", ZssCountDownTextView.class);
    view = Utils.findRequiredView(source, R.id.cl_my_assets, "field 'clMyAssets' and method 'onViewClicked'");
    target.clMyAssets = Utils.castView(view, R.id.cl_my_assets, "field 'clMyAssets'", ConstraintLayout.class);
    assetsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The feed header and the scroll view are bound without listeners.
    target.clFeedsHeader = Utils.findRequiredViewAsType(source, R.id.cl_feeds_header, "field 'clFeedsHeader'", ConstraintLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancle_switch, "field 'ivCancleSwitch' and method 'onViewClicked'");
    target.ivCancleSwitch = Utils.castView(view, R.id.iv_cancle_switch, "field 'ivCancleSwitch'", ImageView.class);
    cancelSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSwitch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'llSwitch'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.cl_mycoin, "field 'clMycoin' and method 'onViewClicked'");
    target.clMycoin = Utils.castView(view, R.id.cl_mycoin, "field 'clMycoin'", ConstraintLayout.class);
    myCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEarnMonyTipsMoney = Utils.findRequiredViewAsType(source, R.id.tv_earn_mony_tips_money, "field 'tvEarnMonyTipsMoney'", TextView.class);
    // Bound as a plain View with findRequiredView, so no cast is applied.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.llTopLayerShield = Utils.findRequiredViewAsType(source, R.id.ll_top_layer_shield, "field 'llTopLayerShield'", LinearLayout.class);
    target.rlTopLayer = Utils.findRequiredViewAsType(source, R.id.rl_top_layer, "field 'rlTopLayer'", RelativeLayout.class);
    // The shield images are looked up only for their click handler and are never stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.iv_shield_watch, "method 'onViewClicked'");
    watchShieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shield_sign, "method 'onViewClicked'");
    signShieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field before anything else, so a repeated call finds
    // null and throws.
    ZYHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fragment fields the constructor assigned, including the display-only ones.
    // The two shield images have no field to clear.
    target.zssSwicherView = null;
    target.tvEarnMonyTips = null;
    target.ivEarnCoin = null;
    target.tvMySurplusMoney = null;
    target.tvGotoWithdraw = null;
    target.ivGotoWithdraw = null;
    target.ivGotoMyCoin = null;
    target.tvCheckMyCoin = null;
    target.tvMyGoldNum = null;
    target.tvMakeMoney = null;
    target.clGotoVideoFragment = null;
    target.clGotoNews = null;
    target.clGotoInvite = null;
    target.clGotoSign = null;
    target.zssCountView = null;
    target.clMyAssets = null;
    target.clFeedsHeader = null;
    target.nestedScrollView = null;
    target.ivCancleSwitch = null;
    target.llSwitch = null;
    target.tabLayout = null;
    target.viewPager2 = null;
    target.clMycoin = null;
    target.tvEarnMonyTipsMoney = null;
    target.viewLine = null;
    target.appbarLayout = null;
    target.coordinator = null;
    target.llTopLayerShield = null;
    target.rlTopLayer = null;

    // Listeners are removed through the saved references because the fragment fields were nulled
    // above. Each saved reference is then dropped as well.
    makeMoneyView.setOnClickListener(null);
    makeMoneyView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    signView.setOnClickListener(null);
    signView = null;
    assetsView.setOnClickListener(null);
    assetsView = null;
    cancelSwitchView.setOnClickListener(null);
    cancelSwitchView = null;
    myCoinView.setOnClickListener(null);
    myCoinView = null;
    watchShieldView.setOnClickListener(null);
    watchShieldView = null;
    signShieldView.setOnClickListener(null);
    signShieldView = null;
    gotoWithdrawTextView.setOnClickListener(null);
    gotoWithdrawTextView = null;
    gotoWithdrawView.setOnClickListener(null);
    gotoWithdrawView = null;
    gotoMyCoinView.setOnClickListener(null);
    gotoMyCoinView = null;
    checkMyCoinView.setOnClickListener(null);
    checkMyCoinView = null;
  }
}
