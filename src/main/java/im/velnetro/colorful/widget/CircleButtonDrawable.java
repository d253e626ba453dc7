/*
 * Draws a round button with a square stop icon and runs the one-second hold that fills a ring
 * around it. The owner calls press() on touch down and release() on touch up. Each press starts a
 * fresh ValueAnimator whose updates set progress and redraw, and whose end calls the
 * FinishListener only if it was not cancelled. release() cancels the animator and empties the
 * ring.
 */
package im.velnetro.colorful.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A round stop button that has to be held: while pressed a ring fills around it in one second, and
 * once it is full the listener is asked to finish. Releasing earlier empties the ring.
 */
public class CircleButtonDrawable extends Drawable {
    /**
     * Milliseconds a press must last for the ring to fill and the finish to be requested.
     */
    private static final long HOLD_DURATION = 1000L;

    /**
     * Width of the ring, and also the gap kept between the button and the drawable's edge so the
     * ring fits outside the button.
     */
    private final int strokeWidth;
    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private FinishListener listener;
    private ValueAnimator holdAnimator;
    /**
     * Ring fill from 0 to 1; 0 means no ring is drawn.
     */
    private float progress;

    CircleButtonDrawable(int strokeWidth, int fillColor, int strokeColor, int iconColor) {
        this.strokeWidth = strokeWidth;
        // As the code stands, the button body takes strokeColor and the ring takes fillColor.
        buttonPaint.setColor(strokeColor);
        iconPaint.setColor(iconColor);
        ringPaint.setColor(fillColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
    }

    public void setListener(FinishListener listener) {
        this.listener = listener;
    }

    public void press() {
        // Cancelling any running hold first ensures only one animator can reach its end and call
        // the listener.
        release();
        holdAnimator = ValueAnimator.ofFloat(0f, 1f);
        holdAnimator.setDuration(HOLD_DURATION);
        holdAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
        holdAnimator.addListener(new AnimatorListenerAdapter() {
            // Kept per animator, because cancel() on a ValueAnimator also calls onAnimationEnd;
            // without this flag an early release would still request the finish.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A null listener just lets the hold end silently.
                if (!cancelled && listener != null) {
                    listener.onFinishRequested();
                }
            }
        });
        holdAnimator.start();
    }

    public void release() {
        if (holdAnimator != null) {
            holdAnimator.cancel();
            holdAnimator = null;
        }
        // Resetting to 0 hides the ring at once rather than winding it back.
        progress = 0f;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        // The button radius leaves strokeWidth free on each side. For 100×100 bounds and a stroke
        // of 6, the radius is 44.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f - strokeWidth;
        canvas.drawCircle(cx, cy, radius, buttonPaint);
        // The icon is a square whose side is 0.6 of the radius, e.g. 26.4 px for a radius of 44.
        float half = radius * 0.3f;
        canvas.drawRect(cx - half, cy - half, cx + half, cy + half, iconPaint);
        if (progress > 0f) {
            // The ring's centre line lies half a stroke outside the button. With radius 44 and
            // stroke 6 this is 47, so the stroke runs from 44 to 50 and touches the bounds.
            float ring = radius + strokeWidth / 2f;
            ringBounds.set(cx - ring, cy - ring, cx + ring, cy + ring);
            // Starts at 12 o'clock (−90°) and sweeps clockwise; progress 0.25 gives 90°, reaching
            // 3 o'clock.
            canvas.drawArc(ringBounds, -90f, 360f * progress, false, ringPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Applied to all three paints so the whole button fades together.
        buttonPaint.setAlpha(alpha);
        iconPaint.setAlpha(alpha);
        ringPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        buttonPaint.setColorFilter(colorFilter);
        iconPaint.setColorFilter(colorFilter);
        ringPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because everything outside the circle is left undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
