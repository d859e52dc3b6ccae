/*
 * Handles a failed exchange-log request by ending the dialog's load-more state and only logging
 * the error's text, with nothing shown to the user.
 */
package app.profile.edit;

import com.welnorex.julang.ui.dialogfragment.ZYExchangeRecordDialogFragment;
import com.welnorex.zss.utils.ZLog;

import rx.functions.Action1;

public class ExchangeLogErrorCallback implements Action1 {

    public final ZYExchangeRecordDialogFragment dialog;

    public ExchangeLogErrorCallback(final ZYExchangeRecordDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(final Object throwable) {
        dialog.loadMoreFailed();
        ZLog.e(((Throwable) throwable).toString());
    }
}
