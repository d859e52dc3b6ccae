package app.net.request;

/**
 * A request the SDK sends to a URL.
 */
public interface Request {

    String getUrl();
}
