package app.profile.edit;

import com.welnorex.julang.ui.dialogfragment.ZYExchangeRecordDialogFragment;
import com.welnorex.zss.utils.ZLog;

import o.q.b;

/**
 * Error handler that only logs the throwable's string form. Nothing is shown to the user.
 */
public class ExchangeLogErrorCallback implements b {

    public final ZYExchangeRecordDialogFragment dialog;

    public ExchangeLogErrorCallback(final ZYExchangeRecordDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(final Object throwable) {
        ZLog.e(((Throwable) throwable).toString());
    }
}
