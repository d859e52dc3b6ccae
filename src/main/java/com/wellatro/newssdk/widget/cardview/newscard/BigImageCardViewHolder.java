/*
 * Binds a news item to a card that shows its title text over one large cover image. Taps on the
 * card container go to the base holder's click handling. The constructor looks up the views once,
 * and bindContent reads cardData for each item.
 */
package com.wellatro.newssdk.widget.cardview.newscard;

import app.feed.item.NewsItem;
import app.utils.SdkUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.newssdk.R;
import com.wellatro.newssdk.adapter.MultipleItemQuickAdapter;
import com.wellatro.newssdk.widget.cardview.base.WeMediaFeedCardBaseViewHolder;
import com.wellatro.newssdk.widget.views.YdRatioImageView;

public class BigImageCardViewHolder extends WeMediaFeedCardBaseViewHolder {

    public TextView describeView;
    public ImageView imageView;
    public View containerView;

    public BigImageCardViewHolder(MultipleItemQuickAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        describeView = (TextView) findViewById(R.id.news_describe);//findViewById
        imageView = (ImageView) findViewById(R.id.large_news_image);//findViewById
        containerView = findViewById(R.id.channel_news_normal_item);
        containerView.setOnClickListener(this);
        // The fixed ratio 0.5625 (9/16) is applied only when the layout supplies the ratio-aware
        // image view; a plain ImageView keeps its own sizing.
        if(imageView instanceof YdRatioImageView){
            ((YdRatioImageView)imageView).setLengthWidthRatio(0.5625f);
        }

    }

    @Override
    public void bindContent() {
        describeView.setText(cardData.title);
        // With no cover URL the image is set to GONE rather than left blank, so the card shrinks
        // to the text alone.
        if (TextUtils.isEmpty(cardData.coverImage)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            SdkUtils.displayImageWithDefault(imageView, cardData.coverImage);
        }
    }

    @Override
    public void bindItemData(NewsItem source) {

    }
}
