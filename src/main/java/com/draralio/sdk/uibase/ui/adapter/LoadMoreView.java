/*
 * The row starts with its text hidden and no type, and it keeps its 48dp height in every state, so
 * the list's end does not jump in size. show picks the text for a state, and dismiss clears the
 * type and hides the text but keeps the space.
 */
package com.draralio.sdk.uibase.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.ui.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The last row of a paged list: "loading", "no more" or "failed, tap to retry"; a tap in the last
 * state goes to the click listener.
 */
public class LoadMoreView extends FrameLayout {

    public enum Type {
        LOADING,
        NODATA,
        NONET
    }

    public interface ClickListener {
        void onClick();
    }

    private final TextView mText;
    private Type mType;
    private ClickListener mClickListener;

    public LoadMoreView(Context context) {
        super(context);
        // 48dp is converted to pixels for the screen; RecyclerView layout params let the view
        // serve directly as a list row.
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, FSScreen.dip2px(context, 48)));
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps in the loading or no-more states, and while dismissed, do nothing.
                if (mType == Type.NONET && mClickListener != null) {
                    mClickListener.onClick();
                }
            }
        });
        // A new view starts dismissed, so getType returns null until show is called.
        dismiss();
    }

    public void show(Type type) {
        mType = type;
        if (type == Type.LOADING) {
            mText.setText(R.string.yl_ub_loading);
        } else if (type == Type.NODATA) {
            mText.setText(R.string.yl_ub_no_more);
        } else {
            // Every type other than LOADING and NODATA shows the retry text.
            mText.setText(R.string.yl_ub_load_more_retry);
        }
        mText.setVisibility(VISIBLE);
    }

    public void dismiss() {
        mType = null;
        // INVISIBLE rather than GONE keeps the row's height while its text is hidden.
        mText.setVisibility(INVISIBLE);
    }

    public Type getType() {
        return mType;
    }

    public void setClickLisener(ClickListener listener) {
        mClickListener = listener;
    }
}
