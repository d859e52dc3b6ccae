/*
 * Start screen that checks for an app update as soon as it is created and then sends the user
 * either into the app or to phone login. The static helpers take the activity as a parameter.
 * enterAppOrLogin reads the stored token; a non-empty one becomes the global token and is used to
 * fetch user info, and an empty one opens the login screen. clearToken wipes the token both in
 * memory and in stored config.
 */
package com.welnorex.julang.ui.activity;

import app.ui.callback.AppStartErrorAction;
import app.ui.callback.UpdateResponseAction;
import app.ui.callback.UserInfoErrorAction;
import app.ui.callback.UserInfoResponseAction;

import android.content.Intent;
import android.text.TextUtils;

import com.welnorex.julang.MainActivity;
import com.welnorex.julang.R;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.net.NetClient;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public final class AppStartActivity extends ZssBaseActivity {
    /**
     * 进入app或者登录页面
     */
    public static final void enterAppOrLogin(AppStartActivity activity) {
        // Reads the token persisted under "user.token"; clearToken writes an empty string there,
        // which the isEmpty check below treats like a missing token.
        String token = ZssConfig.getAppConfig(activity).get("user.token");
        if (!TextUtils.isEmpty(token)) {
            // The global must be set before the request, because the request and later calls read
            // ZssConfig.TOKEN.
            ZssConfig.TOKEN = token;
            // subscribeOn runs the request on a new thread and observeOn delivers the user info or
            // the error on the main thread, so the callbacks may touch views.
            NetClient.getRequest().getUserInfo(ZssConfig.TOKEN)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(new UserInfoResponseAction(activity), new UserInfoErrorAction(activity));
        } else {
            activity.startActivity(new Intent(activity, TelLoginActivity.class));
        }
    }

    /**
     * Both copies must be cleared; resetting only the stored value would leave the in-memory token
     * active until the process restarts.
     */
    public static final void clearToken(AppStartActivity activity) {
        ZssConfig.TOKEN = "";
        ZssConfig.getAppConfig(activity).set("user.token", "");
    }

    public static final void openMain(AppStartActivity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));

    }

    @Override
    public void initEvent() {
        // Runs from the base onCreate right after initView, so the update check starts when the
        // screen is created; the result goes to UpdateResponseAction and failures to
        // AppStartErrorAction, both on the main thread.
        NetClient.getRequest().checkUpdate(666666, "1.0")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(new UpdateResponseAction(this), new AppStartErrorAction(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_appstart;
    }
}
