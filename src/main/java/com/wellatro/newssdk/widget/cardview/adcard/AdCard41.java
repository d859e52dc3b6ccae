/*
 * An ad card holder on AdBaseCard with a single constructor, which inflates the shared wrapper
 * layout itself and passes it straight to the superclass.
 */
package com.wellatro.newssdk.widget.cardview.adcard;

import app.dislike.AdDislikeView;
import app.dislike.impl.AdDislikeViewImpl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.newssdk.R;
import com.wellatro.newssdk.adapter.MultipleItemQuickAdapter;
import com.wellatro.newssdk.widget.cardview.adcard.adview.AdCardView41;
import com.wellatro.newssdk.widget.cardview.adcard.base.AdBaseCard;

public class AdCard41 extends AdBaseCard {
	
	public AdCard41(MultipleItemQuickAdapter adapter, ViewGroup parent) {
		super(adapter, LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_news_list_wrapper, parent, false));
	}
	
	@Override
	public AdDislikeView createAdDislikeView(View view) {
		// Built from the item view's context alone, unlike the other cards here, which also pass
		// the given view.
		AdDislikeViewImpl dislikeView = new AdDislikeViewImpl(new AdCardView41(itemView.getContext()));
		return dislikeView;
	}
	
}
