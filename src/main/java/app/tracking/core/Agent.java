package app.tracking.core;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.background.tasks.CacheClearTask;
import app.background.tasks.CacheWriteTask;
import app.bridge.callback.VoidCallback;
import app.device.EventParams;
import app.device.ThreadPools;
import app.device2.AppContext;
import app.device2.CacheEntry;
import app.device2.ErrorLogger;
import app.device2.EventType;
import app.device2.JsonBuilder;
import app.device2.LockedFileCache;
import app.device2.PackageInfoHelper;
import app.device2.PermissionUtils;

import common.dialog.RulesDialogHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The agent's core. Every event joins the pending list (AgentConfig.pendingList, at most
 * queueCapacity long: past it the oldest goes) and a send of the list follows on the agent's
 * thread: POSTs to AgentConfig.reportUrl of at most batchSize events each, with the device facts
 * under the info key. Events stay in the list, and in the cache file, while uploads are off or the
 * server does not take them; the next send takes them along.
 */
public class Agent {

    public static String TAG = "HMT_Agent";

    static final String CACHE_KEY = "pending";

    private static boolean started;

    public static boolean isSupported(Context context) {
        return context != null && PermissionUtils.isSdkAtLeast(Build.VERSION_CODES.ICE_CREAM_SANDWICH);
    }

