package im.velnetro.colorful.activity.register;

import android.view.View;

/**
 * Hides the search results once their fade-out ends.
 */
class SearchListFadeOutListener implements com.d.a.b_2 {
    final ChooseInterestActivity activity;

    SearchListFadeOutListener(ChooseInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.nineoldandroids.animation.Animator arg0) {
    }

    @Override
    public void b(com.nineoldandroids.animation.Animator arg0) {
        activity.selectedListView.setVisibility(View.GONE);
    }

    @Override
    public void c(com.nineoldandroids.animation.Animator arg0) {
    }
}
