/*
 * A draggable view that stacks three rows, each as tall as the view is wide: an optional "+20"
 * marker above, a middle square with either a gift-box or red-packet image under a progress ring,
 * and a rounded "laps/target" counter below. Progress runs from 0 to 1000 over 36 seconds per lap,
 * and restart and goOn keep starting each other so that every finished lap increments
 * mCircleCount. onSizeChanged must run before drawing, because all geometry comes from
 * mTotalWidth. Touch moves the view with layout() and, on release, stores its position in its
 * margins.
 */
package com.welnorex.zss.widget.zywidget;

import app.support.util.helper.ErrorReporter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.welnorex.zss.R;
import com.welnorex.zss.utils.ZLog;
import com.welnorex.zss.utils.ZssDeviceHelper;

public class ZssCircleProgressView extends View {
    public float mRadius;                          // 圆环半径
    public Paint mRingPaintBg;                        // 画圆环的画笔
    public Paint mRingPaint;
    /**
     * With the radius set to half the width minus the stroke, adding half the stroke puts the
     * ring's outer edge exactly on the edge of the middle square.
     */
    public float mRingRadius;                      // 圆环半径 + 圆环宽度的一半
    public float mStrokeWidth;                     // 圆环宽度
    public int mXCenter;
    public int mYCenter;

    public int mProgress;                          // 圆环当前进度
    /**
     * Denominator for the arc sweep: progress 250 sweeps 250/1000*360 = 90 degrees.
     */
    public int mTotalProgress = 1000;              // 圆环总进度
    public int mRingColor, mRingBgColor;
    public ValueAnimator animator;

    public int mCircleColor;
    public Paint mCirclePaint;
    public Rect mRect;                             // 盒子大小
    public int mTotalWidth, mHeight;
    public Bitmap bitmap;
    public Paint mTextPaint;
    public ValueAnimator redpaperAnimator;
    public int mRedpaperL;
    public int mRedpaperR;
    public int mRedpaperT;
    public int mRedpaperB;

    public boolean isRedPaperAnimating = false;
    public boolean isCircling = false;             // 圈标志
    public int mCircleCount = 0;                   // 记录圈数

    public Paint mTopTextPaint;                       // 顶部数字画笔
    public float mCountTextWidth;                  // 数字的宽度;
    public float mCountTextHeight;                 // 圈数进度高度

    public float mTopTextWidth;                    // 数字的宽度;
    public float mTopTextHeight;                   // 顶部数字高度

    public int mTargetAccount = 60;                 // 采集任务目标次数
    public int mAreadyGetAccount = 0;               // 已经开的次数
    public int mCircleHeight;                      // 小圈的高度
    public boolean isReady = false;                // 是否采集业已准备好
    public boolean isShowRedpacket = true;         // 是否显示红包（true），不显示（false）,显示盒子
    public int l, r, t, b;
    public boolean isShowTopText = false;          // 是否显示顶部数字
    public int screenWidth, screenHeight;
    public int lastY;
    public int lastX;
    public boolean isDrag = false;

    public ZssCircleProgressView(Context context) {
        this(context, null);
    }

