package app.core.ui.wechat;

import android.widget.Toast;

import app.config.UserConfig;
import app.support.util.helper.ErrorReporter;

import com.welnorex.julang.wxapi.WXEntryActivity;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.model.HttpResponseModel;
import com.welnorex.zss.model.ThirdPartyBindModel;
import com.welnorex.zss.model.UserInfoModel;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * Reply of api/bind_wx/. Code 1 stores the returned WeChat nickname as the cached user's wx
 * binding and posts "zy_update_third_party_binding" so the profile page refreshes; other codes
 * show the server message. WXEntryActivity closes either way.
 */
public final class BindSuccessAction implements Action1<HttpResponseModel<ThirdPartyBindModel>> {
    public final WXEntryActivity activity;

    public BindSuccessAction(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(HttpResponseModel<ThirdPartyBindModel> responseModel) {
        if (responseModel.getCode() == 1) {
            UserInfoModel userInfo = UserConfig.INSTANCE.getUserInfo(activity);
            ThirdPartyBindModel bindModel = responseModel.getData();
            userInfo.getBind().setWx(bindModel != null ? bindModel.getNickname() : null);
            UserConfig.INSTANCE.saveUserInfo(activity, userInfo, ZssConfig.TOKEN);
            ErrorReporter.postMessage("zy_update_third_party_binding", EventBus.getDefault());
        } else {
            Toast.makeText(activity, "微信绑定失败：" + responseModel.getMsg(), Toast.LENGTH_SHORT).show();
        }
        activity.finish();
    }
}
