/*
 * Custom View that draws a gauge with one shared Paint, in a fixed order where each layer covers
 * the one before. The order is face, grey band and highlight bands, arc and ticks, scale labels,
 * title and value, and last the pointer. onMeasure asks for the full dial size at screen density.
 * onDraw computes a px-per-dp factor k that fits the dial into the actual view and applies it to
 * every dp quantity. Setters store a value and redraw, and those that change the outer radius also
 * request a new layout.
 */
package com.galsalia.port.android.utils.dash_board;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 仪表盘：刻度弧、高亮色带、指针、标题和实时数值。
 * Radii, widths and the header text size are in dp and are scaled down together when the view is
 * too small for them. The dial runs clockwise from START_ANGLE through SWEEP_ANGLE degrees.
 */
public class DashboardView extends View {

    /**
     * The dial spans 150° to 390° (30°), leaving a 120° opening centred on six o'clock, where the
     * title and value are drawn.
     */
    public static final float START_ANGLE = 150;
    public static final float SWEEP_ANGLE = 240;
    /**
     * Each big division is split into this many small divisions.
     */
    private static final int SMALL_PER_BIG = 5;

    /** Where the highlight bands sit: inside the ticks or outside them. */
    public enum StripeMode {
        INNER, OUTER
    }

    /** One coloured band, in canvas degrees (0 = three o'clock, clockwise). */
    public static class HighlightCR {
        /**
         * Raw canvas angles, not gauge values: to colour the last quarter of the default dial pass
         * startAngle 330 and sweepAngle 60.
         */
        private final float startAngle;
        private final float sweepAngle;
        private final int color;

        public HighlightCR(float startAngle, float sweepAngle, int color) {
            this.startAngle = startAngle;
            this.sweepAngle = sweepAngle;
            this.color = color;
        }
    }

    /**
     * Shared by every drawing step, so each step sets the style, colour, width or text size it
     * needs before drawing.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for each arc so onDraw allocates no rectangle per frame.
     */
    private final RectF mRect = new RectF();
    /**
     * Shows up to two decimals and drops trailing zeros: 12.5 gives "12.5" and 40.0 gives "40".
     */
    private final DecimalFormat mFormat = new DecimalFormat("0.##");
    private double minValue = 0;
    private double maxValue = 100;
    private double realTimeValue;
    private String headerTitle = "";
    /**
     * All radii and widths below are in dp, converted to pixels through k in onDraw.
     */
    private int smallSliceRadius = 90;
    private int bigSliceRadius = 120;
    private int numMeaRadius = 50;
    private int pointerRadius = 60;
    private int headerRadius = 40;
    private int headerTextSize = 15;
    private int stripeWidth = 20;
    /**
     * Values below 1 are drawn as 1 division.
     */
    private int bigSliceCount = 10;
    private int textColor = Color.BLACK;
    private int arcColor = Color.WHITE;
    private StripeMode stripeMode = StripeMode.INNER;
    /**
     * Drawn in list order over the grey base band.
     */
    private List<HighlightCR> highlights = new ArrayList<>();

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardView(Context context) {
        this(context, null);
    }

    private float outerRadiusDp() {
        // Tick arc radius, plus the band when it sits outside, plus a 4 dp margin. With the
        // defaults this is 124 dp for INNER and 144 dp for OUTER.
        return bigSliceRadius + (stripeMode == StripeMode.OUTER ? stripeWidth : 0) + 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 3 the default INNER dial asks for 2 × 124 × 3 = 744 px. resolveSize then
        // clamps it to an AT_MOST limit or replaces it with an EXACTLY size.
        int size = (int) (2 * outerRadiusDp() * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        // With a 300×400 px view at density 3, k below is min(3, 150 / 124) ≈ 1.21. Every dp size
        // shrinks by the same ratio, so the dial fits the 300 px width.
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // px per dp, smaller than the density when the view cannot hold the full dial
        float k = Math.min(density, Math.min(cx, cy) / outerRadiusDp());

        // 表盘底色
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(arcColor);
        // The face fills the full outer radius, margin and outer band included.
        canvas.drawCircle(cx, cy, outerRadiusDp() * k, mPaint);

        // 色带：先画灰色底带，再按列表顺序画高亮（后画的覆盖先画的）
        float bandRadius = stripeMode == StripeMode.INNER
                ? (smallSliceRadius - stripeWidth / 2f) * k : (bigSliceRadius + stripeWidth / 2f) * k;
        // Arc strokes are centred on their radius. With the defaults the INNER band (radius 80,
        // width 20) spans 70–90 dp and meets the small-tick circle, and the OUTER band (radius
        // 130) spans 120–140 dp inside the 144 dp face.
        mRect.set(cx - bandRadius, cy - bandRadius, cx + bandRadius, cy + bandRadius);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stripeWidth * k);
        mPaint.setColor(Color.LTGRAY);
        // The grey base covers the whole sweep, so parts without a highlight still show the band.
        canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE, false, mPaint);
        for (HighlightCR h : highlights) {
            mPaint.setColor(h.color);
            canvas.drawArc(mRect, h.startAngle, h.sweepAngle, false, mPaint);
        }

