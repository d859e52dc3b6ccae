package app.core.ui.wechat;

import com.welnorex.zss.utils.ZLog;

import rx.functions.Action1;

/**
 * api/bind_wx/ failed: the error is reported through ErrorHandler on the open WXEntryActivity,
 * which is then closed.
 */
public final class BindErrorAction implements Action1<Throwable> {
    public static final BindErrorAction INSTANCE = new BindErrorAction();

    private BindErrorAction() {
    }

    @Override
    public void call(Throwable throwable) {
        ZLog.e(String.valueOf(throwable));
        WxTokenErrorAction.handleAndFinish(throwable);
    }
}
