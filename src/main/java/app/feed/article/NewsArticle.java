package app.feed.article;

import app.feed.item.BaseNewsItem;
import app.feed.item.NewsItem;

import org.json.JSONObject;

/**
 * A news article of the feed (ctype "news").
 */
public class NewsArticle extends BaseNewsItem {

    public static NewsItem fromJson(JSONObject json) {
        NewsArticle article = new NewsArticle();
        populateFromJson(article, json);
        return article;
    }
}
