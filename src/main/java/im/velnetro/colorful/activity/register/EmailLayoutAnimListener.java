package im.velnetro.colorful.activity.register;

import android.view.View;

class EmailLayoutAnimListener implements com.d.a.b_2 {
    final RegisterActivity activity;

    EmailLayoutAnimListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void a(com.nineoldandroids.animation.Animator arg0) {
        activity.animating = true;
    }
    /**
     * Hides the email layout and rechecks next against the phone input, then clears animating so
     * input is accepted again.
     */
    @Override
    public void b(com.nineoldandroids.animation.Animator arg0) {
        activity.emailLayout.setVisibility(View.GONE);
        activity.onPhoneInputChanged();
        activity.animating = false;
    }
    @Override
    public void c(com.nineoldandroids.animation.Animator arg0) {
    }
}
