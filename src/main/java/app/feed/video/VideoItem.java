package app.feed.video;

import app.feed.item.BaseNewsItem;
import app.feed.item.VideoUrl;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A video or live video of the feed (ctype "video", "video_live").
 */
public class VideoItem extends BaseNewsItem {
    public int playCount;
    public String videoUrl;
    /** Seconds. */
    public int duration;
    /** 0 inline, 1 detail page, 2 immersive. */
    public int displayMode;
    public String coverPicture;
    public int videoHeight;
    public List<VideoUrl> videoUrls;

    /** Takes the author's level from wemedia_info; a missing object changes nothing. */
    public static void parseWemediaInfo(JSONObject wemediaInfo, VideoItem item) {
        if (wemediaInfo == null) {
            return;
        }
        item.plusVLevel = wemediaInfo.optInt("plus_v", item.plusVLevel);
    }

    /** The strings of an array value; empty when the key is missing or not an array. */
    public static List<String> optStringList(JSONObject json, String key) {
        List<String> list = new ArrayList<>();
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }
}
