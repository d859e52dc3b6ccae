/*
 * Draws a strip with a faint filled half-circle at each end and a dashed line across the middle.
 * onMeasure caches the measured width and height, and onDraw uses those cached values for the
 * line, so drawing depends on a prior measure pass.
 */
package com.welnorex.zss.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welnorex.zss.R;

public class ZssLineView extends View{
    //控件的宽度
    public int mWidth;

    //控件的高度
    public int mHeight;

    //控件的背景色
    public Paint mPaint;

    public Paint mPaint2;
    //矩形的画法
    public RectF oval;

    //圆的半径
    public int r;

    //贝赛尔曲线
    public Path mBezierPath;


    public ZssLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(this.getResources().getColor(R.color.zy_trans_60));
        // setAlpha after setColor replaces the color's alpha with 11 out of 255, which makes the
        // end caps faint.
        mPaint.setAlpha(11);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(5);

        mPaint2 = new Paint();
        mPaint2.setColor(0xff0000ff);
        mPaint2.setStyle(Paint.Style.STROKE);
        // Dashes and gaps are 50px each, and the pattern is shifted by 1px.
        PathEffect effects = new DashPathEffect(new float[]{50, 50, 50, 50}, 1);
        mPaint2.setPathEffect(effects);

    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle centers sit on the left and right edges with a radius of half the height, so
        // only the inner half of each circle shows; a 60px-tall view gets 30px half-discs.
        canvas.drawCircle(0,getHeight() / 2,getHeight() / 2,mPaint);
        canvas.drawCircle(getWidth(),getHeight() / 2,getHeight() / 2,mPaint);
        canvas.drawLine(0,mHeight / 2 ,mWidth,mHeight / 2,mPaint2);//接收两个点的连线

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mHeight = getMeasuredHeight();
        mWidth = getMeasuredWidth();
        r = mHeight /2 ;
    }
}
