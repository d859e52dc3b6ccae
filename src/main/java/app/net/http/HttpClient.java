package app.net.http;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The SDK's HTTP client: its tasks run on one shared pool of background threads.
 */
public class HttpClient {

    private static final Executor POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "newssdk-http");
        t.setDaemon(true);
        return t;
    });

    public final Executor executor = POOL;
    public final int timeoutMillis = 15000;
}
