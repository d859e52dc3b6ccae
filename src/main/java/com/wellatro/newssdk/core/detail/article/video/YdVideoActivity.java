/*
 * Opens the video page for an item through YdDetailActivity.start, which shows its title and loads
 * its url.
 */
package com.wellatro.newssdk.core.detail.article.video;

import android.content.Context;

import app.feed.item.NewsItem;

import com.wellatro.newssdk.core.detail.article.YdDetailActivity;

/**
 * A video's page.
 */
public class YdVideoActivity extends YdDetailActivity {

    public static void start(Context context, NewsItem item) {
        start(context, YdVideoActivity.class, item);
    }
}
