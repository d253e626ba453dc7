// Stands in for the app's shrunk copy of nineoldandroids' Animator.AnimatorListener (com.d.a is
// com.nineoldandroids.animation): listeners write a (start), b (end) and c (cancel); the served animator's
// calls are handed on to them.
package com.d.a;

import com.nineoldandroids.animation.Animator;

public interface b_2 extends Animator.AnimatorListener {

    void a(Animator animator);

    void b(Animator animator);

    void c(Animator animator);

    @Override
    default void onAnimationStart(Animator animator) {
        a(animator);
    }

    @Override
    default void onAnimationEnd(Animator animator) {
        b(animator);
    }

    @Override
    default void onAnimationCancel(Animator animator) {
        c(animator);
    }

    @Override
    default void onAnimationRepeat(Animator animator) {
    }
}
