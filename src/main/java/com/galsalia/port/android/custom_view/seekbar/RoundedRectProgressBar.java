/*
 * Draws a horizontal rounded-rectangle progress bar: a full-width background, a filled bar whose
 * width is the measured width times (progress - minProgress) / maxProgress, and the progress value
 * as text near the bar's end. Colors and the maximum come from XML attributes in the constructor
 * and can be changed later through setters. Each setter triggers a redraw directly on the main
 * thread or posts one from any other thread. onMeasure fixes the corner radius, and onDraw reads
 * every field afresh on each frame.
 */
package com.galsalia.port.android.custom_view.seekbar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.galsalia.port.android.R;

import java.text.DecimalFormat;

/**
 * 圆角矩形进度条，进度数值以文字绘制在进度末端
 */
public class RoundedRectProgressBar extends View {

    /**
     * Shared by every drawing step in onDraw, which sets color, style or text size before each
     * draw, so a paint passed to setmPaint is reconfigured the same way.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int backColor = Color.GRAY;
    private int barColor = 0xFF14B38A;
    private int textColor = Color.WHITE;
    /**
     * Zero means not yet chosen, in which case onMeasure sets it to half the measured height.
     */
    private float radius;
    private double maxProgress = 100;
    private double startProgress;
    private double progress = 0;
    private int marginLeft = 10;
    /**
     * Kept in sp, but onDraw truncates it to an int before converting, so 14.7 renders as 14 sp.
     */
    private float textSize = 14;
    private double minProgress;
    /**
     * Horizontal start of the label, recomputed on every onDraw.
     */
    private float x;

    public RoundedRectProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.RoundedRectProgressBar, defStyleAttr, 0);
        // Only attributes actually present in the XML or style are visited, so any attribute left
        // out keeps its field default.
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case R.styleable.RoundedRectProgressBar_backColor:
                    backColor = typedArray.getColor(attr, Color.GRAY);
                    break;
                case R.styleable.RoundedRectProgressBar_barColor:
                    barColor = typedArray.getColor(attr, 0xFF14B38A);
                    break;
                case R.styleable.RoundedRectProgressBar_textColor:
                    textColor = typedArray.getColor(attr, Color.WHITE);
                    break;
                case R.styleable.RoundedRectProgressBar_maxProgress:
                    maxProgress = typedArray.getFloat(attr, 100);
                    break;
                default:
                    break;
            }

        }
        // Returns the TypedArray to the framework, so it must not be read after this point.
        typedArray.recycle();
    }

    public RoundedRectProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedRectProgressBar(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Half the height rounds the ends fully. A radius given through setRadius is kept.
        if (radius == 0) {
            radius = getMeasuredHeight() / 2f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画底色
        mPaint.setColor(backColor);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(new RectF(0, 0, getMeasuredWidth(),
                getMeasuredHeight()), radius, radius, mPaint);
        // 画进度
        mPaint.setColor(barColor);
        mPaint.setStyle(Paint.Style.FILL);
        // Example: width 300, minProgress 0, maxProgress 100 and progress 40 give a filled
        // rectangle 120 px wide.
        canvas.drawRoundRect(new RectF(0, 0, (float) (getMeasuredWidth() * (progress - minProgress) /
                maxProgress), getMeasuredHeight()), radius, radius, mPaint);

        mPaint.setColor(textColor);
        mPaint.setTextSize(sp2px((int) textSize));
        // 画文字
        DecimalFormat df = new DecimalFormat("######0.00");
        String string = "" + df.format(progress);
        // If the bar is shorter than the label plus marginLeft, the label sits just past the bar's
        // end in barColor. Otherwise it sits inside the bar, ending marginLeft before the tip, in
        // textColor.
        if (getMeasuredWidth() * (progress - minProgress) / maxProgress < mPaint.measureText(string) + marginLeft) {
            x = (float) (getMeasuredWidth() * (progress - minProgress) / maxProgress + marginLeft);
            mPaint.setColor(barColor);
        } else {
            x = (float) (getMeasuredWidth() * (progress - minProgress) / maxProgress - mPaint.measureText(string) - marginLeft);
            mPaint.setColor(textColor);
        }
        // Ascent is negative, so subtracting half of ascent plus descent from the middle places
        // the baseline where the glyphs sit vertically centered.
        float y = getMeasuredHeight() / 2f - mPaint.getFontMetrics().ascent / 2 - mPaint.getFontMetrics().descent / 2;
        canvas.drawText(string, x, y, mPaint);
    }

    /**
     * Clamps into [minProgress, maxProgress]. postInvalidate works from any thread, so this may be
     * called off the UI thread.
     */
    public void setProgress(double progress) {
        if (progress > maxProgress) {
            this.progress = maxProgress;
        } else if (progress < minProgress) {
            this.progress = minProgress;
        } else {
            this.progress = progress;
        }
        postInvalidate();
    }

    public void setmPaint(Paint mPaint) {
        this.mPaint = mPaint;
        invalidateView();
    }

    /**
     * Redraws with the current fields and changes nothing.
     */
    public void myNotify() {
        invalidateView();
    }

    public void setProgressColor(int progressColor) {
        this.barColor = progressColor;
        invalidateView();
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
        invalidateView();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidateView();

    }

    /**
     * A nonzero value set here outlasts later measurements because onMeasure only fills in radius
     * while it is zero. Setting 0 lets the next measure recompute it.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        invalidateView();
    }

    /**
     * invalidate may only be called on the UI thread, so calls from other threads queue the redraw
     * through postInvalidate instead.
     */
    private void invalidateView() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidateView();
    }

    //dp转px
    static int dp2px(int dp) {
        // Uses the system display metrics rather than this view's context, and the cast drops the
        // fraction: at density 1.5, 7 dp gives 10.5 and returns 10.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().getDisplayMetrics());
    }

    //sp转px
    static int sp2px(int sp) {
        // Same as dp2px but in sp units, so the user's font scale also applies before the fraction
        // is truncated.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                sp,
                Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Affects the bar width on the next draw and the clamp in later setProgress calls. The current
     * progress value is left as it is.
     */
    public void setMaxProgress(double maxProgress) {
        this.maxProgress = maxProgress;
        invalidateView();
    }

    public void setMinProgress(double minProgress) {
        this.minProgress = minProgress;
        invalidateView();
    }

    public void setStartProgress(double setStartProgress) {
        this.startProgress = setStartProgress;
        invalidateView();
    }
}
