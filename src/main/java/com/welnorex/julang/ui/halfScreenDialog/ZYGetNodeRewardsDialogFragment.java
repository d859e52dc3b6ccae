/*
 * Node-reward dialog that shows the gold earned, the claimed count and how many remain up to 60,
 * with a cancel button and a watch-video button. Both buttons report to a RewardCallback: cancel
 * reports false, while watch-video loads a reward video and forwards its result. Either way the
 * dialog then dismisses itself. The listener comes only from the constructor, so a dialog built
 * with the no-argument constructor drops every result. show(FragmentManager, String) lets the
 * superclass add the dialog first and then sets mDismissed and mShownByMe by reflection.
 */
package com.welnorex.julang.ui.halfScreenDialog;

import app.ad.RewardVideoAd;
import app.callback.RewardCallback;
import app.ui.dialog.BaseBindingDialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnorex.julang.R;
import com.welnorex.zss.utils.ZssDeviceHelper;
import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;

import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;
import androidx.fragment.app.FragmentManager;

public class ZYGetNodeRewardsDialogFragment extends BaseBindingDialog {
    @BindView(R.id.zy_count_view)
    public ZssCountDownTextView zyCountView;
    @BindView(R.id.ll_head)
    public LinearLayout llHead;
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.ll_bg)
    public RelativeLayout llBg;

    @BindView(R.id.tv_num_text0)
    public TextView tvNumText0;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_num_text1)
    public TextView tvNumText1;

    @BindView(R.id.tv_circle_num_text0)
    public TextView tvCircleNumText0;
    @BindView(R.id.tv_circle_num)
    public TextView tvCircleNum;
    @BindView(R.id.tv_circle_num_text1)
    public TextView tvCircleNumText1;

    @BindView(R.id.tv_continue_num_text0)
    public TextView tvContinueNumText0;
    @BindView(R.id.tv_continue_num)
    public TextView tvContinueNum;
    @BindView(R.id.tv_continue_num_text1)
    public TextView tvContinueNumText1;

    @BindView(com.welnorex.zss.R.id.iv_cancel)
    public ImageView ivCancel;
    @BindView(R.id.rl_goto_watch_video)
    public RelativeLayout rlGotoWatchVideo;

    public int goldNum;
    public int alreadyNum;
    public boolean isVideoFragment;
    /**
     * May be null; each use checks it first.
     */
    public RewardCallback listener;

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag);
        transaction.addToBackStack(null);
        return transaction.commit();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The fields are set after super.show(), the reverse of the order in
        // ZYGetExtraRewardsDialogFragment; reflection failures are only printed.
        super.show(manager, tag);
        try {
            Field mDismissedField = this.getClass().getSuperclass().getDeclaredField("mDismissed");
            Field mShownByMeField = this.getClass().getSuperclass().getDeclaredField("mShownByMe");
            mDismissedField.setAccessible(true);
            mShownByMeField.setAccessible(true);
            mDismissedField.setBoolean(this, false);
            mShownByMeField.setBoolean(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public ZYGetNodeRewardsDialogFragment(RewardCallback listener) {
        this.listener = listener;
    }

    public ZYGetNodeRewardsDialogFragment() {
        this(null);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.df_get_node_rewards;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must be set before showing; a missing key reads as 0 or false.
        goldNum = getArguments().getInt("gold_num");
        alreadyNum = getArguments().getInt("already_num");
        isVideoFragment = getArguments().getBoolean("is_video_fragment");


        if (isVideoFragment) {

            ivIcon.setImageResource(R.drawable.zy_ic_node_rewards_df_rewards);

            // New params of 160 by 140 dp, converted to pixels, replace the icon's params and drop
            // any RelativeLayout rules it had.
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams((int) ZssDeviceHelper.dp2px(getActivity(), 160), (int) ZssDeviceHelper.dp2px(getActivity(), 140));
            ivIcon.setLayoutParams(iconParams);
            llBg.setBackground(getResources().getDrawable(R.drawable.zy_bg_r16_trans));

            tvCircleNum.setTextColor(getResources().getColor(R.color.zy_red_F45C52));
            tvCircleNumText0.setTextColor(getResources().getColor(R.color.zy_red_F45C52));
            tvCircleNumText1.setTextColor(getResources().getColor(R.color.zy_red_F45C52));

            tvNum.setTextColor(getResources().getColor(R.color.white));
            tvNumText1.setTextColor(getResources().getColor(R.color.white));
            tvNumText0.setTextColor(getResources().getColor(R.color.white));


            tvContinueNum.setTextColor(getResources().getColor(R.color.zy_55ffffff));
            tvContinueNumText0.setTextColor(getResources().getColor(R.color.zy_55ffffff));
            tvContinueNumText1.setTextColor(getResources().getColor(R.color.zy_55ffffff));


            rlGotoWatchVideo.setBackground(getResources().getDrawable(R.drawable.zy_bg_node_rewards_goto_watch_video));


        }

        ((TextView) view.findViewById(R.id.tv_num)).setText(String.valueOf(goldNum));
        tvCircleNum.setText(String.valueOf(alreadyNum));
        // The remaining count is 60 minus the claimed count, e.g. 20 claimed shows 40; a count
        // above 60 shows a negative number.
        tvContinueNum.setText(String.valueOf(60 - alreadyNum));

    }


    @OnClick({com.welnorex.zss.R.id.iv_cancel, R.id.rl_goto_watch_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.welnorex.zss.R.id.iv_cancel:

                if (null != listener) {
                    // Cancel reports false before dismissing, so the caller can tell a refusal
                    // from a reward.
                    listener.onResult(false);
                }
                dismissAllowingStateLoss();
                break;
            case R.id.rl_goto_watch_video:
                // A new ad is built and loaded on every tap of this button.
                RewardVideoAd rewardVideoAd = new RewardVideoAd(getContext());
                rewardVideoAd.loadAd(new RewardCallback() {
                    @Override
                    public void onResult(boolean isGetReward) {
                        // The listener is read when the result arrives; the dialog is dismissed
                        // whether or not the reward was earned.
                        RewardCallback callback = ZYGetNodeRewardsDialogFragment.this.listener;
                        if (null != callback) {
                            callback.onResult(isGetReward);
                        }
                        ZYGetNodeRewardsDialogFragment.this.dismissAllowingStateLoss();
                    }
                });
                break;

        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // However the dialog window is closed, the fragment is also dismissed with state loss
        // allowed.
        dismissAllowingStateLoss();
    }
}
