// Stand-in for the video SDK's servers (com.draralio.sdk.net), for tests and the start command: the init
// (config) server, then the common, core, static and comment domains it names (all on this server, under yl/)
// and the report domain. State in memory, seeded from the "video" part of /stubs/server/seed.json.
// The ad domain it names is the SDK's own ad server, AdBackend (under ad/).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

import static stubs.server.StubServer.obj;

final class VideoBackend {

    private static final int FEED_PAGE = 10;
    private static final int COMMENT_PAGE = 10;

    final String base;
    private final JsonObject seed;
    private final Map<String, JsonObject> videos = new HashMap<String, JsonObject>();
    private final Map<String, List<String>> channelVideos = new HashMap<String, List<String>>();
    private final List<String> littleVideos = new ArrayList<String>();
    /** Where each client (udid) is in each list ("ugc" or a channel id): the index of its next video. */
    private final Map<String, Integer> cursors = new HashMap<String, Integer>();
    private final Map<String, Integer> reports = new HashMap<String, Integer>();
    private final VideoPageBackend pages = new VideoPageBackend(this);
    private final CpFeedBackend cps = new CpFeedBackend(this);
    private boolean empty;
    private final AdBackend ads;

    VideoBackend(String base) {
        this.base = base;
        InputStream in = StubServer.class.getResourceAsStream("/stubs/server/seed.json");
        if (in == null) throw new IllegalStateException("/stubs/server/seed.json is not on the class path");
        try {
            seed = JsonParser.parseString(new String(StubServer.readAll(in), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("video");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ads = new AdBackend(base, seed.getAsJsonArray("ads"));
        reset();
    }

    synchronized void reset() {
        videos.clear();
        channelVideos.clear();
        littleVideos.clear();
        cursors.clear();
        reports.clear();
        cps.reset(seed, videos, channelVideos);
        empty = false;
        ads.reset();
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            String id = v.get("video_id").getAsString();
            videos.put(id, v);
            String channel = v.get("channel").getAsString();
            if (channel.equals("little")) {
                littleVideos.add(id);
            } else {
                if (!channelVideos.containsKey(channel)) channelVideos.put(channel, new ArrayList<String>());
                channelVideos.get(channel).add(id);
            }
        }
        pages.reset(seed);
    }

    /** From now on every list answers empty, as a server with no videos enabled for the key would. */
    synchronized void emptyLists() {
        empty = true;
    }

    /** The ids of a channel's videos in seed order; null for an unknown channel or while the lists answer empty. */
    List<String> channelIds(String channel) {
        return empty ? null : channelVideos.get(channel);
    }

    synchronized int reportCount(String event) {
        Integer n = reports.get(event);
        return n == null ? 0 : n;
    }

    List<String> adEvents() {
        return ads.events();
    }

    synchronized Reply handle(Req r) {
        String p = r.path;
        if (p.startsWith("ad/")) return ads.handle(r);
        if (p.equals("boot/appinit") && r.method.equals("GET")) return guarded(r, init());
        if (!p.startsWith("yl/")) return null;
        String path = r.method + " " + p.substring(3);
        switch (path) {
            case "GET video/channels": return guarded(r, channels());
            case "GET video/feed": return guarded(r, feed(r));
            case "GET video/ugc/feed": return guarded(r, ugcFeed(r));
            case "GET video/play": return guarded(r, play(r));
            case "GET comment/list": return guarded(r, comments(r));
            case "GET video/ad/config": return guarded(r, adConfig(r));
            case "POST log": return guarded(r, report(r));
            case "GET video/detail": return guarded(r, pages.detail(r));
            case "GET video/relate": return guarded(r, pages.relate(r));
            case "GET video/detail/feed": return guarded(r, pages.detailFeed(r));
            case "GET user/login": return guarded(r, pages.login(r));
            case "GET ugc/like": return guarded(r, pages.like(r));
            case "POST comment/add": return guarded(r, pages.addComment(r));
            default: {
                JsonObject cp = cps.handle(path, r);
                return cp == null ? null : guarded(r, cp);
            }
        }
    }

    /** Answers only to the app's access key and token; other callers get code -1 and no data. */
    private Reply guarded(Req r, JsonObject answer) {
        if (!seed.get("access_key").getAsString().equals(r.query.get("access_key"))
                || !seed.get("access_token").getAsString().equals(r.query.get("access_token"))) {
            return Reply.json(200, obj("code", -1, "msg", "access_key or access_token is wrong", "data", null));
        }
        return Reply.json(200, answer);
    }

    /** The SDK's answers: code 1 with the data, or code 0 with the reason. */
    static JsonObject ok(Object data) {
        return obj("code", 1, "msg", "success", "data", data);
    }

    static JsonObject fail(String msg) {
        return obj("code", 0, "msg", msg, "data", null);
    }

    /** Page pg (from 1) of size of the ids, each as item makes it; past the end an empty page. */
    static JsonArray pageOf(List<String> ids, int pg, int size, Function<String, JsonObject> item) {
        JsonArray out = new JsonArray();
        for (int i = (pg - 1) * size; i < Math.min(ids.size(), pg * size); i++) out.add(item.apply(ids.get(i)));
        return out;
    }

    /** The call's whole-number parameter, or the fallback when it has none or not a number. */
    static int number(Req r, String name, int fallback) {
        try {
            return Integer.parseInt(r.query.get(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private JsonObject init() {
        String yl = base + "yl";
        return ok(obj("service_domain", obj("common", yl, "core", yl, "comment", yl, "stati", yl),
                "report_domain", yl, "ad_domain", base + "ad", "init_domain", new JsonArray()));
    }

    /** The ad placements for the client's os (only android has any); ad_bottom goes out as a JSON string. */
    private JsonObject adConfig(Req r) {
        JsonArray list = new JsonArray();
        if ("android".equals(r.query.get("os"))) {
            for (JsonElement e : seed.getAsJsonArray("ad_config")) {
                JsonObject page = e.getAsJsonObject().deepCopy();
                if (page.has("ad_bottom")) page.addProperty("ad_bottom", page.get("ad_bottom").toString());
                list.add(page);
            }
        }
        return obj("retcode", "200", "retmsg", "success", "data", obj("ad_list", list));
    }

    private JsonObject channels() {
        return ok(empty ? new JsonArray() : seed.getAsJsonArray("channels"));
    }

    /** load_type 2 (first load) and 1 (refresh) start the client's list again; 0 goes on where it stopped. */
    private JsonArray page(Req r, String list, List<String> ids, int size) {
        JsonArray out = new JsonArray();
        if (empty) return out;
        String key = r.query.get("udid") + "/" + list;
        String loadType = r.query.get("load_type");
        Integer from = cursors.get(key);
        if (from == null || !"0".equals(loadType)) from = 0;
        int to = Math.min(ids.size(), from + size);
        for (int i = from; i < to; i++) out.add(media(ids.get(i)));
        cursors.put(key, to);
        return out;
    }

    private JsonObject feed(Req r) {
        List<String> ids = channelVideos.get(r.query.get("channel_id"));
        if (ids == null) return obj("code", 0, "msg", "no such channel", "data", new JsonArray());
        return ok(page(r, r.query.get("channel_id"), ids, FEED_PAGE));
    }

    private JsonObject ugcFeed(Req r) {
        int size;
        try {
            size = Math.max(1, Integer.parseInt(r.query.get("sz")));
        } catch (RuntimeException e) {
            return obj("code", 0, "msg", "sz is wrong", "data", new JsonArray());
        }
        return ok(page(r, "ugc", littleVideos, size));
    }

    JsonObject media(String id) {
        JsonObject v = videos.get(id);
        JsonObject cp = provider(v.get("cp").getAsString());
        JsonArray comments = v.has("comments") ? v.getAsJsonArray("comments") : new JsonArray();
        return obj("video_id", id, "title", v.get("title").getAsString(), "image", base + v.get("image").getAsString(),
                "duration", v.get("duration").getAsInt(), "like_num", v.get("like_num").getAsInt(), "isLike", 0,
                "comment_num", comments.size(), "provider", cp, "log_id", "log_" + id, "referpage", "feed");
    }

    private JsonObject play(Req r) {
        JsonObject v = videos.get(r.query.get("id"));
        if (v == null) return obj("code", 0, "msg", "no such video", "data", new JsonArray());
        JsonArray urls = new JsonArray();
        urls.add(obj("url", base + "media/video/" + r.query.get("id") + ".mp4", "definition", "sd",
                "size", v.get("size").getAsLong()));
        return ok(urls);
    }

    /** Page pg (from 1, 10 a page) of the video's comments, newest first, and their number. */
    private JsonObject comments(Req r) {
        JsonObject v = videos.get(r.query.get("video_id"));
        if (v == null) return fail("no such video");
        JsonArray comments = v.has("comments") ? v.getAsJsonArray("comments") : new JsonArray();
        int pg = Math.max(1, number(r, "pg", 1));
        JsonArray page = new JsonArray();
        for (int i = (pg - 1) * COMMENT_PAGE; i < Math.min(comments.size(), pg * COMMENT_PAGE); i++) page.add(comments.get(i));
        return ok(obj("comment_num", comments.size(), "comment", page));
    }

    /** A report is counted by its event name; its body is not read further. */
    private JsonObject report(Req r) {
        String event = r.json().has("event") ? r.json().get("event").getAsString() : "";
        reports.put(event, reportCount(event) + 1);
        return ok(null);
    }

    /** The seeded video (its state: like count, comments), or null. */
    JsonObject video(String id) {
        return id == null ? null : videos.get(id);
    }

    /** The provider as the lists give it (avatar as a full address), or null. */
    JsonObject provider(String id) {
        for (JsonElement e : seed.getAsJsonArray("providers")) {
            JsonObject cp = e.getAsJsonObject();
            if (cp.get("id").getAsString().equals(id)) {
                JsonObject out = cp.deepCopy();
                out.addProperty("avatar", base + cp.get("avatar").getAsString());
                return out;
            }
        }
        return null;
    }

    /** The ids of the video's channel ("little" or a channel id), in seed order. */
    List<String> channelOf(String id) {
        String channel = videos.get(id).get("channel").getAsString();
        return channel.equals("little") ? littleVideos : channelVideos.get(channel);
    }
}
