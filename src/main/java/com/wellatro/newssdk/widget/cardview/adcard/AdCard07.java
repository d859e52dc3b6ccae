/*
 * Extends AdCard03, so it keeps the large image lookup from the same wrapper layout, and swaps the
 * dislike view for one wrapping an AdCardView07.
 */
package com.wellatro.newssdk.widget.cardview.adcard;

import app.dislike.AdDislikeView;
import app.dislike.impl.AdDislikeViewImpl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.newssdk.R;
import com.wellatro.newssdk.adapter.MultipleItemQuickAdapter;
import com.wellatro.newssdk.widget.cardview.adcard.adview.AdCardView07;

public class AdCard07 extends AdCard03 {

	public AdCard07(MultipleItemQuickAdapter adapter, ViewGroup parent) {
		// Inflates the same wrapper layout as its superclass, then goes through the View
		// constructor, so the large image is still found.
		this(adapter, LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_news_list_wrapper, parent, false));
	}

	public AdCard07(MultipleItemQuickAdapter adapter, View itemView) {
		super(adapter, itemView);
	}

	@Override
	public AdDislikeView createAdDislikeView(View view) {
		AdDislikeViewImpl dislikeView = new AdDislikeViewImpl(new AdCardView07(itemView.getContext(), view));
		return dislikeView;
	}


}
