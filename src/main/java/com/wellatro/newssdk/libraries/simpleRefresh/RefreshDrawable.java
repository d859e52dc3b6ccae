/*
 * A View subclass with no drawing or state of its own; the one- and two-argument constructors
 * chain to the three-argument one with null attributes and zero default style.
 */
package com.wellatro.newssdk.libraries.simpleRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RefreshDrawable extends View {

    public RefreshDrawable(Context context) {
        this(context, null);

    }

    public RefreshDrawable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    // Takes the size its parent gives, as a plain View does.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
