/*
 * Reuses AdCard03's constructor and large image field, changing only the dislike view to wrap an
 * AdCardView11. It has no ViewGroup constructor, so callers must inflate the item view themselves.
 */
package com.wellatro.newssdk.widget.cardview.adcard;

import app.dislike.AdDislikeView;
import app.dislike.impl.AdDislikeViewImpl;

import android.view.View;

import com.wellatro.newssdk.adapter.MultipleItemQuickAdapter;
import com.wellatro.newssdk.widget.cardview.adcard.adview.AdCardView11;

public class AdCard11 extends AdCard03 {
	
	public AdCard11(MultipleItemQuickAdapter adapter, View itemView) {
		super(adapter, itemView);
	}
	
	@Override
	public AdDislikeView createAdDislikeView(View view) {
		AdDislikeViewImpl dislikeView = new AdDislikeViewImpl(new AdCardView11(itemView.getContext(), view));
		return dislikeView;
	}
	
}
