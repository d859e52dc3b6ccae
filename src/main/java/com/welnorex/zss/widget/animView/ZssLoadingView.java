/*
 * Builds a loading indicator from an inflated layout holding two texts. The left text is moved
 * back and forth between 0 and 200 px to the right and the right text between 0 and 200 px to the
 * left, so the two move in opposite directions. Each direction has its own listener, which counts
 * finished legs and starts the next leg with itself as listener, so the motion keeps going.
 * Detaching cancels the running legs, and onDraw draws a small circle and asks for a redraw every
 * 300 ms.
 */
package com.welnorex.zss.widget.animView;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnorex.zss.R;

public class ZssLoadingView extends RelativeLayout {

    public TextView tvLeft;
    public TextView tvRight;

    /**
     * Inflates nothing, so both texts stay null and no animation starts.
     */
    public ZssLoadingView(Context context) {
        super(context);
    }

    public ZssLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.zss_loading_view, this);

        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);

        playAnim();
    }

    private void playAnim() {
        // The 500 ms duration is set once; later legs set none, so they keep it on the view's
        // shared animator.
        tvLeft.animate().translationX(200).setDuration(500).setListener(new Animator.AnimatorListener() {
            public int count = 0;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Count of finished legs: after the first (out to 200) count is 1, odd, so the
                // text goes back to 0; at 2, even, it goes out again.
                count++;
                if (tvLeft != null) {
                    if (count % 2 == 1) {
                        tvLeft.animate().translationX(0).setListener(this);
                    } else {
                        tvLeft.animate().translationX(200).setListener(this);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Same loop mirrored: out to -200, then back to 0.
        tvRight.animate().translationX(-200).setDuration(500).setListener(new Animator.AnimatorListener() {
            public int count = 0;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                count++;
                if (tvRight != null) {
                    if (count % 2 == 1) {
                        tvRight.animate().translationX(0).setListener(this);
                    } else {
                        tvRight.animate().translationX(-200).setListener(this);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the leg each text is running when the view leaves the window.
        if (tvLeft != null && tvLeft.animate() != null) {
            tvLeft.animate().cancel();
        }
        if (tvRight != null && tvRight.animate() != null) {
            tvRight.animate().cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Default paint, drawn at fixed 50,50 with radius 10; the delayed invalidate makes this
        // run again every 300 ms.
        Paint paint = new Paint();
        canvas.drawCircle(50, 50, 10, paint);
        postInvalidateDelayed(300);
    }
}
