package app.net.request.impl;

import app.net.request.Request;

/**
 * A request for a URL given whole (ad monitor URLs).
 */
public class UrlRequest implements Request {

    public final String url;

    public UrlRequest(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
