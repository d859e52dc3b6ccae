package app.device2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.background.tasks.AnalyticsFacade;
import app.device.EventParams;
import app.tracking.core.Agent;

/**
 * Hands the events SdkUtils tracks to the analytics agent. Its handler's message 0, posted when a
 * page starts and dropped when it ends, fires once a page has been shown 30 s and sends the events
 * waiting. screenSwitching is set when a page ends only because the screen turns: the start that
 * follows belongs to the same page.
 */
public class SdkImpl implements SdkService {

    private static SdkImpl instance;

    public static volatile boolean screenSwitching;

    public static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && AppContext.context != null) {
                Agent.flush(AppContext.context);
            }
        }
    };

    public static synchronized SdkImpl getInstance() {
        if (instance == null) {
            instance = new SdkImpl();
        }
        return instance;
    }

    /**
     * A named event; the label, when given, goes with it as its "label" parameter.
     */
    @Override
    public void track(Context context, String eventId, String label, EventType eventType) {
        EventParams params = new EventParams();
        if (label != null) {
            params.put("label", label);
        }
        AnalyticsFacade.track(context, eventId, params);
    }
}
