// Stand-in for the video SDK's video-page and community calls (part of VideoBackend's servers): a video's
// detail, its related videos and detail feed, the community login, likes and adding comments. State in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer.Req;

import static stubs.server.StubServer.obj;
import static stubs.server.VideoBackend.fail;
import static stubs.server.VideoBackend.ok;
import static stubs.server.VideoBackend.pageOf;

final class VideoPageBackend {

    private static final int RELATE_SIZE = 10;
    private static final int DETAIL_FEED_PAGE = 10;

    private final VideoBackend videos;
    /** Logged-in community users by user hash: {phone, nickname}. */
    private final Map<String, JsonObject> users = new HashMap<String, JsonObject>();
    /** Who likes what: user hash + "/" + video id. */
    private final Map<String, Boolean> likes = new HashMap<String, Boolean>();
    private int commentIds;

    VideoPageBackend(VideoBackend videos) {
        this.videos = videos;
    }

    /** Called after the videos are seeded again: users and likes go, the seed's longer comment threads come in. */
    void reset(JsonObject seed) {
        users.clear();
        likes.clear();
        commentIds = 0;
        if (!seed.has("more_comments")) return;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("more_comments").entrySet()) {
            JsonObject v = videos.video(e.getKey());
            if (!v.has("comments")) v.add("comments", new JsonArray());
            v.getAsJsonArray("comments").addAll(e.getValue().getAsJsonArray().deepCopy());
        }
    }


    /** The detail's fields stand at the top of the answer, beside code and msg (MediaDetail). */
    JsonObject detail(Req r) {
        String id = r.query.get("id");
        if (videos.video(id) == null) return fail("no such video");
        JsonObject media = videos.media(id);
        JsonObject answer = obj("code", 1, "msg", "success");
        answer.add("video_id", media.get("video_id"));
        answer.add("title", media.get("title"));
        answer.add("image", media.get("image"));
        answer.addProperty("duration", media.get("duration").getAsString());
        answer.add("provider", media.get("provider"));
        answer.addProperty("share_url", videos.base + "share/video/" + id);
        answer.addProperty("h5_url", videos.base + "h5/video/" + id);
        answer.addProperty("create_time", 1725148800L);
        return answer;
    }

    /** The other videos of the video's channel, up to 10. */
    JsonObject relate(Req r) {
        String id = r.query.get("id");
        if (videos.video(id) == null) return obj("code", 0, "msg", "no such video", "data", new JsonArray());
        JsonArray out = new JsonArray();
        for (String other : videos.channelOf(id)) {
            if (!other.equals(id) && out.size() < RELATE_SIZE) out.add(videos.media(other));
        }
        return ok(out);
    }

    /** Page pg (from 0, 10 a page) of the other videos of the video's channel; past the end an empty page. */
    JsonObject detailFeed(Req r) {
        String id = r.query.get("id");
        int pg;
        try {
            pg = Integer.parseInt(r.query.get("pg"));
        } catch (RuntimeException e) {
            return obj("code", 0, "msg", "pg is wrong", "data", new JsonArray());
        }
        if (videos.video(id) == null || pg < 0) return obj("code", 0, "msg", "no such video", "data", new JsonArray());
        List<String> others = new ArrayList<String>(videos.channelOf(id));
        others.remove(id);
        return ok(pageOf(others, pg + 1, DETAIL_FEED_PAGE, videos::media));
    }

    /** The host's user joins the community: open_id required, phone and nickname as the host knows them. */
    JsonObject login(Req r) {
        String openId = r.query.get("open_id");
        if (openId == null || openId.isEmpty()) return fail("open_id is required");
        String hash = "uh_" + openId;
        String phone = r.query.get("phone") == null ? "" : r.query.get("phone");
        String nickname = r.query.get("nickname") == null || r.query.get("nickname").isEmpty() ? hash : r.query.get("nickname");
        users.put(hash, obj("phone", phone, "nickname", nickname));
        return ok(obj("user_hash", hash, "phone", phone, "nickname", nickname));
    }

    /** is_del is the state before the turn: 0 likes, 1 takes the like back. Only a user's own like turns. */
    JsonObject like(Req r) {
        String hash = r.query.get("user_hash");
        JsonObject v = videos.video(r.query.get("id"));
        if (hash == null || !users.containsKey(hash)) return fail("not logged in");
        if (v == null) return fail("no such video");
        String key = hash + "/" + r.query.get("id");
        boolean liked = likes.containsKey(key);
        boolean like = !"1".equals(r.query.get("is_del"));
        if (like != liked) {
            if (like) likes.put(key, true);
            else likes.remove(key);
            v.addProperty("like_num", v.get("like_num").getAsInt() + (like ? 1 : -1));
        }
        return ok(null);
    }

    /** A logged-in user with a phone adds a comment; it goes first in the video's list. */
    JsonObject addComment(Req r) {
        JsonObject body = r.json();
        String hash = body.has("user_hash") ? body.get("user_hash").getAsString() : "";
        String content = body.has("content") ? body.get("content").getAsString().trim() : "";
        JsonObject v = videos.video(body.has("video_id") ? body.get("video_id").getAsString() : null);
        JsonObject user = users.get(hash);
        if (user == null) return fail("not logged in");
        if (user.get("phone").getAsString().isEmpty()) return fail("no phone");
        if (v == null) return fail("no such video");
        if (content.isEmpty()) return fail("content is empty");
        if (!v.has("comments")) v.add("comments", new JsonArray());
        JsonObject comment = obj("comment_id", "n" + (++commentIds), "nickname", user.get("nickname").getAsString(),
                "content", content, "reply", new JsonArray());
        JsonArray comments = v.getAsJsonArray("comments");
        JsonArray updated = new JsonArray();
        updated.add(comment);
        updated.addAll(comments);
        v.add("comments", updated);
        return ok(comment);
    }
}
