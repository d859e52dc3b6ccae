/*
 * Opens the article page for an item through YdDetailActivity.start; AdBaseView also opens an ad's
 * landing page here.
 */
package com.wellatro.newssdk.core.detail.article.news;

import android.content.Context;

import app.feed.item.NewsItem;

import com.wellatro.newssdk.core.detail.article.YdDetailActivity;

/**
 * A news article's page.
 */
public class YdNewsActivity extends YdDetailActivity {

    public static void start(Context context, NewsItem item) {
        start(context, YdNewsActivity.class, item);
    }
}
