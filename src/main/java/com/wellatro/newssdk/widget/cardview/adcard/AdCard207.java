/*
 * Builds on AdCard07, so it inherits the large image lookup, and wraps an AdCardView207 in its
 * dislike view; both constructors end in the same View path.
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
import com.wellatro.newssdk.widget.cardview.adcard.adview.AdCardView207;

public class AdCard207 extends AdCard07 {
	
	public AdCard207(MultipleItemQuickAdapter adapter, ViewGroup parent) {
		// Inflates the shared wrapper layout without attaching it, then delegates to the View
		// constructor.
		this(adapter, LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_news_list_wrapper, parent, false));
	}
	
	public AdCard207(MultipleItemQuickAdapter adapter, View itemView) {
		super(adapter, itemView);
	}
	
	@Override
	public AdDislikeView createAdDislikeView(View view) {
		// Built fresh on each call from the item view's context.
		AdDislikeViewImpl dislikeView = new AdDislikeViewImpl(new AdCardView207(itemView.getContext(), view));
		return dislikeView;
	}
	
	@Override
	public void bindAdCard(AdvertisementCard card, String channelId) {
		super.bindAdCard(card, channelId);
	}
	
	
}
