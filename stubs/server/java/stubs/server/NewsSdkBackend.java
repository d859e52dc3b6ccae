// Stand-in for the news SDK's server, for tests and the start command: the newssdk/ endpoints (the app's info,
// the paged feed, the "not interested" and ad event reports, the ad monitor URLs, the sign-up form) and the pages,
// images, videos and app files the feed items name, computed from the "newssdk" part of seed.json and in-memory state.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

import static stubs.server.StubServer.obj;

/**
 * Answers the newssdk/ requests from the seed's "newssdk" section and logs what clients report in
 * events. Each valid third_info call registers a new cookie and user id (10001, then 10002). feed
 * pages over the seed items, leaving out ads reported through ad_feedback and non-ad items whose
 * title was reported through dislike, so later offsets shift; it returns deep copies whose
 * relative URL fields are prefixed with base. An ad event is logged once per token, and the form
 * needs an ad with formUrl, a nonblank name and an 11-digit phone. Every image is one fixed PNG,
 * and video and apk bodies are the path's bytes.
 */
final class NewsSdkBackend {

    private static final byte[] PIXEL_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    /** Fields of a feed item that hold a path on this server (made absolute in answers). */
    private static final String[] URL_FIELDS = {"image", "url", "video_url", "videoUrl", "formUrl"};
    private static final String[] URL_LIST_FIELDS = {"image_urls", "cover_pictures", "btm_image_urls",
            "viewMonitorUrls", "clickMonitorUrls", "playMonitorUrls"};

    private final String base;
    private final JsonObject seed;
    private final List<String> events = new ArrayList<String>();
    private final Set<String> dislikedTitles = new HashSet<String>();
    private final Set<String> dislikedAds = new HashSet<String>();
    private final Set<String> eventTokens = new HashSet<String>();
    private final Map<String, String> cookies = new LinkedHashMap<String, String>();   // cookie -> user id

