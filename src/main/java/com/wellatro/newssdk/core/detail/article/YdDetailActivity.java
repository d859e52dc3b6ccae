/*
 * Shows one feed item as a page. A subclass's start packs the NewsItem into the intent, and
 * onCreate reads it back, sets the title and loads the item's url, or clickUrl for an
 * AdvertisementCard, into the WebView.
 */
package com.wellatro.newssdk.core.detail.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ad.card.AdvertisementCard;
import app.feed.item.NewsItem;

import com.wellatro.newssdk.R;

/**
 * A feed item's detail: its title over its page (an ad's landing page: its url with the tracking
 * macros filled in).
 */
public abstract class YdDetailActivity extends AppCompatActivity {

    public static final String EXTRA_ITEM = "ydsdk_item";

    public NewsItem item;

    protected static void start(Context context, Class<? extends YdDetailActivity> page, NewsItem item) {
        Intent intent = new Intent(context, page).putExtra(EXTRA_ITEM, item);
        // A context that is not an Activity, such as the application context, has no task to start
        // in, so FLAG_ACTIVITY_NEW_TASK is added; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ydsdk_activity_detail);
        // Only start puts EXTRA_ITEM, so the page expects to be opened through it; the title line
        // below needs a non-null item.
        item = (NewsItem) getIntent().getSerializableExtra(EXTRA_ITEM);
        ((TextView) findViewById(R.id.ydsdk_detail_title)).setText(item.title);
        WebView page = findViewById(R.id.ydsdk_detail_page);
        page.loadUrl(item instanceof AdvertisementCard ? ((AdvertisementCard) item).clickUrl : item.url);
    }
}
