/*
 * Casts each emitted error to Throwable and routes it, with the phone-login activity, to the
 * shared ErrorHandler, exactly as the phone-login error action does.
 */
package app.ui.callback;

import app.login.ErrorHandler;

import com.welnorex.julang.ui.activity.TelLoginActivity;
import rx.functions.Action1;


public final class TelLoginFailureAction<T> implements Action1 {
    public final TelLoginActivity activity;

    public TelLoginFailureAction(TelLoginActivity telLoginActivity) {
        this.activity = telLoginActivity;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        Throwable th = (Throwable) obj;
        ErrorHandler.getInstance().handleError(th, this.activity);
    }
}
