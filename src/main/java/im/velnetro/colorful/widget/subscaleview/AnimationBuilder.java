/*
 * Collects the target scale, the target center in source coordinates and an optional focus point
 * in view coordinates for an animated zoom or pan of a SubsamplingScaleImageView. When start() is
 * called, it writes these values into a new AnimationState on the view and asks the view to
 * redraw. Each setter returns the same builder, so calls can be chained. start() reads the
 * settings at the moment it runs, so it must come last. A new builder lasts 500 ms, uses easing 2,
 * can be interrupted and has center correction switched on.
 */
package im.velnetro.colorful.widget.subscaleview;

import android.graphics.PointF;

public final class AnimationBuilder {
    private final float scale;
    private long duration;
    private final PointF targetCenter;
    private final PointF focus;
    private int easing;
    private boolean interruptible;
    private boolean centerInView;
    final SubsamplingScaleImageView view;

    private AnimationBuilder(SubsamplingScaleImageView view, float scale, PointF targetSCenter) {
        this.view = view;
        duration = 500;
        easing = 2;
        interruptible = true;
        centerInView = true;
        this.scale = scale;
        this.targetCenter = targetSCenter;
        this.focus = null;
    }

    /**
     * vFocus is a point in view coordinates; when it is given, start() works out viewFocusEnd from
     * it instead of the view's center.
     */
    AnimationBuilder(SubsamplingScaleImageView view, float scale, PointF targetSCenter, PointF vFocus) {
        this.view = view;
        duration = 500;
        easing = 2;
        interruptible = true;
        centerInView = true;
        this.scale = scale;
        this.targetCenter = targetSCenter;
        this.focus = vFocus;
    }

    /**
     * Takes the view's current scale, so the animation only moves the center; the fling handler
     * uses this form.
     */
    AnimationBuilder(SubsamplingScaleImageView view, PointF targetSCenter) {
        this.view = view;
        duration = 500;
        easing = 2;
        interruptible = true;
        centerInView = true;
        this.scale = view.scale;
        this.targetCenter = targetSCenter;
        this.focus = null;
    }

    /**
     * Passing false makes start() use targetCenter exactly as given, without running it through
     * limitedCenter.
     */
    final AnimationBuilder withCenterCorrection(boolean centerInView) {
        this.centerInView = centerInView;
        return this;
    }

    public AnimationBuilder withEasing(int easing) {
        // An easing value not found in validEasingTypes throws IllegalArgumentException, and the
        // previous easing stays in place.
        if (!SubsamplingScaleImageView.validEasingTypes.contains(easing)) {
            throw new IllegalArgumentException("Unknown easing type: " + easing);
        }
        this.easing = easing;
        return this;
    }

    public AnimationBuilder withInterruptible(boolean interruptible) {
        this.interruptible = interruptible;
        return this;
    }

    public void start() {
        // Finds the center of the padded content area using integer division: width 1080 with 20
        // px padding on each side gives 20 + 1040/2 = 540.
        int vxCenter = view.getPaddingLeft() + (view.getWidth() - view.getPaddingRight() - view.getPaddingLeft()) / 2;
        int vyCenter = view.getPaddingTop() + (view.getHeight() - view.getPaddingBottom() - view.getPaddingTop()) / 2;
        // The scale is clamped first because limitedCenter below is computed for the clamped
        // scale.
        float targetScale = view.limitedScale(scale);
        PointF targetSCenter = centerInView ? SubsamplingScaleImageView.limitedCenter(view, targetCenter.x, targetCenter.y, targetScale, new PointF()) : targetCenter;
        // Any animation already running is replaced by this new state.
        view.anim = new AnimationState();
        view.anim.scaleStart = view.scale;
        view.anim.scaleEnd = targetScale;
        view.anim.time = System.currentTimeMillis();
        view.anim.sourceCenterEndRequested = targetSCenter;
        view.anim.sourceCenterStart = view.getCenter();
        view.anim.sourceCenterEnd = targetSCenter;
        // The target source point starts where it is on screen now and ends at the content center,
        // so the animation slides it into the middle.
        view.anim.viewFocusStart = view.sourceToViewCoord(targetSCenter);
        view.anim.viewFocusEnd = new PointF(vxCenter, vyCenter);
        view.anim.duration = duration;
        view.anim.interruptible = interruptible;
        view.anim.easing = easing;
        // The start time is taken a second time, and this later value is the one kept.
        view.anim.time = System.currentTimeMillis();
        if (focus != null) {
            // A focal point has been set so we can work out the scaled center coordinates in the new scale.
            float vTargetXDiff = focus.x - (view.anim.sourceCenterStart.x * targetScale);
            float vTargetYDiff = focus.y - (view.anim.sourceCenterStart.y * targetScale);
            PointF vFocusEnd = new PointF(vTargetXDiff, vTargetYDiff);
            ScaleAndCenter center2 = new ScaleAndCenter(targetScale, vFocusEnd);
            SubsamplingScaleImageView.applyScaleAndCenter(view, true, center2);
            // Now work out where the focus point would be on screen in the new position
            view.anim.viewFocusEnd = new PointF(focus.x + (center2.center.x - vFocusEnd.x), focus.y + (center2.center.y - vFocusEnd.y));
        }
        // Only requests a redraw; nothing in this method moves the animation forward.
        view.invalidate();
    }
}
