package app.ui.callback;

import app.login.ErrorHandler;

import com.welnorex.julang.ui.activity.TelLoginActivity;

import o.q.b;

/**
 * Passes login-request failures to the shared ErrorHandler, with the login activity as context.
 */
public final class TelLoginErrorAction<T> implements b {
    public final TelLoginActivity activity;

    public TelLoginErrorAction(TelLoginActivity telLoginActivity) {
        this.activity = telLoginActivity;
    }

    @Override // o.q.b
    public void a(Object obj) {
        Throwable th = (Throwable) obj;
        ErrorHandler.getInstance().handleError(th, this.activity);
    }
}
