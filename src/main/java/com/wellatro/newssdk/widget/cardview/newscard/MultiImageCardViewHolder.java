/*
 * Binds a news item to a card with three thumbnail images in a row, loaded from the first three
 * related image URLs. The picture-count view in the layout is hidden once in the constructor. Taps
 * on the container go to the base holder's click handling.
 */
package com.wellatro.newssdk.widget.cardview.newscard;

import app.feed.item.NewsItem;

import android.view.View;
import android.widget.ImageView;

import com.wellatro.newssdk.R;
import com.wellatro.newssdk.adapter.MultipleItemQuickAdapter;
import com.wellatro.newssdk.widget.cardview.base.WeMediaFeedCardBaseViewHolder;

public class MultiImageCardViewHolder extends WeMediaFeedCardBaseViewHolder {
    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;
    public View containerView;
    public View imageDivider;

    public MultiImageCardViewHolder(MultipleItemQuickAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        firstImage = (ImageView) findViewById(R.id.news_img1);
        secondImage = (ImageView) findViewById(R.id.news_img2);
        thirdImage = (ImageView) findViewById(R.id.news_img3);
        imageDivider = findViewById(R.id.imgLine);
        // This view is never shown again after this point, since bindContent does not touch it.
        findViewById(R.id.picture_number).setVisibility(View.GONE);
        containerView = findViewById(R.id.channel_news_normal_item);
        containerView.setOnClickListener(this);
    }

    @Override
    public void bindContent() {
        // Needs at least three URLs. With null or fewer, only the divider is hidden; the three
        // image views are not reloaded and keep whatever they showed before. URLs after the third
        // are ignored.
        if (cardData.relatedImageUrls != null && cardData.relatedImageUrls.size() >= 3) {
            imageDivider.setVisibility(View.VISIBLE);
            loadImage(firstImage, cardData.relatedImageUrls.get(0));
            loadImage(secondImage, cardData.relatedImageUrls.get(1));
            loadImage(thirdImage, cardData.relatedImageUrls.get(2));
        } else {
            imageDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindItemData(NewsItem source) {

    }

    @Override
    public void bindCard(NewsItem item, MultipleItemQuickAdapter adapter) {
        super.bindCard(item, adapter);
    }
}
