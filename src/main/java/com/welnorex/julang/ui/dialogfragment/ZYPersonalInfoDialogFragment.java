/*
 * Full-screen fragment that inflates df_personal_info and wires only its title bar: initView makes
 * the title's left part visible, and initEvent makes back dismiss the fragment. onViewCreated adds
 * nothing beyond the base class.
 */
package com.welnorex.julang.ui.dialogfragment;

import app.profile.edit.BaseFullScreenBindingFragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.welnorex.julang.R;
import com.welnorex.zss.widget.ZssTitleView;

public class ZYPersonalInfoDialogFragment extends BaseFullScreenBindingFragment {

    @BindView(R.id.title_view)
    public ZssTitleView titleView;

    @Override
    public int getContentLayoutId() {
        return R.layout.df_personal_info;
    }

    @Override
    public void initEvent() {
        titleView.setBack(view -> dismiss());
    }

    @Override
    public void initView(View rootView) {
        titleView.setTvLeftVisible(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
