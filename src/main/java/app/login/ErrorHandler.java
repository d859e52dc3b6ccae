/*
 * Turns a failed request into a reaction on the given Activity. A ConnectException shows a network
 * toast, and a JsonSyntaxException is only logged. Any other throwable whose text contains "401"
 * logs the user out and opens phone login. Everything else shows a busy toast and is sent to
 * Bugly. getInstance gives one shared instance, created lazily.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.welnorex.julang.ui.activity.TelLoginActivity;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.utils.ZLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.ConnectException;

/**
 * 文件描述:  统一错误管理
 */
public class ErrorHandler {

    public void handleError(Throwable throwable, Activity context) {

        ZLog.e(throwable.getMessage());
        // The checks run in order: a ConnectException never reaches the "401" text test, even if
        // its message contains that text.
        if (throwable instanceof ConnectException) {
            Toast.makeText(context, "网络异常，请检查网络是否可用！", Toast.LENGTH_SHORT).show();
        } else if (throwable instanceof JsonSyntaxException) {
            ZLog.e("JSON解析异常");
        } else if (throwable.toString().contains("401")) {
            //代表token过期，请先登录
            ZssConfig.TOKEN = "";
            // Reached when toString contains "401" anywhere, whether in the type name or the
            // message. Both the in-memory token and the stored user.token are emptied before the
            // login screen starts.
            ZssConfig.getAppConfig(context).set("user.token", "");
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();

            context.startActivity(new Intent(context, TelLoginActivity.class));


        } else {
            ZLog.e(throwable.toString());
            Toast.makeText(context, "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
            // Only this fallback branch reports to Bugly; the connection, JSON and "401" cases do
            // not.
            CrashReport.postCatchedException(throwable);
        }

    }



        public static ErrorHandler instance;
        /**
         * Builds the instance on the first call and returns the same one on every later call.
         */
        public static ErrorHandler getInstance(){
            if (instance==null){
                instance = new ErrorHandler();
            }
            return instance;
        }
}
