/*
 * A full-page overlay holding a centred spinner and a centred retry message in one FrameLayout,
 * with at most one of them showing at a time. show(Type) is the only place that stores the state
 * and sets visibility; show() and dismiss() just call it with LOADING or DISMISS. A click on the
 * view reaches the retry listener only while the state is NONET, so taps during loading do
 * nothing.
 */
package com.draralio.sdk.uibase.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draralio.sdk.ui.R;

/**
 * The whole-page state of a list: loading, failed (tap to retry), or gone (DISMISS).
 */
public class LoadingView extends FrameLayout {

    public enum Type {
        LOADING,
        NONET,
        DISMISS
    }

    public interface OnRetryListener {
        void onRetry();
    }

    private final ProgressBar mProgress;
    private final TextView mText;
    /**
     * Starts as DISMISS, so a newly built view stays gone until show is called.
     */
    private Type mType = Type.DISMISS;
    private OnRetryListener mRetryListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgress = new ProgressBar(context);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setText(R.string.yl_ub_fail_retry);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Applies the initial DISMISS state, hiding the view right after its children are added.
        show(mType);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType == Type.NONET && mRetryListener != null) {
                    mRetryListener.onRetry();
                }
            }
        });
    }

    public void show() {
        show(Type.LOADING);
    }

    public void show(Type type) {
        mType = type;
        // DISMISS hides only the frame; the children keep their last visibility until the next
        // show sets them again.
        if (type == Type.DISMISS) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mProgress.setVisibility(type == Type.LOADING ? VISIBLE : GONE);
        mText.setVisibility(type == Type.NONET ? VISIBLE : GONE);
    }

    public void dismiss() {
        show(Type.DISMISS);
    }

    public Type getType() {
        return mType;
    }

    public void setOnRetryListener(OnRetryListener listener) {
        mRetryListener = listener;
    }
}
