package app.device2;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One request for SdkUtils.executeRequest: its URL, method and body; host, when set, is the host
 * the request is meant for (sent as the Host header when the URL has none), and configurator may
 * set more of the connection before it is made.
 */
public class HttpRequest {

    public interface Configurator {
        void configure(HttpURLConnection connection);
    }

    public final URL url;
    public final HttpMethod method;
    public final RequestBody body;
    public String host;
    public Configurator configurator;

    public HttpRequest(URL url, HttpMethod method, RequestBody body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }
}
