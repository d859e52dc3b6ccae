package app.support.util.helper;

import android.util.Log;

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
     * The two parts appended to the builder, as text (a path from a folder, a separator and a name).
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /**
     * The class's simple name and the suffix, appended to the builder: a log tag.
     */
    public static String appendClassName(Class<?> type, StringBuilder builder, String suffix) {
        return builder.append(type.getSimpleName()).append(suffix).toString();
    }

    /**
     * Appends the number to the line and logs it.
     */
    public static void report(StringBuilder line, int value) {
        ZLog.e(line.append(value).toString());
    }

    /**
     * Logs the error under the tag, after the message begun in the builder.
     */
    public static void report(Throwable error, StringBuilder message, String tag) {
        Log.e(tag, message.append(error).toString(), error);
    }

    /** A text on its way through a step (tag) of the app, given back as it is. */
    public static String process(String tag, String text) {
        return text;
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
