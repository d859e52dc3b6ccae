/*
 * Shows the exchange-rules layout full screen; its only behaviour is dismissing itself when the
 * title bar's back control is tapped, wired in initEvent since initView does nothing.
 */
package com.welnorex.julang.ui.dialogfragment;

import app.profile.edit.BaseFullScreenBindingFragment;

import android.view.View;

import butterknife.BindView;

import com.welnorex.julang.R;
import com.welnorex.zss.widget.ZssTitleView;

public class ZYExchangeRulesDialogFragment extends BaseFullScreenBindingFragment {
    @BindView(2131232028)
    public ZssTitleView ztvTitleView;

    @Override
    public int getContentLayoutId() {
        return R.layout.df_exchange_rules;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initEvent() {
        ztvTitleView.setBack(v-> dismiss());
    }

}
