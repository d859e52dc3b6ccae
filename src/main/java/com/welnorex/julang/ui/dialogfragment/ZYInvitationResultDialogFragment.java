/*
 * Full-screen confirmation page that the invitation-code page opens after a submission. Closing it
 * with the back arrow, like the done button in its binding, also posts the hide message that makes
 * the invitation-code page dismiss itself.
 */
package com.welnorex.julang.ui.dialogfragment;

import app.profile.edit.BaseFullScreenBindingFragment;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.welnorex.julang.R;
import com.welnorex.zss.widget.ZssTitleView;

import org.greenrobot.eventbus.EventBus;

import app.support.util.helper.ErrorReporter;

public class ZYInvitationResultDialogFragment extends BaseFullScreenBindingFragment {

    @BindView(R.id.ztv_title_view)
    public ZssTitleView ztvTitleView;
    @BindView(R.id.btn_invitation_result_done)
    public Button btnInvitationResultDone;

    @Override
    public int getContentLayoutId() {
        return R.layout.df_invitation_result;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initEvent() {
        ztvTitleView.setBack(v -> {
            ZYInvitationResultDialogFragment.this.dismiss();
            // Posted after dismiss so the parent page that hosts this one closes as well.
            ErrorReporter.postMessage("action_hide_mission_input_invitation_code", EventBus.getDefault());
        });
    }
}