    NewsSdkBackend(String base) {
        this.base = base;
        InputStream in = StubServer.class.getResourceAsStream("/stubs/server/seed.json");
        try {
            seed = JsonParser.parseString(new String(StubServer.readAll(in), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("newssdk");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized void reset() {
        events.clear();
        dislikedTitles.clear();
        dislikedAds.clear();
        eventTokens.clear();
        cookies.clear();
    }

    synchronized List<String> events() {
        return new ArrayList<String>(events);
    }

    synchronized Reply handle(Req r) {
        String p = r.path;
        if (r.method.equals("GET")) {
            if (p.equals("newssdk/third_info")) return thirdInfo(r.query.get("appid"));
            if (p.equals("newssdk/feed")) return feed(r.query);
            if (p.equals("newssdk/report/dislike")) return dislike(r.query);
            if (p.equals("newssdk/report/ad_feedback")) return adFeedback(r.query);
            if (p.equals("newssdk/report/ad_event")) return adEvent(r.query);
            if (p.equals("newssdk/ad/monitor")) return monitor(r.query);
            if (p.matches("newssdk/img/[a-z0-9_]+\\.png")) return new Reply(200, "image/png", PIXEL_PNG);
            if (p.matches("newssdk/(page|ad/landing)/[a-z0-9_]+")) return page(p.substring(p.lastIndexOf('/') + 1));
            if (p.matches("newssdk/(video/[a-z0-9_]+\\.mp4|apk/[a-z0-9_.]+\\.apk)")) {
                return new Reply(200, p.endsWith(".apk") ? "application/vnd.android.package-archive" : "video/mp4",
                        p.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (r.method.equals("POST") && p.equals("newssdk/ad/form")) return form(form(r.body));
        return null;
    }

    private static Reply answer(JsonObject o) {
        return Reply.json(200, o);
    }

    private Reply thirdInfo(String appId) {
        if (appId == null || !appId.equals(seed.get("app_id").getAsString())) {
            return answer(obj("code", 40001, "reason", "invalid appid"));
        }
        String userId = String.valueOf(10000 + cookies.size() + 1);
        String cookie = "JSESSIONID=ydsdk" + userId;
        cookies.put(cookie, userId);
        return answer(obj("code", 0, "cookie", cookie, "userid", userId));
    }

    /** The feed items from offset (count of them), less those a user turned down, with absolute URLs. */
    private Reply feed(Map<String, String> q) {
        int offset = q.containsKey("offset") ? Integer.parseInt(q.get("offset")) : 0;
        int count = q.containsKey("count") ? Integer.parseInt(q.get("count")) : 20;
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (JsonElement e : seed.getAsJsonArray("feed")) {
            JsonObject item = e.getAsJsonObject();
            String aid = item.has("aid") ? item.get("aid").getAsString() : null;
            if (aid != null ? dislikedAds.contains(aid) : dislikedTitles.contains(item.get("title").getAsString())) continue;
            items.add(item);
        }
        JsonArray result = new JsonArray();
        for (int i = offset; i < Math.min(items.size(), offset + count); i++) result.add(absolute(items.get(i).deepCopy()));
        JsonObject o = obj("status", "success", "code", 0, "has_more", offset + count < items.size());
        o.add("result", result);
        return answer(o);
    }

    private JsonObject absolute(JsonObject item) {
        for (String f : URL_FIELDS) {
            if (item.has(f)) item.addProperty(f, absolute(item.get(f).getAsString()));
        }
        for (String f : URL_LIST_FIELDS) {
            if (!item.has(f)) continue;
            JsonArray urls = new JsonArray();
            for (JsonElement u : item.getAsJsonArray(f)) urls.add(absolute(u.getAsString()));
            item.add(f, urls);
        }
        return item;
    }

    private String absolute(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    private Reply dislike(Map<String, String> q) {
        String title = q.get("title");
        if (title == null || title.isEmpty()) return answer(obj("code", 1, "reason", "title missing"));
        dislikedTitles.add(title);
        events.add("dislike " + title + " " + q.get("reasons"));
        return answer(obj("code", 0));
    }

    private Reply adFeedback(Map<String, String> q) {
        String aid = q.get("aid");
        if (ad(aid) == null) return answer(obj("code", 1, "reason", "unknown ad"));
        dislikedAds.add(aid);
        events.add("ad_feedback " + aid + " " + q.get("reasons") + " " + q.get("codes"));
        return answer(obj("code", 0));
    }

    /** An ad event counts once per token. */
    private Reply adEvent(Map<String, String> q) {
        String aid = q.get("aid");
        String token = q.get("token");
        if (ad(aid) == null || token == null || token.isEmpty()) return answer(obj("code", 1, "reason", "bad event"));
        if (eventTokens.add(token)) events.add("ad_event " + q.get("event") + " " + aid);
        return answer(obj("code", 0));
    }

    private Reply monitor(Map<String, String> q) {
        String aid = q.get("aid");
        if (ad(aid) == null) return answer(obj("code", 1, "reason", "unknown ad"));
        events.add("monitor " + q.get("type") + " " + aid);
        return answer(obj("code", 0));
    }

    private Reply form(Map<String, String> f) {
        JsonObject ad = ad(f.get("aid"));
        String name = f.get("name");
        String phone = f.get("phone");
        if (ad == null || !ad.has("formUrl")) return answer(obj("code", 1, "reason", "unknown form"));
        if (name == null || name.trim().isEmpty() || phone == null || !phone.matches("1[3-9]\\d{9}")) {
            return answer(obj("code", 2, "reason", "invalid name or phone"));
        }
        events.add("form " + f.get("aid") + " " + name + " " + phone);
        return answer(obj("code", 0));
    }

    private Reply page(String id) {
        for (JsonElement e : seed.getAsJsonArray("feed")) {
            JsonObject item = e.getAsJsonObject();
            String itemId = item.has("docid") ? item.get("docid").getAsString() : item.has("aid") ? item.get("aid").getAsString() : "";
            if (!itemId.equals(id)) continue;
            String html = "<html><head><meta charset=\"utf-8\"><title>" + item.get("title").getAsString() + "</title></head><body><h1>"
                    + item.get("title").getAsString() + "</h1><p>" + (item.has("summary") ? item.get("summary").getAsString() : "")
                    + "</p></body></html>";
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    private JsonObject ad(String aid) {
        if (aid == null) return null;
        for (JsonElement e : seed.getAsJsonArray("feed")) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("aid") && item.get("aid").getAsString().equals(aid)) return item;
        }
        return null;
    }

    private static Map<String, String> form(byte[] body) {
        Map<String, String> f = new LinkedHashMap<String, String>();
        for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = kv.indexOf('=');
            if (eq <= 0) continue;
            try {
                f.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return f;
    }
}
