package app.feedsdk.api.error;

/**
 * An error answer from the news SDK's server, with its code.
 */
public class ServerException extends Exception {

    public final int code;

    public ServerException(int code) {
        super("server error " + code);
        this.code = code;
    }
}
