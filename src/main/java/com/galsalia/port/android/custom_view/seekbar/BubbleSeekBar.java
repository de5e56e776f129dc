/*
 * Holds its value as a float within min..max and draws a track, the filled part up to the thumb
 * and, while dragging, a bubble showing the value rounded to an int. Touch events turn the
 * finger's x into a value through the track ends, which sit 14dp in from each side. setRange and
 * setProgress clamp the value into the range and redraw. During a drag the listener gets
 * onProgressChanged on down and on every move. On release it gets getProgressOnActionUp, or after
 * a cancel onProgressChanged with the restored value, and then getProgressOnFinally last.
 */
package com.galsalia.port.android.custom_view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 带气泡的拖动条：拖动时在圆钮上方的气泡里显示当前整数值。
 * The callbacks fire only for touch drags; setProgress moves the thumb silently.
 */
public class BubbleSeekBar extends View {

    private static final int BAR_COLOR = 0xff14b38a;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Cached once, since every size here is given in dp and converted with it.
     */
    private final float density;
    private float min = 0;
    private float max = 100;
    private float progress;
    /**
     * The value saved at ACTION_DOWN, so that a cancelled gesture can restore it.
     */
    private float progressAtDown;
    /**
     * True from down until up or cancel; it enlarges the thumb and shows the bubble.
     */
    private boolean dragging;
    /**
     * Set by correctOffsetWhenContainerOnScrolling and never cleared in this class.
     */
    private boolean inScrollingContainer;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is 48dp unless fixed by the parent, which leaves room above the track for the
        // bubble.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (48 * density), heightMeasureSpec));
    }

    // 轨道两端留出气泡半径的空白
    private float trackLeft() {
        return 14 * density;
    }

    private float trackRight() {
        return getWidth() - 14 * density;
    }

    private float thumbX() {
        // Guards against an empty or inverted range by putting the thumb at the left end. Example:
        // with range 0..200, progress 50 gives a ratio of 0.25.
        float ratio = max > min ? (progress - min) / (max - min) : 0;
        return trackLeft() + (trackRight() - trackLeft()) * ratio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is 12dp above the bottom and the bubble centre 24dp above the track, so with
        // the 12dp bubble radius the bubble's top is 48dp above the bottom, matching the default
        // height.
        float trackY = getHeight() - 12 * density;
        float x = thumbX();
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(3 * density);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(trackLeft(), trackY, trackRight(), trackY, mPaint);
        mPaint.setColor(BAR_COLOR);
        canvas.drawLine(trackLeft(), trackY, x, trackY, mPaint);
        canvas.drawCircle(x, trackY, (dragging ? 10 : 8) * density, mPaint);
        if (dragging) {
            // 气泡
            float bubbleY = trackY - 24 * density;
            // The paint still has the bar colour here, so the bubble matches the filled track; the
            // colour switches to white only for the text.
            canvas.drawCircle(x, bubbleY, 12 * density, mPaint);
            mPaint.setColor(Color.WHITE);
            mPaint.setTextSize(11 * density);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(String.valueOf(getProgress()), x,
                    bubbleY - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    /**
     * Down starts a drag at the touched point, move follows the finger, up reports the final
     * value. A cancel (the container took the gesture) puts the thumb back where it was at down.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (inScrollingContainer) {
                    // The parent clears this request when the next gesture starts, so it is made
                    // again on every down.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                dragging = true;
                progressAtDown = progress;
                // The thumb jumps to the touched point without having to be grabbed, and the
                // listener already hears about it on down.
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Move events without a drag started by a down on this view are ignored.
                if (dragging) {
                    moveTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // On cancel, onProgressChanged is called with the restored value, so a
                    // listener that tracked the moves ends at the value from before the drag;
                    // getProgressOnActionUp is not called.
                    if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                        progress = progressAtDown;
                        if (listener != null) {
                            listener.onProgressChanged(getProgress(), progress);
                        }
                    } else if (listener != null) {
                        listener.getProgressOnActionUp(getProgress(), progress);
                    }
                    if (listener != null) {
                        // Called after both up and cancel, always after the other end-of-drag
                        // callback.
                        listener.getProgressOnFinally(getProgress(), progress);
                    }
                    invalidate();
                }
                // The event is consumed even when no drag was active.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        // Example with the track from 28 px to 228 px and range 0..100: x = 78 gives a ratio of
        // 0.25 and progress 25; x = 10 gives a negative ratio, which is clamped to 0.
        float ratio = (x - trackLeft()) / (trackRight() - trackLeft());
        ratio = Math.max(0, Math.min(1, ratio));
        // The value is not snapped to whole numbers; only getProgress rounds it.
        progress = min + (max - min) * ratio;
        if (listener != null) {
            listener.onProgressChanged(getProgress(), progress);
        }
        invalidate();
    }

    private int getProgress() {
        // Math.round on a float rounds halves up, so 24.5 shows as 25.
        return Math.round(progress);
    }

    public void setRange(double min, double max) {
        this.min = (float) min;
        this.max = (float) max;
        // Re-applying the current value clamps it into the new range; for example, progress 80
        // becomes 50 under a new range of 0..50.
        setProgress(progress);
    }

    /**
     * Clamped into the range. For example, with range 0..100, 150 puts the thumb at 100.
     */
    public void setProgress(double progress) {
        this.progress = (float) Math.max(min, Math.min(max, progress));
        // postInvalidate allows the call from a thread other than the UI thread.
        postInvalidate();
    }

    /**
     * For a bar inside a scrolling list: a touch on the bar keeps the whole gesture, so a
     * sideways drag with a slight vertical drift is not taken over by the list's scrolling.
     */
    public void correctOffsetWhenContainerOnScrolling() {
        inScrollingContainer = true;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress, float progressFloat);

        void getProgressOnActionUp(int progress, float progressFloat);

        void getProgressOnFinally(int progress, float progressFloat);
    }
}
