/*
 * Draws a rounded progress bar entirely in onDraw, with progress and maximum held as doubles. Each
 * setter stores its value and requests a redraw. The ratio of progress to maximum is clamped to
 * 0..1 and drives both the filled width and the percentage text, so values outside the range draw
 * as empty or full.
 */
package com.galsalia.port.android.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 进度条：圆角边框、已完成部分和居中的百分比文字
 */
public class FlikerProgressBar extends View {

    private static final int BAR_COLOR = 0xff14b38a;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private double maxProgress = 100;
    private double progress;

    public FlikerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is 24dp unless the parent fixes it; width takes whatever the parent offers.
        int height = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        // A corner radius of half the height gives fully round ends.
        float radius = getHeight() / 2f;
        // 边框
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(density);
        mPaint.setColor(BAR_COLOR);
        // Inset by half the stroke width so the stroke is not clipped at the view edges.
        mRect.set(density / 2, density / 2, getWidth() - density / 2, getHeight() - density / 2);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // 进度：宽度 = 总宽 * progress / maxProgress，例如 200 中的 110 占 55%
        float ratio = maxProgress > 0 ? (float) Math.max(0, Math.min(1, progress / maxProgress)) : 0;
        mPaint.setStyle(Paint.Style.FILL);
        mRect.set(0, 0, getWidth() * ratio, getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // 文字：进度条已经盖住中间时用白字，否则用进度色
        String text = Math.round(ratio * 1000) / 10f + "%";
        mPaint.setTextSize(getHeight() * 0.6f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(ratio >= 0.5f ? Color.WHITE : BAR_COLOR);
        // Shifts the baseline by the midpoint of ascent and descent, so the text is centred
        // vertically on the bar.
        float y = getHeight() / 2f - (mPaint.ascent() + mPaint.descent()) / 2;
        canvas.drawText(text, getWidth() / 2f, y, mPaint);
    }

    public void setMaxProgress(double maxProgress) {
        this.maxProgress = maxProgress;
        // postInvalidate allows the setter to be called from a background thread.
        postInvalidate();
    }

    public void setProgress(double progress) {
        this.progress = progress;
        postInvalidate();
    }
}
