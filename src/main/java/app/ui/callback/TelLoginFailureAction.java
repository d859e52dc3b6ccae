package app.ui.callback;

import app.login.ErrorHandler;

import com.welnorex.julang.ui.activity.TelLoginActivity;

import o.q.b;

/**
 * Like TelLoginErrorAction, hands the throwable to ErrorHandler with the login activity.
 */
public final class TelLoginFailureAction<T> implements b {
    public final TelLoginActivity activity;

    public TelLoginFailureAction(TelLoginActivity telLoginActivity) {
        this.activity = telLoginActivity;
    }

    @Override // o.q.b
    public void a(Object obj) {
        Throwable th = (Throwable) obj;
        ErrorHandler.getInstance().handleError(th, this.activity);
    }
}
