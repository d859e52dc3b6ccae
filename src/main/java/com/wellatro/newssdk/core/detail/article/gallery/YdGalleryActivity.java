/*
 * Opens the gallery page for an item through YdDetailActivity.start, which shows the item's title
 * and loads its url.
 */
package com.wellatro.newssdk.core.detail.article.gallery;

import android.content.Context;

import app.feed.item.NewsItem;

import com.wellatro.newssdk.core.detail.article.YdDetailActivity;

/**
 * A picture gallery's page.
 */
public class YdGalleryActivity extends YdDetailActivity {

    public static void start(Context context, NewsItem item) {
        start(context, YdGalleryActivity.class, item);
    }
}
