/*
 * Builds the account tab, which shows either a sign-in prompt or the signed-in profile with its
 * money and coin figures, and turns taps into dialogs, the login screen, cache clearing, logout or
 * a phone call. initViews styles the views and hides the balance parts according to the shelf
 * flag. It then calls reset(), which picks a panel from UserConfig's login state and, when signed
 * in, fills it through refreshUserInfo(). Taps reach onViewClicked through the generated binding
 * class. Messages on the default EventBus that carry set strings re-read the cache size or the
 * profile, and the clear-cache action posts one of those strings itself.
 */
package com.welnorex.julang.ui.fragment;

import app.config.UserConfig;
import app.login.ThirdPartyLogin;
import app.profile.edit.EditInfoFragment;
import app.ui.dialog.NewVersionDialog;
import app.ui.fragment.BaseTabFragment;

import app.support.util.helper.ErrorReporter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import com.welnorex.julang.R;
import com.welnorex.julang.ui.activity.TelLoginActivity;
import com.welnorex.julang.ui.dialogfragment.ZYAboutUsDialogFragment;
import com.welnorex.julang.ui.dialogfragment.ZYHelpCenterDialogFragment;
import com.welnorex.julang.ui.dialogfragment.ZYInvitationCodeDialogFragment;
import com.welnorex.julang.ui.dialogfragment.ZYInviteFriendsDialogFragment;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.message.ZssMessageEvent;
import com.welnorex.zss.model.UserInfoModel;
import com.welnorex.zss.ui.ZssRemindDialogFragment;
import com.welnorex.zss.utils.ZssCacheUtils;
import com.welnorex.zss.widget.ZssEditableActionSheetDialog;
import com.welnorex.zss.widget.ZssItemView;

