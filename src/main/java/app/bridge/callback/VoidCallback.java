package app.bridge.callback;

/**
 * Takes no arguments and returns nothing; ActListSender passes it to DeviceChecker.send.
 */
public interface VoidCallback {
    void invoke();
}
