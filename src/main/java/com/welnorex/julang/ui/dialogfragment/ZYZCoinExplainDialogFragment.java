/*
 * Shows the exchange-rules layout with a title bar whose back action dismisses the page.
 */
package com.welnorex.julang.ui.dialogfragment;

import app.profile.edit.BaseFullScreenBindingFragment;

import android.view.View;

import butterknife.BindView;

import com.welnorex.julang.R;
import com.welnorex.zss.widget.ZssTitleView;

public class ZYZCoinExplainDialogFragment extends BaseFullScreenBindingFragment {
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
        // The back listener is set in initEvent, not initView, which is left empty.
        ztvTitleView.setBack(view -> dismiss());
    }
}
