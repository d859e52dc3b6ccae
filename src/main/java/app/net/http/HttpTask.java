/*
 * Runs one blocking HTTP exchange on the calling thread and reports it to the callback: onFailure
 * for any exception, non-2xx status or unparsable body, onSuccess with the parsed JSON otherwise.
 * Both timeouts come from the client, and the connection is disconnected in finally on every path.
 */
package app.net.http;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One request: a GET, or a form POST when it has a body. A 2xx answer goes to onSuccess as JSON (an
 * empty object when the body is empty); anything else, or no answer, to onFailure.
 */
public class HttpTask implements Runnable {

    public final HttpClient client;
    public final String url;
    public final String formBody;
    /**
     * May be null; the outcome is then dropped.
     */
    public final HttpCallback callback;

    public HttpTask(HttpClient client, String url, HttpCallback callback) {
        this(client, url, null, callback);
    }

    public HttpTask(HttpClient client, String url, String formBody, HttpCallback callback) {
        this.client = client;
        this.url = url;
        this.formBody = formBody;
        this.callback = callback;
    }

    @Override
    public void run() {
        JSONObject response;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(client.timeoutMillis);
            connection.setReadTimeout(client.timeoutMillis);
            // Any non-null body, even an empty one, makes this a POST; null keeps the default GET.
            if (formBody != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(formBody.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            int status = connection.getResponseCode();
            // Integer division keeps only 200 to 299: 204 / 100 is 2, but 304 / 100 is 3, so that
            // fails.
            if (status / 100 != 2) {
                connection.disconnect();
                throw new IOException("HTTP " + status + " for " + url);
            }
            String body = read(connection.getInputStream());
            connection.disconnect();
            // A blank body gives an empty object; malformed JSON throws a JSONException, which is
            // caught below as a failure.
            response = body.trim().isEmpty() ? new JSONObject() : new JSONObject(body);
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(e);
            }
            // Returning here keeps onSuccess from running without a response.
            return;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // This call is outside the try, so an exception from onSuccess leaves run() rather than
        // reaching onFailure.
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads to the end of the stream and decodes only afterwards, so multibyte UTF-8
        // characters are never split across buffers.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
