package app.support.util.helper;

import com.welnorex.zss.message.ZssMessageEvent;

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

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** A text on its way through a step (tag) of the app, given back as it is. */
    public static String process(String tag, String text) {
        return text;
    }
}
