package app.bridge.model;

import android.content.Context;

import app.background.tasks.AnalyticsFacade;
import app.device2.ErrorLogger;
import app.tracking.core.AgentConfig;
import app.tracking.core.Agent;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Reports the pages shown. Type 0: an activity shown (key its title, value its page name,
 * versionCode its hash code); type 1: a return to the page last ended, whose title waits in
 * pendingKey while hasPending is set.
 */
public class StatsCollector {

    public static final AtomicReference<String> pendingKey = new AtomicReference<>();
    public static final AtomicBoolean hasPending = new AtomicBoolean();

    private volatile int currentVersion;

    /**
     * The hash code of the activity last shown.
     */
    public int getCurrentVersion() {
        return currentVersion;
    }

    public void report(Context context, int type, String key, String value, int versionCode, String extra) {
        try {
            JSONObject page = new JSONObject();
            page.put("title", key);
            page.put("page", value);
            page.put("page_type", type);
            page.put("ref", versionCode);
            page.putOpt("extra", extra);
            if (type == 0) {
                currentVersion = versionCode;
                JSONObject open = new JSONObject(page.toString());
                open.put("start", System.currentTimeMillis());
                AnalyticsFacade.Registry.open(versionCode, open);
            }
            Agent.send(context, page, "page_start", AgentConfig.infoKey, null);
        } catch (Exception e) {
            ErrorLogger.logThrowable(e);
        }
    }
}
