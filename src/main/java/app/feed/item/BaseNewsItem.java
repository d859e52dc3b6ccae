/*
 * Copies the fields that articles, videos and galleries share from one item JSON object onto an
 * existing BaseNewsItem subclass instance. populateFromJson is the only entry point. It writes
 * ids, counts, label, tag bits, dislike reasons, card positions, images, text and a verification
 * level into public fields inherited from NewsItem or declared here. ItemParser creates the
 * subclass first, calls this method, and then reads the keys specific to that type. Missing keys
 * fall back to the org.json optX defaults instead of failing.
 */
package app.feed.item;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base for feed items filled from item JSON.
 */
public abstract class BaseNewsItem extends NewsItem implements Serializable {
    public String summary = null;
    public String source = null;
    public String content = null;
    /**
     * Holds the whole item JSON text, and is set only when the item carries non-empty inline
     * content.
     */
    public String rawJson = null;
    /**
     * Starts empty so that populateFromJson can append without a null check.
     */
    public List<String> imageUrls = new ArrayList<>();
    /**
     * For news items, ItemParser replaces this list with a copy of imageUrls.
     */
    public List<String> relatedImageUrls = new ArrayList<>();
    public String coverImage;
    public int blockType = 0;
    /**
     * Taken from plus_v in wemedia_info, or else from related_wemedia, and defaults to 0.
     */
    public int plusVLevel = 0;

