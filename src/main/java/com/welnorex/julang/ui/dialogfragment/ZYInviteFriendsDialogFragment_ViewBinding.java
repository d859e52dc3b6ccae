/*
 * Connects the invite page to its layout. Each required view is found, cast to the field's type
 * and stored in the fragment. Seven of them also get a debouncing click listener that forwards to
 * onViewClicked. Each clickable view is kept in a field here too, because unbind clears the
 * fragment's references first and still has to detach those listeners. A missing id makes the
 * lookup throw, and unbind may run only once.
 */
package com.welnorex.julang.ui.dialogfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnorex.julang.R;
import com.welnorex.zss.widget.ZssTitleView;
import com.welnorex.zss.widget.ZySingleSwitcherView;

public class ZYInviteFriendsDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses it to detect a second call.
   */
  public ZYInviteFriendsDialogFragment target;

  /**
   * One field per clickable view, holding the view until unbind removes its listener.
   */
  public View shareQqView;

  public View shareWechatMomentView;

  public View inviteView;

  public View shareWechatView;

  public View rulesView;

  public View copyView;

  public View shareQzoneView;

  /**
   * source is the inflated root view that every lookup searches.
   */
  public ZYInviteFriendsDialogFragment_ViewBinding(final ZYInviteFriendsDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. castView then checks that the view
    // is a TextView and throws with the given description if it is not.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    copyView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler passes the clicked view on, and onViewClicked picks the action from its id.
        target.onViewClicked(v);
      }
    });
    // Views without a click action are only looked up and cast to the field's type.
    target.tvInvitedNum = Utils.findRequiredViewAsType(source, R.id.tv_invited_num, "field 'tvInvitedNum'", TextView.class);
    target.tvMyCode = Utils.findRequiredViewAsType(source, R.id.tv_my_code, "field 'tvMyCode'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", ConstraintLayout.class);
    target.recyFriends = Utils.findRequiredViewAsType(source, R.id.recy_friends, "field 'recyFriends'", RecyclerView.class);
    // The invite, rules and four share rows follow the same pattern: store the view in the
    // fragment, keep it here and forward clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onViewClicked'");
    target.tvInvite = Utils.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ztvTitleView = Utils.findRequiredViewAsType(source, R.id.ztv_title_view, "field 'ztvTitleView'", ZssTitleView.class);
    view = Utils.findRequiredView(source, R.id.iv_rules, "field 'ivRules' and method 'onViewClicked'");
    target.ivRules = Utils.castView(view, R.id.iv_rules, "field 'ivRules'", ImageView.class);
    rulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zssSwitcherView = Utils.findRequiredViewAsType(source, R.id.zss_switcher_view, "field 'zssSwitcherView'", ZySingleSwitcherView.class);
    target.llInviteCode = Utils.findRequiredViewAsType(source, R.id.ll_invite_code, "field 'llInviteCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_share_wechat, "field 'llShareWechat' and method 'onViewClicked'");
    target.llShareWechat = Utils.castView(view, R.id.ll_share_wechat, "field 'llShareWechat'", LinearLayout.class);
    shareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_wechat_moment, "field 'llShareWechatMoment' and method 'onViewClicked'");
    target.llShareWechatMoment = Utils.castView(view, R.id.ll_share_wechat_moment, "field 'llShareWechatMoment'", LinearLayout.class);
    shareWechatMomentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_qq, "field 'llShareQQ' and method 'onViewClicked'");
    target.llShareQQ = Utils.castView(view, R.id.ll_share_qq, "field 'llShareQQ'", LinearLayout.class);
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_qzone, "field 'llShareQzone' and method 'onViewClicked'");
    target.llShareQzone = Utils.castView(view, R.id.ll_share_qzone, "field 'llShareQzone'", LinearLayout.class);
    shareQzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fragment's initView reads these views' layout params, so it relies on this binding
    // having run first.
    target.ivInviteFriendsHead = Utils.findRequiredViewAsType(source, R.id.iv_invite_friends_head, "field 'ivInviteFriendsHead'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.ivInviteFriendsList = Utils.findRequiredViewAsType(source, R.id.iv_invite_friends_list, "field 'ivInviteFriendsList'", ImageView.class);
    target.ivInviteMethod1 = Utils.findRequiredViewAsType(source, R.id.iv_invite_method_1, "field 'ivInviteMethod1'", ImageView.class);
    target.ivInviteMethod1Shield = Utils.findRequiredViewAsType(source, R.id.iv_invite_method_1_shield, "field 'ivInviteMethod1Shield'", ImageView.class);
    target.ivInviteMethod2 = Utils.findRequiredViewAsType(source, R.id.iv_invite_method_2, "field 'ivInviteMethod2'", ImageView.class);
  }

  @Override
  public void unbind() {
    ZYInviteFriendsDialogFragment target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty view fields of the fragment are set to null, so any later use of them in the
    // fragment fails.
    target.tvCopy = null;
    target.tvInvite = null;
    target.ivRules = null;
    target.llShareWechat = null;
    target.llShareWechatMoment = null;
    target.llShareQQ = null;
    target.llShareQzone = null;
    target.tvInvitedNum = null;
    target.tvMyCode = null;
    target.llEmpty = null;
    target.recyFriends = null;
    target.ztvTitleView = null;
    target.zssSwitcherView = null;
    target.llInviteCode = null;
    target.ivInviteFriendsHead = null;
    target.rlContent = null;
    target.ivInviteFriendsList = null;
    target.ivInviteMethod1 = null;
    target.ivInviteMethod1Shield = null;
    target.ivInviteMethod2 = null;

    // Listeners are removed through the views kept here, since the fragment's fields are already
    // null.
    copyView.setOnClickListener(null);
    copyView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    rulesView.setOnClickListener(null);
    rulesView = null;
    shareWechatView.setOnClickListener(null);
    shareWechatView = null;
    shareWechatMomentView.setOnClickListener(null);
    shareWechatMomentView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareQzoneView.setOnClickListener(null);
    shareQzoneView = null;
  }
}
