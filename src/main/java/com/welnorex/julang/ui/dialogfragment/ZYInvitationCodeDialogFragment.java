/*
 * Full-screen page where the user types an invitation code; its view binding checks the input,
 * sends it, and calls back into onInvitationCodeSubmitted or onSubmitError on the main thread. The
 * fragment subscribes itself to the default EventBus when its view is set up and unsubscribes in
 * onDestroy. This lets a broadcast from the result page it opens close it. That result page lives
 * in this fragment's child fragment manager.
 */
package com.welnorex.julang.ui.dialogfragment;

import app.login.ErrorHandler;
import app.profile.edit.BaseFullScreenBindingFragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.welnorex.julang.R;
import com.welnorex.zss.message.ZssMessageEvent;
import com.welnorex.zss.model.HttpResponseModel;
import com.welnorex.zss.utils.ZLog;
import com.welnorex.zss.widget.ZssTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZYInvitationCodeDialogFragment extends BaseFullScreenBindingFragment {

    @BindView(R.id.ztv_title_view)
    public ZssTitleView ztvTitleView;
    @BindView(R.id.et_invitation_code)
    public EditText etInvitationCode;
    @BindView(R.id.btn_invitation_code_submit)
    public Button btnInvitationCodeSubmit;

    @Override
    public int getContentLayoutId() {
        return R.layout.df_invitation_code;
    }

    @Override
    public void initView(View view) {
        // The guard stops a repeated initView call from registering twice, which EventBus would
        // reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void initEvent() {
        ztvTitleView.setBack(v -> ZYInvitationCodeDialogFragment.this.dismiss());
    }

    public void onInvitationCodeSubmitted(HttpResponseModel httpResponseModel) {
        // Any response code other than 1 opens the result page. A code of 1 instead shows the
        // server message as a toast and logs the code and message together.
        if (httpResponseModel.getCode() != 1) {
            FragmentManager fm = getChildFragmentManager();
            ZYInvitationResultDialogFragment dialog = new ZYInvitationResultDialogFragment();
            dialog.show(fm, "ZYInvitationResultDialogFragment");
        } else {
            showToast(httpResponseModel.getMsg());
            ZLog.e(httpResponseModel.getCode() + httpResponseModel.getMsg());
        }
    }

    public void onSubmitError(Throwable throwable) {
        ErrorHandler.getInstance().handleError(throwable, getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(Object message) {
        if (message instanceof ZssMessageEvent) {
            String contentMessage = ((ZssMessageEvent) message).getMessage();
            // The result page posts this same string to the default bus from both its back arrow
            // and its done button, so closing it closes this page too.
            if (contentMessage.equals("action_hide_mission_input_invitation_code")) {
                ZYInvitationCodeDialogFragment.this.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
