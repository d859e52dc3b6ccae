package app.profile.edit;

import app.login.ErrorHandler;

import com.welnorex.julang.ui.dialogfragment.ZYExchangeRecordDialogFragment;

import o.q.b;

/**
 * Passes request failures to the shared error handler, with the dialog's activity as context.
 */
public class ExchangeErrorCallback implements b {
    public final ZYExchangeRecordDialogFragment dialog;
    public ExchangeErrorCallback(ZYExchangeRecordDialogFragment dialog) {
        this.dialog = dialog;
    }
    @Override
    public void a(Object error) {
        Throwable throwable = (Throwable) error;
        ErrorHandler.getInstance().handleError(throwable, dialog.getActivity());
    }
}
