/*
 * Connects the inflated account-tab layout to ZYMineFragment by looking up each id under the given
 * root, checking its type and assigning it to the matching fragment field. The 17 views the
 * fragment handles in onViewClicked also get a debouncing listener that forwards the tapped view
 * to that method. Those views are kept in fields of this class so unbind() can later remove their
 * listeners. unbind() clears the fragment's fields and the listeners once, and a second call
 * fails.
 */
package com.welnorex.julang.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnorex.julang.R;
import com.welnorex.zss.widget.ZssItemView;

public class ZYMineFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which also uses it to tell whether the bindings have already been
     * cleared.
     */
    public ZYMineFragment target;

    /**
     * These view fields are kept only so unbind() can remove the click listeners; each one names
     * the same view as the fragment field bound to that id.
     */
    public View helpReplyView;
    public View aboutUsView;
    public View clearCacheView;
    public View checkUpdateView;
    public View avatarView;
    public View nicknameView;
    public View idView;
    public View settingView;
    public View withdrawView;
    public View exchangeCashView;
    public View logOutView;
    public View inviteFriendsView;
    public View inputInviteCodeView;
    public View loginView;
    public View balanceView;
    public View coinView;
    public View contactUsView;

    /**
     * Lookups run in a fixed order and the first missing or mistyped id throws, so a layout
     * without any of these ids cannot be bound at all.
     */
    public ZYMineFragment_ViewBinding(final ZYMineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ziv_help_reply, "field 'zivHelpReply' and method 'onViewClicked'");
        // castView checks that the found view is an instance of ZssItemView and throws with the
        // field description if it is not, before the field is assigned.
        target.zivHelpReply = Utils.castView(view, R.id.ziv_help_reply, "field 'zivHelpReply'", ZssItemView.class);
        helpReplyView = view;
        // A debouncing listener drops a repeat tap that arrives before the main looper has run
        // again, so a double tap opens one dialog rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener captures the constructor's target parameter, not the
                // field, so it keeps the fragment reachable until unbind() removes the listener.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ziv_about_us, "field 'zivAboutUs' and method 'onViewClicked'");
        target.zivAboutUs = Utils.castView(view, R.id.ziv_about_us, "field 'zivAboutUs'", ZssItemView.class);
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ziv_clear_cache, "field 'zivClearCache' and method 'onViewClicked'");
        target.zivClearCache = Utils.castView(view, R.id.ziv_clear_cache, "field 'zivClearCache'", ZssItemView.class);
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ziv_check_update, "field 'zivCheckUpdate' and method 'onViewClicked'");
        target.zivCheckUpdate = Utils.castView(view, R.id.ziv_check_update, "field 'zivCheckUpdate'", ZssItemView.class);
        checkUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClicked'");
        target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        nicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_id, "field 'tvId' and method 'onViewClicked'");
        target.tvId = Utils.castView(view, R.id.tv_id, "field 'tvId'", TextView.class);
        idView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
        target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler go through findRequiredViewAsType, which does the lookup and
        // the type check in one call and keeps no reference in this class.
        target.tv0MyChange = Utils.findRequiredViewAsType(source, R.id.tv_0_my_change, "field 'tv0MyChange'", TextView.class);
        target.tvMyChange = Utils.findRequiredViewAsType(source, R.id.tv_my_change, "field 'tvMyChange'", TextView.class);
        target.tv1MyChange = Utils.findRequiredViewAsType(source, R.id.tv_1_my_change, "field 'tv1MyChange'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
        target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv0MyCoin = Utils.findRequiredViewAsType(source, R.id.tv_0_my_coin, "field 'tv0MyCoin'", TextView.class);
        target.tvMyCoin = Utils.findRequiredViewAsType(source, R.id.tv_my_coin, "field 'tvMyCoin'", TextView.class);
        target.tv1MyCoin = Utils.findRequiredViewAsType(source, R.id.tv_1_my_coin, "field 'tv1MyCoin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_exchange_cash, "field 'tvExchangeCash' and method 'onViewClicked'");
        target.tvExchangeCash = Utils.castView(view, R.id.tv_exchange_cash, "field 'tvExchangeCash'", TextView.class);
        exchangeCashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ziv_log_out, "field 'zivLogOut' and method 'onViewClicked'");
        target.zivLogOut = Utils.castView(view, R.id.ziv_log_out, "field 'zivLogOut'", ZssItemView.class);
        logOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_invite_friends, "field 'ivInviteFriends' and method 'onViewClicked'");
        target.ivInviteFriends = Utils.castView(view, R.id.iv_invite_friends, "field 'ivInviteFriends'", ImageView.class);
        inviteFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This image is bound and wired like the rest, but the fragment can still switch it to
        // non-clickable afterwards through setClickable.
        view = Utils.findRequiredView(source, R.id.iv_input_invite_code, "field 'ivInputInviteCode' and method 'onViewClicked'");
        target.ivInputInviteCode = Utils.castView(view, R.id.iv_input_invite_code, "field 'ivInputInviteCode'", ImageView.class);
        inputInviteCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rlHeader is the same id that getTopLayoutId() returns, bound here as a plain field
        // without a listener.
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", ConstraintLayout.class);
        target.ccNoLogin = Utils.findRequiredViewAsType(source, R.id.cc_nologin, "field 'ccNoLogin'", ConstraintLayout.class);
        target.ccUserInfo = Utils.findRequiredViewAsType(source, R.id.cc_user_info, "field 'ccUserInfo'", ConstraintLayout.class);
        // The balance and coin containers are ConstraintLayouts; castView's type check has to
        // match the class named in the fragment's field.
        view = Utils.findRequiredView(source, R.id.cl_balance, "field 'clBalance' and method 'onViewClicked'");
        target.clBalance = Utils.castView(view, R.id.cl_balance, "field 'clBalance'", ConstraintLayout.class);
        balanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_coin, "field 'clCoin' and method 'onViewClicked'");
        target.clCoin = Utils.castView(view, R.id.cl_coin, "field 'clCoin'", ConstraintLayout.class);
        coinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
        // The contact row is a RelativeLayout, and it is the last view that gets a listener, so
        // contactUsView is the last of the 17 kept views.
        view = Utils.findRequiredView(source, R.id.rl_contact_us, "field 'rlContactUs' and method 'onViewClicked'");
        target.rlContactUs = Utils.castView(view, R.id.rl_contact_us, "field 'rlContactUs'", RelativeLayout.class);
        contactUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The balance row and header image are bound last, and initViews hides them when the shelf
        // flag is false.
        target.llBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
        target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        ZYMineFragment target = this.target;
        // A second call throws IllegalStateException because the first call already set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before the rest of the work means a nested or repeated call fails at
        // the guard instead of running twice.
        this.target = null;

        // All 29 bound fields are set to null, so the fragment holds no views after unbind; any
        // code that touches them afterwards gets a NullPointerException.
        target.zivHelpReply = null;
        target.zivAboutUs = null;
        target.zivClearCache = null;
        target.zivCheckUpdate = null;
        target.ivAvatar = null;
        target.tvNickname = null;
        target.tvId = null;
        target.ivSetting = null;
        target.tv0MyChange = null;
        target.tvMyChange = null;
        target.tv1MyChange = null;
        target.tvWithdraw = null;
        target.tv0MyCoin = null;
        target.tvMyCoin = null;
        target.tv1MyCoin = null;
        target.tvExchangeCash = null;
        target.zivLogOut = null;
        target.ivInviteFriends = null;
        target.ivInputInviteCode = null;
        target.tvLogin = null;
        target.rlHeader = null;
        target.ccNoLogin = null;
        target.ccUserInfo = null;
        target.clBalance = null;
        target.clCoin = null;
        target.tvTel = null;
        target.rlContactUs = null;
        target.llBalance = null;
        target.ivHeaderBg = null;

        // Removing each listener breaks the path from the view through the anonymous listener back
        // to the fragment, and then the kept reference is dropped.
        helpReplyView.setOnClickListener(null);
        helpReplyView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        checkUpdateView.setOnClickListener(null);
        checkUpdateView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        idView.setOnClickListener(null);
        idView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null;
        exchangeCashView.setOnClickListener(null);
        exchangeCashView = null;
        logOutView.setOnClickListener(null);
        logOutView = null;
        inviteFriendsView.setOnClickListener(null);
        inviteFriendsView = null;
        inputInviteCodeView.setOnClickListener(null);
        inputInviteCodeView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        balanceView.setOnClickListener(null);
        balanceView = null;
        coinView.setOnClickListener(null);
        coinView = null;
        // The 17 views cleared here are exactly the ones given listeners in the constructor, so
        // none is left with a listener that still captures the fragment.
        contactUsView.setOnClickListener(null);
        contactUsView = null;
    }
}
