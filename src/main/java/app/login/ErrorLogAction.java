/*
 * An RxJava error action that only logs the throwable's toString; one raw-typed shared instance is
 * kept in instance.
 */
package app.login;

import com.welnorex.zss.utils.ZLog;

import rx.functions.Action1;

public final class ErrorLogAction<T> implements Action1<Throwable> {
    public static final ErrorLogAction instance = new ErrorLogAction();

    @Override
    public final void call(Throwable throwable) {
        ZLog.e(throwable.toString());
    }
}
