/*
 * Receives the result of a QQ login from the Tencent UI SDK and links the QQ account to the
 * current user on the server. onComplete parses the response's string form into a QQLoginInfo with
 * Gson. When the owning activity is a TelLoginActivity or a MainActivity, its access token and
 * openid go to bindQqAccount. That method sends them together with ZssConfig.TOKEN on a new thread
 * and handles the reply on the main thread. A successful reply stores the returned QQ nickname in
 * the saved user info and posts an update event on EventBus. Cancel and SDK errors are only
 * logged.
 */
package app.login;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.welnorex.julang.MainActivity;
import com.welnorex.julang.ui.activity.TelLoginActivity;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.message.ZssMessageEvent;
import com.welnorex.zss.model.QQLoginInfo;
import com.welnorex.zss.model.UserInfoModel;
import com.welnorex.zss.model.ZYThirdPartyLoginBean;
import com.welnorex.zss.net.NetClient;
import com.welnorex.zss.utils.ZLog;

import common.dialog.RulesDialogHelper;

import app.config.UserConfig;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class QQLoginHandler  implements IUiListener {

    @Override
    public void onComplete(Object response) {
        ZLog.e("onComplete");

        Gson gson = new Gson();
        String jsonStr = response.toString();
        // If Gson yields null, nothing further happens and no network call is made.
        QQLoginInfo info = gson.fromJson(jsonStr, QQLoginInfo.class);
        if (info != null) {

            // The activity's type picks the path; an activity that is neither TelLoginActivity nor
            // MainActivity gets no handling after parsing.
            if (activity instanceof TelLoginActivity) {
                ZLog.e("TelLoginActivity");
                String type =null;

                if ("type_login".equals(type)) {

                    NetClient.getRequest().qqLogin(new ZYThirdPartyLoginBean(info.getAccess_token(), info.getOpenid()))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.newThread())
                            .subscribe(response1 -> {
                                if (response1.getCode() == 1) {
                                    ZLog.e(response1.getData().getToken());
                                    Activity context = activity;
                                    ZssConfig.getAppConfig(context).set("user.token", "JWT " + response1.getData().getToken());
                                    ZssConfig.TOKEN = "JWT " + response1.getData().getToken();
                                    activity.startActivity(new Intent(activity, MainActivity.class));
                                    activity.finish();
                                } else {
                                    if (response1.getCode() == -1) {
                                        RulesDialogHelper.showThirdPartyLoginDialog(((AppCompatActivity) activity).getSupportFragmentManager(), ThirdPartyLogin.LoginType.QQ, info.getOpenid());
                                    } else {
                                        Toast.makeText(activity, response1.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                    ZLog.e(response1.getMsg());
                                }
                            }, (Throwable it) -> ZLog.e(it.toString()));
                } else {
                    bindQqAccount(info);
                }

            }

            if (activity instanceof MainActivity) {
                ZLog.e("MainActivity");
                bindQqAccount(info);

            }

        }
    }

    public final void bindQqAccount(QQLoginInfo info) {
        // The request is authorised with the current ZssConfig.TOKEN, so the user must already be
        // logged in. subscribeOn moves the call to a new thread, and observeOn brings the reply
        // back to the main thread, where the toast and the config writes run.
        NetClient.getRequest().qqBind(new ZYThirdPartyLoginBean(info.getAccess_token(), info.getOpenid()), ZssConfig.TOKEN)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(response -> {

                    // Code 1 means success; any other code shows the server's msg as a toast and
                    // logs it.
                    if (response.getCode() == 1) {
                        // Read, modify and write: the saved user info is loaded, its QQ binding is
                        // set to the returned nickname, and it is saved again under the same
                        // token.
                        UserInfoModel user = UserConfig.INSTANCE.getUserInfo(activity);
                        user.getBind().setQq(response.getData().getNickname());
                        UserConfig.INSTANCE.saveUserInfo(activity, user, ZssConfig.TOKEN);
                        // The "zy_update_third_party_binding" event lets subscribers refresh how
                        // the binding is shown once the saved info is updated.
                        EventBus.getDefault().post(new ZssMessageEvent("zy_update_third_party_binding"));
                        ZLog.e("qq nickname:" + response.getData().getNickname());
                    } else {
                        Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                        ZLog.e(response.getMsg());
                    }
                }, (Throwable it) -> ZLog.e(it.toString()));
    }

    @Override
    public void onCancel() {
        ZLog.e("onCancel");
    }

    @Override
    public void onError(UiError uiError) {
        ZLog.e("uiError");
    }

    /**
     * Set by the constructor; it is used for the type checks, toasts, user config storage and
     * starting activities.
     */
    public Activity activity;

    public QQLoginHandler(Activity activity) {
        this.activity = activity;


    }


}
