/*
 * Error callback for the phone-login screen's subscriptions: the emitted object is cast to
 * Throwable and passed, with the activity, to the shared ErrorHandler singleton.
 */
package app.ui.callback;

import app.login.ErrorHandler;

import com.welnorex.julang.ui.activity.TelLoginActivity;
import rx.functions.Action1;


public final class TelLoginErrorAction<T> implements Action1 {
    public final TelLoginActivity activity;

    public TelLoginErrorAction(TelLoginActivity telLoginActivity) {
        this.activity = telLoginActivity;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        Throwable th = (Throwable) obj;
        ErrorHandler.getInstance().handleError(th, this.activity);
    }
}
