/*
 * Variant of the bottom-image video card with its own layout. Binding always makes the title
 * background visible, and a play click opens the ad and then calls play(true). Attaching calls
 * play(true) after the parent's attach logic, and the player is bound with margin resource 0
 * instead of the parent's dimension.
 */
package com.wellatro.newssdk.widget.cardview.adcard.adview;

import app.ad.card.AdvertisementCard;

import android.content.Context;
import android.view.View;

import com.wellatro.newssdk.R;

public class AdCardView207 extends AdCardView07 {
    public AdCardView207(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_news_list_template_207;
    }

    @Override
    public void bindCard(AdvertisementCard ads) {
        super.bindCard(ads);
        findViewById(R.id.title_background).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayClick() {
        onAdClick();
        videoPlayer.play(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        videoPlayer.play(true);
    }

    @Override
    public int getMarginResource() {
        return 0;
    }
}
