/*
 * Full-screen help page: the title's back control dismisses it, the first question-and-answer view
 * gets changeStatus(true) on open, and each of three rows opens a different dialog. onViewClicked
 * branches on the clicked row's id, creates a new dialog instance and shows it on this fragment's
 * child fragment manager under its own tag.
 */
package com.welnorex.julang.ui.dialogfragment;

import app.profile.edit.BaseFullScreenBindingFragment;
import app.ui.dialog.ImageDialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnorex.julang.R;
import com.welnorex.julang.ui.halfScreenDialog.ZYWarningDialogFragment;
import com.welnorex.zss.widget.ZssTitleView;
import com.welnorex.zss.widget.commonWidegt.ZssQAndAView;

import androidx.fragment.app.FragmentManager;

public class ZYHelpCenterDialogFragment extends BaseFullScreenBindingFragment {
    @BindView(R.id.title_view)
    public ZssTitleView titleView;
    @BindView(R.id.zqav_1)
    public ZssQAndAView zqav1;
    @BindView(R.id.ll_attention_tips)
    public LinearLayout llAttentionTips;
    @BindView(R.id.ll_earn_money_tips)
    public LinearLayout llEarnMoneyTips;
    @BindView(R.id.ll_warnings)
    public LinearLayout llWarnings;

    @Override
    public int getContentLayoutId() {
        return R.layout.df_help_center;
    }

    @Override
    public void initView(View view) {
        titleView.setBack(v->dismiss());
        zqav1.changeStatus(true);

    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.ll_attention_tips, R.id.ll_earn_money_tips, R.id.ll_warnings})
    public void onViewClicked(View view) {
        FragmentManager fragmentManager;
        // A new dialog is built per tap; the tag only labels it inside the child fragment manager.
        switch (view.getId()) {
            case R.id.ll_attention_tips:
                // The child fragment manager nests the dialog under this fragment, so it is
                // removed along with this fragment.
                fragmentManager = getChildFragmentManager();
                ImageDialog dialog = new ImageDialog();
                dialog.show(fragmentManager, "ZYAttentionDialogFrgament");
                break;
            case R.id.ll_earn_money_tips:
                fragmentManager = getChildFragmentManager();
                ZYReadTipsAndRecordDialogFragment tipsDialogFragment = new ZYReadTipsAndRecordDialogFragment();
                tipsDialogFragment.show(fragmentManager, "ZYEarningTipsDialogFrgament");
                break;
            case R.id.ll_warnings:
                fragmentManager = getChildFragmentManager();
                ZYWarningDialogFragment warningDialogFragment = new ZYWarningDialogFragment();
                warningDialogFragment.show(fragmentManager, "ZYWarningDialogFrgament");
                break;
        }
    }


}
