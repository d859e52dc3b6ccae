/*
 * Error callback for the WeChat login request; it holds its own WXEntryActivity instead of
 * searching the activity stack.
 */
package app.core.ui.wechat;

import app.login.ErrorHandler;

import com.welnorex.julang.wxapi.WXEntryActivity;

import rx.functions.Action1;

/**
 * api/wx_login/ failed: ErrorHandler reports it, and WXEntryActivity closes.
 */
public final class LoginErrorAction implements Action1<Throwable> {
    public final WXEntryActivity activity;

    public LoginErrorAction(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        ErrorHandler.getInstance().handleError(throwable, activity);
        // handleError runs first, while the activity is still open.
        activity.finish();
    }
}
