/*
 * Error callback for the start screen's user-info request: it clears the stored token, logs the
 * throwable and opens the phone-login screen, so a failed profile load sends the user back to
 * login.
 */
package app.ui.callback;

import android.content.Intent;

import com.welnorex.julang.ui.activity.AppStartActivity;
import com.welnorex.julang.ui.activity.TelLoginActivity;
import com.welnorex.zss.utils.ZLog;
import rx.functions.Action1;


public final class UserInfoErrorAction<T> implements Action1 {
    public final AppStartActivity activity;

    public UserInfoErrorAction(AppStartActivity appStartActivity) {
        this.activity = appStartActivity;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        Throwable th = (Throwable) obj;
        // The token is cleared before the login screen opens, the same order as the non-success
        // branch of the user-info response action.
        AppStartActivity.clearToken(this.activity);
        ZLog.e("Error when handling user model in AppStart with throwable: " + th);
        AppStartActivity appStartActivity = this.activity;
        if (appStartActivity != null) {
            appStartActivity.startActivity(new Intent(appStartActivity, TelLoginActivity.class));
        } else {
            throw null;
        }
    }
}
