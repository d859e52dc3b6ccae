package com.welnorex.julang.ui.dialogfragment;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import app.profile.edit.BaseFullScreenBindingFragment;

import com.welnorex.julang.R;
import com.welnorex.zss.widget.ZssTitleView;

/**
 * The "about us" page of the Mine tab: the app's name and version under a title bar whose back
 * arrow closes it.
 */
public class ZYAboutUsDialogFragment extends BaseFullScreenBindingFragment {

    @Override
    public int getContentLayoutId() {
        return R.layout.df_about_us;
    }

    @Override
    public void initView(View view) {
        String version;
        try {
            version = requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        ((TextView) view.findViewById(R.id.tv_version)).setText(getString(R.string.zy_about_version, version));
    }

    @Override
    public void initEvent() {
        ((ZssTitleView) requireView().findViewById(R.id.ztv_title_view)).setBack(v -> dismiss());
    }
}
