/*
 * Video ad card with a download button whose DownloadController is created in initViews and
 * rebound to each card, so initViews must run before bindCard.
 */
package com.wellatro.newssdk.widget.cardview.adcard.adview;

import app.ad.card.AdvertisementCard;
import app.ad.sdk.widget.view.DownloadController;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.wellatro.newssdk.R;

public class AdCardView41 extends AdVideoView {

    public DownloadController downloadController;

    public AdCardView41(Context context) {
        super(context, null);
    }

    @Override
    public void bindCard(AdvertisementCard ads) {
        super.bindCard(ads);
        DownloadController controller = this.downloadController;
        controller.clickTracker = clickTracker;
        controller.card = ads;
        // The default label is written into the card itself, since controller.card is the same
        // object as ads.
        if (TextUtils.isEmpty(ads.buttonName)) {
            controller.card.buttonName = controller.button.getResources().getString(R.string.ydsdk_ad_download_default);
        }
        controller.button.setText(controller.card.buttonName);
        // Resetting the status and removing the queued progress runnable keeps a pending update
        // from the previously bound card from running after rebinding.
        controller.status = 0;
        controller.button.removeCallbacks(controller.progressRunnable);
        controller.updateState(ads);
    }

    @Override
    public void initViews() {
        super.initViews();
        TextView downloadBtn = (TextView) findViewById(R.id.downloadBtn);
        downloadController = new DownloadController(downloadBtn, actionHandler);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_news_list_template_41;
    }
}