        // 外弧与刻度：大刻度从 smallSliceRadius 到 bigSliceRadius，小刻度长度减半
        mPaint.setColor(textColor);
        mPaint.setStrokeWidth(2 * k);
        float big = bigSliceRadius * k;
        float small = smallSliceRadius * k;
        mRect.set(cx - big, cy - big, cx + big, cy + big);
        canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE, false, mPaint);
        // With 10 big divisions this gives 50 small steps and 51 ticks, i from 0 to 50 inclusive,
        // so both ends of the arc get a tick.
        int total = Math.max(1, bigSliceCount) * SMALL_PER_BIG;
        for (int i = 0; i <= total; i++) {
            boolean isBig = i % SMALL_PER_BIG == 0;
            mPaint.setStrokeWidth(isBig ? 2 * k : k);
            // SWEEP_ANGLE is a float, so the angle is not truncated. Big ticks run from the small
            // radius to the big one (90–120 dp with defaults), and small ticks start halfway, at
            // 105 dp.
            drawRadial(canvas, cx, cy, START_ANGLE + SWEEP_ANGLE * i / total,
                    isBig ? small : big - (big - small) / 2, big);
        }

        // 刻度数字
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(11 * k);
        // The same guard as the tick count keeps the label step from dividing by zero.
        int count = Math.max(1, bigSliceCount);
        for (int i = 0; i <= count; i++) {
            double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * i / count);
            float x = (float) (cx + numMeaRadius * k * Math.cos(angle));
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down until the text is centred vertically on the label point.
            float y = (float) (cy + numMeaRadius * k * Math.sin(angle)) - (mPaint.ascent() + mPaint.descent()) / 2;
            // With min 0, max 100 and 10 divisions the labels read 0, 10, …, 100, spaced evenly
            // from the start of the arc to its end.
            canvas.drawText(mFormat.format(minValue + (maxValue - minValue) * i / count), x, y, mPaint);
        }

        // 标题与实时值，画在表盘下方的开口处
        mPaint.setTextSize(headerTextSize * k);
        // The title's baseline sits headerRadius below the centre, inside the bottom opening, and
        // the value is drawn 1.4 text heights lower.
        float headerY = cy + headerRadius * k;
        canvas.drawText(headerTitle == null ? "" : headerTitle, cx, headerY, mPaint);
        canvas.drawText(mFormat.format(realTimeValue), cx, headerY + headerTextSize * k * 1.4f, mPaint);

        // 指针
        double ratio = maxValue > minValue ? (realTimeValue - minValue) / (maxValue - minValue) : 0;
        // Values outside the range stop the pointer at an end. With range 0–100, a value of 75
        // gives 0.75 and an angle of 150 + 180 = 330°. If max is not above min, the pointer rests
        // at the start.
        ratio = Math.max(0, Math.min(1, ratio));
        mPaint.setColor(0xffdb212c);
        mPaint.setStrokeWidth(3 * k);
        drawRadial(canvas, cx, cy, (float) (START_ANGLE + SWEEP_ANGLE * ratio), 0, pointerRadius * k);
        // The hub is filled because the style is still FILL from the label step.
        canvas.drawCircle(cx, cy, 5 * k, mPaint);
    }

    /**
     * Draws a line along the ray at angle degrees from the centre, from radius from to radius to,
     * both in pixels.
     */
    private void drawRadial(Canvas canvas, float cx, float cy, float angle, float from, float to) {
        double rad = Math.toRadians(angle);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        canvas.drawLine(cx + from * cos, cy + from * sin, cx + to * cos, cy + to * sin, mPaint);
    }

    public double getMinValue() {
        return minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
        // postInvalidate schedules the redraw and may be called from any thread.
        postInvalidate();
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
        postInvalidate();
    }

    public void setRealTimeValue(double realTimeValue) {
        this.realTimeValue = realTimeValue;
        postInvalidate();
    }

    public void setHeaderTitle(String headerTitle) {
        // A null title is drawn as an empty string.
        this.headerTitle = headerTitle;
        postInvalidate();
    }

    public void setSmallSliceRadius(int smallSliceRadius) {
        this.smallSliceRadius = smallSliceRadius;
        postInvalidate();
    }

    public void setBigSliceRadius(int bigSliceRadius) {
        this.bigSliceRadius = bigSliceRadius;
        // The outer radius depends on this value, so the measured size must be recomputed as well
        // as the drawing.
        requestLayout();
        postInvalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        postInvalidate();
    }

    public void setBigSliceCount(int bigSliceCount) {
        this.bigSliceCount = bigSliceCount;
        postInvalidate();
    }

    public void setStripeWidth(int stripeWidth) {
        this.stripeWidth = stripeWidth;
        requestLayout();
        postInvalidate();
    }

    public void setHeaderRadius(int headerRadius) {
        this.headerRadius = headerRadius;
        postInvalidate();
    }

    public void setHeaderTextSize(int headerTextSize) {
        this.headerTextSize = headerTextSize;
        postInvalidate();
    }

    public void setPointerRadius(int pointerRadius) {
        this.pointerRadius = pointerRadius;
        postInvalidate();
    }

    public void setStripeMode(StripeMode stripeMode) {
        this.stripeMode = stripeMode;
        requestLayout();
        postInvalidate();
    }

    public void setArcColor(int arcColor) {
        this.arcColor = arcColor;
        postInvalidate();
    }

    public void setNumMeaRadius(int numMeaRadius) {
        this.numMeaRadius = numMeaRadius;
        postInvalidate();
    }

    /** Bands are painted in list order, so later entries cover earlier ones. */
    public void setStripeHighlightColorAndRange(List<HighlightCR> highlights) {
        // The list itself is kept, so later changes to it show on the next redraw. It must not be
        // null, because onDraw iterates it.
        this.highlights = highlights;
        postInvalidate();
    }
}
