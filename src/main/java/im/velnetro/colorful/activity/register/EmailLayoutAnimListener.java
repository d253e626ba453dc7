/*
 * Listens to the email layout's slide-out when toggleInputMode switches to phone input. It sets
 * the activity's animating flag at start. At the end it hides the email layout, recomputes the
 * next button from the phone input, and clears the flag.
 */
package im.velnetro.colorful.activity.register;

import android.view.View;

class EmailLayoutAnimListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final RegisterActivity activity;

    EmailLayoutAnimListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
        activity.animating = true;
    }
    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
        activity.emailLayout.setVisibility(View.GONE);
        activity.onPhoneInputChanged();
        activity.animating = false;
    }
    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator arg0) {
    }
}
