package com.welnorex.zss.interf;

import android.app.ProgressDialog;

/**
 * A screen that can show and hide a waiting dialog.
 */
public interface ZssIDialogControl {
    ProgressDialog showWaitDialog();

    /**
     * @param resid string resource id of the message
     */
    ProgressDialog showWaitDialog(int resid);

    ProgressDialog showWaitDialog(String message);

    void hideWaitDialog();
}
