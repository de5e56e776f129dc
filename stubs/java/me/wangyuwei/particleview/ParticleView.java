// Stand-in for the ParticleView library: only the members this app calls (a short particle animation with an end callback).
package me.wangyuwei.particleview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.Random;

/** Particles fly from random points into the centre, then the app label fades in. */
public class ParticleView extends View {

    private static final int PARTICLES = 40;

    private final Paint mParticlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] mStart = new float[PARTICLES * 2];
    private final String mText;
    private float mProgress;
    private ParticleAnimListener mParticleAnimListener;

    public interface ParticleAnimListener {
        void onAnimationEnd();
    }

    public ParticleView(Context context) {
        this(context, null);
    }

    public ParticleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParticleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mParticlePaint.setColor(Color.rgb(33, 150, 243));
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(24 * context.getResources().getDisplayMetrics().scaledDensity);
        // The text is always the app's label, and the layout attributes go only to View, so XML
        // cannot change the text, colours or the fixed 1500 ms duration; the library's view reads
        // these from its own attributes, such as pv_host_text.
        mText = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        Random random = new Random();
        for (int i = 0; i < mStart.length; i++) {
            mStart[i] = random.nextFloat();
        }
    }

    public void setOnParticleAnimListener(ParticleAnimListener particleAnimListener) {
        mParticleAnimListener = particleAnimListener;
    }

    public void startAnim() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            mProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Read at end time: the listener is set after startAnim().
                if (mParticleAnimListener != null) {
                    mParticleAnimListener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float move = Math.min(1f, mProgress / 0.7f);
        float radius = 3 * getResources().getDisplayMetrics().density * (1f - move * 0.5f);
        for (int i = 0; i < PARTICLES; i++) {
            float x = mStart[2 * i] * getWidth();
            float y = mStart[2 * i + 1] * getHeight();
            canvas.drawCircle(x + (cx - x) * move, y + (cy - y) * move, radius, mParticlePaint);
        }
        float textAlpha = Math.max(0f, (mProgress - 0.6f) / 0.4f);
        mTextPaint.setAlpha((int) (255 * textAlpha));
        canvas.drawText(mText, cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
    }
}
