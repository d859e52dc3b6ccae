package app.bridge.callback;

/**
 * Takes no arguments and returns nothing; ActListSender passes it to Agent.send.
 */
public interface VoidCallback {
    void invoke();
}
