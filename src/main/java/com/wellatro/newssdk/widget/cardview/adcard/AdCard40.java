/*
 * An ad card holder built directly on AdBaseCard, without AdCard03's large image field. Its only
 * behavior of its own is a dislike view wrapping an AdCardView40.
 */
package com.wellatro.newssdk.widget.cardview.adcard;

import app.dislike.AdDislikeView;
import app.dislike.impl.AdDislikeViewImpl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.newssdk.R;
import com.wellatro.newssdk.adapter.MultipleItemQuickAdapter;
import com.wellatro.newssdk.widget.cardview.adcard.adview.AdCardView40;
import com.wellatro.newssdk.widget.cardview.adcard.base.AdBaseCard;

public class AdCard40 extends AdBaseCard {

	public AdCard40(MultipleItemQuickAdapter adapter, ViewGroup parent) {
		// Inflates the shared wrapper layout and hands it to the View constructor.
		this(adapter, LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_news_list_wrapper, parent, false));
	}

	public AdCard40(MultipleItemQuickAdapter adapter, View itemView) {
		super(adapter, itemView);
	}

	@Override
	public AdDislikeView createAdDislikeView(View view) {
		// A new wrapper is created on each call from the item view's context and the given view.
		AdDislikeViewImpl dislikeView = new AdDislikeViewImpl(new AdCardView40(itemView.getContext(), view));
		return dislikeView;
	}

}