    /**
     * Stores the device facts sent with every batch, with the ids they hold: the device id and the
     * irsuid (made once, then kept).
     */
    public static void update(Context context) {
        AppContext.context = context.getApplicationContext();
        String irsuid = (String) RulesDialogHelper.getValue(context, "hmt_irsuid", "irsuid_id", "");
        if (irsuid.isEmpty()) {
            irsuid = UUID.randomUUID().toString().replace("-", "");
            context.getSharedPreferences("hmt_irsuid", Context.MODE_PRIVATE).edit().putString("irsuid_id", irsuid).commit();
        }
        String deviceId = SharedHolder.instance.get(AgentConfig.deviceIdCacheKey);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            SharedHolder.instance.put(AgentConfig.deviceIdCacheKey, deviceId);
        }
        JsonBuilder info = new JsonBuilder() {
        };
        info.putValue(AgentConfig.deviceIdKey, deviceId);
        info.putValue("irsuid", irsuid);
        info.putValue("package", context.getPackageName());
        PackageInfoHelper packages = PackageInfoHelper.getInstance();
        if (packages.loadPackageInfo(context)) {
            info.putValue("version_name", packages.packageInfo.versionName);
            info.putValue("version_code", packages.packageInfo.versionCode);
        }
        info.putValue("install_time", packages.getFirstInstallTime(context));
        info.putValue("sdk_version", AgentConfig.sdkVersion);
        info.putValue("build_version", AgentConfig.buildVersion);
        info.putValue("os_version", Build.VERSION.RELEASE);
        info.putValue("brand", Build.BRAND);
        info.putValue("model", Build.MODEL);
        SharedHolder.instance.put(AgentConfig.infoKey, info.json.toString());
    }

    /**
     * Starts the agent once it has a context: the events a former run left in the cache file go
     * back to the head of the pending list.
     */
    public static void start() {
        final Context context = AppContext.context;
        if (started || context == null) {
            return;
        }
        started = true;
        ThreadPools.singleExecutor.execute(() -> {
            try {
                List<String> saved = new ArrayList<>();
                for (CacheEntry entry : new ArrayList<>(LockedFileCache.getInstance().loadFiles(EventType.AGENT, 10, EventType.AGENT.getGroup()))) {
                    JSONArray events = new JSONArray(new String(entry.data, StandardCharsets.UTF_8));
                    for (int i = 0; i < events.length(); i++) {
                        saved.add(events.getString(i));
                    }
                }
                synchronized (AgentConfig.lock) {
                    AgentConfig.pendingList.addAll(0, saved);
                    while (AgentConfig.pendingList.size() > AgentConfig.queueCapacity) {
                        AgentConfig.pendingList.remove(0);
                    }
                }
            } catch (Throwable e) {
                ErrorLogger.logThrowable(e);
            }
        });
    }

    /**
     * Starts the agent with the application context, then reports the deep link the intent
     * carries, if any.
     */
    public static void start(Intent intent, Context context) {
        AppContext.context = context.getApplicationContext();
        start();
        ThreadPools.singleExecutor.execute(new DeepLinkHandler(intent, context));
    }

    public static void putParams(JSONObject json, EventParams params) throws JSONException {
        if (params == null) {
            return;
        }
        JSONObject values = new JSONObject();
        for (Map.Entry<String, String> value : params.values.entrySet()) {
            values.put(value.getKey(), value.getValue());
        }
        json.put("params", values);
    }

    public static void putCustomData(JSONObject json, JSONObject customData) throws JSONException {
        if (customData != null && customData.length() > 0) {
            json.put("custom", customData);
        }
    }

    /**
     * Queues the event, stamped with its type and time, then sends the pending list with the device
     * facts under infoKey; the callback runs when that send is over. The agent goes on with the
     * application context of the last event.
     */
    public static void send(Context context, JSONObject json, String type, String infoKey, VoidCallback callback) {
        AppContext.context = context.getApplicationContext();
        try {
            json.put("type", type);
            json.put("ts", System.currentTimeMillis());
        } catch (JSONException e) {
            ErrorLogger.logThrowable(e);
            return;
        }
        synchronized (AgentConfig.lock) {
            if (AgentConfig.pendingList.size() >= AgentConfig.queueCapacity) {
                AgentConfig.pendingList.remove(0);
            }
            AgentConfig.pendingList.add(json.toString());
        }
        ThreadPools.singleExecutor.execute(new Upload(context.getApplicationContext(), infoKey, callback));
    }

    /**
     * Sends the pending list now, on the agent's thread.
     */
    public static void flush(Context context) {
        ThreadPools.singleExecutor.execute(new Upload(context.getApplicationContext(), AgentConfig.infoKey, null));
    }

    static final class Upload implements Runnable {
        final Context context;
        final String infoKey;
        final VoidCallback callback;

        Upload(Context context, String infoKey, VoidCallback callback) {
            this.context = context;
            this.infoKey = infoKey;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                if (sendPending()) {
                    ThreadPools.singleExecutor.execute(new CacheClearTask(context, CACHE_KEY));
                } else {
                    ThreadPools.singleExecutor.execute(new CacheWriteTask(context, CACHE_KEY));
                }
            } catch (Throwable e) {
                ErrorLogger.logThrowable(e);
            }
            if (callback != null) {
                callback.invoke();
            }
        }

        /**
         * True when the list was sent to its end.
         */
        boolean sendPending() throws JSONException {
            if (!AgentConfig.uploadEnabled) {
                ContextStore.log(TAG, "upload disabled, events kept");
                return false;
            }
            String info = SharedHolder.instance.get(AgentConfig.infoKey);
            if (info == null) {
                update(context);
                info = SharedHolder.instance.get(AgentConfig.infoKey);
            }
            while (true) {
                List<String> batch;
                synchronized (AgentConfig.lock) {
                    if (AgentConfig.pendingList.isEmpty()) {
                        return true;
                    }
                    batch = new ArrayList<>(AgentConfig.pendingList.subList(0, Math.min(AgentConfig.batchSize, AgentConfig.pendingList.size())));
                }
                JSONArray list = new JSONArray();
                for (String event : batch) {
                    list.put(new JSONObject(event));
                }
                JSONObject body = new JSONObject();
                body.put(infoKey, new JSONObject(info));
                body.put("list", list);
                int code = post(body.toString());
                if (code < 200 || code > 299) {
                    return false;
                }
                synchronized (AgentConfig.lock) {
                    for (String event : batch) {
                        AgentConfig.pendingList.remove(event);
                    }
                }
            }
        }
    }

    /**
     * POSTs the body to the report URL and tells AgentConfig.reporter the answer; -1 when none came.
     */
    static int post(String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(AgentConfig.reportUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
                in.close();
            }
            ContextStore.log(TAG, "report answered " + code);
            if (AgentConfig.reporter != null) {
                AgentConfig.reporter.onMessageWithCode(answer.toString("UTF-8"), code);
            }
            return code;
        } catch (IOException e) {
            ContextStore.log(TAG, "report failed: " + e);
            if (AgentConfig.reporter != null) {
                AgentConfig.reporter.onError(String.valueOf(e));
            }
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
