/*
 * Reacts to the two buttons of a reminder dialog for the settings dialog: the left one does
 * nothing, and the right one turns the settings switch on and saves that choice in shared
 * preferences.
 */
package app.profile.edit;

import com.welnorex.julang.ui.dialogfragment.ZYSettingDialogFragment;
import com.welnorex.zss.ui.ZssRemindDialogFragment;
import com.welnorex.zss.utils.ZssSPHelper;

public class SettingRemindClickListener implements ZssRemindDialogFragment.ZssRemindDialogClickListener {
    public final ZYSettingDialogFragment settingDialog;

    public SettingRemindClickListener(final ZYSettingDialogFragment dialog) {
        this.settingDialog = dialog;
    }

    @Override
    public void onLeftBtnClicked() {
    }

    @Override
    public void onRightBtnClicked() {
        settingDialog.mySwitch.setChecked(true);
        ZssSPHelper.getInstance(settingDialog.getActivity()).put("isSettingSwichChecked", "true");
    }
}
