/*
 * Half-screen red-packet dialog that shows a gold amount and offers two choices: cancel, or watch
 * a reward ad. onViewCreated reads rest_num and gold_num from the arguments and writes the title.
 * The click handler reports false on cancel. After an ad, it relays the ad's reward flag to the
 * optional RewardCallback passed through the constructor.
 */
package com.welnorex.julang.ui.halfScreenDialog;

import app.ad.RewardVideoAd;
import app.callback.RewardCallback;
import app.ui.dialog.BaseBindingDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnorex.julang.R;
import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;

public class ZYOpenFiexdRedpaperDialogFragment extends BaseBindingDialog {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    @BindView(R.id.zy_count_view)
    public ZssCountDownTextView zyCountView;
    @BindView(com.welnorex.zss.R.id.iv_cancel)
    public ImageView ivCancel;

    /**
     * May be null; results are then dropped, but the dialog still closes.
     */
    public RewardCallback listener;
    public int goldNum;
    /**
     * Falls back to 0 when no arguments exist.
     */
    public int restNum;



    public ZYOpenFiexdRedpaperDialogFragment() {
    }

    public ZYOpenFiexdRedpaperDialogFragment(RewardCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.df_open_red_paper;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        restNum = bundle != null ? bundle.getInt("rest_num") : 0;
        // gold_num is read without the null check used just above, so arguments are still
        // required.
        goldNum = getArguments().getInt("gold_num");

        String text = goldNum + "    ";
        text += restNum;
        // The title is a plus sign followed by gold_num, for example gold_num 88 shows "+88".
        // restNum does not appear in the displayed text.
        text = "+"+goldNum+"";
        tvTitle.setText(text);
    }


    @OnClick({com.welnorex.zss.R.id.iv_cancel, R.id.iv_goto_watch_ad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.welnorex.zss.R.id.iv_cancel:
                if (listener != null) {
                    listener.onResult(false);
                }
                dismissAllowingStateLoss();
                break;
            case R.id.iv_goto_watch_ad:
                // The dialog is dismissed before the ad loads. The callback then relays the reward
                // flag and calls dismissAllowingStateLoss again.
                dismissAllowingStateLoss();
                RewardVideoAd rewardsAd = new RewardVideoAd(getContext());
                rewardsAd.loadAd(reward -> {
                    if (listener != null) {
                        listener.onResult(reward);
                    }
                    dismissAllowingStateLoss();
                });
                break;
        }
    }
}
