/*
 * Wires the invitation-code page to its layout. It looks up the title bar, input and submit
 * button, stores them in the fragment, and attaches the submit handler. The handler checks the
 * input length, sends the code with the session token, and hands the response or error to the
 * fragment. unbind undoes the field assignments and the listener.
 */
package com.welnorex.julang.ui.dialogfragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnorex.julang.R;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.model.SubmitInvitationCodeBean;
import com.welnorex.zss.net.NetClient;
import com.welnorex.zss.widget.ZssTitleView;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class ZYInvitationCodeDialogFragment_ViewBinding implements Unbinder {
  public ZYInvitationCodeDialogFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's own button field has
   * been cleared.
   */
  public View submitView;

  public ZYInvitationCodeDialogFragment_ViewBinding(final ZYInvitationCodeDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.ztvTitleView = Utils.findRequiredViewAsType(source, R.id.ztv_title_view, "field 'ztvTitleView'", ZssTitleView.class);
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'etInvitationCode'", EditText.class);
    // findRequiredView throws if the layout lacks this id, so a layout change that drops the
    // button fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_invitation_code_submit, "field 'btnInvitationCodeSubmit' and method 'onViewClick'");
    target.btnInvitationCodeSubmit = Utils.castView(view, R.id.btn_invitation_code_submit, "field 'btnInvitationCodeSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (v.getId() == R.id.btn_invitation_code_submit) {
          // An invitation code has exactly six characters
          if (target.etInvitationCode.getText().length() != 6) {
            // On a wrong length only a toast is shown and no request is sent.
            target.showToast("验证码位数不对！");
          } else {
            String code = target.etInvitationCode.getText().toString();
            // The request runs on a new thread and its result is delivered on the main thread, so
            // both fragment callbacks may touch views.
            NetClient.getRequest().submitInvitationCode(ZssConfig.TOKEN, new SubmitInvitationCodeBean(code))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(model -> target.onInvitationCodeSubmitted(model),
                    throwable -> target.onSubmitError(throwable));
          }
        }
      }
    });
  }

  @Override
  public void unbind() {
    ZYInvitationCodeDialogFragment target = this.target;
    // A second unbind fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ztvTitleView = null;
    target.etInvitationCode = null;
    target.btnInvitationCodeSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
