/*
 * Full-screen invite page that loads the user's invitation data and shows the invite code, the
 * invited friends and rotating tips. It also offers copy, share and rules actions. initView uses
 * ZssConfig.APP_STATUS_IS_UPPER_SHELF to pick which first invite image is visible and sizes the
 * artwork from the screen width. initEvent then requests the invitation data and fills the views
 * when the response arrives. inviteCode, guideUrl and shareHelper stay null until a response with
 * code 1 comes back, and onViewClicked reads them, so share actions that go through shareHelper do
 * nothing before then.
 */
package com.welnorex.julang.ui.dialogfragment;

import app.login.ErrorHandler;
import app.login.ShareHelper;
import app.login.ThirdPartyLogin;
import app.profile.edit.BaseFullScreenBindingFragment;
import app.ui.adapter.InvitedFriendAdapter;
import app.ui.dialog.RulesImageDialog;

import app.support.util.helper.ErrorReporter;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnorex.julang.R;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.model.GetMyInvitationModel;
import com.welnorex.zss.net.NetClient;
import com.welnorex.zss.utils.ZLog;
import com.welnorex.zss.utils.ZssDeviceHelper;
import com.welnorex.zss.widget.ZssBottomDialog;
import com.welnorex.zss.widget.ZssTitleView;
import com.welnorex.zss.widget.ZySingleSwitcherView;

