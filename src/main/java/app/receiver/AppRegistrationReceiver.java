/*
 * On any broadcast it receives, registers the app with WeChat through the shared UserConfig.wxApi
 * handle and the configured app id; the intent itself is not read.
 */
package app.receiver;

import app.config.UserConfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welnorex.julang.MyApplication;
import com.welnorex.zss.config.ZssConfig;

public class AppRegistrationReceiver extends BroadcastReceiver {
    public final MyApplication application;

    public AppRegistrationReceiver(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 将该app注册到微信
        UserConfig.wxApi.registerApp(ZssConfig.WECHAT_APP_ID);
    }
}
