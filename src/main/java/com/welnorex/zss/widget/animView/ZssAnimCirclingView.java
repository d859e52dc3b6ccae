/*
 * Provides a FrameLayout whose background is a ZssRippleDrawable, with the drawable's bounds kept
 * equal to the view's size. Each touch event is handed to the drawable and a redraw is scheduled.
 * verifyDrawable accepts the drawable so that its own invalidation requests redraw this view.
 */
package com.welnorex.zss.widget.animView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.welnorex.zss.R;
import com.welnorex.zss.widget.drawable.ZssRippleDrawable;

public class ZssAnimCirclingView extends FrameLayout {

    public final Paint paint = new Paint();
    public ZssRippleDrawable mRippleDrawable;

    public ZssAnimCirclingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paint.setColor(getResources().getColor(R.color.colorAccent));
        paint.setAntiAlias(true);
        mRippleDrawable = new ZssRippleDrawable();
        // The callback lets the drawable ask this view to redraw, which verifyDrawable accepts.
        mRippleDrawable.setCallback(this);
        setBackground(mRippleDrawable);
    }

    private void playAnimator(MotionEvent event) {
        // Hands the same event to the drawable 20 times, and each pass schedules a redraw 1000 ms
        // later.
        for (int i = 0; i < 20; i++) {
            mRippleDrawable.onTouch(event);
            postInvalidateDelayed(1000);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        mRippleDrawable.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds follow the new size so the ripple covers the whole view.
        mRippleDrawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        playAnimator(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        return who == mRippleDrawable || super.verifyDrawable(who);
    }
}
