/*
 * Sizes an image's height from its measured width: onMeasure lets ImageView measure first, then
 * replaces the height once setLengthWidthRatio has set a positive ratio.
 */
package com.wellatro.newssdk.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image whose height is its width times a ratio (none set: its own measure).
 */
public class YdRatioImageView extends ImageView {

    private float ratio;

    public YdRatioImageView(Context context) {
        super(context);
    }

    public YdRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLengthWidthRatio(float ratio) {
        this.ratio = ratio;
        // requestLayout makes the new ratio take effect on the next measure.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The default ratio of 0, or any value below it, keeps ImageView's own height; e.g. width
        // 300 with ratio 0.75 gives height 225, and the cast truncates any fraction.
        if (ratio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width * ratio));
        }
    }
}
