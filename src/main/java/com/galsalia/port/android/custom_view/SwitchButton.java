/*
 * Keeps a single checked flag and draws from it. performClick flips the flag and redraws, and
 * onDraw paints a track and a thumb whose colour and side follow the flag. The state is not
 * exposed outside the class, so only clicks change it.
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
 * 开关按钮：点击在开、关两种状态之间切换；开为绿色底、圆钮在右，关为灰色底、圆钮在左
 */
public class SwitchButton extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean checked;

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Marked clickable so that a tap reaches performClick and toggles the state.
        setClickable(true);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 48dp by 28dp, used unless the parent imposes one.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    public boolean performClick() {
        checked = !checked;
        invalidate();
        // super.performClick runs any OnClickListener after the flag has already flipped, so the
        // listener runs in the new state.
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        mPaint.setColor(checked ? 0xff14b38a : Color.LTGRAY);
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        // The thumb centre sits one radius from the chosen end, so the circle stays inside the
        // rounded track; its radius is 0.8 of that, leaving a margin.
        float cx = checked ? getWidth() - radius : radius;
        canvas.drawCircle(cx, radius, radius * 0.8f, mPaint);
    }
}
