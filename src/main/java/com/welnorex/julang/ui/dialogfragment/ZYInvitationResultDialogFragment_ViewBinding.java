/*
 * Binds the confirmation page's title bar and done button and gives the button a click handler.
 * The handler mirrors the back arrow: it dismisses the page and posts the hide message to the
 * default bus. unbind clears both view fields and detaches the listener.
 */
package com.welnorex.julang.ui.dialogfragment;

import app.support.util.helper.ErrorReporter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnorex.julang.R;
import com.welnorex.zss.widget.ZssTitleView;

import org.greenrobot.eventbus.EventBus;

public class ZYInvitationResultDialogFragment_ViewBinding implements Unbinder {
  public ZYInvitationResultDialogFragment target;

  /**
   * Held only so unbind can remove the listener from the button.
   */
  public View doneView;

  public ZYInvitationResultDialogFragment_ViewBinding(
      final ZYInvitationResultDialogFragment target, View source) {
    this.target = target;

    View view;
    target.ztvTitleView = Utils.findRequiredViewAsType(source, R.id.ztv_title_view, "field 'ztvTitleView'", ZssTitleView.class);
    view = Utils.findRequiredView(source, R.id.btn_invitation_result_done, "field 'btnInvitationResultDone' and method 'onViewClick'");
    target.btnInvitationResultDone = Utils.castView(view, R.id.btn_invitation_result_done, "field 'btnInvitationResultDone'", Button.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener is attached only to this button, so this id check always matches.
        if (v.getId() == R.id.btn_invitation_result_done) {
          target.dismiss();
          ErrorReporter.postMessage("action_hide_mission_input_invitation_code", EventBus.getDefault());
        }
      }
    });
  }

  @Override
  public void unbind() {
    ZYInvitationResultDialogFragment target = this.target;
    // Calling unbind twice throws rather than clearing the bindings a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ztvTitleView = null;
    target.btnInvitationResultDone = null;

    doneView.setOnClickListener(null);
    doneView = null;
  }
}
