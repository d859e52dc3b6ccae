/*
 * An ad card holder that inflates the shared ad list wrapper layout, keeps a reference to its
 * large image view, and supplies an AdDislikeViewImpl built around an AdCardView03. Everything
 * else is inherited from AdBaseCard.
 */
package com.wellatro.newssdk.widget.cardview.adcard;

import app.dislike.AdDislikeView;
import app.dislike.impl.AdDislikeViewImpl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.newssdk.R;
import com.wellatro.newssdk.adapter.MultipleItemQuickAdapter;
import com.wellatro.newssdk.widget.cardview.adcard.adview.AdCardView03;
import com.wellatro.newssdk.widget.cardview.adcard.base.AdBaseCard;
import com.wellatro.newssdk.widget.views.YdRatioImageView;

public class AdCard03 extends AdBaseCard {

	public YdRatioImageView largeImage;

	public AdCard03(MultipleItemQuickAdapter adapter, ViewGroup parent) {
		// attachToRoot is false so the parent's layout params apply while the list, not this call,
		// adds the view.
		this(adapter, LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_news_list_wrapper, parent, false));
	}

	public AdCard03(MultipleItemQuickAdapter adapter, View itemView) {
		super(adapter, itemView);

		largeImage = itemView.findViewById(R.id.large_image);
	}

	@Override
	public AdDislikeView createAdDislikeView(View view) {
		// A new wrapper is built on each call from the item view's context and the given view.
		AdDislikeViewImpl dislikeView = new AdDislikeViewImpl(new AdCardView03(itemView.getContext(), view));
		return dislikeView;
	}

}