import androidx.fragment.app.FragmentManager;
import share.listener.QqShareListener;
import share.listener.QzoneShareListener;
import share.listener.SinaShareListener;
import share.listener.WechatMomentShareListener;
import share.listener.WechatShareListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class ZYInviteFriendsDialogFragment extends BaseFullScreenBindingFragment {

    @BindView(R.id.tv_invited_num)
    public TextView tvInvitedNum;
    @BindView(R.id.tv_my_code)
    public TextView tvMyCode;
    @BindView(R.id.ll_empty)
    public ConstraintLayout llEmpty;
    @BindView(R.id.recy_friends)
    public RecyclerView recyFriends;
    @BindView(R.id.ztv_title_view)
    public ZssTitleView ztvTitleView;
    @BindView(R.id.ll_invite_code)
    public LinearLayout llInviteCode;
    @BindView(R.id.ll_share_wechat)
    public LinearLayout llShareWechat;
    @BindView(R.id.ll_share_wechat_moment)
    public LinearLayout llShareWechatMoment;
    @BindView(R.id.ll_share_qq)
    public LinearLayout llShareQQ;
    @BindView(R.id.ll_share_qzone)
    public LinearLayout llShareQzone;
    @BindView(R.id.iv_invite_friends_head)
    public ImageView ivInviteFriendsHead;
    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;
    @BindView(R.id.iv_invite_friends_list)
    public ImageView ivInviteFriendsList;
    @BindView(R.id.iv_invite_method_1)
    public ImageView ivInviteMethod1;
    @BindView(R.id.iv_invite_method_1_shield)
    public ImageView ivInviteMethod1Shield;
    @BindView(R.id.tv_invite)
    public TextView tvInvite;
    @BindView(R.id.iv_rules)
    public ImageView ivRules;
    @BindView(R.id.zss_switcher_view)
    public ZySingleSwitcherView zssSwitcherView;
    @BindView(R.id.tv_copy)
    public TextView tvCopy;
    @BindView(R.id.iv_invite_method_2)
    public ImageView ivInviteMethod2;
    /**
     * Invite code and guide link from the server. Both are handed to every share path and are null
     * before the data loads.
     */
    public String inviteCode;
    public String guideUrl;
    /**
     * Created only on a successful load. The direct share buttons check it for null.
     */
    public ShareHelper shareHelper;
    public List<String> tips;
    /**
     * Set to an empty list in initView and replaced by the server's list on success.
     */
    public List<GetMyInvitationModel.GoodFriend> goodFriends;

    @Override
    public int getContentLayoutId() {
        return R.layout.df_invite_friends;
    }

    @Override
    public void initView(View view) {
        goodFriends = new ArrayList<>();
        // The flag chooses between two versions of the first invite image. When it is true, the
        // tip switcher and ivInviteMethod1 show and the shield image is gone. When it is false,
        // both of those are gone and the shield image shows.
        if (ZssConfig.APP_STATUS_IS_UPPER_SHELF) {
            zssSwitcherView.setVisibility(View.VISIBLE);
            ivInviteMethod1.setVisibility(View.VISIBLE);
            ivInviteMethod1Shield.setVisibility(View.GONE);
        } else {
            zssSwitcherView.setVisibility(View.GONE);
            ivInviteMethod1.setVisibility(View.GONE);
            ivInviteMethod1Shield.setVisibility(View.VISIBLE);
        }

        // Image heights follow the screen width so the artwork keeps its aspect ratio
        float screenWidth = ZssDeviceHelper.getScreenWidth(requireContext());
        RelativeLayout.LayoutParams headParams = (RelativeLayout.LayoutParams) ivInviteFriendsHead.getLayoutParams();
        // With a screen width of 1080 px this gives 1080 / 0.732421875 = 1474.56, which the cast
        // cuts to 1474.
        headParams.height = (int) (screenWidth / 0.732421875);
        ivInviteFriendsHead.setLayoutParams(headParams);
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
        RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) ivInviteFriendsList.getLayoutParams();
        // The content area and the list image behind it share one height; a width of 1080 px gives
        // 725.49, cut to 725.
        int listHeight = (int) (screenWidth / 1.4886515353805074);
        relativeParams.height = listHeight;
        rlContent.setLayoutParams(relativeParams);
        ivParams.height = listHeight;
        ivInviteFriendsList.setLayoutParams(ivParams);

        LinearLayout.LayoutParams linearParams;
        ImageView inviteMethod;
        // Sizes whichever first image the flag made visible; a width of 1080 px gives about 884.
        if (ZssConfig.APP_STATUS_IS_UPPER_SHELF) {
            linearParams = (LinearLayout.LayoutParams) ivInviteMethod1.getLayoutParams();
            linearParams.height = (int) (screenWidth / 1.221498371335505);
            inviteMethod = ivInviteMethod1;
        } else {
            linearParams = (LinearLayout.LayoutParams) ivInviteMethod1Shield.getLayoutParams();
            linearParams.height = (int) (screenWidth / 1.221498371335505);
            inviteMethod = ivInviteMethod1Shield;
        }
        inviteMethod.setLayoutParams(linearParams);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivInviteMethod2.getLayoutParams();
        // A width of 1080 px gives about 1131.
        layoutParams2.height = (int) (screenWidth / 0.9541984732824428);
        ivInviteMethod2.setLayoutParams(layoutParams2);
    }

    @Override
    public void initEvent() {
        // The request is added to the inherited subscriptions. The call itself runs on a new
        // thread, while its response is handled on the main thread.
        subscriptions.add(NetClient.getRequest()
                .getMyInvitationData(ZssConfig.TOKEN)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(getMyInvitationModelHttpResponseModel -> {
                    // Only code 1 fills the page. Any other code just logs the message and leaves
                    // the fields null.
                    if (getMyInvitationModelHttpResponseModel.getCode() == 1) {
                        inviteCode = getMyInvitationModelHttpResponseModel.getData().getInvite_code();
                        goodFriends = getMyInvitationModelHttpResponseModel.getData().getGood_friend();
                        guideUrl = getMyInvitationModelHttpResponseModel.getData().getGuide_url();
                        // Creating shareHelper here is what enables the direct share buttons in
                        // onViewClicked.
                        shareHelper = new ShareHelper(requireActivity());
                        tvMyCode.setText(inviteCode);
                        // An empty friend list hides the count and the list and shows the empty
                        // view. Otherwise the count text wraps the list size between two fixed
                        // parts, so 3 friends puts 3 in the middle, and a horizontal list of
                        // friends is shown.
                        if (goodFriends.size() == 0) {
                            tvInvitedNum.setVisibility(View.INVISIBLE);
                            llEmpty.setVisibility(View.VISIBLE);
                            recyFriends.setVisibility(View.GONE);
                        } else {
                            StringBuilder builder = ErrorReporter.newBuilder("共邀请好友");
                            builder.append(goodFriends.size());
                            builder.append("人");
                            tvInvitedNum.setText(builder.toString());
                            llEmpty.setVisibility(View.INVISIBLE);
                            recyFriends.setVisibility(View.VISIBLE);
                            InvitedFriendAdapter invitedFriendAdapter = new InvitedFriendAdapter(requireActivity(), R.layout.item_invited_user, goodFriends);
                            recyFriends.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
                            recyFriends.setAdapter(invitedFriendAdapter);
                        }

                        // tips starts empty and is replaced by the server's tips, which then feed
                        // the switcher.
                        tips = new ArrayList<>();
                        if (getMyInvitationModelHttpResponseModel.getCode() == 1) {
                            tips = getMyInvitationModelHttpResponseModel.getData().getTips();
                            zssSwitcherView.setArticleList(tips);
                        }

                    } else {
                        ZLog.e(getMyInvitationModelHttpResponseModel.getMsg());
                    }
                }, throwable -> ErrorHandler.getInstance().handleError(throwable, requireActivity())));
        // The back arrow is wired at once, without waiting for the response.
        ztvTitleView.setBack(v -> ZYInviteFriendsDialogFragment.this.dismiss());
    }


    @OnClick({R.id.ll_share_wechat, R.id.ll_share_wechat_moment, R.id.ll_share_qq, R.id.ll_share_qzone, R.id.iv_rules, R.id.tv_copy, R.id.tv_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                // Copies whatever tvMyCode currently shows.
                ZssDeviceHelper.copyToClipboard(requireActivity(), tvMyCode.getText().toString());
                showToast("复制成功！");
                break;
            case R.id.tv_invite:
                // Builds a new bottom share dialog on each click, with its own ShareHelper. The
                // code and link are read at click time, so they are null if the data has not
                // loaded yet.
                FragmentActivity activity = getActivity();
                String ic = this.inviteCode;
                String inviteUrl = this.guideUrl;
                View zsPopViewShare = View.inflate(activity, R.layout.zss_pop_view_share, null);
                ShareHelper dialogShareHelper = new ShareHelper(activity);
                Dialog shareDialog = new ZssBottomDialog(activity, R.style.dialog_vChat);
                shareDialog.setContentView(zsPopViewShare);
                LinearLayout shareSina = zsPopViewShare.findViewById(R.id.ll_live_shar_sinna);
                LinearLayout shareWechat = zsPopViewShare.findViewById(R.id.ll_live_shar_wechat);
                LinearLayout shareQQ = zsPopViewShare.findViewById(R.id.ll_live_shar_qq);
                LinearLayout shareQQZone = zsPopViewShare.findViewById(R.id.ll_live_shar_qqzone);
                LinearLayout shareWechatFriends = zsPopViewShare.findViewById(R.id.ll_live_shar_pyq);
                // The Sina row gets one shared listener instance that is given no code or link.
                // The other four rows get listeners built with the helper, the code and the link.
                shareSina.setOnClickListener(SinaShareListener.INSTANCE);
                shareWechat.setOnClickListener(new WechatShareListener(dialogShareHelper, ic, inviteUrl));
                shareWechatFriends.setOnClickListener(new WechatMomentShareListener(dialogShareHelper, ic, inviteUrl));
                shareQQ.setOnClickListener(new QqShareListener(dialogShareHelper, ic, inviteUrl));
                shareQQZone.setOnClickListener(new QzoneShareListener(dialogShareHelper, ic, inviteUrl));
                shareDialog.setCancelable(true);
                shareDialog.show();
                break;
            case R.id.ll_share_wechat:
            case R.id.ll_share_wechat_moment:
                // Skipped until a successful load has created shareHelper. These two paths pass no
                // listener to the share call.
                if (shareHelper == null) {
                    break;
                }
                shareHelper.share(view.getId(), inviteCode, guideUrl, null);
                break;
            case R.id.ll_share_qq:
            case R.id.ll_share_qzone:
                if (shareHelper == null) {
                    break;
                }
                // The QQ and Qzone paths pass a fresh QqLogListener to the share call.
                ThirdPartyLogin.QqLogListener qqLogListener = new ThirdPartyLogin.QqLogListener();
                shareHelper.share(view.getId(), inviteCode, guideUrl, qqLogListener);
                break;
            case R.id.iv_rules:
                // The rules dialog is hosted in this fragment's child fragment manager.
                FragmentManager fm = getChildFragmentManager();
                RulesImageDialog rulesImageDialog = new RulesImageDialog();
                rulesImageDialog.show(fm, "ZYInvitationRulesDialogFragment");
                break;
            default:
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

}
