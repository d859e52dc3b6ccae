/*
 * Draws a ripple circle that grows from the last ACTION_DOWN point and fades as it grows. onTouch
 * records the point and start time, then asks for a redraw. Each draw works out its progress from
 * the elapsed time and invalidates itself until the second is up. The paint is shared, so the base
 * alpha set through setAlpha is restored after every frame.
 */
package com.welnorex.zss.widget.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * A ripple that spreads from the last touch point over one second, fading as it grows.
 */
public class ZssRippleDrawable extends Drawable {

    private static final long DURATION = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x;
    private float y;
    /**
     * Starting one duration back makes progress at least 1 before the first touch, so nothing is
     * drawn until then.
     */
    private long startTime = -DURATION;

    public ZssRippleDrawable() {
        paint.setColor(0x66F45C52);
    }

    public void onTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x = event.getX();
            y = event.getY();
            startTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // For example, 250 ms after a touch on 400x200 bounds, progress is 0.25 and the radius is
        // 100.
        float progress = (SystemClock.uptimeMillis() - startTime) / (float) DURATION;
        if (progress >= 1f) {
            return;
        }
        float radius = Math.max(getBounds().width(), getBounds().height()) * progress;
        int alpha = paint.getAlpha();
        // At that point the alpha is the base alpha times 0.75, so the circle fades to nothing as
        // progress nears 1.
        paint.setAlpha((int) (alpha * (1f - progress)));
        canvas.drawCircle(x, y, radius, paint);
        // Puts the base alpha back, or each frame would scale down an already faded value.
        paint.setAlpha(alpha);
        // Asks for the next frame, which keeps the animation going until a draw returns early at
        // progress 1.
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
