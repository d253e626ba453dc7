/*
 * Draws a slide-to-unlock track near the bottom and consumes every touch so nothing under it
 * reacts. All sizes come from knobRadius, one eighth of the view height. A drag must start at the
 * knob's end of the track, and the knob returns to the start on every release.
 */
package im.velnetro.colorful.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Covers the ride screen while it is locked and takes every touch. Dragging the knob from the left
 * end across two thirds of the width unlocks it; a shorter drag lets the knob spring back.
 */
public class DrawLockScreen extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private UnlockListener listener;
    private boolean dragging;
    /**
     * Distance the knob has moved right from its resting centre at x = 2 × radius.
     */
    private float knobOffset;

    public DrawLockScreen(Context context) {
        super(context);
        init();
    }

    public DrawLockScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        trackPaint.setColor(0x66000000);
        knobPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListener(UnlockListener listener) {
        this.listener = listener;
    }

    private float knobRadius() {
        return getHeight() / 8f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = knobRadius();
        // The track's centre sits two radii above the bottom, e.g. at 300 when the height is 400
        // and the radius is 50.
        float centerY = getHeight() - radius * 2;
        canvas.drawRoundRect(radius, centerY - radius, getWidth() - radius, centerY + radius, radius, radius, trackPaint);
        textPaint.setTextSize(radius * 0.6f);
        canvas.drawText("滑动解锁", getWidth() / 2f, centerY + radius * 0.2f, textPaint);
        canvas.drawCircle(radius * 2 + knobOffset, centerY, radius * 0.9f, knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float radius = knobRadius();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Only a touch starting within four radii of the left edge, the knob's area, drags it;
            // any other touch is still consumed.
            dragging = event.getX() < radius * 4;
            break;
        case MotionEvent.ACTION_MOVE:
            if (dragging) {
                // Clamps the knob centre between 2r and width − 2r. With width 900 and radius 50,
                // the offset stays within 0 to 700.
                knobOffset = Math.max(0, Math.min(event.getX() - radius * 2, getWidth() - radius * 4));
                invalidate();
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Unlocks when the knob centre passes two thirds of the width. With width 900 and
            // radius 50, the offset must exceed 550 − 100 = 500, a centre past 600.
            if (dragging && knobOffset > getWidth() * 2 / 3f - radius * 2 && listener != null) {
                listener.onUnlocked();
            }
            dragging = false;
            // The knob springs back whether or not it unlocked.
            knobOffset = 0;
            invalidate();
            break;
        }
        // Returning true for every action also keeps the following events of a touch that did not
        // start on the knob.
        return true;
    }
}
