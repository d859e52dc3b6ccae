/*
 * Reports an opened deep link as a custom event. It takes the intent's data URI and cuts it at the
 * first '?' to get the path, which goes under sys_dl_path. Each query parameter is then added,
 * with a missing value stored as "", and the result is tracked as event sys_dl. It returns without
 * tracking when the URI is null or the path is empty.
 */
package app.tracking.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import app.background.tasks.AnalyticsFacade;
import app.device.EventParams;

/**
 * 深度链接事件上报器
 * 解析深度链接 URI 并上报自定义事件
 */
public final class DeepLinkHandler implements Runnable {

    // 待处理的 Intent 对象
    public final Intent intent;

    // 上下文对象，用于上报事件
    public final Context context;

    @Override
    public void run() {
        Uri uri = this.intent.getData();
        if (uri == null) {
            return;
        }
        EventParams params = new EventParams();
        String action = uri.toString();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        int endPos = action.indexOf("?");
        if (endPos > 0) {
            action = action.substring(0, endPos);
        }
        if (TextUtils.isEmpty(action)) {
            return;
        }
        params.put("sys_dl_path", action);

        // 遍历所有查询参数，将参数名和参数值放入 EventParams
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            if (TextUtils.isEmpty(value)) {
                value = "";
            }
            params.put(name, value);
        }
        // 打印日志表示即将发送深度链接事件
        ContextStore.log(Agent.TAG, "send app links action");
        AnalyticsFacade.track(context, "sys_dl", params);
    }

    public DeepLinkHandler(Intent intent, Context context) {
        this.intent = intent;
        this.context = context;
    }
}
