/*
 * Applies a choice from the sex action sheet. Action 0 saves "1" and action 1 saves "0" through
 * EditInfoFragment.updateUserInfo, and the dialog is cancelled afterwards in both cases.
 */
package unnamed;

import app.profile.edit.EditInfoFragment;

import com.welnorex.zss.widget.ZssEditableActionSheetDialog;

public final class SexSelectListener
implements ZssEditableActionSheetDialog.OnSheetItemClickListener {
    public final int action;
    public final Object fragment;
    public final Object dialog;

    @Override
    public final void onClick(int n) {
        switch (this.action) {
            default: {
                throw null;
            }
            case 0: {
                EditInfoFragment.updateUserInfo((EditInfoFragment)this.fragment, "sex", "1");
                ((ZssEditableActionSheetDialog)this.dialog).cancel();
                return;
            }
            // This case falls out of the switch into the shared code below, which saves "0".
            case 1: 
        }
        EditInfoFragment.updateUserInfo((EditInfoFragment)this.fragment, "sex", "0");
        ((ZssEditableActionSheetDialog)this.dialog).cancel();
    }

    public SexSelectListener(int action, Object fragment, Object dialog) {
        this.action = action;
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
