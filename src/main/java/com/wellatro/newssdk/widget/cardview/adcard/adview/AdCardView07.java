/*
 * Video ad card that adds an optional row of four bottom images and its own click routing. Binding
 * shows the row only when the card carries at least four bottom image URLs, and loads the first
 * four into the bottom image slots. Clicks on the toggle button or the play button are handled and
 * return early without tracking a click. Any other click notifies the dislike listener if one is
 * set, records the click and opens the ad.
 */
package com.wellatro.newssdk.widget.cardview.adcard.adview;

import app.ad.card.AdvertisementCard;
import app.ad.sdk.core.util.AdTracker;
import app.utils.SdkUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.newssdk.R;
import com.wellatro.newssdk.widget.views.YdRatioImageView;

import java.util.UUID;

public class AdCardView07 extends AdVideoView {
    public View bottomLine;

    public AdCardView07(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The bottom row may be absent from the layout, so listeners are attached only when the
        // lookup finds it.
        if ((bottomLine = findViewById(R.id.ad_bottom_imgLine)) != null) {
            bottomLine.setOnClickListener(this);
            bottomLine.setOnTouchListener(this);
        }
    }

    @Override
    public void bindCard(AdvertisementCard ads) {
        super.bindCard(ads);
        if (card != null && bottomLine != null) {
            // For example, six URLs show the row with the first four images, while three URLs or a
            // null array hide it with GONE.
            boolean isBottomLineShow = card.btmImageUrls != null && card.btmImageUrls.length >= 4;
            if (isBottomLineShow) {
                bottomLine.setVisibility(View.VISIBLE);
                YdRatioImageView image_1 = (YdRatioImageView) findViewById(R.id.bottom_img1);
                SdkUtils.displayImageWithDefault(image_1, card.btmImageUrls[0]);
                YdRatioImageView image_2 = (YdRatioImageView) findViewById(R.id.bottom_img2);
                SdkUtils.displayImageWithDefault(image_2, card.btmImageUrls[1]);
                YdRatioImageView image_3 = (YdRatioImageView) findViewById(R.id.bottom_img3);
                SdkUtils.displayImageWithDefault(image_3, card.btmImageUrls[2]);
                YdRatioImageView image_4 = (YdRatioImageView) findViewById(R.id.bottom_img4);
                SdkUtils.displayImageWithDefault(image_4, card.btmImageUrls[3]);
            } else {
                bottomLine.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_news_list_template_7;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnToggle) {
            toggleView(this, findViewById(R.id.btnToggle));
            return;
        }
        if (v.getId() == R.id.video_play_button && card != null) {
            // A play report is sent, with a fresh random token, only when the card has a video URL
            // and playVideo returns true.
            if (!TextUtils.isEmpty(card.videoUrl) && playVideo(false)) {
                String token = UUID.randomUUID().toString();
                AdTracker.reportVideoPlay(card, token);
            }
            return;
        }

        if (dislikeListener != null) {
            dislikeListener.onItemDislike(getAdView(), card.template);
        }
        clickTracker.track();
        onAdClick();
    }
}
