/*
 * Handles a failed exchange-record request for the dialog it wraps: it first ends the dialog's
 * load-more state, then passes the error and the dialog's activity to the shared error handler.
 */
package app.profile.edit;

import app.login.ErrorHandler;

import com.welnorex.julang.ui.dialogfragment.ZYExchangeRecordDialogFragment;

import rx.functions.Action1;

public class ExchangeErrorCallback implements Action1 {
    public final ZYExchangeRecordDialogFragment dialog;
    public ExchangeErrorCallback(ZYExchangeRecordDialogFragment dialog) {
        this.dialog = dialog;
    }
    @Override
    public void call(Object error) {
        Throwable throwable = (Throwable) error;
        dialog.loadMoreFailed();
        ErrorHandler.getInstance().handleError(throwable, dialog.getActivity());
    }
}
