package app.support.util.helper;

import com.welnorex.zss.message.ZssMessageEvent;
import com.welnorex.zss.utils.ZLog;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's small EventBus and message-text helper: posts a {@link ZssMessageEvent} and starts the
 * StringBuilders that log lines are built in.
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
     * Appends the number to the line and logs it.
     */
    public static void report(StringBuilder line, int value) {
        ZLog.e(line.append(value).toString());
    }
}
