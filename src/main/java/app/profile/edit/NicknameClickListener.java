/*
 * Opens the nickname edit dialog from the nickname row. Confirming sends the typed text as the
 * nickname field through EditInfoFragment.updateUserInfo, and the left button does nothing.
 */
package app.profile.edit;

import android.os.Bundle;
import android.view.View;

import com.welnorex.zss.ui.ZssEditInfoDialogFragment;

import androidx.fragment.app.FragmentManager;

public final class NicknameClickListener implements View.OnClickListener {
    public final EditInfoFragment fragment;

    public NicknameClickListener(EditInfoFragment editInfoFragment) {
        this.fragment = editInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        // The child manager ties the dialog to this fragment, so it is torn down along with the
        // edit screen.
        FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
        ZssEditInfoDialogFragment.ZssEditInfoDialogFragmentClickListener clickListener = new ZssEditInfoDialogFragment.ZssEditInfoDialogFragmentClickListener() {
            @Override
            public void onRightBtnClicked(String str) {
                EditInfoFragment.updateUserInfo(NicknameClickListener.this.fragment, "nickname", str);
            }

            @Override
            public void onLeftBtnClicked() {
            }
        };
        ZssEditInfoDialogFragment zssEditInfoDialogFragment = new ZssEditInfoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", "修改昵称");
        bundle.putString("HINT", "请输入昵称(不超过8个字符)");
        zssEditInfoDialogFragment.setArguments(bundle);
        zssEditInfoDialogFragment.show(childFragmentManager, "ZssEidtInfoDialogFragment");
        // The listener is attached after show, which only schedules the fragment transaction, so
        // it is in place before any button can be pressed.
        zssEditInfoDialogFragment.setOnclick(clickListener);
    }
}
