package app.background.tasks;

import android.app.Activity;
import android.content.Context;

import app.bridge.model.StatsCollector;
import app.device.EventParams;
import app.device.ThreadPools;
import app.device2.ErrorLogger;
import app.tracking.core.AgentConfig;
import app.tracking.core.Agent;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the app and the activity callbacks tell the agent: pages (through statsCollector, and
 * their end here) and named events.
 */
public class AnalyticsFacade {

    public static final String TAG = "HMT_Agent";

    public static StatsCollector statsCollector = new StatsCollector();

    /**
     * The pages shown and not ended yet, by their activity's hash code.
     */
    public static class Registry {
        static final Map<Integer, JSONObject> open = new ConcurrentHashMap<>();

        public static void open(int ref, JSONObject page) {
            open.put(ref, page);
        }

        public static void clear() {
            open.clear();
        }
    }

    /**
     * Ends the page the activity shows: a "page_end" event with the time it was shown; key and
     * value, when given, replace the title and page name it started with. A later return to the
     * same activity is then reported as such (StatsCollector.pendingKey).
     */
    public static void track(final Activity activity, final String key, final int type, final String value, final String extra) {
        end(activity.getApplicationContext(), activity.hashCode(), key, type, value, extra);
    }

    /**
     * Ends the page shown by the activity whose hash code is ref (as track does).
     */
    public static void end(final Context context, final int ref, final String key, final int type, final String value, final String extra) {
        ThreadPools.singleExecutor.execute(() -> {
            try {
                JSONObject page = Registry.open.remove(ref);
                if (page == null) {
                    return;
                }
                JSONObject end = new JSONObject();
                end.put("title", key != null ? key : page.optString("title"));
                end.put("page", value != null ? value : page.optString("page"));
                end.put("page_type", type);
                end.put("ref", ref);
                end.put("duration", System.currentTimeMillis() - page.getLong("start"));
                end.putOpt("extra", extra);
                StatsCollector.pendingKey.set(end.getString("title"));
                StatsCollector.hasPending.set(true);
                Agent.send(context, end, "page_end", AgentConfig.infoKey, null);
            } catch (Exception e) {
                ErrorLogger.logThrowable(e);
            }
        });
    }

    /**
     * A named event with its parameters.
     */
    public static void track(Context context, String eventId, EventParams params) {
        try {
            JSONObject event = new JSONObject();
            event.put("event_id", eventId);
            Agent.putParams(event, params);
            Agent.send(context, event, "event", AgentConfig.infoKey, null);
        } catch (Exception e) {
            ErrorLogger.logThrowable(e);
        }
    }
}
