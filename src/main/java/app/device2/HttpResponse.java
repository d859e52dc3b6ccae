package app.device2;

import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * The answer to an HttpRequest: its status code and body text (600 and the error's message when
 * no answer came), and how long the exchange took (ms).
 */
public class HttpResponse {

    public final int code;
    public final String body;
    public long elapsed;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    /**
     * Reads the status and the whole body (the error body for 4xx and 5xx) before the caller
     * disconnects; elapsed counts from startTime (SystemClock.elapsedRealtime).
     */
    public static HttpResponse from(HttpURLConnection connection, long startTime, RequestBody sent) throws IOException {
        int code = connection.getResponseCode();
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
        }
        HttpResponse response = new HttpResponse(code, new String(out.toByteArray(), StandardCharsets.UTF_8));
        response.elapsed = SystemClock.elapsedRealtime() - startTime;
        return response;
    }
}
