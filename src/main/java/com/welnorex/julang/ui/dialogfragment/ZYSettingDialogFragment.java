/*
 * Full-screen settings fragment with one notification switch, whose state is kept by ZssSPHelper
 * under "isSettingSwichChecked" as the string "true" or "false". initView sets the switch from
 * that stored value, and taps on the label beside it, not on the switch itself, drive changes in
 * initEvent.
 */
package com.welnorex.julang.ui.dialogfragment;

import common.dialog.RulesDialogHelper;
import app.profile.edit.BaseFullScreenBindingFragment;
import app.profile.edit.SettingRemindClickListener;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.welnorex.julang.R;
import com.welnorex.zss.utils.ZssSPHelper;
import com.welnorex.zss.widget.ZssTitleView;

public class ZYSettingDialogFragment extends BaseFullScreenBindingFragment {

    @BindView(R.id.ztv_title_view)
    public ZssTitleView ztvTitleView;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.my_switch)
    public Switch mySwitch;
    @BindView(R.id.my_switch_text)
    public TextView mySwitchText;

    @Override
    public int getContentLayoutId() {
        return R.layout.df_setting;
    }

    @Override
    public void initEvent() {
        ztvTitleView.setBack(view -> dismiss());
        mySwitchText.setOnClickListener(view -> {

            // Turning the switch on goes through a confirm dialog whose SettingRemindClickListener
            // receives this fragment; turning it off happens at once and stores "false".
            if (!mySwitch.isChecked()) {
                RulesDialogHelper.showConfirmDialog(getChildFragmentManager(),  "开启消息通知", "接受服务提醒", "暂不", "打开", new SettingRemindClickListener(this));
            } else {
                mySwitch.setChecked(false);
                ZssSPHelper.getInstance(getActivity()).put("isSettingSwichChecked", "false");
            }
        });
    }

    @Override
    public void initView(View rootView) {
        // A missing key reads as "false", so the switch starts off.
        if ("true".equals(ZssSPHelper.getInstance(getActivity()).getSharedPreference("isSettingSwichChecked", "false"))) {
            mySwitch.setChecked(true);
        } else {
            mySwitch.setChecked(false);
        }
    }


}
