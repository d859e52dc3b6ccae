package com.wellatro.newssdk.widget.cardview.adcard.base;

import android.view.View;
import android.view.ViewGroup;

import app.ad.card.AdvertisementCard;
import app.dislike.AdDislikeView;
import app.news.sdk.ui.card.ad.base.listener.AdRemoveListener;

import com.wellatro.newssdk.adapter.MultipleItemQuickAdapter;
import com.wellatro.newssdk.libraries.bra.BaseViewHolder;

/**
 * An ad card of the list: the wrapper row (ad_news_list_wrapper) holding the ad view of the card's
 * template, which can take the card out of the list.
 */
public abstract class AdBaseCard extends BaseViewHolder {

    public MultipleItemQuickAdapter adapter;
    public AdDislikeView dislikeView;
    public AdBaseView adView;

    public AdBaseCard(MultipleItemQuickAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        dislikeView = createAdDislikeView(itemView);
        adView = (AdBaseView) dislikeView.getAdView();
        adView.initLayout();
        adView.removeListener = new RemoveHandler();
        ((ViewGroup) itemView).addView(adView);
    }

    public abstract AdDislikeView createAdDislikeView(View view);

    public void bindAdCard(AdvertisementCard card, String channelId) {
        adView.bindCard(card);
    }

    public class RemoveHandler implements AdRemoveListener {
        public final AdBaseCard outer = AdBaseCard.this;
    }
}
