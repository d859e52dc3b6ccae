/*
 * Ad card with a single small image: it looks up the small image, makes this view its click
 * handler so taps on the image go through this view's onClick, and loads the card's imageUrl into
 * it with the plain loader call.
 */
package com.wellatro.newssdk.widget.cardview.adcard.adview;

import app.utils.SdkUtils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.newssdk.R;
import com.wellatro.newssdk.widget.cardview.adcard.base.AdBaseView;

public class AdCardView04 extends AdBaseView {
    public ImageView smallImage;

    public AdCardView04(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void initViews() {
        super.initViews();
        smallImage = (ImageView) findViewById(R.id.small_image);
        smallImage.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ydsdk_ad_news_list_template_4;
    }

    @Override
    public void loadImages() {
        SdkUtils.displayImage(smallImage, card.imageUrl);
    }
}
