/*
 * Pulses the scale of the text in an inflated download-button layout. playAnim grows it to 1.2
 * over 500 ms, and a listener that counts finished legs then alternates between 1.0 and 1.25,
 * passing itself to each next leg so the pulse repeats. cancelAnim cancels the leg running at the
 * time.
 */
package com.welnorex.zss.widget.animView;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnorex.zss.R;

public class ZssScalingDownLoadBtn extends RelativeLayout {

    public TextView textView;
    public RelativeLayout rootView;

    /**
     * Inflates nothing, so textView stays null.
     */
    public ZssScalingDownLoadBtn(Context context) {
        super(context);
    }

    public ZssScalingDownLoadBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.zss_download_btn, this);
        textView = (TextView) findViewById(R.id.tv);
        rootView = (RelativeLayout) findViewById(R.id.root_view);
        playAnim();
    }

    public void cancelAnim() {
        if (textView != null && textView.animate() != null) {
            textView.animate().cancel();
        }
    }

    /**
     * Holds the pulse listener created by the latest playAnim call.
     */
    public Animator.AnimatorListener listener;

    public void playAnim() {
        textView.animate().scaleX(1.2f).scaleY(1.2f).setDuration(500).setListener(listener = new Animator.AnimatorListener() {
            public int count = 0;

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // With count 1 (odd) the text shrinks back to 1.0, with count 2 it grows to 1.25,
                // so only the first peak is 1.2; each leg keeps the 500 ms set at the start.
                count++;
                if (textView != null) {
                    if (count % 2 == 1) {
                        textView.animate().scaleX(1.0f).scaleY(1.0f).setListener(this);
                    } else {
                        textView.animate().scaleX(1.25f).scaleY(1.25f).setListener(this);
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
}
