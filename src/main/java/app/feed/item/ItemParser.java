/*
 * Turns one item JSON object into a NewsItem subtype chosen by its ctype, or returns null. "news"
 * goes to NewsArticle.fromJson and "advertisement" to AdvertisementCard.fromJson. Video and
 * gallery items are built here by running BaseNewsItem.populateFromJson and then reading keys
 * specific to each type. Each branch sets layoutType, which NewsItem reports through getItemType.
 * Finally the ctype is stamped onto contentType, and an id is synthesised for items that arrived
 * without one.
 */
package app.feed.item;

import android.text.TextUtils;

import app.ad.card.AdvertisementCard;
import app.feed.article.NewsArticle;
import app.feed.gallery.GalleryDetails;
import app.feed.gallery.GalleryItem;
import app.feed.video.VideoItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemParser {
    /**
     * Null input, an unknown ctype, or a missing ctype (read as "") all return null.
     */
    public static NewsItem parseItem(JSONObject json) {
        if (json == null) {
            return null;
        }

        NewsItem nomadItem = null;
        String cType = json.optString("ctype");

        // Layout follows displayType: "threepic" gives 3, "bigpic" gives 2, and any other value
        // keeps the default 1.
        if ("news".equals(cType)) {
            nomadItem = NewsArticle.fromJson(json);
            nomadItem.layoutType = 1; // default layout: single picture
            if (TextUtils.equals("singlepic", nomadItem.displayType)) {
                nomadItem.layoutType = 1;
            } else if (TextUtils.equals("threepic", nomadItem.displayType)) {
                nomadItem.layoutType = 3;
            } else if (TextUtils.equals("bigpic", nomadItem.displayType)) {
                nomadItem.layoutType = 2;
            }
            NewsArticle article = (NewsArticle)nomadItem;
            // The related list is replaced by a copy of imageUrls only when images exist;
            // otherwise any existing list is left as is.
            if (article.imageUrls != null && !article.imageUrls.isEmpty()) {
                if (article.relatedImageUrls == null) {
                    article.relatedImageUrls = new ArrayList<>();
                } else {
                    article.relatedImageUrls.clear();
                }
                article.relatedImageUrls.addAll(article.imageUrls);
            }

            // coverImage is overwritten only by a non-empty image.
            if (!TextUtils.isEmpty(nomadItem.image)) {
                article.coverImage = nomadItem.image;
            }
        } else if ("video".equals(cType) || "video_live".equals(cType)) {
            VideoItem video = new VideoItem();
            BaseNewsItem.populateFromJson(video, json);
            video.playCount = json.optInt("play_count", 0);
            // image is read again without the handling in populateFromJson, so for videos the
            // image_urls fallback and the "null" mapping do not apply.
            video.image = json.optString("image");
            video.title = json.optString("title");
            video.videoUrl = json.optString("video_url");
            video.duration = json.optInt("duration");
            json.optString("description");
            json.optString("sdk_provider");
            json.optString("sdk_video_id");
            json.optInt("play_position", 0);
            String displayMode = json.optString("display_mode", "");
            // Matching is case-insensitive: inline gives 0, detailpage 1 and immersive 2. Any
            // other value leaves displayMode unchanged.
            if ("inline".equalsIgnoreCase(displayMode)) {
                video.displayMode = 0;
            } else if ("detailpage".equalsIgnoreCase(displayMode)) {
                video.displayMode = 1;
            } else if ("immersive".equalsIgnoreCase(displayMode)) {
                video.displayMode = 2;
            }
            json.optInt("special_size", 0);
            String finishPlay = json.optString("finish_play");
            if (!"base".equalsIgnoreCase(finishPlay)) {
                "share".equalsIgnoreCase(finishPlay);
            }
            JSONObject wemediaInfoJson = json.optJSONObject("wemedia_info");
            // parseWemediaInfo can run twice: here when layoutType is already 21, and again below
            // whenever wemedia_info is a non-empty object.
            if (video.layoutType == 21) {
                VideoItem.parseWemediaInfo(wemediaInfoJson, video);
            }
            JSONArray coverPictures = json.optJSONArray("cover_pictures");
            // Only the first cover picture is kept.
            if (coverPictures != null && coverPictures.length() > 0) {
                video.coverPicture = coverPictures.optString(0);
            }
            json.optInt("v_width");
            video.videoHeight = json.optInt("v_height");
            if (wemediaInfoJson != null && wemediaInfoJson.length() > 0) {
                VideoItem.parseWemediaInfo(wemediaInfoJson, video);
            }
            json.optJSONObject("youku_prmt");
            JSONArray videoUrlsJson = json.optJSONArray("video_urls");
            // Each object entry adds one VideoUrl to a list created on first use; non-object
            // entries are skipped. If no entry is an object, videoUrls stays null.
            if (videoUrlsJson != null) {
                for (int i = 0; i < videoUrlsJson.length(); i++) {
                    JSONObject videoUrlJson = videoUrlsJson.optJSONObject(i);
                    if (videoUrlJson != null) {
                        if (video.videoUrls == null) {
                            video.videoUrls = new ArrayList<>();
                        }
                        VideoUrl videoUrl = new VideoUrl();
                        videoUrlJson.optInt("quality", -1);
                        videoUrlJson.optBoolean("default", false);
                        videoUrlJson.optLong("size", 0L);
                        videoUrlJson.optString("url", "");
                        video.videoUrls.add(videoUrl);
                    }
                }
            }
            JSONObject relatedWemediaJson = json.optJSONObject("related_wemedia");
            if (relatedWemediaJson != null && relatedWemediaJson.length() > 0) {
                relatedWemediaJson.optString("channel_id");
                relatedWemediaJson.optString("fromId");
                relatedWemediaJson.optString("media_pic");
                relatedWemediaJson.optString("media_name");
                relatedWemediaJson.optString("media_summary");
                relatedWemediaJson.optString("type");
            }
            VideoItem.optStringList(json, "keywords");
            VideoItem.optStringList(json, "vsct");
            VideoItem.optStringList(json, "vsct_show");
            BaseNewsItem videoResult = null;
            // With layout 25, the video is kept only when it has a positive height and a cover
            // picture. In that case inline mode 0 is promoted to detail page mode 1. Any other
            // layout keeps the video unconditionally.
            if (video.layoutType == 25) {
                int videoHeight = video.videoHeight;
                if (videoHeight > 0 && videoHeight > 0 && !TextUtils.isEmpty(video.coverPicture)) {
                    if (video.displayMode == 0) {
                        video.displayMode = 1;
                    }
                    videoResult = video;
                }
            } else {
                videoResult = video;
            }
            // Every video returned from this branch ends with layoutType 21, whatever value it had
            // before.
            videoResult.layoutType = 21;
            nomadItem = videoResult;
        } else if ("picture_gallery".equals(cType)) {
            GalleryItem gallery = new GalleryItem();
            BaseNewsItem.populateFromJson(gallery, json);
            gallery.itemCount = json.optInt("gallery_item_count", 0);
            JSONArray relatedDocsJson = json.optJSONArray("related_docs");
            if (relatedDocsJson != null) {
                List<GalleryDetails.RelatedDoc> relatedDocs = new ArrayList<>();
                for (int i = 0; i < relatedDocsJson.length(); i++) {
                    JSONObject relatedDocJson = relatedDocsJson.optJSONObject(i);
                    if (relatedDocJson != null) {
                        relatedDocs.add(new GalleryDetails.RelatedDoc(relatedDocJson.optString("image"),
                                relatedDocJson.optString("title"), relatedDocJson.optString("docid"),
                                relatedDocJson.optString("impid")));
                    }
                }
            }
            gallery.height = json.optInt("height");
            json.optInt("width");
            // A height below 10, including a missing key read as 0, becomes 600; for example, 5
            // becomes 600.
            if (gallery.height < 10) {
                gallery.height = 600;
            }
            // singlepic gives 50; bigpic and every other displayType give 49.
            gallery.layoutType = 49;
            if (TextUtils.equals("singlepic", gallery.displayType)) {
                gallery.layoutType = 50;
            } else if (TextUtils.equals("bigpic", gallery.displayType)) {
                gallery.layoutType = 49;
            }
            nomadItem = gallery;
        } else if ("advertisement".equals(cType)) {
            nomadItem = AdvertisementCard.fromJson(json);
        } else {
            return null;
        }

        if (nomadItem != null) {
            // contentType always becomes the ctype that was dispatched on, replacing the "news"
            // default from populateFromJson.
            nomadItem.contentType = cType;
            if (TextUtils.isEmpty(nomadItem.itemId)) {
                // The fallback id is the decimal hashCode of ctype+title+url, such as the hash of
                // "newsTu" for title "T" and url "u". Items with equal ctype, title and url
                // therefore get the same id and compare equal.
                nomadItem.itemId = String.valueOf((nomadItem.contentType + nomadItem.title + nomadItem.url).hashCode());
            }
        }

        return nomadItem;
    }
}
