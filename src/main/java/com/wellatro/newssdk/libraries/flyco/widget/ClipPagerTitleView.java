/*
 * Draws a one-line label twice, each pass clipped to a complementary vertical strip, so the text
 * shows in textColor on one side and clipColor on the other, split at clipProgress times the
 * width. onMeasure fills textBounds, which onDraw and the content getters then read. Colour
 * setters only redraw, while text and size setters request layout so the bounds are recomputed.
 */
package com.wellatro.newssdk.libraries.flyco.widget;

import internal.feed.core.util.DisplayUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 裁剪效果（剪刀）的指示器标题
 */
public class ClipPagerTitleView extends View {
    public Paint paint;
    public String text;
    public int clipColor;
    public int textColor;
    public boolean clipRight;
    /**
     * Fraction of the width painted in clipColor, from the left edge when clipRight is true and
     * from the right edge otherwise; e.g. width 200, progress 0.25, clipRight true gives clipColor
     * on x 0 to 50.
     */
    public float clipProgress;
    public Rect textBounds = new Rect ();

    public ClipPagerTitleView(Context context) {
        super (context);
        initView ();
    }

    public ClipPagerTitleView(Context context, AttributeSet attrs) {
        super (context, attrs);
        initView ();
    }

    public ClipPagerTitleView(Context context, AttributeSet attrs, int defStyle) {
        super (context, attrs, defStyle);
        initView ();
    }

    /**
     * Sets 16dp text and 10dp left and right padding; vertical padding stays zero, so the measured
     * height is the text bounds alone.
     */
    public final void initView() {
        int textSize = DisplayUtil.dpToPx (16);
        paint = new Paint (Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize (textSize);
        int paddingLeft = DisplayUtil.dpToPx(10.f);
        setPadding(paddingLeft, 0, paddingLeft, 0);
    }

    public int getClipColor() {
        return clipColor;
    }

    /**
     * Top and bottom span the font's full height (bottom minus top metrics) centred in the view,
     * in the view's own coordinates.
     */
    public int getContentBottom() {
        Paint.FontMetrics fm = paint.getFontMetrics ();
        float contentHeight = fm.bottom - fm.top;
        return (int) ((getHeight () / 2) + contentHeight / 2f);
    }

    /**
     * Left and right centre the measured text width on the view, offset by getLeft so they are in
     * the parent's coordinates.
     */
    public int getContentLeft() {
        final int contentWidth = textBounds.width ();
        return getLeft () + getWidth () / 2 - contentWidth / 2;
    }

    public int getContentRight() {
        final int contentWidth = textBounds.width ();
        return getLeft () + getWidth () / 2 + contentWidth / 2;
    }

    public int getContentTop() {
        Paint.FontMetrics fm = paint.getFontMetrics ();
        float contentHeight = fm.bottom - fm.top;
        return (int) (getHeight () / 2 - contentHeight / 2f);
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return paint.getTextSize ();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int x = (getWidth () - textBounds.width ()) / 2;
        Paint.FontMetrics fm = paint.getFontMetrics ();
        // Baseline that centres the font box: top is negative, so e.g. height 40, top -15, bottom
        // 4 gives (40 - 4 + 15) / 2 = 25.
        int y = (int) ((getHeight () - fm.bottom - fm.top) / 2f);

        // 先用文字颜色绘制未裁剪部分，再用裁剪颜色绘制剩余部分
        canvas.save ();
        paint.setColor (textColor);
        if (clipRight) {
            canvas.clipRect (getWidth () * clipProgress, 0, getWidth (), getHeight ());
        } else {
            canvas.clipRect (0, 0, getWidth () * (1 - clipProgress), getHeight ());
        }
        canvas.drawText (text, x, y, paint);
        canvas.restore ();

        // Clips to the exact complement of the first pass, so the two colours meet without overlap
        // or gap.
        canvas.save ();
        if (clipRight) {
            canvas.clipRect (0, 0, getWidth () * clipProgress, getHeight ());
        } else {
            canvas.clipRect (getWidth () * (1 - clipProgress), 0, getWidth (), getHeight ());
        }
        paint.setColor (clipColor);
        canvas.drawText (text, x, y, paint);
        canvas.restore ();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.getTextBounds (text, 0, text == null ? 0 : text.length (), textBounds);

        int width, height;
        int modeWidth = MeasureSpec.getMode (widthMeasureSpec);
        int valWidth = MeasureSpec.getSize (widthMeasureSpec);

        if (modeWidth == MeasureSpec.EXACTLY) {
            width = valWidth;
        } else if (modeWidth == MeasureSpec.AT_MOST) {
            // AT_MOST caps the text width plus padding at the spec size; e.g. text 80 plus 20
            // padding under a limit of 90 gives 90.
            width = Math.min (textBounds.width () + getPaddingLeft () + getPaddingRight (), valWidth);
        } else {
            width = textBounds.width () + getPaddingLeft () + getPaddingRight ();
        }

        int modeHeight = MeasureSpec.getMode (heightMeasureSpec);
        int valHeight = MeasureSpec.getSize (heightMeasureSpec);

        if (modeHeight == MeasureSpec.EXACTLY) {
            height = valHeight;
        } else if (modeHeight == MeasureSpec.AT_MOST) {
            height = Math.min (textBounds.height () + getPaddingTop () + getPaddingBottom (), valHeight);
        } else {
            height = textBounds.height () + getPaddingTop () + getPaddingBottom ();
        }

        setMeasuredDimension (width, height);
    }

    public void setClipColor(int maskColor) {
        this.clipColor = maskColor;
        invalidate ();
    }

    public void setText(String text) {
        this.text = text;
        requestLayout ();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        invalidate ();
    }

    public void setTextSize(float size) {
        paint.setTextSize (size);
        requestLayout ();
    }

}
