package app.core.ui.wechat;

import android.app.Activity;

import app.login.ErrorHandler;

import com.welnorex.julang.MyApplication;
import com.welnorex.julang.wxapi.WXEntryActivity;
import com.welnorex.zss.utils.ZLog;

import java.util.List;

import rx.functions.Action1;

/**
 * The access_token call failed: the error is reported through ErrorHandler on the open
 * WXEntryActivity, which is then closed.
 */
public final class WxTokenErrorAction implements Action1<Throwable> {
    public static final WxTokenErrorAction INSTANCE = new WxTokenErrorAction();

    private WxTokenErrorAction() {
    }

    @Override
    public void call(Throwable throwable) {
        ZLog.e(String.valueOf(throwable));
        handleAndFinish(throwable);
    }

    /**
     * Shared by the stateless error actions: they hold no activity, so the newest open
     * WXEntryActivity is taken from the application's activity stack.
     */
    static void handleAndFinish(Throwable throwable) {
        MyApplication application = MyApplication.instance;
        if (application == null) {
            return;
        }
        List<Activity> activities = application.activityStack;
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity instanceof WXEntryActivity) {
                if (!activity.isFinishing()) {
                    ErrorHandler.getInstance().handleError(throwable, activity);
                    activity.finish();
                }
                return;
            }
        }
    }
}
