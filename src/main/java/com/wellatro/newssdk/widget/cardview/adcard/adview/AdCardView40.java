package com.wellatro.newssdk.widget.cardview.adcard.adview;

import app.utils.SdkUtils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.newssdk.R;
import com.wellatro.newssdk.widget.cardview.adcard.base.AdBaseView;

public class AdCardView40 extends AdBaseView {
    public ImageView[] newsImages;

    public AdCardView40(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Three fixed slots, one for each image id in the layout.
        newsImages = new ImageView[3];
        newsImages[0] = (ImageView) findViewById(R.id.news_img1);
        newsImages[1] = (ImageView) findViewById(R.id.news_img2);
        newsImages[2] = (ImageView) findViewById(R.id.news_img3);
    }

    @Override
    public void loadImages() {
        if (card.imageUrls != null) {
            // Shows at most three images. For example, 5 URLs fill 3 slots, while 2 URLs leave the
            // third slot empty.
            int len1 = card.imageUrls.length < 3 ? card.imageUrls.length : 3;
            for (int i = 0; i < newsImages.length; i++) {
                String imageUrl = i < len1 ? card.imageUrls[i] : null;
                // Empty or missing URLs clear their slot: the loader drops the slot's earlier load
                // and shows its empty-URL placeholder.
                SdkUtils.displayImage(newsImages[i], imageUrl);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ydsdk_ad_news_list_template_40;
    }
}
