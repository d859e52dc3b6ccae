// Stand-in for the news open API the Home tab reads (open-api/op400/: get_channel_list/ and recommend_channel/, the
// YD service of NetClient, signed by YDUtils), for tests and the start command; channels and articles come from the
// "news" section of seed.json, and each article's page is served too.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

import static stubs.server.StubServer.obj;

/**
 * Answers the channel list and recommend calls under open-api/op400/ from the seed's "news"
 * section, and serves GET news/<docid>.html as a small HTML page; other paths give null, so
 * StubServer tries its next handler. Both calls first check that secretkey equals the SHA-1 hex of
 * the MD5 hex of app_key plus nonce plus timestamp, and a refusal still comes back as HTTP 200
 * with a nonzero code. recommend keeps a cursor per "3rd_userid channel" key: page_down resumes
 * there, any other action starts at 0, and count defaults to 10. Article dates are the current
 * time minus minutes_ago, and reset clears the cursors.
 */
final class NewsBackend {

    private static final String API = "open-api/op400/";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final String base;
    private final JsonObject news;
    /** How far each reader ("3rd_userid channel") has paged through a channel. */
    private final Map<String, Integer> cursors = new HashMap<String, Integer>();

    NewsBackend(String base) {
        this.base = base;
        InputStream in = StubServer.class.getResourceAsStream("/stubs/server/seed.json");
        if (in == null) throw new IllegalStateException("/stubs/server/seed.json is not on the class path");
        try {
            news = JsonParser.parseString(new String(StubServer.readAll(in), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("news");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized void reset() {
        cursors.clear();
    }

    /** The answer to a news request, or null when the path is not one of the news API's. */
    synchronized Reply handle(Req r) {
        if (r.path.matches("news/[a-z0-9]+\\.html") && r.method.equals("GET")) return page(r.path.substring(5, r.path.length() - 5));
        if (!r.path.startsWith(API)) return null;
        String call = r.path.substring(API.length());
        if (!call.equals("get_channel_list") && !call.equals("recommend_channel")) return null;
        String refused = checkSignature(r);
        if (refused != null) return Reply.json(200, obj("code", 1002, "status", "failed", "reason", refused));
        if (call.equals("get_channel_list")) {
            JsonArray channels = new JsonArray();
            for (JsonElement c : news.getAsJsonArray("channels")) {
                channels.add(obj("channel_name", c.getAsJsonObject().get("channel_name").getAsString()));
            }
            return Reply.json(200, obj("code", 0, "status", "success", "channels", channels));
        }
        return recommend(r);
    }

    /** Null when appid is the seed's and secretkey is SHA1(MD5(app_key) + nonce + timestamp), as YDUtils makes it. */
    private String checkSignature(Req r) {
        String appid = r.query.get("appid");
        String nonce = r.query.get("nonce");
        String timestamp = r.query.get("timestamp");
        String secretkey = r.query.get("secretkey");
        if (appid == null || !appid.equals(news.get("appid").getAsString())) return "invalid appid";
        if (nonce == null || timestamp == null || secretkey == null) return "missing nonce, timestamp or secretkey";
        String expected = hex("SHA-1", hex("MD5", news.get("app_key").getAsString()) + nonce + timestamp);
        return expected.equals(secretkey) ? null : "invalid secretkey";
    }

    /** action=refresh starts the channel again from its newest article; page_down goes on where this reader stopped. */
    private Reply recommend(Req r) {
        JsonObject channel = channel(r.query.get("channel"));
        if (channel == null) return Reply.json(200, obj("code", 1003, "status", "failed", "reason", "unknown channel"));
        int count;
        try {
            count = Integer.parseInt(r.query.containsKey("count") ? r.query.get("count") : "10");
        } catch (NumberFormatException e) {
            return Reply.json(200, obj("code", 1004, "status", "failed", "reason", "invalid count"));
        }
        String action = r.query.get("action");
        String key = r.query.get("3rd_userid") + " " + channel.get("channel_name").getAsString();
        int from = "page_down".equals(action) && cursors.containsKey(key) ? cursors.get(key) : 0;
        JsonArray articles = channel.getAsJsonArray("articles");
        JsonArray result = new JsonArray();
        for (int i = from; i < Math.min(articles.size(), from + Math.max(0, count)); i++) {
            result.add(article(articles.get(i).getAsJsonObject(), channel.get("channel_name").getAsString()));
        }
        cursors.put(key, from + result.size());
        return Reply.json(200, obj("code", 0, "status", "success", "reason", result.size() == 0 ? "no more news" : "success",
                "result", result));
    }

    private JsonObject channel(String name) {
        for (JsonElement c : news.getAsJsonArray("channels")) {
            if (c.getAsJsonObject().get("channel_name").getAsString().equals(name)) return c.getAsJsonObject();
        }
        return null;
    }

    private JsonObject article(JsonObject a, String channelName) {
        String docid = a.get("docid").getAsString();
        long at = System.currentTimeMillis() - a.get("minutes_ago").getAsLong() * 60000L;
        String image = base + "media/icon/news.png";
        JsonObject o = obj("docid", docid, "itemid", docid, "title", a.get("title").getAsString(),
                "source", a.get("source").getAsString(), "category", channelName,
                "date", LocalDateTime.ofInstant(Instant.ofEpochMilli(at), ZoneId.systemDefault()).format(DATE),
                "url", base + "news/" + docid + ".html", "comment_count", a.get("comment_count").getAsInt(),
                "ctype", a.get("ctype").getAsString());
        if ("video".equals(a.get("ctype").getAsString())) {
            o.addProperty("image", image);
        } else {
            JsonArray urls = new JsonArray();
            urls.add(image);
            o.add("image_urls", urls);
        }
        return o;
    }

    private Reply page(String docid) {
        for (JsonElement c : news.getAsJsonArray("channels")) {
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("docid").getAsString().equals(docid)) {
                    String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + a.get("title").getAsString()
                            + "</title></head><body><h1>" + a.get("title").getAsString() + "</h1><p>" + a.get("source").getAsString()
                            + "</p><p>" + a.get("summary").getAsString() + "</p></body></html>";
                    return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return null;
    }

    private static String hex(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