import common.dialog.RulesDialogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZYMineFragment extends BaseTabFragment {
    /**
     * onRequestPermissionsResult acts only on results that carry this request code and ignores all
     * others.
     */
    private static final int REQUEST_CODE_CALL_PHONE = 55;
    @BindView(R.id.tv_0_my_change)
    public TextView tv0MyChange;
    @BindView(R.id.tv_my_change)
    public TextView tvMyChange;
    @BindView(R.id.tv_1_my_change)
    public TextView tv1MyChange;
    @BindView(R.id.tv_withdraw)
    public TextView tvWithdraw;

    @BindView(R.id.tv_0_my_coin)
    public TextView tv0MyCoin;
    @BindView(R.id.tv_my_coin)
    public TextView tvMyCoin;
    @BindView(R.id.tv_1_my_coin)
    public TextView tv1MyCoin;
    @BindView(R.id.tv_exchange_cash)
    public TextView tvExchangeCash;
    @BindView(R.id.ziv_help_reply)
    public ZssItemView zivHelpReply;
    @BindView(R.id.ziv_about_us)
    public ZssItemView zivAboutUs;
    @BindView(R.id.ziv_clear_cache)
    public ZssItemView zivClearCache;
    @BindView(R.id.ziv_check_update)
    public ZssItemView zivCheckUpdate;
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.ziv_log_out)
    public ZssItemView zivLogOut;
    @BindView(R.id.iv_input_invite_code)
    public ImageView ivInputInviteCode;
    @BindView(R.id.cc_nologin)
    public ConstraintLayout ccNoLogin;
    @BindView(R.id.cc_user_info)
    public ConstraintLayout ccUserInfo;
    @BindView(R.id.tv_tel)
    public TextView tvTel;
    @BindView(R.id.ll_balance)
    public LinearLayout llBalance;
    @BindView(R.id.iv_header_bg)
    public ImageView ivHeaderBg;
    @BindView(R.id.cl_balance)
    public ConstraintLayout clBalance;
    @BindView(R.id.cl_coin)
    public ConstraintLayout clCoin;
    @BindView(R.id.rl_contact_us)
    public RelativeLayout rlContactUs;
    @BindView(R.id.iv_invite_friends)
    public ImageView ivInviteFriends;
    @BindView(R.id.rl_header)
    public ConstraintLayout rlHeader;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.tv_id)
    public TextView tvId;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * This returns a view id, not a layout resource: the header container that is also bound to
     * rlHeader.
     */
    @Override
    public int getTopLayoutId() {
        return R.id.rl_header;
    }

    /**
     * Fonts and the cache label are set up first, then visibility by shelf status. reset() then
     * picks the login or profile state. EventBus registration comes last and is undone in
     * onDestroyView.
     */
    @Override
    public void initViews(View view) {

        // The number font is read from the app's assets and applied only to the phone text.
        Typeface typeface = Typeface.createFromAsset(
                requireContext().getAssets(), "WeChatNumber-170206.ttf");
        tvTel.setTypeface(typeface);


        zivClearCache.setDefalutTypeface(true);
        // Computing the cache size can throw; on failure the trace is printed and the item keeps
        // whatever secondary text it already had.
        try {
            zivClearCache.setSecondaryText(ZssCacheUtils.getTotalCacheSize(requireActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A second Typeface is created from the same asset and shared by the money and coin
        // amounts.
        Typeface amountTypeface = Typeface.createFromAsset(
                requireContext().getAssets(), "WeChatNumber-170206.ttf");
        tvMyChange.setTypeface(amountTypeface);
        tvMyCoin.setTypeface(amountTypeface);


        // The help item uses INVISIBLE, so it keeps its space in the layout, while the balance row
        // and header image use GONE and take no space.
        if (ZssConfig.APP_STATUS_IS_UPPER_SHELF) {
            zivHelpReply.setVisibility(View.VISIBLE);
            llBalance.setVisibility(View.VISIBLE);
            ivHeaderBg.setVisibility(View.VISIBLE);
        } else {
            zivHelpReply.setVisibility(View.INVISIBLE);
            llBalance.setVisibility(View.GONE);
            ivHeaderBg.setVisibility(View.GONE);
        }
        // reset() runs after the shelf-based visibility is set, so only the login panels, the
        // logout item and the amount texts change after this point.
        reset();
        // Registration comes last, so event() cannot call refreshUserInfo() or touch the cache
        // label before all views are set up.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CALL_PHONE) {
            // An empty grantResults array, which occurs when the request is cancelled, falls
            // through to the toast, as does a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // ACTION_CALL dials directly without showing the dialer, which is why it is only
                // started once the permission has been granted.
                Intent intent_call = new Intent(Intent.ACTION_CALL);
                intent_call.setData(Uri.parse("tel:021-55550100"));
                startActivity(intent_call);

            } else {
                Toast.makeText(getActivity(),
                        "请至权限中心打开本应用的呼叫权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    @OnClick({R.id.ziv_help_reply, R.id.ziv_about_us, R.id.ziv_clear_cache, R.id.ziv_check_update
            , R.id.iv_avatar, R.id.tv_id, R.id.tv_nickname, R.id.iv_setting
            , R.id.tv_exchange_cash, R.id.ziv_log_out, R.id.tv_withdraw, R.id.iv_invite_friends
            , R.id.iv_input_invite_code, R.id.tv_login, R.id.cl_balance, R.id.cl_coin, R.id.rl_contact_us})
    public void onViewClicked(View view) {
        // Each branch that opens a dialog uses the child fragment manager, so the dialog is tied
        // to this fragment's lifecycle; the string passed to show() is the tag it is added under.
        FragmentManager fragmentManager = null;
        switch (view.getId()) {
            case R.id.ziv_help_reply:
                fragmentManager = getChildFragmentManager();
                DialogFragment dialogFragment = new ZYHelpCenterDialogFragment();
                dialogFragment.show(fragmentManager, "ZYHelpCenterDialogFragment");
                break;
            case R.id.ziv_about_us:
                fragmentManager = getChildFragmentManager();
                DialogFragment dialogFragment2 = new ZYAboutUsDialogFragment();
                dialogFragment2.show(fragmentManager, "ZYAboutUsDialogFragment");
                break;
            case R.id.ziv_clear_cache:
                // Nothing is deleted until the right button of the confirmation dialog is pressed;
                // the left button does nothing.
                RulesDialogHelper.showRemindDialog(getChildFragmentManager(), "清除缓存","系统将会清除所有的下载内容，是否继续？"
                        , "取消","继续", new ZssRemindDialogFragment.ZssRemindDialogClickListener() {
                            @Override
                            public void onRightBtnClicked() {
                                // The cache is cleared before the message is posted, so the size
                                // that event() reads afterwards reflects the emptied cache.
                                ZssCacheUtils.clearAllCache(requireContext());
                                // The string "zy_clear_cache" is the one event() matches when it
                                // re-reads the cache size into the clear-cache item.
                                ErrorReporter.postMessage("zy_clear_cache", EventBus.getDefault());
                                Toast.makeText(getActivity(),
                                        "清除成功！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onLeftBtnClicked() {

                            }
                        });
                break;
            case R.id.ziv_check_update:
                // Whether to update depends only on a static flag; no network check happens on
                // this tap.
                if (ZssConfig.APP_STATUS_NEEDS_UPDATE) {
                    fragmentManager = getChildFragmentManager();
                    DialogFragment updateDialogFragment = new NewVersionDialog();
                    updateDialogFragment.show(fragmentManager,
                            "ZYUpdateDialogFragment");
                } else {
                    Toast.makeText(getActivity(),
                            "已经是最新版本，无需更新！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ziv_log_out:
                // When the user is signed out, a toast is shown and no sheet opens.
                if (UserConfig.INSTANCE.isLoggedIn(requireContext())) {
                    ZssEditableActionSheetDialog editableActionSheetDialog = new ZssEditableActionSheetDialog(requireContext()).builder();
                    TextView colorItem = new TextView(requireContext());
                    TextView deleteItem = new TextView(requireContext());

                    //添加编辑视图项
                    editableActionSheetDialog.addSheetItem(colorItem, "是否退出登录",
                            ZssEditableActionSheetDialog.SheetItemColor.Black, i -> {
                            });
                    editableActionSheetDialog.addSheetItem(deleteItem, "退出登录",
                            ZssEditableActionSheetDialog.SheetItemColor.Red, i -> {
                                // The sheet is cancelled first, then the stored token and the
                                // static copy are both blanked.
                                editableActionSheetDialog.cancel();
                                ZssConfig.getAppConfig(requireContext()).set("user.token", "");
                                ZssConfig.TOKEN = "";
                                // event() here does not match "action_logout" and this handler
                                // does not call reset(), so the panels change only when reset()
                                // runs again.
                                ErrorReporter.postMessage("action_logout", EventBus.getDefault());
                            });

                    //显示对话框
                    editableActionSheetDialog.show();
                } else {
                    Toast.makeText(getActivity(),
                            "当前并未登录！", Toast.LENGTH_SHORT).show();
                }
                break;
            // The avatar, nickname, ID and settings icon all open the same profile editor,
            // whatever the login state.
            case R.id.iv_avatar:
            case R.id.tv_nickname:
            case R.id.tv_id:
            case R.id.iv_setting:
                fragmentManager = getChildFragmentManager();
                DialogFragment userInfoDialogFragment = new EditInfoFragment();
                userInfoDialogFragment.show(fragmentManager,
                        "EditInfoDialogFragment");
                break;
            case R.id.tv_withdraw:
                if (UserConfig.INSTANCE.isLoggedIn(requireContext())) {
                    // Withdraw and exchange open the same cash dialog and differ only in the type
                    // argument, 1 here and 2 for exchange, with the same source tag; a signed-out
                    // user goes to the login screen instead.
                    RulesDialogHelper.showCashDialog(getChildFragmentManager(), 1, "action_from_mime");
                    break;
                } else {
                    goToLogin();
                }
                break;
            case R.id.tv_exchange_cash:
                if (UserConfig.INSTANCE.isLoggedIn(requireContext())) {
                    RulesDialogHelper.showCashDialog(getChildFragmentManager(), 2, "action_from_mime");
                    break;
                } else {
                    goToLogin();
                }
                break;
            case R.id.iv_invite_friends:
                fragmentManager = getChildFragmentManager();
                DialogFragment invitationDialogFragment = new ZYInviteFriendsDialogFragment();
                invitationDialogFragment.show(fragmentManager,
                        "ZYInviteFriendsDialogFragment");
                break;

            // Taps here arrive only while the image is clickable, which refreshUserInfo() ties to
            // the profile's display flag.
            case R.id.iv_input_invite_code:
                fragmentManager = getChildFragmentManager();
                DialogFragment inviteCodeDialogFragment = new ZYInvitationCodeDialogFragment();
                inviteCodeDialogFragment.show(fragmentManager,
                        "ZYInvitationCodeDialogFragment");
                break;
            case R.id.tv_login:
                goToLogin();
                break;
            case R.id.cl_balance:
                if (UserConfig.INSTANCE.isLoggedIn(requireContext())) {
                    RulesDialogHelper.showBalanceDialog(getChildFragmentManager(), "action_from_mime");
                    break;
                } else {
                    goToLogin();
                }
                break;
            case R.id.cl_coin:
                if (UserConfig.INSTANCE.isLoggedIn(requireContext())) {
                    RulesDialogHelper.showCoinDialog(getChildFragmentManager(), "action_from_mime");
                    break;
                } else {
                    goToLogin();
                }
                break;
            case R.id.rl_contact_us:
                // The contact row opens the external group-join flow provided by ThirdPartyLogin
                // and does not use the phone permission path.
                ThirdPartyLogin.joinQqGroup(requireActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void reset() {
        if (UserConfig.INSTANCE.isLoggedIn(requireContext())) {
            ccNoLogin.setVisibility(View.GONE);
            ccUserInfo.setVisibility(View.VISIBLE);
            zivLogOut.setVisibility(View.VISIBLE);
            refreshUserInfo();
        } else {
            // When signed out, "--" replaces any amounts left over from an earlier session,
            // because refreshUserInfo() is not called on this path.
            tvMyChange.setText("--");
            tvMyCoin.setText("--");
            ccNoLogin.setVisibility(View.VISIBLE);
            ccUserInfo.setVisibility(View.GONE);
            zivLogOut.setVisibility(View.GONE);
        }
    }

    /**
     * This opens the phone login activity with a plain intent and no result is awaited, so the
     * fragment updates only through reset() or a "zy_login" message.
     */
    public final void goToLogin() {
        Intent intent = new Intent(requireContext(), TelLoginActivity.class);
        startActivity(intent);
    }

    /**
     * Reads the cached profile from UserConfig and writes it into the views; it does not change
     * which panel is visible, which is reset()'s job.
     */
    public final void refreshUserInfo() {
        UserInfoModel userInfo = UserConfig.INSTANCE.getUserInfo(requireContext());
        tvNickname.setText(userInfo.getNickname());
        // The ID is shown with a prefix; for example, show_id 1024 becomes "ID:1024".
        tvId.setText(new StringBuilder("ID:").append(userInfo.getShow_id()).toString());
        tvMyChange.setText(userInfo.getSurplus_money());
        // Concatenating with an empty string passes text to setText whatever the field's type; an
        // int passed directly would be taken as a string resource id.
        tvMyCoin.setText(userInfo.getGold_num() + "");
        // The placeholder and error drawables are the same image, so an avatar that is missing or
        // fails to load looks like one still loading, and the result is cropped to a circle at low
        // priority.
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.LOW)
                .placeholder(R.drawable.zy_ic_avatar_placeholder)
                .error(R.drawable.zy_ic_avatar_placeholder)
                .circleCrop();
        Glide.with(ivAvatar.getContext())
                .load(userInfo.getAvatar())
                .apply(requestOptions)
                .into(ivAvatar);
        // When the flag is false, the invite-code image stops taking taps, so its branch in
        // onViewClicked is never reached.
        ivInputInviteCode.setClickable(userInfo.isIs_display() ? true : false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both teardown hooks unregister, and the isRegistered check means only the first one that
        // runs actually removes the subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super means no main-thread event can reach refreshUserInfo() or the
        // cache label once the views are being released.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Subscribing with Object delivers every event posted on the default bus here on the main
     * thread, so views can be touched directly and filtering happens in the body.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(Object object) {
        if (object instanceof ZssMessageEvent) {
            ZssMessageEvent messageEvent = (ZssMessageEvent) object;
            // Re-reads the cache size after a clear, with the same swallow-and-print handling that
            // initViews uses for the same call.
            if ("zy_clear_cache".equals(messageEvent.getMessage())) {
                try {
                    zivClearCache.setSecondaryText(ZssCacheUtils.getTotalCacheSize(requireActivity()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Both the update message and the login message only refresh the profile texts and
            // avatar; the sign-in and profile panels keep their current visibility.
            if ("zy_update_mine_fragment".equals(messageEvent.getMessage())
                    || "zy_login".equals(messageEvent.getMessage())) {
                refreshUserInfo();
            }
        }
    }

}
