/*
 * Receives plain messages, messages paired with an integer code, or error strings.
 */
package app.bridge.callback;

public interface MessageListener {
    void onMessage(String message);
    void onMessageWithCode(String message, int code);
    void onError(String error);
}
