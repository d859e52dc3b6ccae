/*
 * Cycles a list of strings through the two children of a ViewSwitcher, writing each string into
 * the tv_desc text of an inflated item layout and sliding the new row up as the old one leaves.
 * setArticleList stores the list and its size, shows the first entry at once and starts a
 * self-reposting runnable that moves to the next entry every 5000 ms while there is more than one.
 * Detaching from the window drops the pending tick and attaching posts it again. A click passes
 * the string at the current index to the registered listener.
 */
package com.welnorex.zss.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.welnorex.zss.R;

import java.util.ArrayList;
import java.util.List;

public class ZySingleSwitcherView extends ViewSwitcher implements
		ViewSwitcher.ViewFactory, View.OnClickListener {

	/**
	 * Position in arrays of the text on screen; the runnable moves it forward modulo size and
	 * setArticleList sets it back to 0.
	 */
	public int index;
	public List<String> arrays;

	public interface OnMyClickListener {
		public void clickWhich(String text);
	}

	public OnMyClickListener mListener;

	public void setOnMyClickListener(OnMyClickListener mListener) {
		this.mListener = mListener;
	}

	/**
	 * Entry count taken only in setArticleList, so later changes to the list do not reach it; the
	 * rotation runs only while it is above 1.
	 */
	public int size;
	public AttributeSet attrs;

	public ZySingleSwitcherView(Context context) {
		super(context);
		init();
	}

	public ZySingleSwitcherView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.attrs = attrs;
		init();
	}

	/**
	 * Each tick moves index round the list (with size 3: 0, 1, 2, 0), shows that entry and reposts
	 * itself after 5000 ms; with size 1 or less it returns without reposting, which ends the loop.
	 */
	public Runnable runnable = new Runnable() {

		@Override
		public void run() {
			if (size > 1) {
				index++;
				index = index % size;
				if (arrays != null && arrays.size() > index) {
					setDataForView(arrays.get(index));
				}
				postDelayed(this, 5000);
			}
		}
	};

	/**
	 * The incoming row starts one own height below its place and slides up to it over 1500 ms at
	 * constant speed.
	 */
	private Animation animIn() {
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, -0.0f);

		animation.setDuration(1500);
		animation.setInterpolator(new LinearInterpolator());
		return animation;
	}

	/**
	 * The outgoing row slides up by its own height, so it leaves over the top as the new row
	 * enters from below.
	 */
	private Animation animOut() {
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f);

		animation.setDuration(1500);
		animation.setInterpolator(new LinearInterpolator());
		return animation;
	}

	private void init() {
		index = 0;
		arrays = new ArrayList<String>();
		// The factory must be set before any showNext, because ViewSwitcher builds its child views
		// through makeView.
		this.setFactory(this);
		this.setInAnimation(animIn());
		this.setOutAnimation(animOut());
		this.setOnClickListener(this);
	}

	/**
	 * Fills the hidden child and switches to it with the slide animations; null leaves the display
	 * as it is.
	 */
	private void setDataForView(String data) {
		if (null != data) {
			LinearLayout layout = (LinearLayout) getNextView();
			TextView title = (TextView) layout.findViewById(R.id.tv_desc);
			title.setText(data);
			showNext();
		}
	}

	@Override
	public View makeView() {
		View layout = View.inflate(getContext(),
				R.layout.zy_single_layout_article_item, null);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(params);
		return layout;

	}

	/**
	 * Passes the entry at index, or null when the list is null or empty.
	 */
	@Override
	public void onClick(View v) {
		if (mListener != null) {
			String text = null;
			if (arrays != null && arrays.size() > 0) {
				text = arrays.get(index);
			}
			mListener.clickWhich(text);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		try {
			// Drops the pending tick so the loop does not keep reposting while the view is off
			// screen.
			removeCallbacks(runnable);
			super.onDetachedFromWindow();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts the rotation stopped by onDetachedFromWindow, keeping a single loop.
		removeCallbacks(runnable);
		if (size > 1) {
			postDelayed(runnable, 5000);
		}
	}

	/**
	 * Removing callbacks first keeps one loop; after the first entry is shown, the first tick
	 * comes after 500 ms and later ones every 5000 ms, so with one entry that tick ends the loop.
	 */
	public void setArticleList(List<String> arrays) {
		removeCallbacks(runnable);
		index = 0;
		if (null == arrays) {
			size = 0;
		} else {
			size = arrays.size();
		}
		this.arrays = arrays;
		if (size > 0) {
			if (arrays != null && arrays.size() > 0) {
				setDataForView(this.arrays.get(index));
			}
			postDelayed(runnable, 500);
		} else {
			setDataForView(null);
		}
	}

}
