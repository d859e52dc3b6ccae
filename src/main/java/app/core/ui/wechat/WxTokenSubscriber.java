package app.core.ui.wechat;

import android.text.TextUtils;
import android.widget.Toast;

import com.welnorex.julang.wxapi.WXEntryActivity;
import com.welnorex.zss.model.WXTokenModel;
import com.welnorex.zss.utils.ZLog;

import rx.functions.Action1;

/**
 * Reply of WeChat's OAuth access_token call. The OAuth state that ThirdPartyLogin.loginWeChat
 * sent tells what the user asked for: "type_login" logs in with the WeChat account, "type_bind"
 * binds it to the logged-in user.
 */
public final class WxTokenSubscriber implements Action1<WXTokenModel> {
    public final WXEntryActivity activity;
    public final String state;

    public WxTokenSubscriber(WXEntryActivity activity, String state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void call(WXTokenModel tokenModel) {
        String openId = tokenModel.getOpenid();
        String unionId = tokenModel.getUnion_id();
        // WeChat answers a bad or used code with an error object that has no openid.
        if (TextUtils.isEmpty(openId)) {
            ZLog.e("wechat access_token: no openid");
            Toast.makeText(activity, "微信授权失败", Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        if ("type_login".equals(state)) {
            WXEntryActivity.loginWechat(activity, openId, unionId);
        } else if ("type_bind".equals(state)) {
            WXEntryActivity.bindWechat(activity, openId, unionId);
        } else {
            ZLog.e("wechat auth with unknown state: " + state);
            activity.finish();
        }
    }
}
