/*
 * Clips the image view to an oval that fills its bounds. The outline provider reports an oval of
 * the view's current width and height, and setClipToOutline applies it to drawing, so a non-square
 * view shows an ellipse.
 */
package com.welnorex.zss.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView drawn inside a circle (the profile editor's avatar).
 */
public class ZssRoundImageView extends AppCompatImageView {

    public ZssRoundImageView(Context context) {
        this(context, null);
    }

    public ZssRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
