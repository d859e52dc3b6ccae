/*
 * Minimal half-screen dialog that shows the welfare box rewards layout and closes when its cancel
 * icon is tapped.
 */
package com.welnorex.julang.ui.halfScreenDialog;

import android.view.View;
import android.widget.ImageView;

import app.ui.dialog.BaseBindingDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnorex.julang.R;

public class ZYGetWelfareBoxRewardsDialogFragment extends BaseBindingDialog {

    @BindView(R.id.iv_cancle)
    public ImageView ivCancle;

    @Override
    public int getContentLayoutId() {
        return R.layout.df_get_welfare_box_rewards;
    }

    @OnClick(R.id.iv_cancle)
    public void onViewClicked(View view) {
        dismiss();
    }
}
