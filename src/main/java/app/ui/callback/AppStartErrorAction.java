/*
 * Error callback for the start screen's subscriptions: it casts the emitted object to Throwable
 * and passes it, with the activity, to the shared ErrorHandler singleton.
 */
package app.ui.callback;

import app.login.ErrorHandler;

import com.welnorex.julang.ui.activity.AppStartActivity;
import rx.functions.Action1;


public final class AppStartErrorAction<T> implements Action1 {
    public final AppStartActivity activity;

    public AppStartErrorAction(AppStartActivity appStartActivity) {
        this.activity = appStartActivity;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        Throwable th = (Throwable) obj;
        ErrorHandler.getInstance().handleError(th, this.activity);
    }
}
