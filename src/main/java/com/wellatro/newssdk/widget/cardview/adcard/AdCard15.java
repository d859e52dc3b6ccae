/*
 * Builds on AdCard11, adding a ViewGroup constructor that inflates the shared ad wrapper layout,
 * and wraps an AdCardView15 in its dislike view.
 */
package com.wellatro.newssdk.widget.cardview.adcard;

import app.ad.card.AdvertisementCard;
import app.dislike.AdDislikeView;
import app.dislike.impl.AdDislikeViewImpl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.newssdk.R;
import com.wellatro.newssdk.adapter.MultipleItemQuickAdapter;
import com.wellatro.newssdk.widget.cardview.adcard.adview.AdCardView15;

public class AdCard15 extends AdCard11 {
	
	public AdCard15(MultipleItemQuickAdapter adapter, ViewGroup parent) {
		// Passing the inflated view to the View constructor lets AdCard11, which has no ViewGroup
		// form, still receive it.
		this(adapter, LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_news_list_wrapper, parent, false));
	}
	
	public AdCard15(MultipleItemQuickAdapter adapter, View itemView) {
		super(adapter, itemView);
	}
	
	@Override
	public AdDislikeView createAdDislikeView(View view) {
		// Built fresh on each call from the item view's context and the given view.
		AdDislikeViewImpl dislikeView = new AdDislikeViewImpl(new AdCardView15(itemView.getContext(), view));
		return dislikeView;
	}
	
	@Override
	public void bindAdCard(AdvertisementCard card, String channelId) {
		super.bindAdCard(card, channelId);
	}
	
}