    /**
     * A null item or json returns with nothing changed. Lists such as imageUrls and cardPositions
     * are appended to rather than cleared, so populating the same item twice duplicates their
     * entries.
     */
    public static void populateFromJson(BaseNewsItem item, JSONObject json) {
        if (item == null || json == null) {
            return;
        }

        // The id falls back from itemid to docid to id. isEmpty catches both missing keys and
        // empty values, so {"docid":"d1"} yields "d1". If all three are missing, itemId stays ""
        // and ItemParser later derives one from a hash.
        item.itemId = json.optString("itemid");
        if (TextUtils.isEmpty(item.itemId)) {
            item.itemId = json.optString("docid");
        }
        if (TextUtils.isEmpty(item.itemId)) {
            item.itemId = json.optString("id");
        }
        item.commentCount = json.optInt("comment_count", 0);
        json.optBoolean("is_like", false);
        json.optInt("like", 0);
        json.optInt("up", 0);
        json.optBoolean("is_up", false);
        json.optInt("down", 0);
        json.optBoolean("is_down", false);
        json.optInt("title_sn", 0);
        // The default is "news", but ItemParser overwrites contentType with the ctype it
        // dispatched on.
        item.contentType = json.optString("ctype", "news");
        json.optString("pageid");
        item.feedbackForbidden = json.optBoolean("feedback_forbidden", false);

        item.tagIcon = json.optString("tag_icon");
        json.optString("tag_name");
        json.optInt("display_flag");

        JSONObject cardLabelJson = json.optJSONObject("card_label");
        CardLabel cardLabel = null;
        if (cardLabelJson != null) {
            cardLabel = new CardLabel();
            cardLabel.text = cardLabelJson.optString("text");
            cardLabel.textColor = cardLabelJson.optString("text_color");
            cardLabelJson.optString("border_color");
            cardLabel.backgroundColor = cardLabelJson.optString("background_color");
        }

        item.cardLabel = cardLabel;

        JSONObject detailJson = json.optJSONObject("detail");
        if (detailJson != null) {
            detailJson.toString();
            JSONObject transInfoJosn = detailJson.optJSONObject("trans_info");
            if (transInfoJosn != null) {
                transInfoJosn.toString();
            }
            detailJson.optString("factor", "");
        }

        // Each recognised tag ORs a bit into tagFlags, which starts at 1, so tag_personalize plus
        // tag_sticky gives 1|4|8 = 13. If an element cannot be read, the remaining tags are
        // skipped but bits already set are kept.
        try {
            JSONArray tagsJson = json.optJSONArray("tags");
            if (tagsJson != null && tagsJson.length() > 0) {
                for (int i = 0; i < tagsJson.length(); ++i) {
                    String tagString = tagsJson.getString(i);
                    if (tagString.equals("tag_personalize")) {
                        item.tagFlags |= 4;
                    } else if (tagString.equals("tag_weibo_pop")) {
                        item.tagFlags |= 2;
                    } else if (tagString.equals("tag_sticky")) {
                        item.tagFlags |= 8;
                    }
                }
            }
        } catch (Exception e) {
        }

        // Bit 8 is the one set by tag_sticky.
        if ((item.tagFlags & 8) == 8) {
            json.optLong("update_title_time", 0L);
        }

        // dislike_fromids is matched to dislike_reasons by index, and missing positions get "".
        // For reasons ["a","b"] with from-ids ["x"], the map is {a:x, b:""}. A repeated reason
        // appears twice in the list, but the map keeps the from-id of its last occurrence.
        JSONArray dislikeReasonsArray = json.optJSONArray("dislike_reasons");
        JSONArray dislikeFromIdsArray = json.optJSONArray("dislike_fromids");
        if (dislikeReasonsArray != null) {
            item.dislikeReasons = new LinkedList<String>();
            item.dislikeFromIds = new HashMap<String, String>();
            for (int i = 0; i < dislikeReasonsArray.length(); ++i) {
                String dislikeReason = dislikeReasonsArray.optString(i);
                String dislikeFromId = "";
                if (dislikeFromIdsArray != null && i < dislikeFromIdsArray.length()) {
                    dislikeFromId = dislikeFromIdsArray.optString(i);
                }
                if (dislikeReason != null) {
                    item.dislikeReasons.add(dislikeReason);
                    item.dislikeFromIds.put(dislikeReason, dislikeFromId);
                }
            }
        }

        json.optBoolean("is_favorite", false);
        item.impid = json.optString("impid", "");
        item.meta = json.optString("meta", "");

        json.optString("wm_copyright", "");
        json.optString("display_scope", "");
        json.optString("nearby_readers");
        json.optBoolean("dis_thumbsup", false);

        json.optJSONArray("card_position");
        boolean isJsonNull = true;
        // Entries are added only when card_position is an array; any other value leaves
        // cardPositions unchanged.
        if (json.has("card_position")) {
            JSONArray cardPositionArray = json.optJSONArray("card_position");
            isJsonNull = cardPositionArray == null;
            if (!isJsonNull) {
                for (int i = 0; i < cardPositionArray.length(); i++) {
                    item.cardPositions.add(cardPositionArray.optString(i));
                }
            }
        }

        String tmpImageUrl = json.optString("image");
        item.image = tmpImageUrl;
        // The literal text "null" is treated as no image.
        if (TextUtils.equals("null", tmpImageUrl)) {
            item.image = null;
        }

        //"image_urls":["aa","bb" ]
        if (json.has("image_urls")) {
            JSONArray images = json.optJSONArray("image_urls");
            isJsonNull = images == null;
            if (!isJsonNull) {
                for (int i = 0; i < images.length(); ++i) {
                    item.imageUrls.add(images.optString(i));
                    if (i == 0 && TextUtils.isEmpty(item.image)) {
                        item.image = item.imageUrls.get(0);
                    }
                }
            }
        }

        item.channelId = json.optString("channel_id");
        json.optString("channel_name");
        json.optBoolean("auth", false);
        json.optBoolean("is_gov", false);

        item.date = json.optString("date");
        item.source = json.optString("source");
        item.url = json.optString("url");
        item.title = json.optString("title");
        // This second read of meta replaces the one above; both give "" when the key is absent.
        item.meta = json.optString("meta");
        // The default "singlepic" is mapped by ItemParser to layout 1 for news and 50 for
        // galleries.
        item.displayType = json.optString("dtype", "singlepic");
        item.summary = json.optString("summary");
        json.optString("debug");
        json.optString("source_channel");
        item.mediaType = json.optInt("mtype", 0);
        item.blockType = json.optInt("btype", 0);

        item.content = json.optString("content");
        json.optString("font_size").equalsIgnoreCase("small");
        // Only items with inline content keep a copy of their JSON text.
        if (!TextUtils.isEmpty(item.content)) {
            item.rawJson = json.toString();
        }

        // wemedia_info takes precedence. related_wemedia is read only when wemedia_info is absent
        // or not an object; with neither present, plusVLevel keeps its current value.
        JSONObject wemediaInfoJson = json.optJSONObject("wemedia_info");
        if (wemediaInfoJson != null) {
            item.plusVLevel = wemediaInfoJson.optInt("plus_v", 0);
        } else {
            JSONObject relatedWeMediaJson = json.optJSONObject("related_wemedia");
            if (relatedWeMediaJson != null) {
                item.plusVLevel = relatedWeMediaJson.optInt("plus_v", 0);
            }
        }
    }
}
