/*
 * Half-screen dialog that shows a node reward amount with two progress counts and offers two
 * choices: close, or watch a reward video. The caller supplies gold_num and already_num as
 * arguments and may pass a RewardCallback through the constructor. onViewCreated copies the
 * arguments into fields and writes them into the @BindView text views. Both buttons end in
 * dismissAllowingStateLoss. The callback receives false on cancel, or the ad's own reward flag
 * after a video. Both show overloads add the fragment through a transaction built here instead of
 * the inherited show logic.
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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;

public class ZYGetNodeRewardsTypeVideoDialogFragment extends BaseBindingDialog {


    @BindView(R.id.iv_icon)
    public ImageView ivIcon;

    @BindView(R.id.tv_circle_num_text0)
    public TextView tvCircleNumText0;
    @BindView(R.id.tv_circle_num)
    public TextView tvCircleNum;
    @BindView(R.id.tv_circle_num_text1)
    public TextView tvCircleNumText1;
    @BindView(R.id.tv_num_text0)
    public TextView tvNumText0;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_num_text1)
    public TextView tvNumText1;
    @BindView(R.id.rl_goto_watch_video)
    public RelativeLayout rlGotoWatchVideo;
    @BindView(R.id.tv_continue_num_text0)
    public TextView tvContinueNumText0;
    @BindView(R.id.tv_continue_num)
    public TextView tvContinueNum;
    @BindView(R.id.tv_continue_num_text1)
    public TextView tvContinueNumText1;
    @BindView(R.id.ll_head)
    public LinearLayout llHead;
    @BindView(com.welnorex.zss.R.id.iv_cancel)
    public ImageView ivCancel;
    @BindView(R.id.ll_bg)
    public LinearLayout llBg;

    /**
     * Receives the outcome. It may be null, in which case results are dropped but the dialog still
     * closes. Only the one-argument constructor sets it, so a fragment recreated through the
     * no-argument constructor has none.
     */
    public RewardCallback listener;
    /**
     * Read from the arguments in onViewCreated; each stays 0 until then.
     */
    public int alreadyNum;
    public int goldNum;

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // 4097 is the fragment open transition
        transaction.setTransition(4097);
        transaction.add(this, tag);
        transaction.addToBackStack(null);
        return transaction.commit();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // getSuperclass here is BaseBindingDialog, and getDeclaredField searches only fields
        // declared on that exact class, not on its ancestors. If either field is absent, the
        // exception is printed and the commit below still runs.
        Class<?> superclass = this.getClass().getSuperclass();

        try {
            // Mark the dialog as shown through the base class's private state flags
            Field field1 = superclass.getDeclaredField("mDismissed");
            Field field2 = superclass.getDeclaredField("mShownByMe");
            field1.setAccessible(true);
            field2.setAccessible(true);
            field1.setBoolean(ZYGetNodeRewardsTypeVideoDialogFragment.this, false);
            field2.setBoolean(ZYGetNodeRewardsTypeVideoDialogFragment.this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Uses commit rather than commitAllowingStateLoss, so this throws if the host has already
        // saved its state.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(ZYGetNodeRewardsTypeVideoDialogFragment.this, tag);
        ft.commit();
    }

    public ZYGetNodeRewardsTypeVideoDialogFragment() {
    }

    public ZYGetNodeRewardsTypeVideoDialogFragment(RewardCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.df_get_node_rewards_type_video;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is not null-checked, so the fragment must be created with an arguments
        // bundle. A missing key reads as 0.
        goldNum = getArguments().getInt("gold_num");
        alreadyNum = getArguments().getInt("already_num");
        TextView tv_num = view.findViewById(R.id.tv_num);
        tv_num.setText(goldNum + "");
        tvCircleNum.setText(alreadyNum + "");
        // The remaining count is 60 minus already_num. With already_num 45 this shows "15"; with
        // no key it shows "60".
        tvContinueNum.setText((60 - alreadyNum) + "");
    }

    @OnClick({com.welnorex.zss.R.id.iv_cancel, R.id.rl_goto_watch_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.welnorex.zss.R.id.iv_cancel:
                if (listener != null) {
                    listener.onResult(false);
                }
                dismissAllowingStateLoss();
                break;
            case R.id.rl_goto_watch_video:
                // A new ad is created and loaded on each tap. The dialog stays open until the ad
                // reports back, then forwards the reward flag and dismisses.
                RewardVideoAd rewardsAd = new RewardVideoAd(getContext());
                rewardsAd.loadAd(new RewardCallback() {
                    @Override
                    public void onResult(final boolean reward) {
                        if (listener != null) {
                            listener.onResult(reward);
                        }
                        dismissAllowingStateLoss();
                    }
                });
                break;
        }
    }
}
