/*
 * Half-screen dialog that shows a gold reward and can also offer a reward-video button. The caller
 * supplies gold_num, is_goto_watch_ad_btn and type as arguments, and may pass a RewardCallback
 * through the constructor. onViewCreated fills the amount and shows or hides the video row from
 * the flag. Cancel reports false. Watching an ad reports the ad's reward flag, and both paths end
 * with dismissAllowingStateLoss. The show overloads add the fragment by transaction directly.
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
import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;

public class ZYGetRewardsWithOptionsDialogFragment extends BaseBindingDialog {

    @BindView(R.id.ll_head)
    public LinearLayout llHead;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.zy_count_view)
    public ZssCountDownTextView zyCountView;
    @BindView(com.welnorex.zss.R.id.iv_cancel)
    public ImageView ivCancel;
    @BindView(R.id.rl_goto_watch_video)
    public RelativeLayout rlGotoWatchVideo;

    /**
     * May be null, in which case results are dropped but the dialog still closes. Only the
     * one-argument constructor sets it.
     */
    public RewardCallback listener;
    public int goldNum;
    /**
     * Copied from the arguments in onViewCreated; false hides the watch-video row entirely.
     */
    public boolean gotoWatchAdBtn = false;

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
        // getDeclaredField looks only at fields declared on BaseBindingDialog itself. A missing
        // field is printed and does not stop the commit.
        Class<?> superclass = this.getClass().getSuperclass();

        try {
            // Mark the dialog as shown through the base class's private state flags
            Field field1 = superclass.getDeclaredField("mDismissed");
            Field field2 = superclass.getDeclaredField("mShownByMe");
            field1.setAccessible(true);
            field2.setAccessible(true);
            field1.setBoolean(ZYGetRewardsWithOptionsDialogFragment.this, false);
            field2.setBoolean(ZYGetRewardsWithOptionsDialogFragment.this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Uses plain commit, so this throws after the host has saved its state.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(ZYGetRewardsWithOptionsDialogFragment.this, tag);
        ft.commit();
    }

    public ZYGetRewardsWithOptionsDialogFragment() {
    }

    public ZYGetRewardsWithOptionsDialogFragment(RewardCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.df_get_rewards_with_options;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws IllegalStateException if no bundle was set. A missing key reads
        // as 0 or false.
        goldNum = requireArguments().getInt("gold_num");
        gotoWatchAdBtn = requireArguments().getBoolean("is_goto_watch_ad_btn");
        String type = requireArguments().getString("type");
        tvNum.setText(goldNum + "");
        // GONE rather than INVISIBLE, so the hidden row takes no space in the layout.
        rlGotoWatchVideo.setVisibility(gotoWatchAdBtn ? View.VISIBLE : View.GONE);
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
                // A new ad is loaded on each tap. The dialog remains until the ad reports, then
                // relays the reward flag and closes.
                RewardVideoAd rewardsAd = new RewardVideoAd(getContext());
                rewardsAd.loadAd(new RewardCallback() {
                    @Override
                    public void onResult(boolean reward) {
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
