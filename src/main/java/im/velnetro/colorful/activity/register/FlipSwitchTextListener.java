/*
 * Finishes the label flip that toggleInputMode starts. When the 150 ms flip-out ends, it swaps
 * switchModeText between the phone and email register strings, makes it visible and flips it back
 * in over 150 ms.
 */
package im.velnetro.colorful.activity.register;

import android.view.View;

import im.velnetro.colorful.R;

class FlipSwitchTextListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final RegisterActivity activity;

    FlipSwitchTextListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
        // The label text is the activity's mode state, so this swap is what makes the next button
        // and the next toggle use the other input; any text other than phone_register becomes
        // phone_register.
        if (activity.switchModeText.getText().toString().equals(activity.getString(R.string.phone_register))) {
            activity.switchModeText.setText(activity.getString(R.string.email_register));
        } else {
            activity.switchModeText.setText(activity.getString(R.string.phone_register));
        }
        activity.switchModeText.setVisibility(View.VISIBLE);
        com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.FlipInX).duration(150L).playOn(activity.switchModeText);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator arg0) {
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
    }
}
