/*
 * Ad card showing one large image: after the base view setup it finds the ratio image view and a
 * title background, and when images load it puts the card's imageUrl into the large image through
 * the loader's with-default variant.
 */
package com.wellatro.newssdk.widget.cardview.adcard.adview;

import app.utils.SdkUtils;

import android.content.Context;
import android.view.View;

import com.wellatro.newssdk.R;
import com.wellatro.newssdk.widget.cardview.adcard.base.AdBaseView;
import com.wellatro.newssdk.widget.views.YdRatioImageView;

public class AdCardView03 extends AdBaseView {
    public YdRatioImageView largeImage;
    public View titleBackground;

    @Override
    public int getLayoutId() {
        return R.layout.ydsdk_ad_news_list_template_3;
    }

    public AdCardView03(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void initViews() {
        // Base setup runs first, so it finishes before these lookups.
        super.initViews();
        largeImage = (YdRatioImageView) findViewById(R.id.large_image);
        titleBackground = findViewById(R.id.title_background);
    }

    @Override
    public void loadImages() {
        SdkUtils.displayImageWithDefault(largeImage, card.imageUrl);
    }

}
