package app.net.http;

import org.json.JSONObject;

/**
 * The answer of an {@link HttpTask}, on the task's thread.
 */
public abstract class HttpCallback {

    public abstract void onFailure(Throwable t);

    public abstract void onSuccess(JSONObject response);
}
