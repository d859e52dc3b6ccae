/*
 * Hosts a card's bottom panel and stores the channel, card and panel type of the latest bind so
 * the owner can pass them on to the panel. The first bindPanel creates a NormalBottomPanel,
 * inflates it and adds it as the first child. Later calls only call setCollapsed(true) on the
 * existing panel.
 */
package com.wellatro.newssdk.widget.feedback.normal;

import app.feed.item.BaseNewsItem;
import app.feed.item.CardType;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CardBottomPanelWrapper extends FrameLayout {

	/**
	 * Callbacks from the panel to its card: onPanelClick for taps outside the feedback button, and
	 * onPanelToggle for the answer from the feedback popup.
	 */
	public interface PanelCallback {
		void onPanelClick();

		void onPanelToggle(boolean visible);
	}

	public interface OnFeedbackListener {
		void onFeedback(boolean positive);
	}

	public interface BottomPanel {
		void setCollapsed(boolean isCollapsed);

		void bindCard(CardType channel, BaseNewsItem card, PanelCallback callback, int panelType);

		void setShowFbButton(boolean showBtn);
	}

	/**
	 * -1 until a panel has been created, 0 afterwards.
	 */
	public int panelState = -1;
	public Context context;
	public BottomPanel panel;

	public CardType channel;
	public BaseNewsItem card;
	public int panelType;

	public void bindPanel(CardType channel, BaseNewsItem card, int maxSize, boolean bindLeft, int panelType) {
		this.card = card;
		this.channel = channel;
		this.panelType = panelType;

		// maxSize and bindLeft are applied only when the panel is created, so later binds keep the
		// values from the first one.
		if (panelState == 0) {
			panel.setCollapsed(true);
		} else {
			removeView((View) panel);
			LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			NormalBottomPanel normalPanel = new NormalBottomPanel(context);
			panel = normalPanel;
			panelState = 0;
			normalPanel.setExtraCardViewData(maxSize, bindLeft);
			panel.setCollapsed(false);

			((View) panel).setLayoutParams(params);
			// Index 0 puts the panel behind any children the wrapper already has.
			addView((View) panel, 0);
		}
	}

	public CardBottomPanelWrapper(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@TargetApi(11)
	public CardBottomPanelWrapper(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public CardBottomPanelWrapper(Context context) {
		super(context);
		this.context = context;
	}
}
