// Stand-in for the video SDK's content-provider and card calls (part of VideoBackend's servers): a provider's
// info, videos and fans, following providers and the followed list with its videos, the embedded card's
// sub feed. State in memory: who follows whom, by user hash.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.StubServer.Req;

import static stubs.server.StubServer.obj;
import static stubs.server.VideoBackend.fail;
import static stubs.server.VideoBackend.number;
import static stubs.server.VideoBackend.ok;
import static stubs.server.VideoBackend.pageOf;

final class CpFeedBackend {

    private static final int FOLLOW_VIDEO_PAGE = 10;

    private final VideoBackend videos;
    /** Each provider's videos in seed order ("videos", then "cp_videos"). */
    private final Map<String, List<String>> cpVideos = new LinkedHashMap<String, List<String>>();
    /** The providers each user follows, in the order followed. */
    private final Map<String, Set<String>> follows = new LinkedHashMap<String, Set<String>>();

    CpFeedBackend(VideoBackend videos) {
        this.videos = videos;
    }

    /**
     * Called as the videos are seeded again: the seed's provider-only videos ("cp_videos", in no list but
     * their provider's) join the videos and their channel's ids; nobody follows anyone.
     */
    void reset(JsonObject seed, Map<String, JsonObject> all, Map<String, List<String>> channels) {
        cpVideos.clear();
        follows.clear();
        List<JsonElement> list = new ArrayList<JsonElement>();
        for (JsonElement e : seed.getAsJsonArray("videos")) list.add(e);
        if (seed.has("cp_videos")) {
            for (JsonElement e : seed.getAsJsonArray("cp_videos")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                all.put(v.get("video_id").getAsString(), v);
                String channel = v.get("channel").getAsString();
                if (!channels.containsKey(channel)) channels.put(channel, new ArrayList<String>());
                channels.get(channel).add(v.get("video_id").getAsString());
                list.add(e);
            }
        }
        for (JsonElement e : list) {
            String cp = e.getAsJsonObject().get("cp").getAsString();
            if (!cpVideos.containsKey(cp)) cpVideos.put(cp, new ArrayList<String>());
            cpVideos.get(cp).add(e.getAsJsonObject().get("video_id").getAsString());
        }
    }

    /** The paths served here, or null. */
    JsonObject handle(String path, Req r) {
        switch (path) {
            case "GET cp/info": return info(r);
            case "GET cp/videos": return videosOf(r);
            case "GET user/fans": return fans(r);
            case "GET user/follow": return follow(r);
            case "GET user/check_follow": return checkFollow(r);
            case "GET follow/cps": return followed(r);
            case "GET follow/videos": return followedVideos(r);
            case "GET video/sub/feed": return subFeed(r);
            default: return null;
        }
    }


    private int fansOf(String cp) {
        int n = 0;
        for (Set<String> cps : follows.values()) if (cps.contains(cp)) n++;
        return n;
    }

    /** The user hash a call carries, or null when it carries none (nobody is logged in). */
    private static String user(Req r) {
        String hash = r.query.get("user_hash");
        return hash == null || hash.isEmpty() ? null : hash;
    }

    private JsonObject info(Req r) {
        JsonObject cp = videos.provider(r.query.get("cp_id"));
        if (cp == null) return fail("no such cp");
        List<String> ids = cpVideos.get(cp.get("id").getAsString());
        cp.addProperty("video_num", ids == null ? 0 : ids.size());
        return ok(cp);
    }

    /** Page pg (from 1) of sz of the provider's videos. */
    private JsonObject videosOf(Req r) {
        String cp = r.query.get("cp_id");
        if (videos.provider(cp) == null) return obj("code", 0, "msg", "no such cp", "data", new JsonArray());
        int sz = Math.max(1, number(r, "sz", 20));
        int pg = Math.max(1, number(r, "pg", 1));
        List<String> ids = cpVideos.containsKey(cp) ? cpVideos.get(cp) : new ArrayList<String>();
        return ok(pageOf(ids, pg, sz, videos::media));
    }

    private JsonObject fans(Req r) {
        String cp = r.query.get("cp_id");
        if (videos.provider(cp) == null) return fail("no such cp");
        return ok(obj("cp_id", cp, "fans_num", fansOf(cp)));
    }

    /** is_del is the state before the turn: 0 follows, 1 stops following. */
    private JsonObject follow(Req r) {
        String hash = user(r);
        String cp = r.query.get("cp_id");
        if (hash == null) return fail("not logged in");
        if (videos.provider(cp) == null) return fail("no such cp");
        if (!follows.containsKey(hash)) follows.put(hash, new LinkedHashSet<String>());
        if ("1".equals(r.query.get("is_del"))) follows.get(hash).remove(cp);
        else follows.get(hash).add(cp);
        return ok(null);
    }

    private JsonObject checkFollow(Req r) {
        String hash = user(r);
        String cp = r.query.get("cp_id");
        if (hash == null) return fail("not logged in");
        if (videos.provider(cp) == null) return fail("no such cp");
        boolean on = follows.containsKey(hash) && follows.get(hash).contains(cp);
        return ok(obj("cp_id", cp, "isfollow", on ? 1 : 0));
    }

    /** Page pg (from 1) of sz of the providers the user follows, in the order followed. */
    private JsonObject followed(Req r) {
        String hash = user(r);
        if (hash == null) return obj("code", 0, "msg", "not logged in", "data", new JsonArray());
        List<String> cps = follows.containsKey(hash) ? new ArrayList<String>(follows.get(hash)) : new ArrayList<String>();
        int sz = Math.max(1, number(r, "sz", 20));
        int pg = Math.max(1, number(r, "pg", 1));
        return ok(pageOf(cps, pg, sz, videos::provider));
    }

    /** Page pg (from 1, 10 a page) of the followed providers' videos, provider by provider. */
    private JsonObject followedVideos(Req r) {
        String hash = user(r);
        if (hash == null) return obj("code", 0, "msg", "not logged in", "data", new JsonArray());
        List<String> ids = new ArrayList<String>();
        if (follows.containsKey(hash)) {
            for (String cp : follows.get(hash)) if (cpVideos.containsKey(cp)) ids.addAll(cpVideos.get(cp));
        }
        int pg = Math.max(1, number(r, "pg", 1));
        return ok(pageOf(ids, pg, FOLLOW_VIDEO_PAGE, videos::media));
    }

    /**
     * The embedded card's feed (prid 16): the channel's first num videos. An unknown channel has none; a call
     * without prid 16 or a num is refused.
     */
    private JsonObject subFeed(Req r) {
        if (!"16".equals(r.query.get("prid"))) return obj("code", 0, "msg", "prid is wrong", "data", new JsonArray());
        int num = number(r, "num", 0);
        if (num < 1) return obj("code", 0, "msg", "num is wrong", "data", new JsonArray());
        List<String> ids = videos.channelIds(r.query.get("channel_id"));
        JsonArray out = new JsonArray();
        for (int i = 0; ids != null && i < Math.min(num, ids.size()); i++) out.add(videos.media(ids.get(i)));
        return ok(out);
    }
}
