package app.support.util.helper;

import com.welnorex.zss.message.ZssMessageEvent;
import com.welnorex.zss.utils.ZLog;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * The app's small EventBus and message-text helper: posts a {@link ZssMessageEvent} and starts the
 * StringBuilders that log lines are built in, and the one-entry maps of request parameters.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void postMessage(String message, EventBus bus) {
        bus.post(new ZssMessageEvent(message));
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Appends the number to the line and logs the line.
     */
    public static StringBuilder appendAndLog(StringBuilder builder, int number) {
        builder.append(number);
        ZLog.e(builder.toString());
        return builder;
    }

    /**
     * A new map holding the one entry.
     */
    public static HashMap<String, String> newMap(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
