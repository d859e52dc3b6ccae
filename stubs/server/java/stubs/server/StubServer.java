// Stand-in for the app's backend server, for tests and the start command: a small in-memory HTTP server
// (JDK com.sun.net.httpserver) seeded from /stubs/server/seed.json. This file holds the HTTP plumbing and the
// public API; the endpoints live in AppBackend, the analytics report server in AnalyticsBackend,
// the news open API in NewsBackend, the news SDK's (newssdk/) in NewsSdkBackend and the video
// SDK's in VideoBackend.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static StubServer shared;

    private final HttpServer http;
    private final String baseUrl;
    private final AppBackend app;
    private final AppDownloads downloads = new AppDownloads();
    private final AnalyticsBackend analytics = new AnalyticsBackend();
    private final NewsBackend news;
    private final NewsSdkBackend newsSdk;
    private final VideoBackend video;
    private final List<String> requests = new ArrayList<String>();
    private final Map<String, Integer> failures = new HashMap<String, Integer>();

    private StubServer(HttpServer http, String host) {
        this.http = http;
        this.baseUrl = "http://" + host + ":" + http.getAddress().getPort() + "/";
        this.app = new AppBackend(baseUrl);
        this.news = new NewsBackend(baseUrl);
        this.newsSdk = new NewsSdkBackend(baseUrl);
        this.video = new VideoBackend(baseUrl);
    }

    /** One instance per JVM on 127.0.0.1, on the port of the system property stub.port (else a free one); it runs until the JVM exits. */
    public static synchronized StubServer shared() {
        if (shared == null) shared = start("127.0.0.1", Integer.getInteger("stub.port", 0));
        return shared;
    }

    /** Starts a new, seeded instance. Its threads are daemons, so it never keeps the JVM alive. */
    public static StubServer start(String host, int port) {
        final HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(host, port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot listen on " + host + ":" + port, e);
        }
        final StubServer s = new StubServer(http, host);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", s::exchange);
        // The dispatcher thread inherits the daemon flag of the thread that calls start().
        Thread starter = new Thread(http::start, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return s;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Puts every piece of state back to the seed and clears the request log. */
    public synchronized void reset() {
        app.reset();
        analytics.reset();
        news.reset();
        newsSdk.reset();
        video.reset();
        synchronized (requests) {
            requests.clear();
            failures.clear();
        }
    }

    /** The next request for this path ("api/app") answers with this HTTP status, as a failing server would. */
    public void failNext(String path, int status) {
        synchronized (requests) {
            failures.put(path, status);
        }
    }

    /** Runs the steps while the app's backend holds back its answers, as a slow network would. */
    public void holdingAnswers(Runnable steps) {
        synchronized (app) {
            steps.run();
        }
    }

    public String lastCode(String mobile) {
        return app.lastCode(mobile);
    }

    /** From now on the video SDK's lists (channels, feeds, little videos) answer empty. */
    public void emptyVideoLists() {
        video.emptyLists();
    }

    public void setUpdate(boolean isUpdate, boolean status) {
        app.setUpdate(isUpdate, status);
    }

    /** "METHOD /path" of every request received since the last reset, oldest first (query strings left out; the analytics batches are in reports()). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    /** How many reports of this event (videoshow, videoplay, videoplaytm, videopause…) the video SDK sent. */
    public int videoReports(String event) {
        return video.reportCount(event);
    }

    /** What the video SDK's ad server was asked and told since the last reset, oldest first ("ask 101", "tview 101", "click 101", "down_begin 101"...). */
    public List<String> adEvents() {
        return video.adEvents();
    }

    /** The batches the analytics agent sent (kept apart from requests()), oldest first. */
    public List<JsonObject> reports() {
        return analytics.reports();
    }

    /** Makes the user if needed and returns a fresh raw token for it, as api/login/ would. */
    public String login(String mobile) {
        return app.loginToken(mobile);
    }

    /** What the news SDK's server was told since the last reset, oldest first ("dislike <title> <reasons>", "monitor click <aid>", ...). */
    public List<String> newsSdkEvents() {
        return newsSdk.events();
    }

    /** Moves the server's clock forward (hourly rewards, daily limits, sign-in days); reset() sets it back. */
    public void advanceClock(long seconds) {
        app.advanceClock(seconds);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer s = start("127.0.0.1", port);
        System.out.println(s.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req(ex);
            Integer failure;
            synchronized (requests) {
                if (!AnalyticsBackend.handles(r)) requests.add(r.method + " " + ex.getRequestURI().getRawPath());
                failure = failures.remove(r.path);
            }
            reply = failure != null ? Reply.json(failure, envelope(failure, "failure", null))
                    : AnalyticsBackend.handles(r) ? analytics.handle(r)
                    : r.path.startsWith("newssdk/") ? newsSdk.handle(r) : app.handle(r);
            if (reply == null) reply = downloads.handle(r);
            if (reply == null) reply = news.handle(r);
            if (reply == null && failure == null) reply = video.handle(r);
            if (reply == null) reply = Reply.json(404, envelope(404, "Not found: /" + r.path, null));
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, envelope(500, "server error: " + e, null));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        OutputStream out = ex.getResponseBody();
        out.write(reply.body);
        out.close();
    }

    static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    /** A JSON object from alternating names and values. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** One request: path without leading and trailing slashes, decoded query, headers, body bytes. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<String, String>();
        final HttpExchange ex;
        final byte[] body;
        private JsonObject json;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase();
            String p = ex.getRequestURI().getPath().replaceAll("/+", "/");
            while (p.startsWith("/")) p = p.substring(1);
            while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
            this.path = p;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    if (kv.isEmpty()) continue;
                    int eq = kv.indexOf('=');
                    query.put(dec(eq < 0 ? kv : kv.substring(0, eq)), eq < 0 ? "" : dec(kv.substring(eq + 1)));
                }
            }
            this.body = readAll(ex.getRequestBody());
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The body as a JSON object; an empty object when there is none or it is not JSON. */
        JsonObject json() {
            if (json == null) {
                json = new JsonObject();
                try {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) json = e.getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // not JSON
                }
            }
            return json;
        }

        /** multipart/form-data parts by name, split on the boundary. */
        Map<String, Part> parts() {
            Map<String, Part> parts = new LinkedHashMap<String, Part>();
            String ct = header("Content-Type");
            int bi = ct == null ? -1 : ct.toLowerCase().indexOf("boundary=");
            if (bi < 0) return parts;
            String boundary = ct.substring(bi + 9).split(";")[0].trim().replace("\"", "");
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2;
                int next = indexOf(body, delim, start);
                int headEnd = indexOf(body, blank, start);
                if (next < 0 || headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                Part part = new Part();
                part.data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                for (String line : head.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-type:")) part.type = line.substring(13).trim();
                    if (lower.startsWith("content-disposition:")) {
                        part.name = param(line, "name");
                        part.filename = param(line, "filename");
                    }
                }
                if (part.name != null) parts.put(part.name, part);
                pos = next;
            }
            return parts;
        }

        private static String param(String line, String name) {
            for (String piece : line.split(";")) {
                String t = piece.trim();
                if (t.startsWith(name + "=")) return t.substring(name.length() + 1).replace("\"", "");
            }
            return null;
        }

        private static String dec(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static final class Part {
        String name, filename, type;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, JsonElement e) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
