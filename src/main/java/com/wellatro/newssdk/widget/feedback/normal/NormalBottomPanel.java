/*
 * Shows a card's bottom line: source name, a channel label or hot flag, comment count, publish
 * time and a button that opens the "not interested" feedback panel. The child views exist only
 * after setCollapsed(false) inflates the layout, and setExtraCardViewData supplies the available
 * width and compact flag before bindCard. bindCard adds up an estimated minimum width from
 * measured text and fixed allowances. It then shows the comment count and the time only if the
 * rest of availableWidth can hold them. The owner's PanelCallback hears both panel taps and
 * feedback answers.
 */
package com.wellatro.newssdk.widget.feedback.normal;

import app.feed.item.BaseNewsItem;
import app.feed.item.CardType;
import app.feedback.panel.BottomPanelHelper;
import app.feedback.panel.BottomPanelPopup;
import internal.feed.core.util.ColorUtil;
import internal.feed.core.util.DisplayUtil;
import com.welnorex.zss.utils.ZssTimeFormater;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.newssdk.R;

import java.util.List;

public class NormalBottomPanel extends LinearLayout implements View.OnClickListener,
		CardBottomPanelWrapper.BottomPanel {

	public TextView sourceView = null;
	public TextView timeView = null;
	public TextView commentCountView = null;
	public ImageView hotFlagView = null;
	public TextView channelTagView = null;
	public View toggleView = null;

	public Context context = null;
	public BaseNewsItem card;

	public CardBottomPanelWrapper.PanelCallback callback;

	/**
	 * Pixel width the panel may use, set by setExtraCardViewData. It is 0 until then, which leaves
	 * no room for the comment count or the time.
	 */
	public int availableWidth;
	/**
	 * Once true it stays true across binds, because bindCard only sets it while it is false.
	 */
	public boolean compactMode;

	/**
	 * Told the user's answer in the "not interested" panel; the card's callback then takes it out
	 * of the list.
	 */
	public CardBottomPanelWrapper.OnFeedbackListener feedbackListener = new CardBottomPanelWrapper.OnFeedbackListener() {
		@Override
		public void onFeedback(boolean positive) {
			if (callback != null) {
				callback.onPanelToggle(positive);
			}
		}
	};

	/**
	 * The panel's link to the "not interested" popup it opened.
	 */
	public class DismissHandler implements BottomPanelPopup.PanelCallback {
		public final NormalBottomPanel outer = NormalBottomPanel.this;
	}

	@TargetApi(11)
	public NormalBottomPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public NormalBottomPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public NormalBottomPanel(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public void bindCard(CardType channel, BaseNewsItem card, CardBottomPanelWrapper.PanelCallback callback, int panelType) {
		this.card = card;
		this.callback = callback;
		// The feedback button is hidden for cards that forbid feedback and for the
		// APPCARD_LIKE_NEWS channel.
		boolean hideFbButton = card.feedbackForbidden || (channel == CardType.APPCARD_LIKE_NEWS);
		if(toggleView != null){
			toggleView.setVisibility(hideFbButton ? View.GONE : View.VISIBLE);
		}
		if (CardType.PICTURE_GALLERY_3_EQUAL_SIZE_PICTURES == null
				|| CardType.PICTURE_GALLERY_OUTSIDE_CHANNEL_BIG_PICTURE== null
				|| CardType.PICTURE_GALLERY_OUTSIDE_CHANNEL_SMALL_PICTURE== null) {
			card.tagIcon = "";
			card.cardLabel = null;
		}

		int textLen = 0;
		float panelMinWidth = 0;
		// The fixed allowances below are scaled by the font's scaled density, except
		// sourceBtnWidth, which is 75 unscaled pixels.
		float density = DisplayUtil.displayMetrics.scaledDensity;
		float paddingFactor = density;
		float sourceBtnWidth = 75;
		float commentCountWidth = 8 * paddingFactor;

		float hotFlagWidth = 29 * paddingFactor;

		if (sourceView != null) {
			sourceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			sourceView.setCompoundDrawablePadding(0);
		}

		//source
		if (sourceView != null && card != null) {
			String cardSource = card.source;
			if (!TextUtils.isEmpty(cardSource)) {
				sourceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				sourceView.setCompoundDrawablePadding(3);
			}

			sourceView.setText(cardSource);
			sourceView.setTextColor(getResources().getColor(R.color.ydsdk_content_other_text));

			// textLen counts the characters of the source and label and feeds the compact-mode
			// test; panelMinWidth sums pixel widths.
			textLen += cardSource == null ? 0 : cardSource.length();
			panelMinWidth += measureTextWidth(sourceView , cardSource);
		}

		// A label takes priority over the hot flag: label text shows the label and hides the flag.
		// Otherwise a non-empty tagIcon shows the flag, counting 3 characters and 29 scaled units.
		// With neither, both are hidden.
		if (card != null && card.cardLabel != null && !TextUtils.isEmpty(card.cardLabel.text)) {
			if (channelTagView != null) {
				channelTagView.setVisibility(View.VISIBLE);

				// For this one label text the colour comes from the label's background colour
				// instead of its text colour; both fall back to the same colour resource.
				if (TextUtils.equals(card.cardLabel.text, "专题")) {
					channelTagView.setTextColor(ColorUtil.parseColor(card.cardLabel.backgroundColor, R.color.ydsdk_blue_in_news_list_card));
				} else {
					channelTagView.setTextColor(ColorUtil.parseColor(card.cardLabel.textColor, R.color.ydsdk_blue_in_news_list_card));
				}
				channelTagView.setText(card.cardLabel.text);
			}

			if (hotFlagView != null) {
				hotFlagView.setVisibility(View.GONE);
			}

			textLen += card.cardLabel.text.length();
			float width = measureTextWidth(channelTagView, card.cardLabel.text);
			// Adds 9 scaled units of spacing around the label text.
			panelMinWidth += 9 * paddingFactor + width;
		} else if (card != null && !TextUtils.isEmpty(card.tagIcon)) {
			if (hotFlagView != null) {
				hotFlagView.setVisibility(View.VISIBLE);
			}

			if (channelTagView != null) {
				channelTagView.setVisibility(View.GONE);
			}
			textLen += 3;
			panelMinWidth += hotFlagWidth;
		} else {
			if (hotFlagView != null) {
				hotFlagView.setVisibility(View.GONE);
			}

			if (channelTagView != null) {
				channelTagView.setVisibility(View.GONE);
			}
		}

		// Fixed space for the source button plus 10 scaled units, added whatever the card holds.
		panelMinWidth += sourceBtnWidth + 10 * paddingFactor;

		if (commentCountView != null ) {
			if (card != null && card.commentCount > 0 ) {
				String commentCountStr = card.commentCount + "评";
				float commentCountViewSize = commentCountWidth + measureTextWidth(commentCountView, commentCountStr);
				// Example with density 2 and availableWidth 1000: a 100 px source and no label
				// give panelMinWidth 100 + 75 + 20 = 195. A comment text 40 px wide needs 16 + 40
				// = 56, and 805 > 56, so it is shown and panelMinWidth becomes 251.
				if (availableWidth - panelMinWidth > commentCountViewSize) {
					commentCountView.setText(card.commentCount + "评");

					commentCountView.setVisibility(View.VISIBLE);
					panelMinWidth += commentCountViewSize;
				} else {
					commentCountView.setVisibility(View.GONE);
				}
			} else {
				commentCountView.setVisibility(View.GONE);
			}
		}

		//time
		if (!compactMode) {
			// Short bottom lines turn on compact mode: fewer than 9 counted characters, such as a
			// 4-character source with no label.
			compactMode = textLen < 9;
		}

		String timeStr = ZssTimeFormater.CalculateTime(card.date);
		float timeSize = 8 * paddingFactor + measureTextWidth(timeView, timeStr);
		// The time fits only if the remaining width is more than its text width plus 11 scaled
		// units. In the example above, a 60 px time text gives 1000 - 251 = 749 > 6 + 16 + 60.
		boolean showTime = availableWidth - panelMinWidth > 3 * paddingFactor + timeSize;
		if (timeView != null) {
			if(CardType.NEWS_1_LEFT_BIG_IMAGE==null ){
				if(TextUtils.isEmpty(card.coverImage)){
					timeView.setVisibility(View.VISIBLE);
				}else{
					timeView.setVisibility(View.GONE);
				}
			}else{
				timeView.setVisibility(View.VISIBLE);
				// The time text is filled only in compact mode when it fits; otherwise the view
				// stays visible but empty.
				timeView.setText((compactMode && showTime) ? ZssTimeFormater.CalculateTime(
						card.date) : "");
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnToggle) {
			BottomPanelPopup popup = new BottomPanelPopup(getContext(), card);
			// DismissHandler links the popup back to this panel.
			popup.listener = new DismissHandler();
			View rootView = this.toggleView.getRootView();
			View anchorView = this.toggleView;
			if (anchorView != null) {
				PopupWindow popupWindow = popup.popupWindow;
				// Nothing opens while the popup's window is already showing.
				if (popupWindow == null || !popupWindow.isShowing()) {
					Context popupContext = popup.context;
					// With an Activity context, any earlier overlay of this popup is removed and a
					// new one is added to the window's decor view.
					if (popupContext instanceof Activity) {
						Activity activity = (Activity) popupContext;
						popup.removeContentView();
						// dim the screen behind the popup
						popup.contentView = new View(activity);
						popup.contentView.setBackgroundColor(0x5B000000);
						((ViewGroup) activity.getWindow().getDecorView()).addView(popup.contentView);
					}
					List<String> reasons = popup.panelData.reasons;
					// The reason panel is used when there are reasons or a document id; otherwise
					// the simple panel is used.
					if (reasons != null && reasons.size() != 0 || !TextUtils.isEmpty(popup.panelData.docId)) {
						BottomPanelHelper.showReasonPanel(popup.context, rootView, anchorView, popup.panelData, popup.panelListener);
					} else {
						BottomPanelHelper.showSimplePanel(popup.context, anchorView, popup.panelListener);
					}
					popup.popupWindow = null;
				}
			}
		} else {
			// Every other clicked view goes to the card's callback, if one is bound.
			if (callback != null) callback.onPanelClick();
		}
	}

	/**
	 * Sums the per-character widths from the view's Paint, in pixels at its current text size.
	 * Returns 0 for a null view or for null or empty text.
	 */
	public final float measureTextWidth(TextView textView, String text) {
		float len = 0;
		if (textView != null && !TextUtils.isEmpty(text)) {
			Paint paint = textView.getPaint();

			float[] widths = new float[text.length()];

			paint.getTextWidths(text, widths);

			for (int i = 0; i < text.length(); i++) {
				len += widths[i];
			}

		}
		return len;
	}

	@Override
	public void setCollapsed(boolean isCollapsed) {
		// Only false does anything: it inflates the layout into this panel and looks up the child
		// views. true leaves the panel as it is.
		if (!isCollapsed) {
			//need not to care ydsdk_card_button_panel_without_right_padding and ydsdk_card_button_panel
			LayoutInflater inflater = LayoutInflater.from(context);
			View targetView = inflater.inflate(R.layout.ydsdk_card_button_panel_without_right_padding_ns,
					this);
			channelTagView = (TextView) targetView.findViewById(R.id.sourceChannelTag);
			sourceView = (TextView) targetView.findViewById(R.id.news_source);
			timeView = (TextView) targetView.findViewById(R.id.news_time);
			hotFlagView = (ImageView) targetView.findViewById(R.id.hotFlag);
			commentCountView = (TextView) targetView.findViewById(R.id.txtCommentCount);

			toggleView = targetView.findViewById(R.id.btnToggle);
			toggleView.setOnClickListener(this);
		}
	}

	/**
	 * Reads positional values: extras[0] as an Integer width and extras[1] as a Boolean compact
	 * flag. Values of any other type are ignored and the earlier values kept; with no arguments
	 * nothing changes.
	 */
	public void setExtraCardViewData(Object... extras) {
		if (extras.length < 1) return;
		if (extras[0] instanceof Integer) {
			availableWidth = (Integer) extras[0];
		}
		if (extras.length > 1) {
			if (extras[1] instanceof Boolean) {
				compactMode = (Boolean) extras[1];
			}
		}
	}

	@Override
	public void setShowFbButton(boolean showBtn) {
		// Does nothing before the layout has been inflated.
		if(toggleView != null){
			toggleView.setVisibility(showBtn ? View.VISIBLE : View.GONE);
		}
	}
}
