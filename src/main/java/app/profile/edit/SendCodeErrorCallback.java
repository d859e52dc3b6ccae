/*
 * Error path of the verification-code request: the throwable goes to the shared ErrorHandler with
 * requireActivity, which throws if the fragment is already detached.
 */
package app.profile.edit;

import app.login.ErrorHandler;

import rx.functions.Action1;

public final class SendCodeErrorCallback<T> implements Action1 {
    public final BindMobileLoginFragment fragment;

    public SendCodeErrorCallback(BindMobileLoginFragment bindMobileLoginFragment) {
        this.fragment = bindMobileLoginFragment;
    }

    @Override
    public final void call(Object obj) {
        Throwable th = (Throwable) obj;
        ErrorHandler.getInstance().handleError(th, this.fragment.requireActivity());
    }
}
