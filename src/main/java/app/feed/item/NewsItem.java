/*
 * Holds the fields shared by all feed cards, with identity defined only by itemId. equals and
 * hashCode compare itemId alone, so items with the same id count as one in hash-based collections
 * whatever their other fields. getItemType reports layoutType to MultiItemEntity consumers.
 */
package app.feed.item;

import com.wellatro.newssdk.libraries.bra.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * News/image/video item base class
 */
public class NewsItem implements MultiItemEntity, Serializable {
    public String itemId;
    public String contentType = "";
    public String channelId = "";
    public int commentCount = -1;
    public int layoutType = -1; // 1:single pic, 2:big pic, 3:three pics
    /**
     * Starts at 1, and parsing ORs in 2, 4 or 8 for recognised tags.
     */
    public int tagFlags = 1;
    public String meta = "";
    /**
     * This stays null unless the JSON carried dislike_reasons.
     */
    public List<String> dislikeReasons = null;
    public HashMap<String, String> dislikeFromIds = null;
    public String tagIcon;

    public int mediaType = -1;

    /**
     * card image url
     */
    public String image = "";

    /**
     * card title
     */
    public String title = "";
    public String url = "";

    public String date = "";
    public String impid = ""; // card impression id
    public boolean feedbackForbidden = false;
    public CardLabel cardLabel;
    public List<String> cardPositions = new ArrayList<>();
    public String displayType = "";

    public boolean isEnabled = false;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof NewsItem)) {
            return false;
        }

        NewsItem other = (NewsItem) obj;
        // Two items with null ids are equal.
        return (itemId==null ? other.itemId==null : itemId.equals(other.itemId));
    }

    @Override
    public int hashCode() {
        return (itemId==null ? 0 : itemId.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[id = ").append(itemId)
                .append(", cType = ").append(contentType)
                .append("]");
        return sb.toString();
    }

    @Override
    public int getItemType() {
        // Returns -1 until a parser assigns a layout.
        return layoutType;
    }
}
