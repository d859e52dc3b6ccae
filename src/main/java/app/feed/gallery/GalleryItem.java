package app.feed.gallery;

import app.feed.item.BaseNewsItem;

/**
 * A picture gallery of the feed (ctype "picture_gallery").
 */
public class GalleryItem extends BaseNewsItem {
    public int itemCount;
    public int height;
}
