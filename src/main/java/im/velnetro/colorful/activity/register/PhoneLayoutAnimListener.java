/*
 * Listens to the phone layout's slide-out when toggleInputMode switches to email. It sets
 * animating at start. At the end it hides the phone layout, recomputes the next button from the
 * email input, and clears the flag.
 */
package im.velnetro.colorful.activity.register;

import android.view.View;

class PhoneLayoutAnimListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final RegisterActivity activity;

    PhoneLayoutAnimListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator arg0) {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
        activity.phoneLayout.setVisibility(View.GONE);
        activity.onEmailInputChanged();
        activity.animating = false;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
        activity.animating = true;
    }
}
