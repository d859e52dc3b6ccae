package app.ui.callback;

import app.login.ErrorHandler;

import com.welnorex.julang.ui.activity.AppStartActivity;

import o.q.b;

/**
 * Passes a failure from the start-screen request to the shared ErrorHandler, with this activity as
 * context.
 */
public final class AppStartErrorAction<T> implements b {
    public final AppStartActivity activity;

    public AppStartErrorAction(AppStartActivity appStartActivity) {
        this.activity = appStartActivity;
    }

    @Override // o.q.b
    public void a(Object obj) {
        Throwable th = (Throwable) obj;
        ErrorHandler.getInstance().handleError(th, this.activity);
    }
}
