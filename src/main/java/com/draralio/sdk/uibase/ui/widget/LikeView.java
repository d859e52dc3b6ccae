/*
 * Every touch goes to a GestureDetector. A single tap is reported only after the double-tap
 * timeout has passed with no second tap; it then runs performClick, which calls onSingleClick. A
 * double tap calls onDoubleClick and no single click.
 */
package com.draralio.sdk.uibase.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The touch layer over a little video: one tap and a double tap go to the gesture listener (a
 * click, as from accessibility, counts as one tap).
 */
public class LikeView extends FrameLayout {

    public interface OnGestureListener {
        void onDoubleClick();

        void onSingleClick();
    }

    private OnGestureListener mListener;
    private final GestureDetector mDetector;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable lets the view take clicks, including clicks from accessibility services.
        setClickable(true);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouchEvent return true, so the rest of the
                // gesture is delivered here; without it, no taps would be detected.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mListener != null) {
                    mListener.onDoubleClick();
                }
                return true;
            }
        });
    }

    public void setOnGestureListener(OnGestureListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mDetector.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // The parent performClick runs first, which sends the accessibility click event and calls
        // any OnClickListener.
        super.performClick();
        if (mListener != null) {
            mListener.onSingleClick();
        }
        // Always returns true, even when no gesture listener is set.
        return true;
    }
}
