// Stands in for AndroidViewAnimations' Techniques (no jar of it is served): the view animations the app
// plays, each built on the served nineoldandroids animators.
package com.daimajia.androidanimations.library;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Only these eight techniques exist here, far fewer than in the library's enum.
 */
public enum Techniques {
    FadeIn, FadeOut, FlipInX, FlipOutX, SlideInDown, SlideInUp, SlideOutDown, SlideOutUp;

    AnimatorSet animate(View target) {
        View parent = (View) target.getParent();
        int parentHeight = parent != null ? parent.getHeight() : target.getHeight();
        int distanceBelow = parentHeight - target.getTop();
        int distanceAbove = target.getTop() + target.getHeight();
        AnimatorSet set = new AnimatorSet();
        switch (this) {
            case FadeIn:
                set.play(ObjectAnimator.ofFloat(target, "alpha", 0, 1));
                break;
            case FadeOut:
                set.play(ObjectAnimator.ofFloat(target, "alpha", 1, 0));
                break;
            case FlipInX:
                // FlipInX goes straight from 90 to 0 degrees, without the library's swing past
                // zero to -15 and 15.
                set.playTogether(ObjectAnimator.ofFloat(target, "rotationX", 90, 0), ObjectAnimator.ofFloat(target, "alpha", 0, 1));
                break;
            case FlipOutX:
                set.playTogether(ObjectAnimator.ofFloat(target, "rotationX", 0, 90), ObjectAnimator.ofFloat(target, "alpha", 1, 0));
                break;
            case SlideInDown:
                set.playTogether(ObjectAnimator.ofFloat(target, "translationY", -distanceAbove, 0), ObjectAnimator.ofFloat(target, "alpha", 0, 1));
                break;
            case SlideInUp:
                set.playTogether(ObjectAnimator.ofFloat(target, "translationY", distanceBelow, 0), ObjectAnimator.ofFloat(target, "alpha", 0, 1));
                break;
            case SlideOutDown:
                set.playTogether(ObjectAnimator.ofFloat(target, "translationY", 0, distanceBelow), ObjectAnimator.ofFloat(target, "alpha", 1, 0));
                break;
            default:
                set.playTogether(ObjectAnimator.ofFloat(target, "translationY", 0, -distanceAbove), ObjectAnimator.ofFloat(target, "alpha", 1, 0));
                break;
        }
        return set;
    }
}
