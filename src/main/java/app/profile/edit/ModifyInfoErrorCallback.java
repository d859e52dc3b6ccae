/*
 * Error path of a profile field change: the throwable goes to the shared ErrorHandler with
 * getActivity, which is null once the fragment is detached.
 */
package app.profile.edit;

import app.login.ErrorHandler;
import rx.functions.Action1;


public final class ModifyInfoErrorCallback<T> implements Action1 {
    public final EditInfoFragment fragment;

    public ModifyInfoErrorCallback(EditInfoFragment editInfoFragment) {
        this.fragment = editInfoFragment;
    }

    @Override
    public final void call(Object obj) {
        Throwable th = (Throwable) obj;
        ErrorHandler.getInstance().handleError(th, this.fragment.getActivity());
    }
}