    public ZssCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 获取自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZssCircleProgressView);
        try {
            // getDimension returns these defaults as pixels, not dp; onDraw recomputes mRadius
            // from the width anyway.
            mRadius = a.getDimension(R.styleable.ZssCircleProgressView_zcpv_radius, 80);
            mStrokeWidth = a.getDimension(R.styleable.ZssCircleProgressView_zcpv_strokeWidth, 10);
            mCircleColor = a.getColor(R.styleable.ZssCircleProgressView_zcpv_circleColor, 0xffffffff);
            mRingColor = a.getColor(R.styleable.ZssCircleProgressView_zcpv_ringColor, 0xffffffff);
            mRingBgColor = a.getColor(R.styleable.ZssCircleProgressView_zcpv_ringBgColor, 0xffffffff);
        } finally {
            a.recycle();
        }

        mRect = new Rect(0, 0, mTotalWidth, mCircleHeight);

        // 初始化圆形画笔
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);

        // 初始化圆环背景画笔
        mRingPaintBg = new Paint();
        mRingPaintBg.setAntiAlias(true);
        mRingPaintBg.setColor(mRingBgColor);
        mRingPaintBg.setStyle(Paint.Style.STROKE);
        mRingPaintBg.setStrokeWidth(mStrokeWidth);

        // 初始化圆环画笔
        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);

        // 初始化文字画笔
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(getResources().getColor(R.color.white));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(ZssDeviceHelper.dp2px(getContext(), 12));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Rounded-up line height of the 12dp font; it also sets the height of the counter's
        // background pill.
        mCountTextHeight = (int) Math.ceil(fm.descent - fm.ascent);

        mTopTextPaint = new Paint();
        mTopTextPaint.setAntiAlias(true);
        mTopTextPaint.setStyle(Paint.Style.FILL);
        mTopTextPaint.setColor(getResources().getColor(R.color.zy_red_F45C52));
        mTopTextPaint.setTextSize(ZssDeviceHelper.dp2px(getContext(), 14));
        Paint.FontMetrics fmTop = mTopTextPaint.getFontMetrics();
        // Used in drawTopText to lift the "+20" marker 1.1 line heights above the middle square.
        mTopTextHeight = (int) Math.ceil(fmTop.descent - fmTop.ascent);
    }

    /**
     * 绘制盒子
     */
    public void drawBox(Canvas canvas) {
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zy_ic_gift_box);
        Rect rect = new Rect();
        // Fills the middle square (y from width to 2*width), inset by the stroke width on every
        // side.
        rect.left = (int) mStrokeWidth;
        rect.top = (int) (mTotalWidth + mStrokeWidth);
        rect.right = (int) (mTotalWidth - mStrokeWidth);
        rect.bottom = (int) (mTotalWidth * 2 - mStrokeWidth);
        canvas.drawBitmap(bitmap, null, rect, mTextPaint);
    }

    /**
     * 绘制红包
     */
    public void drawRedpaper(Canvas canvas) {
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zy_ic_redpaper);
        Rect rect = new Rect();
        rect.left = mRedpaperL;
        rect.top = mRedpaperT;
        rect.right = mRedpaperR;
        rect.bottom = mRedpaperB;
        canvas.drawBitmap(bitmap, null, rect, mTextPaint);
    }

    public void drawRedpaperAnim() {
        // Nothing in this class clears this flag, so onDraw starts the pop-in only once per view
        // instance.
        isRedPaperAnimating = true;
        redpaperAnimator = ValueAnimator.ofInt(30, 100);
        redpaperAnimator.setDuration(500);
        LinearInterpolator interpolator = new LinearInterpolator();
        redpaperAnimator.setInterpolator(interpolator);
        redpaperAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                int currentValue = (Integer) animation.getAnimatedValue();
                // The animator runs from 30 to 100, so the red packet grows from 30% to full size
                // in 500 ms.
                float fraction = currentValue / 100.0f;

                // The rectangle is centred on (0.5w, 1.5w) with half-width 0.25*f*w and
                // half-height 0.3125*f*w; with w=400 and f=1 it is 100,475 to 300,725, and with
                // f=0.3 it is 170,562 to 230,637.
                int left = (int) ((0.5 - 0.25 * fraction) * mTotalWidth);
                int top = (int) ((1.5 - 0.3125 * fraction) * mTotalWidth);
                int right = (int) ((0.5 + 0.25 * fraction) * mTotalWidth);
                int bottom = (int) ((1.5 + 0.3125 * fraction) * mTotalWidth);
                setRedpaperArg(left, top, right, bottom);
            }
        });
        redpaperAnimator.start();
    }

    public void setRedpaperArg(int l, int t, int r, int b) {
        this.mRedpaperL = l;
        this.mRedpaperT = t;
        this.mRedpaperR = r;
        this.mRedpaperB = b;
        // postInvalidate rather than invalidate, so the update can be requested from any thread.
        postInvalidate();
    }

    /**
     * 顶部数字动画
     */
    public void drawTopText(Canvas canvas, String str) {
        mTopTextWidth = mTopTextPaint.measureText(str, 0, str.length());
        // mXCenter and mYCenter are recomputed later in onDraw, so this uses the values from the
        // previous frame; mTotalWidth/2 is integer division.
        canvas.drawText(str, mXCenter - mTopTextWidth / 2f, (float) (mYCenter - mTotalWidth / 2 - mTopTextHeight * 1.1), mTopTextPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The red packet replaces the box once at least 10 laps have not yet been credited, e.g.
        // 23 laps with 10 already taken gives 13 and shows the red packet.
        if ((mCircleCount - mAreadyGetAccount) >= 10) {
            if (!isRedPaperAnimating) {
                drawRedpaperAnim();
            }
            drawRedpaper(canvas);
            // Set on every frame, so a value passed to setShowRedpacket lasts only until the next
            // draw.
            isShowRedpacket = true;
        } else {
            drawBox(canvas);
            isShowRedpacket = false;
        }

        // 顶部标记
        if (isShowTopText) {
            drawTopText(canvas, "+20");
        }

        // 圈数达到60后清零进度并停止
        if ((mCircleCount) == 60) {
            setProgress(0);
            stop();
        }

        mXCenter = getWidth() / 2;
        // Integer division first: a width of 201 gives 100*3 = 300, the middle of the second
        // square.
        mYCenter = getWidth() / 2 * 3;
        mRadius = mTotalWidth / 2 - mStrokeWidth;
        mRingRadius = mRadius + mStrokeWidth / 2;
        // 画圆环的背景
        canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);
        RectF oval = new RectF();
        oval.left = (mXCenter - mRingRadius);
        oval.top = (mYCenter - mRingRadius);
        oval.right = mXCenter - mRingRadius + mRingRadius * 2;
        oval.bottom = mYCenter - mRingRadius + mRingRadius * 2;
        canvas.drawArc(oval, 0, 360, false, mRingPaintBg);
        if (mProgress > 0) {
            RectF oval2 = new RectF();
            oval2.left = (mXCenter - mRingRadius);
            oval2.top = (mYCenter - mRingRadius);
            oval2.right = mXCenter - mRingRadius + mRingRadius * 2;
            oval2.bottom = mYCenter - mRingRadius + mRingRadius * 2;
            // The sweep starts at -90 degrees, i.e. 12 o'clock, and goes clockwise in proportion
            // to mProgress.
            canvas.drawArc(oval2, -90, (float) mProgress / mTotalProgress * 360, false, mRingPaint);
        }

        // 绘制圈数及进度
        //背景
        mTextPaint.setColor(getResources().getColor(R.color.zy_trans_60));
        // The counter pill sits at the top of the third row (y = 2*width) and is one text line
        // tall.
        RectF rectF = new RectF(0, mCircleHeight * 2, mTotalWidth, mCircleHeight * 2 + mCountTextHeight);
        canvas.drawRoundRect(rectF, 30, 30, mTextPaint);
        //文本
        mTextPaint.setColor(getResources().getColor(R.color.white));
        String text = mCircleCount + "/" + mTargetAccount;
        mCountTextWidth = mTextPaint.measureText(text, 0, text.length());
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float top = fontMetrics.top;//为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
        // Centres the glyph box vertically: with top=-20 and bottom=6 the offset is 26/2-6 = 7, so
        // the baseline sits 7 px below the pill's centre.
        float baseLineY = rectF.centerY() + ((bottom - top) / 2 - bottom);//基线中间点的y轴计算公式
        float x = rectF.centerX();
        float y = baseLineY;
        canvas.drawText(text, x, y, mTextPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The screen size is cached here for clamping the drag in onTouchEvent.
        screenWidth = (int) ZssDeviceHelper.getScreenWidth(getContext());
        screenHeight = (int) ZssDeviceHelper.getScreenHeight(getContext());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTotalWidth = w;
        mHeight = h;
        // Each row is taken as square, so the row height equals the width.
        mCircleHeight = mTotalWidth;
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        // Each animator frame calls this, so every progress step triggers a redraw.
        postInvalidate();
    }

    public void stop() {
        if (null != animator) {
            animator.cancel();
        }
        // Logs the progress at which the lap was halted.
        ZLog.e("" + mProgress);
        isCircling = false;
    }

    public void goOn() {
        if (animator != null) {
            animator.cancel();
        }
        int currentProgress = mProgress;
        // 继续时进度为当前-1000
        int currentDuration = (1000 - currentProgress) * 36000 / 1000;
        // 圈标志
        isCircling = true;
        animator = ValueAnimator.ofInt(currentProgress, 1000);
        animator.setDuration(currentDuration);
        animator.setRepeatCount(0);
        animator.setInterpolator(new LinearInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (int) animation.getAnimatedValue();
                setProgress(mProgress);
                // Only the exact end value 1000 counts as a lap; stop cancels this animator and
                // restart begins a fresh 0 to 1000 lap.
                if (mProgress == 1000) {
                    //圈数加1
                    mCircleCount++;
                    isReady = true;
                    ZLog.e("当前圈数goOn：" + mCircleCount);
                    stop();
                    restart();
                }
                if (mCircleCount > 0) {
                    // After the first lap the "+20" marker shows while progress is 1 to 4, about
                    // 144 ms at the start of each lap.
                    isShowTopText = mProgress < 5 && mProgress > 0;
                }
            }
        });
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling both animators stops their listeners from updating and invalidating a view
        // that is no longer attached.
        if (null != animator) {
            animator.cancel();
        }
        if (null != redpaperAnimator) {
            redpaperAnimator.cancel();
        }
    }

    /**
     * Returns the same field as getmCircleCount.
     */
    public int getCircleCount() {
        return mCircleCount;
    }

    public void setmCircleCount(int mCircleCount) {
        // Sets the lap count directly, without starting or stopping any animator; onDraw uses it
        // for the red-packet and 60-lap checks.
        this.mCircleCount = mCircleCount;
    }

    public int getmAreadyGetAccount() {
        return mAreadyGetAccount;
    }

    public void setmAreadyGetAccount(int mAreadyGetAccount) {
        // Raising this count is what turns the red packet back into the box, since onDraw compares
        // it with mCircleCount.
        this.mAreadyGetAccount = mAreadyGetAccount;
    }

    public int getmCircleCount() {
        return mCircleCount;
    }

    /**
     * Becomes true when a lap completes in either animator and stays true until setReady changes
     * it.
     */
    public boolean isReady() {
        return isReady;
    }

    public void setReady(boolean ready) {
        isReady = ready;
    }

    public boolean isShowRedpacket() {
        return isShowRedpacket;
    }

    public void setShowRedpacket(boolean showRedpacket) {
        isShowRedpacket = showRedpacket;
    }

    public int getProgress() {
        return mProgress;
    }

    public void restart() {
        // 启动时进度为0-1000
        if (animator != null) {
            animator.cancel();
        }
        mProgress = 0;
        // A full lap is 1000 units over 36000 ms, linear, so progress moves one unit every 36 ms.
        animator = ValueAnimator.ofInt(0, 1000);
        animator.setDuration(36000L);
        animator.setRepeatCount(0);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (int) animation.getAnimatedValue();
                setProgress(mProgress);
                // This animator ends a lap at 999 rather than waiting for the exact value 1000.
                if (mProgress >= 999) {
                    //圈数加1
                    mCircleCount++;
                    // Cancels this lap's animator before goOn, which starts the next lap from 0
                    // over the full 36 seconds, so the laps alternate between the two animators.
                    animation.cancel();
                    isReady = true;
                    mProgress = 0;
                    goOn();
                    ZLog.e("当前圈数restart：" + mCircleCount);
                }
                if (mCircleCount > 0) {
                    isShowTopText = mProgress < 5 && mProgress > 0;
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The return value of super is ignored; this method always returns true and consumes every
        // touch event.
        super.onTouchEvent(event);
        ViewGroup.MarginLayoutParams params;
        int dp2px = (int) ZssDeviceHelper.dp2px(getContext(), 72);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录按下时候触摸点坐标
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                ErrorReporter.report(ErrorReporter.newBuilder("down").append(lastX).append(" "), lastY);
                isDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                //相对按下时触摸点的偏移
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                //移动距离超过3个像素,默认点击事件是不在这个范围之内的
                if (Math.abs(dx) > 3 || Math.abs(dy) > 3) {
                    isDrag = true;
                    l = (int) (getLeft() + dx);
                    r = l + getWidth();
                    t = (int) (getTop() + dy);
                    b = t + getHeight();
                    //当滑动到上下左右四个边界时不能继续移动
                    if (l < 0) {
                        l = 0;
                        r = l + getWidth();
                    } else if (r > screenWidth) {
                        r = screenWidth;
                        l = r - getWidth();
                    }
                    if (t < 0) {
                        t = 0;
                        b = t + getHeight();
                    } else if (b > screenHeight - dp2px) {
                        b = screenHeight - dp2px;
                        t = b - getHeight();
                    }
                    // layout() moves the view at once, without changing its layout params.
                    layout(l, t, r, b);
                    ErrorReporter.report(new StringBuilder().append(l).append(" ").append(t).append(" ").append(r).append(" "), b);
                } else {
                    isDrag = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                //抬起时根据当前位置更新布局边距
                // r stays 0 until a drag has placed the view.
                if (r != 0) {
                    params = (ViewGroup.MarginLayoutParams) getLayoutParams();
                    // Stores the top offset and the distance from the right screen edge as
                    // margins, so the next layout pass keeps the dragged position.
                    params.setMargins(0, t, screenWidth - r, 0);
                }
                break;
        }
        return true;
    }

    /**
     * Reports whether the last gesture moved more than 3 px in either direction.
     */
    public boolean isDrag() {
        return isDrag;
    }
}
