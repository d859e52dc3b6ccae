package app.core.ui.wechat;

import android.widget.Toast;

import app.login.ThirdPartyLogin;
import common.dialog.RulesDialogHelper;

import com.welnorex.julang.MyApplication;
import com.welnorex.julang.wxapi.WXEntryActivity;
import com.welnorex.zss.model.HttpResponseModel;
import com.welnorex.zss.model.LoginModel;
import com.welnorex.zss.utils.ZLog;

import rx.functions.Action1;

/**
 * Reply of api/wx_login/. Code 1 logs in (and returns to the main screen); -1 means no phone is
 * bound to this WeChat account yet, so the bind-phone dialog opens over WXEntryActivity with the
 * unionid; anything else shows the server message and closes WXEntryActivity.
 */
public final class LoginSuccessAction implements Action1<HttpResponseModel<LoginModel>> {
    public final WXEntryActivity activity;
    public final String unionId;

    public LoginSuccessAction(WXEntryActivity activity, String unionId) {
        this.activity = activity;
        this.unionId = unionId;
    }

    @Override
    public void call(HttpResponseModel<LoginModel> responseModel) {
        switch (responseModel.getCode()) {
            case 1:
                MyApplication.instance.onLoginSuccess(activity, responseModel.getData().getToken());
                break;
            case -1:
                RulesDialogHelper.showBindDialog(activity.getSupportFragmentManager(), ThirdPartyLogin.LoginType.WeChat, unionId);
                break;
            default:
                Toast.makeText(activity, "微信登录失败：" + responseModel.getMsg(), Toast.LENGTH_SHORT).show();
                ZLog.e(responseModel.getMsg());
                activity.finish();
                break;
        }
    }
}
