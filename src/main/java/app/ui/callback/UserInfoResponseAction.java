/*
 * Handles the start screen's user-info reply: code 1 saves the UserInfoModel payload together with
 * the current ZssConfig.TOKEN through UserConfig and opens the main screen; any other code clears
 * the token, logs the response and opens the phone-login screen.
 */
package app.ui.callback;

import android.content.Intent;

import app.config.UserConfig;

import com.welnorex.julang.ui.activity.AppStartActivity;
import com.welnorex.julang.ui.activity.TelLoginActivity;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.model.HttpResponseModel;
import com.welnorex.zss.model.UserInfoModel;
import com.welnorex.zss.utils.ZLog;
import rx.functions.Action1;


public final class UserInfoResponseAction<T> implements Action1 {
    public final AppStartActivity activity;

    public UserInfoResponseAction(AppStartActivity appStartActivity) {
        this.activity = appStartActivity;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        HttpResponseModel httpResponseModel = (HttpResponseModel) obj;
        if (httpResponseModel.getCode() == 1) {
            Object data = httpResponseModel.getData();
            // The saved token is whatever ZssConfig.TOKEN holds when the reply arrives, so it must
            // already be set at that point.
            UserConfig.INSTANCE.saveUserInfo(this.activity, (UserInfoModel) data, ZssConfig.TOKEN);
            AppStartActivity.openMain(this.activity);
            return;
        }
        // The non-success path mirrors the user-info error action: token cleared, response logged,
        // login screen opened.
        AppStartActivity.clearToken(this.activity);
        ZLog.e("Error when handling user model in AppStart: " + httpResponseModel);
        AppStartActivity appStartActivity = this.activity;
        if (appStartActivity != null) {
            appStartActivity.startActivity(new Intent(appStartActivity, TelLoginActivity.class));
        } else {
            throw null;
        }
    }
}
