package com.welnorex.julang.ui.halfScreenDialog;

import app.ui.dialog.BaseBindingDialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnorex.julang.R;
import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;

import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;
import androidx.fragment.app.FragmentManager;

/**
 * Shows the extra gold amount and dismisses itself when a 3-count countdown ends. gold_num and
 * is_video_fragment come from the arguments, which must be set before the view is created.
 */
public class ZYGetExtraRewardsDialogFragment extends BaseBindingDialog {
    @BindView(R.id.zy_count_view)
    public ZssCountDownTextView zyCountView;
    @BindView(R.id.tv_num)
    public TextView tvNum;

    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    @BindView(R.id.tv_num_text0)
    public TextView tvNumText0;
    @BindView(R.id.tv_num_text1)
    public TextView tvNumText1;
    @BindView(R.id.tv_tips_text)
    public TextView tvTipsText;
    @BindView(com.welnorex.zss.R.id.iv_cancel)
    public ImageView ivCancel;

    public int goldNum;
    public boolean isVideoFragment;

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag);
        transaction.addToBackStack(null);
        return transaction.commit();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // After super.show, the superclass fields mDismissed and mShownByMe are set to false and
        // true by reflection. A missing field or denied access is only printed.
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


    @Override
    public int getContentLayoutId() {
        return R.layout.df_get_extra_rewards;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Center the dialog window and shift it slightly upward
        WindowManager.LayoutParams layoutParams = requireDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // The y offset is in pixels, so the visible shift varies with screen density.
        layoutParams.y = -100;
        requireDialog().getWindow().setAttributes(layoutParams);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        goldNum = getArguments().getInt("gold_num");
        isVideoFragment = getArguments().getBoolean("is_video_fragment");

        // The video screen gets white text on a translucent background. Other callers keep the
        // layout's colours.
        if (isVideoFragment) {
            tvNumText0.setTextColor(getResources().getColor(R.color.white));
            tvNumText1.setTextColor(getResources().getColor(R.color.white));
            tvNum.setTextColor(getResources().getColor(R.color.zy_red_F45C52));
            tvTipsText.setTextColor(getResources().getColor(R.color.zy_55ffffff));
            llContainer.setBackground(getResources().getDrawable(R.drawable.zy_bg_r16_trans));
        }

        tvNum.setText(String.valueOf(goldNum));
        ((TextView) view.findViewById(R.id.tv_num)).setText(String.valueOf(goldNum));
        // Empty strings leave only the bare count visible.
        zyCountView.startCountDown(3);
        zyCountView.setCountDownText("", "");
        zyCountView.setOnCountDownFinishListener(() -> {
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Closing the dialog window by any means also removes the fragment, without a state-saving
        // check.
        dismissAllowingStateLoss();
    }
}
